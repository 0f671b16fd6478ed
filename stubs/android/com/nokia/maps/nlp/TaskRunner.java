// Stand-in for the outside map SDK, written from the app's calls.
package com.nokia.maps.nlp;

public class TaskRunner {
    static void runAsync(Runnable task, String name) {
        new Thread(task, name).start();
    }
}
