/*
 * Callbacks the announcement presenter uses to show list loading, errors, download progress and
 * playback position, and to start playing a saved file.
 */
package com.cyvivo.driverconsole.activities.announcements;

import java.util.ArrayList;

public interface AnnouncementView {
    void showProgress();

    void hideProgress();

    void setError(String message);

    void setAnnoucementMP3List(ArrayList<String> mp3List);

    void showAnouncementProgress(String url);

    void setAnnouncementError(String message);

    void setAnnouncementProgress(int position);

    void onPlayAnnouncement(String title, String url);

}
