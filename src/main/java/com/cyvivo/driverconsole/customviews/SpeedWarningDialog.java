/*
 * Shows a frameless dialog that reports the current speed against a limit and runs a spoken
 * overspeed alert. show(int, int) fills the two text views and the arc, then starts the alert,
 * while updateSpeed refreshes only the reading and the arc. The alert plays a beep. When the beep
 * finishes, it creates a text-to-speech engine that repeats a warning phrase for as long as
 * isSpeedAlertActive stays true. Detaching the dialog from its window clears that flag and shuts
 * the engine down, which ends the repetition.
 */
package com.cyvivo.driverconsole.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.cyvivo.driverconsole.R;

import java.util.Locale;

public class SpeedWarningDialog extends Dialog {

    TextView currentSpeed_tv, speedLimit_tv;
    TextToSpeech anouncementTTS;
    SeekArc speedProgress_sa;
    Context context;
    /**
     * Set on the first alert and cleared only on detach, so repeated show calls on an attached
     * dialog do not restart the beep, and every pending callback checks it before going on.
     */
    boolean isSpeedAlertActive = false;

    public SpeedWarningDialog(@NonNull Context context) {
        super(context);
        this.context = context;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background removes the default dialog frame behind the inflated layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        settingWindow(context);
    }

    //setting Main Layout
    public void settingWindow(Context context) {

        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_speed_warning, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        currentSpeed_tv = view.findViewById(R.id.currentSpeed_tv);
        speedLimit_tv = view.findViewById(R.id.speed_limit_tv);
        speedProgress_sa = view.findViewById(R.id.speedProgress_sa);

        // The views are found before the layout is added, so the fields are filled by the time the
        // constructor returns, and show and updateSpeed can use them.
        addContentView(view, layoutParams);

    }

    @Override
    public void show() {
        super.show();
    }

    public void show(int currentSpeed, int speedLimit) {
        // The window is shown first and the values written after; the arc takes the raw speed as
        // its progress.
        super.show();
        currentSpeed_tv.setText(String.valueOf(currentSpeed));
        speedLimit_tv.setText(String.valueOf(speedLimit));
        speedProgress_sa.setProgress(currentSpeed);

        setSpeedVoiceAlert();
    }

    /**
     * Changes neither the limit nor the alert, so a lower speed does not silence the voice; only
     * detaching does.
     */
    public void updateSpeed(int currentSpeed) {
        currentSpeed_tv.setText(String.valueOf(currentSpeed));
        speedProgress_sa.setProgress(currentSpeed);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the flag first makes a pending beep completion or onDone callback stop instead
        // of speaking again.
        isSpeedAlertActive = false;
        if (anouncementTTS != null) {
            anouncementTTS.shutdown();
        }
    }

    public void setSpeedVoiceAlert() {
        if (!isSpeedAlertActive) {
            isSpeedAlertActive = true;
            // The engine is created only after this beep completes, so speech never overlaps the
            // beep.
            MediaPlayer player = MediaPlayer.create(context, R.raw.beepsound);
            player.start();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();

                    try {

                        // If the dialog was detached during the beep, the flag is false and no
                        // engine is created.
                        if (context != null && isSpeedAlertActive) {
                            anouncementTTS = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                                @Override
                                public void onInit(int status) {
                                    if (status != TextToSpeech.ERROR) {
                                        anouncementTTS.setLanguage(Locale.UK);
                                        // Both the repeat listener and the first utterance are set
                                        // up only on API 21 and above, so on older versions only
                                        // the beep sounds.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            // Repeat the announcement while the alert stays active
                                            anouncementTTS.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                                                @Override
                                                public void onStart(String s) {
                                                }

                                                @Override
                                                public void onDone(String s) {
                                                    // Each finished utterance starts the next one, which
                                                    // forms a loop that lasts until detaching clears the
                                                    // flag.
                                                    if (isSpeedAlertActive) {
                                                        speedLimitVoice();
                                                    }
                                                }

                                                @Override
                                                public void onError(String s) {
                                                }
                                            });
                                            speedLimitVoice();
                                        }
                                    }
                                }
                            });

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void speedLimitVoice() {
        if (anouncementTTS != null) {
            // QUEUE_FLUSH drops anything still queued. The utterance id passed is the constant's
            // string, which onDone receives and ignores.
            anouncementTTS.speak("speed limit exceeded.Please slow down", TextToSpeech.QUEUE_FLUSH, null, TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);
        }
    }

}
