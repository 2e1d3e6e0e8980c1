/*
 * Immutable pair of a status code and an optional message, with a text form for logging.
 */
package unnamed;

public class StatusInfo {
    private int code;
    private String message;


    /**
     * A null message appears as "null" in the text.
     */
    @Override
    public String toString() {
        return StringDecoder2.decode("", "") +
                StringDecoder2.decode("", "") + code +
                StringDecoder2.decode("", "") + message +
                StringDecoder2.decode("", "");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public StatusInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Code-only status; getMessage then returns null.
     */
    public StatusInfo(int code) {
        this(code, null);
    }


}
