// Stand-in for the outside map SDK, written from the app's calls.
package com.nokia.maps.nlp;

public class NlpImpl {
    static boolean isLoggingEnabled() {
        return false;
    }
}
