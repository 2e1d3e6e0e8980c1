package unnamed;

// Sender of VAST tracking pings. The ad SDK's network path is not rebuilt: nothing is sent.
public class TrackingSender {
    public static void send(String url, String mediaUrl) {
    }
}
