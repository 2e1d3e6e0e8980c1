/*
 * Single-method check whether a given ad unit, network and placement is blocked.
 */
package unnamed;

public interface AdBlockChecker {
    boolean isBlocked(String adUnitId, String network, String placement);
}
