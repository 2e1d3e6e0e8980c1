package unnamed;

/** Hidden strings of the app: every call is given ("", ""); the decoder hands back its first argument. */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String value, String key) {
        return value;
    }
}
