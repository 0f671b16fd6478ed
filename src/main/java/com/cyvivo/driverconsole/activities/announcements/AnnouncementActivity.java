/*
 * Lists announcement MP3s from the server and plays the one the user picks with a MediaPlayer. A
 * file already stored locally plays at once; otherwise it is downloaded first. The presenter keeps
 * the current title and URI and drives the progress updates. This activity keeps isPlaying and
 * duration, and it switches the player bar between downloading, playing (stop icon) and stopped
 * (play icon). Leaving the screen in onPause stops and releases the player and cancels any
 * download still running.
 */
package com.cyvivo.driverconsole.activities.announcements;

import android.content.Context;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivo.driverconsole.BaseAppCompatActivity;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.adapter.AnnouncementAdapter;
import com.cyvivo.driverconsole.customviews.TransparentProgressDialog;
import com.cyvivo.driverconsole.permissions.Permissions;
import com.cyvivo.driverconsole.utility.Utils;

import java.util.ArrayList;

public class AnnouncementActivity extends BaseAppCompatActivity implements AnnouncementView, View.OnClickListener, AnnouncementAdapter.AnnouncementAdapterCommunicator {
    private Context mContext;
    private RecyclerView mRcyAnnouncement;
    private AnnouncementPresenter mPresenter;
    private TextView mTxtResultNotFound;
    private TransparentProgressDialog mProgress;
    private AnnouncementAdapter mAnnouncementAdapter;
    private MediaPlayer mMediaPlayer;
    private ImageView playBtn_iv;
    private TextView playTime_tv;
    private LinearLayout musicPlayer_ll;
    private TextView announcementTite_tv;
    private ProgressBar musicProgress_pb;
    public ProgressBar download_pb;
    public RelativeLayout playBtn_rl;
    /**
     * Decides what the play/stop button does in announcementplayStop. It is set true at the start
     * of startPlayer and cleared by stopPlayer and by the startPlayer error path.
     */
    public boolean isPlaying = false;
    /**
     * Length of the current track as reported by MediaPlayer.getDuration, in milliseconds. It is
     * reused for the total time in showPlayBtn and setAnnouncementProgress.
     */
    public int duration;
    private TextView toolbarTitle_tv;
    private ImageView toolbarNav_iv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement);
        setOrientation();
        setUI();
    }

    private void setUI() {
        mContext = AnnouncementActivity.this;
        toolbarTitle_tv=findViewById(R.id.toolbar_title_tv);
        toolbarNav_iv=findViewById(R.id.toolbar_navicon_iv);
        setToolBar();
        // The shared toolbar's refresh view is shown here; tapping it reloads the list and stops
        // playback.
        findViewById(R.id.img_refresh).setVisibility(View.VISIBLE);
        mRcyAnnouncement = findViewById(R.id.rcy_announcement);
        Utils.setRecyclerView(mRcyAnnouncement, mContext);
        mTxtResultNotFound = findViewById(R.id.txt_result_not_found);
        playBtn_rl = findViewById(R.id.playBtn_rl);
        playBtn_iv = findViewById(R.id.playBtn_iv);
        playTime_tv = findViewById(R.id.playTime_tv);
        musicPlayer_ll = findViewById(R.id.musicPlayer_ll);
        announcementTite_tv = findViewById(R.id.announcementTitle_tv);
        // Selecting the TextView lets it scroll as a marquee when the layout sets marquee
        // ellipsizing.
        announcementTite_tv.setSelected(true);
        musicProgress_pb = findViewById(R.id.musicProgress_pb);
        // Tints the playback bar and the download spinner white.
        musicProgress_pb.getProgressDrawable().setColorFilter(ContextCompat.getColor(mContext, R.color.White), PorterDuff.Mode.SRC_IN);
        download_pb = findViewById(R.id.download_pb);
        download_pb.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(mContext, R.color.White), PorterDuff.Mode.SRC_IN);
        playBtn_rl.setOnClickListener(this::onClick);
        mProgress = new TransparentProgressDialog(mContext);
        mPresenter = new AnnouncementPresenter(new AnnouncementInteractor(), this);
        // The list request is sent as soon as the screen is built; the result arrives in
        // setAnnoucementMP3List or setError.
        mPresenter.callAnnouncementListApi(mContext);
        setListeners();
    }

    private void setListeners() {
        findViewById(R.id.img_refresh).setOnClickListener(this);
    }

    @Override
    public void showProgress() {
        mProgress.show();
    }

    @Override
    public void hideProgress() {
        mProgress.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the storage permission is asked for again if it was denied
        // or revoked.
        if (!Permissions.checkStoragePermission(mContext)) {
            Permissions.requestStoragePermission(mContext);
        }
    }

    @Override
    public void setError(String message) {
        // Shows the "not found" text in place of the list, as well as the toast.
        mTxtResultNotFound.setVisibility(View.VISIBLE);
        mRcyAnnouncement.setVisibility(View.GONE);
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAnouncementProgress(String title) {
        showDownloadProgress(title);
    }

    @Override
    public void setAnnouncementError(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        // Hides the whole player bar, so the user picks the item again to retry.
        musicPlayer_ll.setVisibility(View.GONE);
    }

    @Override
    public void setAnnoucementMP3List(ArrayList<String> anouncementList) {

        // An empty list shows the "not found" text. A non-empty list gets a new adapter each time,
        // replacing the old one.
        if (anouncementList.size() > 0) {
            mRcyAnnouncement.setVisibility(View.VISIBLE);
            mTxtResultNotFound.setVisibility(View.GONE);
            mAnnouncementAdapter = new AnnouncementAdapter(mContext, anouncementList, this);
            mRcyAnnouncement.setAdapter(mAnnouncementAdapter);

        } else {
            mTxtResultNotFound.setVisibility(View.VISIBLE);
            mRcyAnnouncement.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayAnnouncement(String title, String urlPath) {
        // Stores the title and URI so the play button can restart the same track later.
        mPresenter.setAnnouncementTitle(title);
        mPresenter.setAnnouncementUri(urlPath);
        startPlayer(title, urlPath);
    }

    @Override
    public void setAnnouncementProgress(int progress) {
        if (musicProgress_pb != null) {
            musicProgress_pb.setProgress(progress);
        }
        if (playTime_tv != null) {
            // The label reads elapsed/total, with both values formatted by the presenter.
            playTime_tv.setText(mPresenter.getDuration(progress) + "/" + mPresenter.getDuration(duration));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_refresh:
                mPresenter.callAnnouncementListApi(mContext);
                // Refresh also stops the current track and hides the bar. The player is only
                // stopped here; it is released in onPause or replaced by startPlayer.
                if (mPresenter.getAnnouncementTitle() != null || musicPlayer_ll.getVisibility() == View.VISIBLE) {
                    stopPlayer(mPresenter.getAnnouncementTitle());
                    musicPlayer_ll.setVisibility(View.GONE);
                }
                break;
            case R.id.playBtn_rl:
                announcementplayStop();
                break;
        }
    }

    public void announcementplayStop() {
        // Works as a toggle. When nothing is playing, it restarts the stored track from the
        // beginning. It does nothing if no track has been chosen.
        if (isPlaying) {
            if (mPresenter.getAnnouncementTitle() != null) {
                stopPlayer(mPresenter.getAnnouncementTitle());
            }
        } else {
            if (mPresenter.getAnnouncementTitle() != null && mPresenter.getAnnouncementUri() != null)
                startPlayer(mPresenter.getAnnouncementTitle(), mPresenter.getAnnouncementUri());
        }
    }
    public void setToolBar(){
        toolbarTitle_tv.setText(getString(R.string.announcement));
        toolbarNav_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onSelelectedAnnouncement(String title, String fileName) {
        checkAnnouncementDownloaded(title, fileName);
    }

    public void checkAnnouncementDownloaded(String title, String fileName) {
        // A stored file plays straight from its local URI. Otherwise the presenter is asked to
        // download it, and the bar shows download progress through showAnouncementProgress.
        if (mPresenter.isAnnouncementAvailable(title)) {//already downloaded
            mPresenter.setAnnouncementTitle(title);
            mPresenter.setAnnouncementUri(mPresenter.getAnnouncementLocalUri(title));
            startPlayer(title, mPresenter.getAnnouncementUri());
        } else {//Need to be downloaded
            mPresenter.callAnnouncementDownloadApi(mContext, fileName);
        }
    }

    public void startPlayer(String announcementTitle, String announcementUri) {
        try {
            // Set before setup so the button is a stop button while the track plays; the catch
            // block clears it again.
            isPlaying = true;
            // Keeps one track audible: a previous player is stopped and released before the field
            // is replaced.
            if (mMediaPlayer != null) {
                mPresenter.stopAnnouncementProgress();
                mMediaPlayer.release();
            }
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(announcementUri);
            // prepare is synchronous and blocks this thread until the source is ready to play.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            // Read only after prepare, when the duration is known.
            duration = mMediaPlayer.getDuration();
            showStopBtn(announcementTitle, duration);
            mPresenter.startAnnouncementProgress(mMediaPlayer);
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                    // At the end of the track the bar switches to the play icon. The player object
                    // is kept until the next startPlayer, onPause or an error releases it.
                    stopPlayer(announcementTitle);
                }
            });
        } catch (Exception e) {
            // Any failure in setDataSource, prepare or start releases the half-built player and
            // hides the bar through setAnnouncementError.
            e.printStackTrace();
            isPlaying = false;
            mPresenter.stopAnnouncementProgress();
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            setAnnouncementError(e.toString());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here stops the audio when the screen leaves the foreground.
        releasePlayer();
    }

    public void releasePlayer() {
        if (mMediaPlayer != null) {
            // The player is released only when a track title is set or the bar is visible.
            if (mPresenter.getAnnouncementTitle() != null || musicPlayer_ll.getVisibility() == View.VISIBLE) {
                stopPlayer(mPresenter.getAnnouncementTitle());
                mMediaPlayer.release();
                mMediaPlayer = null;
                // Also cancels a download that is still in flight.
                mPresenter.cancelAnnouncementDownloadApi(mContext);
            }
        }
    }

    public void stopPlayer(String title) {
        isPlaying = false;
        mPresenter.stopAnnouncementProgress();
        showPlayBtn(title);
        // stop is called only while audio is playing, so a finished or already stopped player is
        // left alone.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
    }

    /**
     * Setting the progress maximum to the track length lets setAnnouncementProgress pass playback
     * positions directly. For example, with a duration of 90000, a progress of 45000 fills half
     * the bar.
     */
    public void showStopBtn(String announcementTitle, int tarckDuration) {
        musicPlayer_ll.setVisibility(View.VISIBLE);
        musicProgress_pb.setMax(tarckDuration);
        musicProgress_pb.setProgress(0);
        playTime_tv.setText("00:00/" + mPresenter.getDuration(tarckDuration));
        playBtn_rl.setVisibility(View.VISIBLE);
        playBtn_iv.setVisibility(View.VISIBLE);
        playBtn_iv.setImageResource(R.drawable.stop_icon);
        download_pb.setVisibility(View.GONE);
        announcementTite_tv.setText(announcementTitle);
    }

    public void showPlayBtn(String announcementTitle) {
        musicPlayer_ll.setVisibility(View.VISIBLE);
        musicProgress_pb.setProgress(0);
        // Reuses the duration of the last track that started, since the stopped player is not
        // asked again.
        playTime_tv.setText("00:00/" + mPresenter.getDuration(duration));
        playBtn_rl.setVisibility(View.VISIBLE);
        playBtn_iv.setVisibility(View.VISIBLE);
        playBtn_iv.setImageResource(R.drawable.play_icon);
        download_pb.setVisibility(View.GONE);
        announcementTite_tv.setText(announcementTitle);
    }

    /**
     * While a download runs, the play button is hidden and a spinner is shown in its place, so the
     * user cannot toggle playback.
     */
    public void showDownloadProgress(String announcementTitle) {
        musicPlayer_ll.setVisibility(View.VISIBLE);
        musicProgress_pb.setProgress(0);
        playTime_tv.setText(getString(R.string.downloading_txt));
        playBtn_rl.setVisibility(View.GONE);
        playBtn_iv.setVisibility(View.GONE);
        download_pb.setVisibility(View.VISIBLE);
        announcementTite_tv.setText(announcementTitle);
    }
}
