package unnamed;

/** Posted on EventBus by BatteryMonitor each time the battery state changes. */
public class BatteryStatusEvent {
}
