/*
 * Loads the announcement list, downloads announcement audio files to local storage and reports
 * playback progress to an AnnouncementView. List and download requests go to
 * AnnouncementInteractor, which calls back through onSuccess/onFailure or
 * onSuccessDownload/onFailureDownload. A downloaded response body is written to disk on the
 * disk-IO executor, and the view is then told on the main thread to play it. A single static Timer
 * pair polls a MediaPlayer once per second for the position. It is shared by every instance, so
 * only one progress poll can run at a time.
 */
package com.cyvivo.driverconsole.activities.announcements;

import android.content.Context;
import android.media.MediaPlayer;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.database_modules.db_configuration.AppExecutors;
import com.cyvivo.driverconsole.model.AnnouncementResponse;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

public class AnnouncementPresenter implements
        AnnouncementInteractor.onApiCall {
    private AnnouncementView mView;
    private AnnouncementInteractor mInteractor;
    /**
     * Set by the two API call methods and read by getAvailableMP3List for the customer id, so one
     * of those calls must run before the local list is built.
     */
    private Context mContext;
    private ArrayList<String> availableAnnouncementList;
    public String announcementTitle, announcementUri;
    /**
     * Static, so the timer is shared by all presenters; startAnnouncementProgress stops any
     * running one before scheduling another.
     */
    private static Timer timer;
    private static TimerTask timerTask;


    public AnnouncementPresenter(AnnouncementInteractor announcementInteractor, AnnouncementView mView) {
        this.mInteractor = announcementInteractor;
        this.mView = mView;
    }

    public void callAnnouncementListApi(Context context) {
        mContext = context;
        if (mView != null) {
            if (!Utils.isConnected(context)) {
                mView.setError(context.getResources().getString(R.string.no_internet));
            } else {
                mView.showProgress();
                // Files already stored locally are sent with the request, as server-style relative
                // paths.
                mInteractor.callAnnouncementListApi(context, getAvailableMP3List(), this);
            }
        }
    }

    public void callAnnouncementDownloadApi(Context context, String fileName) {
        mContext = context;
        if (mView != null) {
            if (!Utils.isConnected(context)) {
                mView.setAnnouncementError(context.getResources().getString(R.string.no_internet));
            } else {
                mView.showAnouncementProgress(getAnnouncementName(fileName));
                // Any download still in flight is cancelled first, so only the latest request
                // reaches onSuccessDownload.
                cancelAnnouncementDownloadApi(context);
                mInteractor.callAnnouncementMp3DownloadApi(context, fileName, this);
            }
        }
    }

    public void cancelAnnouncementDownloadApi(Context context) {
        mInteractor.cancelAnnouncementMp3DownloadApi(context);
    }


    @Override
    public void onSuccess(Object g, String tag) {
        mView.hideProgress();
        // Only the list response is handled here; any other tag just hides the progress indicator.
        if (tag.equalsIgnoreCase(ApiConstant.ANNOUNCEMENT_MP3_LIST)) {
            AnnouncementResponse announcementResponse = (AnnouncementResponse) g;
            if (announcementResponse.isResult()) {
                mView.setAnnoucementMP3List(getSongsList(announcementResponse.getMp3_list()));
            } else {
                mView.setError(announcementResponse.getMessage());
            }
        }
    }

    //Combines the API list with the announcements already stored locally
    public ArrayList<String> getSongsList(ArrayList<String> apiList) {
        // API entries come first and local entries are appended after them; for example API
        // ["a","b"] plus a local "c.mp3" gives ["a","b","uploads/<customerId>/audio/c.mp3"].
        ArrayList<String> list = new ArrayList<>();
        if (apiList.size() > 0) {
            list.addAll(apiList);
        }
        if (getAvailableMP3List().size() > 0) {
            list.addAll(getAvailableMP3List());
        }
        return list;
    }

    /**
     * The timer thread only posts work; the view is updated on the main thread. The task cancels
     * the timer itself once the player is no longer playing.
     */
    public void setAnnouncementProgress(final MediaPlayer mediaPlayer) {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                AppExecutors.getInstance().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (mediaPlayer.isPlaying()) {
                            mView.setAnnouncementProgress(mediaPlayer.getCurrentPosition());
                        } else {
                            stopAnnouncementProgress();
                        }
                    }
                });
            }
        };

        // Zero delay and a 1000 ms period, so the first position is reported at once and then
        // every second.
        timer.schedule(timerTask, 0, 1000);
    }


    public void startAnnouncementProgress(MediaPlayer mediaPlayer) {
        // Stopping first keeps the old task from running on with no way to cancel it once the
        // static fields are overwritten.
        stopAnnouncementProgress();
        setAnnouncementProgress(mediaPlayer);
    }

    public void stopAnnouncementProgress() {
        // The null check makes repeated calls harmless, and clearing the fields lets the next
        // start schedule a fresh timer.
        if (timer != null && timerTask != null) {
            timer.purge();
            timer.cancel();
            timerTask.cancel();
            timer = null;
            timerTask = null;
        }
    }


    @Override
    public void onFailure(String message) {
        mView.hideProgress();
        mView.setError(message);
    }

    @Override
    public void onSuccessDownload(Object object, String tag) {
        // The tag carries the requested file path, and saveAudioFile stores the body under its
        // last segment.
        saveAudioFile(((ResponseBody) object).byteStream(), tag);
    }

    @Override
    public void onFailureDownload(String message) {
        mView.setAnnouncementError(message);
    }


    /**
     * Compares bare file names exactly, so the argument must be a name, not a path; it returns
     * false when the directory is missing or empty.
     */
    public boolean isAnnouncementAvailable(String url) {
        String destination = CommonInfo.getAnnouncementStorageLocation();
        File file = new File(destination);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].getName().equals(url)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the file's path when it exists under the storage directory, otherwise null.
     */
    public String getAnnouncementLocalUri(String url) {
        String destination = CommonInfo.getAnnouncementStorageLocation();
        File file = new File(destination);
        File outputFile = new File(file, url);
        if (outputFile.exists()) {
            return outputFile.getPath();
        } else {
            return null;
        }
    }

    public ArrayList<String> getAvailableMP3List() {
        ArrayList<String> fileList = new ArrayList<String>();
        String destination = CommonInfo.getAnnouncementStorageLocation();
        File file = new File(destination);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    // For example customer 42 and file "welcome.mp3" give
                    // "uploads/42/audio/welcome.mp3".
                    String s = "uploads/" + CommonInfo.getCustomerId(mContext) + "/audio/" + files[i].getName();
                    fileList.add(s);
                }
            }
        }
        return fileList;
    }

    public void saveAudioFile(final InputStream yourInputStream, final String fileName) {
        // The body is copied off the main thread; the view is only touched inside main-thread
        // posts.
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!new File(CommonInfo.getAnnouncementStorageLocation()).exists()) {
                        new File(CommonInfo.getAnnouncementStorageLocation()).mkdirs();
                    }

                    final File outputfile = new File(new File(CommonInfo.getAnnouncementStorageLocation()), getAnnouncementName(fileName));
                    // Any earlier copy is removed so the new download replaces it completely.
                    if (outputfile.exists()) {
                        outputfile.delete();
                    }

                    InputStream is = yourInputStream;

                    // The file is closed before the catch runs, so a failed close also deletes it.
                    try (OutputStream os = new FileOutputStream(outputfile)) {
                        // Copies in 1024-byte chunks until read returns -1 at end of stream.
                        byte[] data = new byte[1024];
                        int length;
                        while ((length = is.read(data)) != -1) {
                            os.write(data, 0, length);
                        }
                        os.flush();
                    } catch (IOException e) {
                        outputfile.delete();
                        throw e;
                    } finally {
                        // The network stream is closed whether the copy succeeds or fails.
                        is.close();
                    }

                    // Playback is requested on the main thread, and only after the file has been
                    // fully written and closed. If an IOException occurs, the view receives an
                    // announcement error instead.
                    AppExecutors.getInstance().mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            mView.onPlayAnnouncement(getAnnouncementName(fileName), outputfile.getPath());
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    // The exception message can be null, and it is passed on as it is.
                    final String message = e.getMessage();
                    AppExecutors.getInstance().mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            mView.setAnnouncementError(message);
                        }
                    });
                }
            }
        });

    }

    /**
     * Formats as mm:ss with the seconds left after whole minutes; 125000 ms gives "02:05". Minutes
     * don't wrap at an hour, so 3725000 ms gives "62:05".
     */
    public String getDuration(int milliseconds) {
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds))
        );
    }


    public String getAnnouncementName(String url) {
        // Takes the segment after the last "/": "uploads/42/audio/a.mp3" gives "a.mp3", a string
        // with no slash is returned whole, and "a/b/" gives "b" because split drops trailing empty
        // strings.
        String[] arr = url.split("/");
        return arr[arr.length - 1];
    }

    public String getAnnouncementTitle() {
        return announcementTitle;
    }

    public void setAnnouncementTitle(String announcementTitle) {
        this.announcementTitle = announcementTitle;
    }

    public String getAnnouncementUri() {
        return announcementUri;
    }

    public void setAnnouncementUri(String announcementUri) {
        this.announcementUri = announcementUri;
    }


}
