// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.guidance;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** A fixed two-voice catalog; a download installs the voice at once and reports success. */
public class VoiceCatalog {
    public enum Error { NONE }

    public interface OnDownloadDoneListener {
        void onDownloadDone(Error error);
    }

    private static final VoiceCatalog instance = new VoiceCatalog();
    private final List<VoicePackage> catalog = new ArrayList<>();
    private final Set<Long> installed = new HashSet<>();

    public static VoiceCatalog getInstance() {
        return instance;
    }

    public boolean downloadCatalog(final OnDownloadDoneListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (catalog.isEmpty()) {
                catalog.add(new VoicePackage(1, "eng", true));
                catalog.add(new VoicePackage(2, "ger", true));
            }
            listener.onDownloadDone(Error.NONE);
        });
        return true;
    }

    public List<VoicePackage> getCatalogList() {
        return catalog;
    }

    /**
     * Installs any id at once and always reports Error.NONE, with no check against the catalog;
     * the SDK downloads the package and can report failure.
     */
    public boolean downloadVoice(final long id, final OnDownloadDoneListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            installed.add(id);
            listener.onDownloadDone(Error.NONE);
        });
        return true;
    }

    public boolean isLocalVoiceSkin(long id) {
        return installed.contains(id);
    }

    public VoiceSkin getLocalVoiceSkin(long id) {
        return installed.contains(id) ? new VoiceSkin() : null;
    }
}
