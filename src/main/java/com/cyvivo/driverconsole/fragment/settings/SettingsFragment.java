/*
 * Shows the settings screen: a toolbar whose icon opens the host's drawer, and a list built from
 * two resource arrays, one of labels and one of icons. A tap on a row reaches positionInterface,
 * which opens the profile, password, language or sound screen, or flips the push-notification
 * flag. setUI needs the root view kept by onCreateView, so it runs from onViewCreated.
 */
package com.cyvivo.driverconsole.fragment.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivo.driverconsole.BaseAppCompatActivity;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.activities.change_language.ChangeLanguageActivity;
import com.cyvivo.driverconsole.activities.change_password.ChangePasswordActivity;
import com.cyvivo.driverconsole.activities.driver_profile.DriverProfileActivity;
import com.cyvivo.driverconsole.activities.sound.SoundActivity;
import com.cyvivo.driverconsole.adapter.SettingsAdapter;
import com.cyvivo.driverconsole.interfaces.PositionInterface;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.Utils;

import java.util.Arrays;

public class SettingsFragment extends Fragment
{
    /**
     * Root view saved by onCreateView; setUI looks up every child through it.
     */
    private View mView;
    private Context mContext;
    private TextView toolbarTitle_tv;
    private ImageView toolbarNav_iv;

    private RecyclerView mRcySettings;
    private SettingsAdapter mSettingsAdapter;

    /**
     * Mandatory Constructor
     */
    public SettingsFragment()
    {

    }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState)
   {
       super.onCreate(savedInstanceState);
       // The context is the host activity; setUI fetches it again.
       mContext = getActivity();
   }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_settings, container, false);
        // The layout is inflated with attachToRoot false because the fragment framework adds it to
        // the container itself.
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so mView is already set when setUI searches it.
        setUI();
    }

    /**
    * @description setUI method, used for initialization of all View components
    * */
    private void setUI()
    {
        mContext = getActivity();
        toolbarTitle_tv = (TextView) mView.findViewById(R.id.toolbar_title_tv);
        toolbarNav_iv = (ImageView) mView.findViewById(R.id.toolbar_navicon_iv);
        setToolBar();

        mRcySettings = (RecyclerView) mView.findViewById(R.id.rcy_settings);
        Utils.setRecyclerView(mRcySettings, mContext);
        // Labels come from SETTINGS_OPTIONS and icons from SETTINGS_OPTIONS_ICON.
        // positionInterface is already non-null here because field initializers run in the
        // constructor, before any lifecycle callback.
        mSettingsAdapter = new SettingsAdapter(mContext, Arrays.asList(mContext.getResources().getStringArray(R.array.SETTINGS_OPTIONS)), mContext.getResources().obtainTypedArray(R.array.SETTINGS_OPTIONS_ICON), positionInterface);
        mRcySettings.setAdapter(mSettingsAdapter);
    }

    /**
     * setToolBar method is used for to set the title in toolbar
     */
    public void setToolBar()
    {
        toolbarTitle_tv.setText(getString(R.string.settings));
        // The cast requires the host activity to be a BaseAppCompatActivity; any other host throws
        // ClassCastException when the icon is tapped.
        toolbarNav_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                ((BaseAppCompatActivity) getActivity()).openDrawerMenu();
            }
        });
    }

    /**
     * @description positionInterface, used for handling clicks on the settings options
     * */
     PositionInterface positionInterface = new PositionInterface() {
        @Override
        public void clickPosition(int position, int subPos) {

        }


        @Override
        public void click(int position)
        {
          // Cases follow the order of SETTINGS_OPTIONS, so reordering that array changes which
          // screen opens.
          switch (position)
          {
              // Each navigation case starts a new activity from the host context; positions other
              // than 0 to 4 match no case and are ignored.
              case 0:
                  startActivity(new Intent(mContext, DriverProfileActivity.class));
                  break;

              case 1:
                  startActivity(new Intent(mContext, ChangePasswordActivity.class));
                  break;

              case 2:
                  startActivity(new Intent(mContext, ChangeLanguageActivity.class));
                  break;

              case 3:
                  // Flips the stored flag that gates push notifications, then confirms.
                  CommonInfo.setPushNotificationSetting(mContext, !CommonInfo.isPushNotificationEnabled(mContext));
                  // The same message is shown whether notifications were just turned on or off.
                  Toast.makeText(mContext, R.string.push_notification_settings_changed, Toast.LENGTH_SHORT).show();
                  break;

              case 4:
                  startActivity(new Intent(mContext, SoundActivity.class));
                  break;
          }
        }
    };
}
