package com.cyvivo.driverconsole.constants;

/**
 * State shared between the signal threads: the tracking-server socket and the threads that use it.
 * Also the trip/student status codes read by storage/DBHelper.
 */
public class KeyConstants {

    public static volatile boolean isSocketConnected;
    public static volatile Thread socketThread;
    public static volatile Thread sendingThread;
    public static volatile Thread signalGeneratorThread;

    public static final int TripUnBoardNone = 0;
    public static final int TripUnBoardDone = 1;
    public static final int StudentStatusAbsent = 2;
}
