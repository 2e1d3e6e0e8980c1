package unnamed;

/** Package of the store app that the rating dialog pins its store intent to (hidden, like the other store names). */
public final class StoreConstants {
    public static final String PLAY_STORE_PACKAGE = StringDecoder2.decode("", "");

    private StoreConstants() {
    }
}
