/*
 * Drives a screen for browsing, downloading and removing offline map packages through the HERE
 * SDK, and optionally fetches an English text-to-speech voice. The constructor shows a busy state,
 * points the SDK disk cache at app storage, and initializes MapEngine. When that succeeds, the
 * package tree is requested from the MapLoader singleton, and every loader result arrives in the
 * single listener m_listener, which pushes lists and titles to the hosting fragment. A tap on a
 * leaf package opens a dialog whose views, plus the progress and mapId fields, are shared with
 * m_listener so it can show progress, close the dialog and save or remove the installed id.
 */
package com.cyvivo.driverconsole.map_configurations;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.here.android.mpa.common.ApplicationContext;
import com.here.android.mpa.common.MapEngine;
import com.here.android.mpa.common.MapSettings;
import com.here.android.mpa.common.OnEngineInitListener;
import com.here.android.mpa.guidance.VoiceCatalog;
import com.here.android.mpa.guidance.VoicePackage;
import com.here.android.mpa.odml.MapLoader;
import com.here.android.mpa.odml.MapPackage;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.utility.CommonInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MapListView {
    private static final String TAG = "MapListView";
    private Context context;
    /**
     * The list now on screen; onListItemClicked indexes it by position, so refreshListView must
     * have set it before any tap.
     */
    private List<MapPackage> m_currentMapPackageList;
    private MapLoader m_mapLoader;
    private MapListAdapter m_listAdapter;
    private TextView m_progressTextView;
    /**
     * The last package tapped, or the parent reached through onTitleBackPress; back navigation
     * climbs from here.
     */
    MapPackage clickedMapPackage;
    MapListViewCommunicator mapListViewCommunicator;
    int j=0;
    /**
     * When true, the voice download in setVoiceCatalog starts right after a successful engine
     * init.
     */
    boolean isVoiceCalled=false;
    /**
     * The highest download percentage shown in the current dialog.
     */
    int progress=0;

    /**
     * Shows the busy state at once; it is hidden later when the package list arrives or engine
     * init fails.
     */
    public MapListView(Context context, MapConfigurationFragment mapListViewCommunicator,  boolean isVoiceCalled) {
        this.context = context;
        this.mapListViewCommunicator = mapListViewCommunicator;
        this.isVoiceCalled=isVoiceCalled;
        mapListViewCommunicator.showProgress();
        initMapEngine();
    }
    /**
     * Engine init is asynchronous; packages are requested only from its callback, so no MapLoader
     * call happens before the engine is ready.
     */
    private void initMapEngine() {
        String externalStorage = context.getExternalFilesDir(null) + File.separator + ".here-maps";

        // The cache root has to be set before MapEngine.init; when this returns false the engine
        // is never started and the list never loads.
        boolean success = MapSettings.setIsolatedDiskCacheRootPath(externalStorage, "tsb_driverconsole");

        Log.e("checking","filepath : "+externalStorage);

        if(success) {

            MapEngine.getInstance().init(
                    new ApplicationContext(context),
                    new OnEngineInitListener() {
                        @Override
                        public void onEngineInitializationCompleted(
                                final OnEngineInitListener.Error error) {

                            // Packages and voice are fetched only after a clean init; the voice
                            // download runs alongside the package request.
                            if (error == OnEngineInitListener.Error.NONE) {
                                getMapPackages();
                                if(isVoiceCalled) {
                                    setVoiceCatalog();
                                }
                            } else {
                                Log.e(TAG, "Failed to initialize MapEngine: " + error);
                                // Clears the busy state before showing the alert, whose cancel
                                // button only closes it.
                                mapListViewCommunicator.hideProgress();
                                new AlertDialog.Builder(context).setMessage(
                                        "Error : " + error.name() + "\n\n" + error.getDetails())
                                        .setTitle(R.string.engine_init_error)
                                        .setNegativeButton(android.R.string.cancel,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int which) {
                                                    }
                                                }).create().show();
                            }
                        }
                    });
        }else{
            Log.e(TAG,"Error Path Intialization");
        }
    }

    /**
     * The listener is added before the request so the asynchronous answer reaches
     * onGetMapPackagesComplete.
     */
    private void getMapPackages() {
        m_mapLoader = MapLoader.getInstance();
        m_mapLoader.addListener(m_listener);
        m_mapLoader.getMapPackages();
    }

    /** MapLoader is a singleton: a replaced view's listener leaves it, or it saves its own mapId too. */
    void removeListener() {
        MapLoader.getInstance().removeListener(m_listener);
    }

    /**
     * One listener serves every MapLoader operation started in this class: list fetch, update,
     * install and uninstall.
     */
    private MapLoader.Listener m_listener = new MapLoader.Listener() {
        @Override
        public void onProgress(int percentage) {

            // Below 100 a report is download progress; 100 or more switches the dialog to its
            // indeterminate installing state.
            if(percentage < 100){ // installation in progress

                // These views stay null until the first dialog opens, so reports arriving before
                // then are dropped.
                if(progress_tv != null && null != downloadProgress_pb ){

                    // Only a percentage above the last one shown updates the dialog, so the bar
                    // never moves backwards. The field returns to 0 when a report of 100 or
                    // more arrives or a new dialog opens.
                    if(progress < percentage){
                        // Example: progress is 40, a report of 35 is skipped, then 55 shows "55%"
                        // and becomes the new high mark.
                        progress_tv.setText(percentage+"%");
                        downloadProgress_pb.setProgress(percentage);
                        progress = percentage;
                    }

                }
            }else{ // 100% download completed, installation remaining

                if(downloading_tv != null && progress_tv != null && null != downloadProgress_pb){
                    progress = 0;
                    // The percentage text is hidden and the bar spins until an install or
                    // uninstall callback dismisses the dialog.
                    progress_tv.setVisibility(View.GONE);
                    downloading_tv.setText("Installing...");
                    downloadProgress_pb.setIndeterminate(true);
                }
            }
        }

        @Override
        public void onInstallationSize(long diskSize, long networkSize) {
            Log.e(TAG, "Installation size : "+diskSize);
            Log.e(TAG, "Installation size2 : "+networkSize);
        }

        @Override
        public void onGetMapPackagesComplete(MapPackage rootMapPackage,
                                             MapLoader.ResultCode resultCode)
        {
            // once get mappackages, update map package list view and display on the screen.
            if (resultCode == MapLoader.ResultCode.OPERATION_SUCCESSFUL) {
                // The root's children are the top level, so the list opens at the root with the
                // default title.
                List<MapPackage> localList = rootMapPackage.getChildren();
                mapListViewCommunicator.hideProgress();
                refreshListView(new ArrayList<MapPackage>(localList),"Download Maps",true);

            } else if(resultCode == MapLoader.ResultCode.OPERATION_BUSY) {
                // A busy loader is asked again at once, and the busy state stays visible until a
                // result other than busy arrives.
                m_mapLoader.getMapPackages();
                mapListViewCommunicator.setError("MapLoader is being busy with other operations");
            } else {
                mapListViewCommunicator.hideProgress();
                mapListViewCommunicator.setError("Failed to get map packages: " + resultCode);
            }
        }

        @Override
        public void onCheckForUpdateComplete(boolean updateAvaiable,
                                             String currentVersion,
                                             String newVersion,
                                             MapLoader.ResultCode resultCode) {
            Log.d(TAG, "onCheckForUpdateComplete()");
            if(resultCode == MapLoader.ResultCode.OPERATION_SUCCESSFUL) {
                if (updateAvaiable) {
                    // A false return means the loader would not start the update, shown as the
                    // busy message.
                    boolean retVal = m_mapLoader.performMapDataUpdate();
                    if (!Boolean.valueOf(retVal)) {
                        Toast.makeText(context, "MapLoader is being busy with other operations", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Starting map update from current version:"
                                + currentVersion + " to " + newVersion, Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(context, "Current map version: " + currentVersion + " is the latest", Toast.LENGTH_SHORT).show();
                }
            } else if(resultCode == MapLoader.ResultCode.OPERATION_BUSY) {
                // A busy result repeats the update check.
                m_mapLoader.checkForMapDataUpdate();
            }
        }

        @Override
        public void onPerformMapDataUpdateComplete(
                MapPackage rootMapPackage,
                MapLoader.ResultCode resultCode) {
            Log.d(TAG, "onPerformMapDataUpdateComplete()");

            // Only success refreshes the list; any other result is ignored here.
            if(resultCode == MapLoader.ResultCode.OPERATION_SUCCESSFUL) {
                Toast.makeText(context, "Map update is completed", Toast.LENGTH_SHORT).show();
                refreshListView(new ArrayList<MapPackage>(rootMapPackage.getChildren()),"Download Maps",true);
            }
        }

        @Override
        public void onInstallMapPackagesComplete(
                MapPackage rootMapPackage,
                MapLoader.ResultCode resultCode) {

            // The dialog closes whatever the result, failures included; it is null only if no
            // dialog was ever opened.
            if(dialog != null){
                Log.e("checking","called : 252");
                dialog.dismiss();
            }

            // use a resultCode to determine if installation is successful or not.
            if (resultCode == MapLoader.ResultCode.OPERATION_SUCCESSFUL) {
                Log.e("checking","save offline maps id : "+mapId);
                // mapId was set when the leaf was tapped, so the id saved is that of the last leaf
                // tapped and is stored as a string.
                CommonInfo.saveOfflineMapId(context,String.valueOf(mapId));

                Toast.makeText(context, "Installation is completed", Toast.LENGTH_SHORT).show();
                List localList = rootMapPackage.getChildren();
                // After install the list returns to the root level, not the level the user was
                // browsing.
                refreshListView(new ArrayList<MapPackage>(localList),"Download Maps",true);
                mapListViewCommunicator.onMapInstallUninstallSuccess();
            }else if (resultCode == MapLoader.ResultCode.OPERATION_CANCELLED) {
                Toast.makeText(context, "Installation is cancelled...", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onUninstallMapPackagesComplete(
                MapPackage rootMapPackage,
                MapLoader.ResultCode resultCode) {

            if(dialog != null){
                Log.e("checking","called : 270");
                dialog.dismiss();
            }
            // use a resultCode to determine if uninstallation is successful or not.
            if (resultCode == MapLoader.ResultCode.OPERATION_SUCCESSFUL) {

                Toast.makeText(context, "Uninstallation is completed", Toast.LENGTH_SHORT).show();
                List localList = rootMapPackage.getChildren();
                refreshListView(new ArrayList<MapPackage>(localList),"Download Maps",true);
                Log.e("checking","remove offline maps id : "+mapId);
                // Removes the same stored id that a successful install saved.
                CommonInfo.removeOfflineMapId(context,String.valueOf(mapId));
                mapListViewCommunicator.onMapInstallUninstallSuccess();
            }else if  (resultCode == MapLoader.ResultCode.OPERATION_CANCELLED) {
                Toast.makeText(context, "Uninstallation is cancelled...", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Packages with children drill down a level; leaves open an install or remove flow. For an
     * installed leaf nothing starts until the dialog's yes button; for any other leaf the install
     * starts first, and the dialog opens only if the loader accepted it.
     */
    void onListItemClicked(ListView l, View v, int position, long id) {

        clickedMapPackage = m_currentMapPackageList.get(position);
        List localList = clickedMapPackage.getChildren();

        if (localList.size() > 0) {
            refreshListView(new ArrayList<MapPackage>(localList), clickedMapPackage.getTitle(), false);
        } else {

            // Stored before either branch so the install or uninstall callback can save or remove
            // this id.
            mapId = clickedMapPackage.getId(); // map pack id for offline map

            final List<Integer> ids2Install = new ArrayList<Integer>();
            ids2Install.add(clickedMapPackage.getId());

            if (clickedMapPackage.getInstallationState() == MapPackage.InstallationState.INSTALLED) {
                //uninstall

                showDownloadDialog(clickedMapPackage.getTitle(),String.valueOf(getSize(clickedMapPackage.getSize())),ids2Install,false);

            } else {
                // install
                // m_mapLoader will asynchronously install the map packages.

                boolean retVal = m_mapLoader.installMapPackages(ids2Install);
                // A false return means the loader refused the request: no dialog opens, only a
                // toast.
                if (!Boolean.valueOf(retVal)) {
                    Toast.makeText(context, "MapLoader is being busy with other operations", Toast.LENGTH_SHORT).show();
                } else {
                    showDownloadDialog(clickedMapPackage.getTitle(),String.valueOf(getSize(clickedMapPackage.getSize())),ids2Install,true);
                }
            }
        }
    }

    /**
     * Moves clickedMapPackage to its parent and shows the parent's children with its title. At the
     * level titled "World map" (any case), or when there is no parent or no children, the back
     * button and title are hidden. Example: after drilling into Europe and then Germany, back
     * shows Europe's children under "Europe".
     */
    public void onTitleBackPress(LinearLayout backButton, final TextView mapTitle) {
        MapPackage parent = clickedMapPackage.getParent();

        if (parent != null) {
            clickedMapPackage = parent;
            List localList = parent.getChildren();
            if (localList.size() > 0) {
                if (!parent.getTitle().equalsIgnoreCase("World map")) {
                    refreshListView(new ArrayList<MapPackage>(localList), parent.getTitle(), false);
                    mapTitle.setText(parent.getTitle());
                } else {
                    refreshListView(new ArrayList<MapPackage>(localList), parent.getTitle(), false);
                    mapTitle.setText(parent.getTitle());
                    backButton.setVisibility(View.GONE);
                    mapTitle.setVisibility(View.GONE);
                }
            } else {
                backButton.setVisibility(View.GONE);
                mapTitle.setVisibility(View.GONE);
            }
        } else {
            backButton.setVisibility(View.GONE);
            mapTitle.setVisibility(View.GONE);
        }


    }

    /**
     * The title is passed only below the root; at the root "Download Maps" is sent with visibility
     * false. The stored list is replaced last, so later taps index the list just handed to the
     * communicator.
     */
    private void refreshListView(ArrayList<MapPackage> newList, String title, boolean isRoot) {
        mapListViewCommunicator.setRefreshList(newList);
        if(!isRoot) {
            mapListViewCommunicator.setTitle(title,true);
        }else{
            mapListViewCommunicator.setTitle("Download Maps",false);
        }
        m_currentMapPackageList = newList;
    }

    /**
     * These views are replaced on each showDownloadDialog call and read by m_listener; after
     * dismissal they still point at the last dialog.
     */
    Dialog dialog;
    TextView title_tv,size_tv,progress_tv,downloading_tv,remove_tv,dialogHeading_tv;
    Button yes_btn,no_btn,cancel_btn;
    LinearLayout downloadingbg_ll,removebg_ll;
    ProgressBar downloadProgress_pb;
    /**
     * Id of the last leaf tapped; 0 until one is tapped.
     */
    int mapId = 0;
    /**
     * Builds the dialog from its layout. With isDownload true, the install is already running and
     * the dialog shows a determinate progress bar. With false, it asks for confirmation first. Yes
     * starts the uninstall, no closes the dialog, and cancel stops the current loader operation.
     * The listener's completion callbacks dismiss the dialog.
     */
    public void showDownloadDialog(String Title,String size,final List<Integer> idList,boolean isDownload){

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_download_content);

        dialogHeading_tv = dialog.findViewById(R.id.downloadingHeading_tv);

        downloadingbg_ll = dialog.findViewById(R.id.downloadingbg_ll);
        removebg_ll = dialog.findViewById(R.id.removebg_ll);

        title_tv = dialog.findViewById(R.id.title_tv);
        size_tv = dialog.findViewById(R.id.size_tv);
        downloading_tv = dialog.findViewById(R.id.downloading_tv);
        remove_tv = dialog.findViewById(R.id.remove_tv);
        progress_tv = dialog.findViewById(R.id.progess_tv);
        downloadProgress_pb = dialog.findViewById(R.id.downloadProgress_pb);
        // Clears the bar and the progress field left over from an earlier dialog.
        downloadProgress_pb.setProgress(0);
        progress = 0;
        yes_btn = dialog.findViewById(R.id.yes_btn);
        no_btn = dialog.findViewById(R.id.no_btn);
        cancel_btn = dialog.findViewById(R.id.cancel_btn);

        title_tv.setText(Title);
        // The size comes from getSize; for example, 204800 gives "200 MB".
        size_tv.setText(size+" MB");

        // The downloading panel and the remove panel are mutually exclusive; each branch shows one
        // and hides the other.
        if(isDownload){

            downloadingbg_ll.setVisibility(View.VISIBLE);
            downloading_tv.setText("Downloading...");
            dialogHeading_tv.setText("Downloading");
            removebg_ll.setVisibility(View.GONE);
            downloadProgress_pb.setIndeterminate(false);
        }else{
            downloadingbg_ll.setVisibility(View.GONE);
            dialogHeading_tv.setText("Remove");
            removebg_ll.setVisibility(View.VISIBLE);

            remove_tv.setText("Are you sure to remove \""+Title+"\"?");
        }

        // Touches outside do not close the dialog, so it ends through its buttons or the
        // listener's completion callbacks.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches to an indeterminate "Removing" state before calling uninstall. A false
                // return closes the dialog with the busy toast; otherwise
                // onUninstallMapPackagesComplete closes it.
                removebg_ll.setVisibility(View.GONE);
                downloadingbg_ll.setVisibility(View.VISIBLE);
                dialogHeading_tv.setText("Removing");
                progress_tv.setVisibility(View.GONE);
                downloading_tv.setText("Removing...");
                downloadProgress_pb.setIndeterminate(true);

                boolean retVal = m_mapLoader.uninstallMapPackages(idList);
                if (!Boolean.valueOf(retVal)) {
                    dialog.dismiss();
                    Toast.makeText(context, "MapLoader is being busy with other operations", Toast.LENGTH_SHORT).show();
                }
            }
        });

        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                       dialog.dismiss();
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the dialog text changes here; the cancelled result is handled by the
                // install and uninstall callbacks, which close the dialog and show a toast.
                dialogHeading_tv.setText("Cancelling");
                progress_tv.setVisibility(View.GONE);
                downloading_tv.setText("Cancelling...");
                downloadProgress_pb.setIndeterminate(true);
                m_mapLoader.cancelCurrentOperation();
            }
        });

    }

    /**
     * Integer division truncates: 1536 gives 1 and 1023 gives 0.
     */
    public long getSize(long size){
        return size/1024;
    }

    /**
     * Downloads the voice catalog, picks an English TTS package, downloads it unless already
     * local, and records its id and the offline flag in TSBAppSession. The download bar is hidden
     * on every path, with true after success and false after failure.
     */
    public void setVoiceCatalog() {

        final VoiceCatalog vc = VoiceCatalog.getInstance();
        mapListViewCommunicator.showDownloadProgressBar();
        vc.downloadCatalog(new VoiceCatalog.OnDownloadDoneListener() {
            @Override
            public void onDownloadDone(VoiceCatalog.Error error) {
                if (error == VoiceCatalog.Error.NONE) {
                    List<VoicePackage> voicePackageList = vc.getCatalogList();
                    // Stays -1 if no package matches; if several match, the last one in the list
                    // wins.
                    long id_en_gbr_tts=-1;
                    for (VoicePackage vPackage : voicePackageList) // TTS
                    {
                        // A match needs the MARC code "eng" in any case and a TTS package.
                        if(vPackage.getMarcCode().compareToIgnoreCase("eng")==0)
                        {
                            if(vPackage.isTts())
                            { id_en_gbr_tts = vPackage.getId();}
                        }
                    }
                    // A voice already on the device skips the download and is recorded as offline
                    // at once.
                    if(!vc.isLocalVoiceSkin(id_en_gbr_tts))
                    {
                      // id_en_gbr_tts is reassigned in the loop, so it is not effectively final;
                      // the inner listener needs this final copy.
                      final long finalId = id_en_gbr_tts;
                        vc.downloadVoice(id_en_gbr_tts, new VoiceCatalog.OnDownloadDoneListener() {
                            @Override
                            public void onDownloadDone(VoiceCatalog.Error error) {
                                if (error == VoiceCatalog.Error.NONE) {
                                    mapListViewCommunicator.hideDownloadProgressBar(true);
                                    Toast.makeText(context, "Voice files download successfully", Toast.LENGTH_SHORT).show();
                                    TSBAppSession.getInstance().updateValue(context, "NAVIGATE_VOICE_ID", finalId);
                                    TSBAppSession.getInstance().updateValue(context, "IS_VOICE_OFFLINE", true);
                                } else {
                                    mapListViewCommunicator.hideDownloadProgressBar(false);
                                    TSBAppSession.getInstance().updateValue(context, "IS_VOICE_OFFLINE", false);
                                    Toast.makeText(context, "voice files download unsuccessfull", Toast.LENGTH_SHORT).show();
                                }
                            }});
                    }
                    else {
                        mapListViewCommunicator.hideDownloadProgressBar(true);
                        Toast.makeText(context, "voice files download successfull", Toast.LENGTH_SHORT).show();
                        TSBAppSession.getInstance().updateValue(context, "NAVIGATE_VOICE_ID", id_en_gbr_tts);
                        TSBAppSession.getInstance().updateValue(context, "IS_VOICE_OFFLINE", true);
                    }
                } else {
                    mapListViewCommunicator.hideDownloadProgressBar(false);
                    TSBAppSession.getInstance().updateValue(context,"IS_VOICE_OFFLINE",false);
                    Toast.makeText(context, "voice files download unsuccessfull", Toast.LENGTH_SHORT).show();
                }
            }});
    }

    /**
     * Implemented by the hosting fragment; its methods are called from the engine, loader and
     * voice callbacks above.
     */
    public interface MapListViewCommunicator {

        public void setRefreshList(ArrayList<MapPackage> list);

        public void setTitle(String title, boolean visible);

        public void setError(String message);

        public void showProgress();

        public void hideProgress();

        public void showDownloadProgressBar();

        /**
         * The argument is true after a voice download succeeded or was not needed, and false on
         * any catalog or voice failure.
         */
        public void hideDownloadProgressBar(boolean visible);

        void onMapInstallUninstallSuccess();
    }
}
