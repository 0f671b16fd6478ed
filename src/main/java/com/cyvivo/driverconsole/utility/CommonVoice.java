/*
 * Speaks a text string through Android's TextToSpeech with a UK English locale, keeping one engine
 * at a time in anouncementTTS. Each announcement shuts down the previous engine and creates a new
 * one whose init callback speaks. stopAnnouncement shuts the current engine down.
 */
package com.cyvivo.driverconsole.utility;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class CommonVoice {

    public TextToSpeech anouncementTTS;

    public void makeAnnouncement(Context context, final String text){
        if (context != null) {
            try {
                if (anouncementTTS != null) {
                    anouncementTTS.shutdown();
                }
                // The one-element array lets the anonymous listener reach the engine being built,
                // since a captured local variable must be effectively final.
                final TextToSpeech[] engine = new TextToSpeech[1];
                anouncementTTS = engine[0] = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        // Speech starts only after initialisation succeeds; QUEUE_FLUSH drops
                        // anything still queued on this engine.
                        if (status!= TextToSpeech.ERROR) {
                            engine[0].setLanguage(Locale.UK);
                            try {
                                engine[0].speak(text, TextToSpeech.QUEUE_FLUSH, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void stopAnnouncement(){
        if(anouncementTTS != null){
            anouncementTTS.shutdown();
        }

    }
}
