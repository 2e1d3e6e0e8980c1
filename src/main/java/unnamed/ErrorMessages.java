/*
 * Package-private string constants for auction error messages, stage labels and two JSON
 * templates.
 */
package unnamed;

class ErrorMessages {
    final static String auctionParsingError = "Auction parsing error";

    final static String auctionDecompressionError = "Auction decompression error";

    final static String parsingStage = "parsing";

    final static String responseStage = "response";

    final static String otherStage = "other";

    final static String ctKey = "ct";

    /**
     * Format template with two positional arguments placed under the sk and ct fields; ctKey names
     * the same ct field.
     */
    final static String sessionTemplate = "{\"sk\" : \"%1$s\", \"ct\" : \"%2$s\"}";

    final static String connectionTimedOut = "Connection timed out";

    final static String requestTemplate = "{\"request\" : \"%1$s\"}";

    final static String trialsFail = "trials_fail";

    final static String auctionDecryptionError = "Auction decryption error";
}
