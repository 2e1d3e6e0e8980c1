package unnamed;

public final class InvalidStateException extends IllegalStateException {

    public InvalidStateException(@JvmField String message) {
        super(message);
    }
}
