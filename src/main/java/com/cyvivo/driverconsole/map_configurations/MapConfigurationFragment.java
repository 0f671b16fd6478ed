/*
 * Settings screen for offline maps. A checkbox turns offline use on or off and saves the choice
 * through CommonInfo. When offline use is on and every runtime permission is granted, the fragment
 * builds a MapListView and passes itself in as the communicator. MapListView then pushes package
 * lists, titles, loading state, errors and voice-download state back through those callbacks, and
 * the fragment turns them into view visibility and a list adapter. Taps on the toolbar title, on
 * list items and on the voice status icon are forwarded to that MapListView.
 */
package com.cyvivo.driverconsole.map_configurations;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.here.android.mpa.odml.MapPackage;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.utility.CommonInfo;

import java.util.ArrayList;

public class MapConfigurationFragment extends Fragment implements MapListView.MapListViewCommunicator, View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener
{
    /**
     * Checked as one set: if any single entry is missing, the whole array is requested again.
     */
    private static final String[] RUNTIME_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
    };

    /**
     * Passed to requestPermissions; onRequestPermissionsResult never compares it and instead
     * checks the permissions again directly.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;

    private TextView mTxtMapToolbarTitle;
    private LinearLayout mLinearMapToolbarTitle, mLinearVoiceDownload, offlineMapDefault_ll;
    private TextView mapDownloadStatus_tv;
    private ImageView mImgvoiceDownloadStatus;
    private ProgressBar voiceDownload_pb, loadingProgress_pb;
    private RelativeLayout loadingProgress_rl;
    ListView mListMaps;
    /**
     * Created on the first setRefreshList call and set back to null in onDestroyView, so each new
     * view builds its own adapter.
     */
    MapListAdapter mapListAdapter;

    CheckBox offline_cb;

    //for voice file download
    private MapListView m_mapListView;
    /**
     * Taken from getActivity() in onCreate; used for the CommonInfo settings, permission checks
     * and toasts.
     */
    private Context context;

    public MapConfigurationFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map_configuration, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTxtMapToolbarTitle = view.findViewById(R.id.mapToolbarTitle_tv);
        mLinearMapToolbarTitle = view.findViewById(R.id.mapToolbarTitle_ll);
        mapDownloadStatus_tv = view.findViewById(R.id.map_download_status_tv);
        mLinearVoiceDownload = view.findViewById(R.id.voiceDownload_ll);
        mImgvoiceDownloadStatus = view.findViewById(R.id.voiceDownloadStatus_iv);
        voiceDownload_pb = view.findViewById(R.id.voiceDownload_pb);
        loadingProgress_pb = view.findViewById(R.id.loading_progress_pb);
        offlineMapDefault_ll = view.findViewById(R.id.offline_map_default_ll);
        loadingProgress_rl = view.findViewById(R.id.loading_progress_rl);
        mListMaps = view.findViewById(R.id.mapList_lv);
        offline_cb = view.findViewById(R.id.offline_cb);

        if(CommonInfo.isUseMapOffline(context)) {
            offline_cb.setChecked(true);
            // Makes the checkbox show its restored state at once instead of animating to it.
            offline_cb.jumpDrawablesToCurrentState();
            // A provisional tick; the check after this block sets the final icon.
            hideDownloadProgressBar(true);
            if (hasPermissions(context, RUNTIME_PERMISSIONS)) {
                // The init flag is the opposite of the saved voice flag: voice not offline gives
                // setupMapListView(true), voice offline gives false.
                if(!isVoiceOffline())
                    setupMapListView(true);
                else
                    setupMapListView(false);

                showMapStatus();
            } else {
                // The grant result arrives in onRequestPermissionsResult, which then builds the
                // list with init true.
                requestPermissions(RUNTIME_PERMISSIONS, REQUEST_CODE_ASK_PERMISSIONS);
            }
        }
        else{
            offline_cb.setChecked(false);
            offline_cb.jumpDrawablesToCurrentState();
            hideMapList();
        }

        // Final voice icon: tick when voice is offline, refresh when it is not. With offline maps
        // off, neither branch runs and the voice row is left as the layout defines it.
        if(CommonInfo.isUseMapOffline(context) && isVoiceOffline())
            hideDownloadProgressBar(true);
        else if(CommonInfo.isUseMapOffline(context) && !isVoiceOffline())
            hideDownloadProgressBar(false);

        // Listeners are attached only after the checkbox state is restored above, so that
        // setChecked call does not run onCheckedChanged and does not save the setting again.
        setListners();
    }

    private void setListners()
    {
        offline_cb.setOnCheckedChangeListener(this::onCheckedChanged);
        mLinearMapToolbarTitle.setOnClickListener(this);
        mListMaps.setOnItemClickListener(this);
        mImgvoiceDownloadStatus.setOnClickListener(this);
    }

    /**
     * Returns true below Android 6 or when the array is null; otherwise returns false at the first
     * permission not granted.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static boolean hasPermissions(Context context, String... permissions) {
        // Since Android 6 we have to request dangerous permissions at runtime in order to use important application features.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            // Go through the passed permissions and check if all of them have been granted.
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                    return false;
            }
        }
        return true;
    }

    /**
     * Builds a new MapListView on every call and replaces any earlier one, whose loader listener
     * leaves first. Until this runs, m_mapListView is null.
     */
    private void setupMapListView(boolean init) {
        showMapList();
        if (m_mapListView != null)
            m_mapListView.removeListener();
        // The list view gets the activity, this fragment as its callback target, and the init flag
        // unchanged.
        m_mapListView = new MapListView(getActivity(), this, init);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view gets its own list adapter, and the loader keeps no listener of this view.
        mapListAdapter = null;
        if (m_mapListView != null)
            m_mapListView.removeListener();
    }

    @Override
    public void setRefreshList(ArrayList<MapPackage> mapPackages)
    {
        // MapListAdapter reads from the same list that ArrayAdapter edits, so clear followed by
        // addAll replaces the rows that getView renders.
        if(mapListAdapter!=null) {
            mapListAdapter.clear();
            mapListAdapter.addAll(mapPackages);
            mapListAdapter.notifyDataSetChanged();
        }
        else {
            // On the first call, the list passed in becomes the adapter's backing list.
            mapListAdapter = new MapListAdapter(context, R.layout.single_item_map_list, mapPackages);
            mListMaps.setAdapter(mapListAdapter);
        }
    }

    @Override
    public void setTitle(String title, boolean visibility)
    {
        // The container and the text view are always shown or hidden together; the title text is
        // only updated when shown.
        if(visibility) {
            mLinearMapToolbarTitle.setVisibility(View.VISIBLE);
            mTxtMapToolbarTitle.setVisibility(View.VISIBLE);
            mTxtMapToolbarTitle.setText(title);
        }
        else {
            mLinearMapToolbarTitle.setVisibility(View.GONE);
            mTxtMapToolbarTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress() {
        showProgressBar();
    }

    @Override
    public void hideProgress() {
        hideProgressBar();
    }

    @Override
    public void setError(String errorMsg)
    {
        // Removes the loading overlay before showing the error text as a short toast.
        hideProgress();
        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDownloadProgressBar()
    {
        // While downloading, the spinner takes the status icon's place inside the same row.
        mImgvoiceDownloadStatus.setVisibility(View.GONE);
        mLinearVoiceDownload.setVisibility(View.VISIBLE);
        voiceDownload_pb.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDownloadProgressBar(boolean isVoiceinstalled) {
        voiceDownload_pb.setVisibility(View.GONE);
        mLinearVoiceDownload.setVisibility(View.VISIBLE);
        mImgvoiceDownloadStatus.setVisibility(View.VISIBLE);

        if(isVoiceinstalled)
            mImgvoiceDownloadStatus.setImageResource(R.drawable.tick_icon);
        else
            mImgvoiceDownloadStatus.setImageResource(R.drawable.refresh);
    }

    @Override
    public void onMapInstallUninstallSuccess() {
        // After a package is installed or removed, the "no offline maps" text is checked again.
        showMapStatus();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Success is judged by checking all permissions again, not by reading grantResults; the
        // list is always built with init true here.
        if(hasPermissions(context, RUNTIME_PERMISSIONS)) {
            setupMapListView(true);
        }else {
            // A cancelled request (no results) or a permission denied with "don't ask again" is not
            // requested again.
            boolean askAgain = grantResults.length > 0;
            // Bounded by both array lengths so that mismatched arrays cannot index past either
            // one.
            for (int i = 0; i < grantResults.length && i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                        && !shouldShowRequestPermissionRationale(permissions[i]))
                    askAgain = false;
            }
            if (askAgain)
                requestPermissions(RUNTIME_PERMISSIONS, REQUEST_CODE_ASK_PERMISSIONS);
        }
    }

    /**
     * Hides the whole voice row, including the spinner and the icon.
     */
    public void hideDownloadVoice() {
        voiceDownload_pb.setVisibility(View.GONE);
        mLinearVoiceDownload.setVisibility(View.GONE);
        mImgvoiceDownloadStatus.setVisibility(View.GONE);
    }

    public void hideMapList() {
        mListMaps.setVisibility(View.GONE);
        offlineMapDefault_ll.setVisibility(View.VISIBLE);
    }

    public void showMapList() {
        offlineMapDefault_ll.setVisibility(View.GONE);
        mListMaps.setVisibility(View.VISIBLE);
    }

    public boolean isVoiceOffline() {
        // Reads the stored boolean under the key "IS_VOICE_OFFLINE"; this decides the init flag
        // and which voice icon is shown.
        return TSBAppSession.getInstance().getValueBoolean(getActivity(), "IS_VOICE_OFFLINE");
    }

    public void showProgressBar() {
        loadingProgress_rl.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        loadingProgress_rl.setVisibility(View.GONE);
    }

    public void showMapStatus() {
        // The status text is visible only while CommonInfo reports that no offline maps are
        // available.
        if(CommonInfo.isOfflineMapsAvailable(context))
            mapDownloadStatus_tv.setVisibility(View.GONE);
        else
            mapDownloadStatus_tv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.mapToolbarTitle_ll:
                // Passes both title views to the list view along with the tap.
                m_mapListView.onTitleBackPress(mLinearMapToolbarTitle, mTxtMapToolbarTitle);
                break;
            case R.id.voiceDownloadStatus_iv: {
                // Tapping the tick does nothing; only the not-offline state starts the voice
                // catalog, once the map list view has been set up.
                if (!isVoiceOffline() && m_mapListView != null) {
                    m_mapListView.setVoiceCatalog();
                }
            }
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Passes the list view, the row, the position and the id to MapListView unchanged.
        m_mapListView.onListItemClicked(mListMaps, view, position, id);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if(isChecked) {
            // Here isChecked is always true, so the list is built with init true whatever the
            // voice flag is, unlike in onViewCreated.
            if (hasPermissions(context, RUNTIME_PERMISSIONS))
                setupMapListView(isChecked);
            else
                requestPermissions(RUNTIME_PERMISSIONS, REQUEST_CODE_ASK_PERMISSIONS);

            // Runs even while a permission request is still pending.
            showMapStatus();
        }
        else {
            // Turning offline off hides the voice row, the loading overlay and the list, and shows
            // the default panel.
            hideDownloadVoice();
            hideProgress();
            hideMapList();
        }

        // Saved after the views are updated, in both states; onViewCreated reads this value to
        // restore the screen.
        CommonInfo.setUseMapOffline(context, isChecked);
    }
}
