// Stand-in for the tracking server that services/SignalSenderService reaches over TCP at the IP and port
// of the transport-manager login: it keeps every packet line and acknowledges each one.
package fleetstub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static java.nio.charset.StandardCharsets.UTF_8;

public class TrackingServer {
    private final ServerSocket server;
    private final List<String> packets = new CopyOnWriteArrayList<>();
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();

    private TrackingServer(int port) throws IOException {
        server = new ServerSocket(port);
        daemon(this::accept);
    }

    /** Starts on port (0 = a free one). */
    public static TrackingServer start(int port) throws IOException {
        return new TrackingServer(port);
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Every packet line received, oldest first; a line holds one or more '*'-terminated signals. */
    public List<String> getPackets() {
        return new ArrayList<>(packets);
    }

    public void stop() {
        try {
            server.close();
            for (Socket client : clients)
                client.close();
        } catch (IOException ignored) {
        }
    }

    private void accept() {
        try {
            while (true) {
                Socket client = server.accept();
                clients.add(client);
                daemon(() -> serve(client));
            }
        } catch (IOException closed) {
            // stop() closed the server socket
        }
    }

    /** Answers each line with "ACK,<n>": n is the count of '*'-separated parts, which the sender compares. */
    private void serve(Socket client) {
        try (client; BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), UTF_8));
             Writer out = new OutputStreamWriter(client.getOutputStream(), UTF_8)) {
            for (String line; (line = in.readLine()) != null; ) {
                packets.add(line);
                System.out.println("[tracking] " + line);
                out.write("ACK," + line.split("\\*").length + "\n");
                out.flush();
            }
        } catch (IOException gone) {
            // the app closed or lost the connection
        } finally {
            clients.remove(client);
        }
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "tracking-server");
        thread.setDaemon(true);
        thread.start();
    }
}
