package unnamed;

/** Second decoder of hidden strings: hands back its first argument. */
public final class StringDecoder2 {
    private StringDecoder2() {
    }

    public static String decode(String value, String key) {
        return value;
    }

    public static String get(String value, String key) {
        return value;
    }
}
