/*
 * Callback receiving a Channel and a data object for each event.
 */
package unnamed;

public interface Listener {
    void onEvent(Channel channel, Object data);
}
