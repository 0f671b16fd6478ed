/*
 * Lets the user choose a notification tone and an emergency tone from the system ringtone picker,
 * and turn notification vibration on or off. Each choice is saved in TSBAppSession preferences. On
 * creation the screen restores TONE, finds its views, plays any tone already marked as set, wires
 * its listeners and sets the switch from the stored flag. A click sets TONE and then opens the
 * picker. onActivityResult reads TONE to choose which pair of keys gets the picked URI, so TONE
 * must be set before the picker starts and must last until its result arrives.
 */
package com.cyvivo.driverconsole.activities.sound;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.cyvivo.driverconsole.BaseAppCompatActivity;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;


public class SoundActivity extends BaseAppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private TextView toolbarTitle_tv,mTxtNormalText,mTxtEmergancyText,mTxtVibrationText;
    private ImageView toolbarNav_iv,mImgNormalSound,mImgEmergancySound,mImgVibrationIcon,mImgRefreshNormalSound,mImgAddNormalRingtone,mImgRefreshEmergancySound,mImgAddEmergancyRingtone;
    private Context mContext;

    private SwitchCompat mSwitchCompatVibration;
    /**
     * Request code for the picker. onActivityResult ignores any result that does not carry this
     * code.
     */
    private int Audio = 6;
    /**
     * Static, so all instances share it. It records which tone the pending picker result updates:
     * 2 is the notification tone, 1 the emergency tone. It is kept in the saved instance state.
     */
    private static int TONE ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle brings back 1 or 2 after a process restart, which resets the static field to
        // 0. If the key is absent, the current value is kept.
        if (savedInstanceState != null) {
            TONE = savedInstanceState.getInt("TONE", TONE);
        }
        setContentView(R.layout.activity_sound);
        setOrientation();

        setUI();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("TONE", TONE);
    }

    private void setUI() {
        // mContext must be set before audioPlayer, checkVibration or AddRingtone use it, so it is
        // assigned first.
        mContext = this;
        toolbarTitle_tv = findViewById(R.id.toolbar_title_tv);
        toolbarNav_iv = findViewById(R.id.toolbar_navicon_iv);
        setToolBar();

        mImgNormalSound = findViewById(R.id.img_normalsoundtype);
        mTxtNormalText = findViewById(R.id.txt_normaltext);
        mImgRefreshNormalSound = findViewById(R.id.img_normalrefresh);
        mImgAddNormalRingtone = findViewById(R.id.img_normaladdsound);

        mImgEmergancySound = findViewById(R.id.img_emgsoundicon);
        mTxtEmergancyText = findViewById(R.id.txt_emergency);
        mImgRefreshEmergancySound = findViewById(R.id.img_emgrefresh);
        mImgAddEmergancyRingtone = findViewById(R.id.img_emgaddsound);

        mImgVibrationIcon = findViewById(R.id.img_vibrationicon);
        mTxtVibrationText = findViewById(R.id.txt_vibration);
        mSwitchCompatVibration = findViewById(R.id.sc_vibration);


        // A tone plays only when its _SET flag is true. onActivityResult writes that flag just
        // after the URI, so a true flag means a URI was stored. When both flags are true, two
        // players start one after the other.
        if (TSBAppSession.getInstance().getValueBoolean(mContext,"NOTIFICATION_TONE_SET"))
        {
            audioPlayer(TSBAppSession.getInstance().getValue(mContext,"NOTIFIVATION_TONE"),"tone");

        }
        if (TSBAppSession.getInstance().getValueBoolean(mContext,"EMERGENCY_TONE_SET"))
        {
            audioPlayer(TSBAppSession.getInstance().getValue(mContext,"EMERGENCY_TONE"),"tone");

        }

        // Listeners are attached before checkVibration. If setChecked changes the switch,
        // onCheckedChanged writes the value that was just read back to the same key.
        setListener();
        checkVibration();


    }

    public void setToolBar() {
        toolbarTitle_tv.setText(getString(R.string.sound));
        toolbarNav_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The stored tone is the URI that the picker returned. Any failure to load or play is only
     * printed, so a missing tone never stops the screen from opening.
     */
    public void audioPlayer(String ringtone,String type) {
        //set up MediaPlayer
        MediaPlayer mp = new MediaPlayer();
        // After a successful start, the local reference is dropped, so this listener is what frees
        // the player once playback ends.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
            }
        });

        try {
            // An unreadable stored value fails inside the try and only leads to the catch below.
            mp.setDataSource(mContext, Uri.parse(ringtone));
            // prepare() is synchronous, so the UI thread waits until the source is ready.
            mp.prepare();
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Frees the player when setDataSource, prepare or start throws, because the completion
            // listener never runs in that case.
            mp.release();
        }
    }

    private void checkVibration()
    {
        if (TSBAppSession.getInstance().getValueBoolean(mContext,"NOTIFICATION_VIBRATION"))
        {
            mSwitchCompatVibration.setChecked(true);
        }
        else
        {
            mSwitchCompatVibration.setChecked(false);
        }
    }


    private void setListener() {
        mImgRefreshNormalSound.setOnClickListener(this);
        mImgAddNormalRingtone.setOnClickListener(this);
        mImgRefreshEmergancySound.setOnClickListener(this);
        mImgAddEmergancyRingtone.setOnClickListener(this);
        mSwitchCompatVibration.setOnCheckedChangeListener(this);
    }


    @Override
    public void onClick(View view) {
        // Of the four wired views, only two do anything. The other two cases just break.
        switch (view.getId())
        {
            case R.id.img_normalrefresh:

                break;

            case R.id.img_normaladdsound:
                // 2 makes onActivityResult write NOTIFIVATION_TONE and NOTIFICATION_TONE_SET.
                TONE = 2;
                AddRingtone();
                break;

            case R.id.img_emgrefresh:
                // 1 makes onActivityResult write EMERGENCY_TONE and EMERGENCY_TONE_SET.
                TONE = 1;
                AddRingtone();
                break;

            case R.id.img_emgaddsound:

                break;
        }
    }

    private void AddRingtone() {
        // The picker lists notification sounds and hides the silent option. It shows the app's raw
        // s4 sound both as the default and as the preselected entry. Its answer comes back to
        // onActivityResult under the code Audio.
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone");

        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
        Uri uri = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + R.raw.s4);
        Log.e("uriiiiiiii",""+uri.toString());
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, uri );
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, uri );
        this.startActivityForResult(intent, Audio);

    }



    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked)
        {
            // Saves the switch state under NOTIFICATION_VIBRATION, the same key checkVibration
            // reads.
            TSBAppSession.getInstance().updateValue(mContext,"NOTIFICATION_VIBRATION",true);
        }
        else
        {
            TSBAppSession.getInstance().updateValue(mContext,"NOTIFICATION_VIBRATION",false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // The picked tone (already a MediaStore entry) has its URI stored under the keys chosen
        // by TONE.
        if (requestCode == Audio) {
            // A cancelled picker leaves all preferences unchanged.
            if (resultCode == Activity.RESULT_OK) {
                String chosenMusicPath =  ((Uri) data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)).toString();

                if (null != chosenMusicPath){
                    // With a TONE other than 1 or 2, no preference is updated.
                    if (TONE == 2)
                    {
                        // The URI is saved before its flag, so when setUI next sees the flag as
                        // true, it plays this tone.
                        TSBAppSession.getInstance().updateValue(mContext,"NOTIFIVATION_TONE",chosenMusicPath);
                        TSBAppSession.getInstance().updateValue(mContext,"NOTIFICATION_TONE_SET",true);
                    }
                    else if (TONE == 1)
                    {
                        TSBAppSession.getInstance().updateValue(mContext,"EMERGENCY_TONE",chosenMusicPath);
                        TSBAppSession.getInstance().updateValue(mContext,"EMERGENCY_TONE_SET",true);

                    }

                }
            }
        }
    }
}
