// Starts both stand-in servers for a run: the fleet REST API (RestServer) and the tracking server
// (TrackingServer). Arguments: [restPort [trackingPort]], default 8089 and 5023.
package fleetstub;

public class StubServers {
    public static void main(String[] args) throws Exception {
        int restPort = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        int trackingPort = args.length > 1 ? Integer.parseInt(args[1]) : 5023;
        TrackingServer tracking = TrackingServer.start(trackingPort);
        RestServer rest = RestServer.start(restPort, tracking.getPort());
        System.out.println("Tracking server on port " + tracking.getPort());
        System.out.println("REST server on port " + rest.getPort() + "; point the app at it with -Dcyvivo.domain_url=http://localhost:"
                + rest.getPort() + "/");
        Thread.currentThread().join();
    }
}
