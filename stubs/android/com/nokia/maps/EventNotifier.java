// Stand-in for the outside map SDK, written from the app's calls.
package com.nokia.maps;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventNotifier {
    public interface Listener {
        void onEvent(Object source, Object data);
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void notifyListeners(Object source, Object data) {
        for (Listener listener : listeners) {
            listener.onEvent(source, data);
        }
    }
}
