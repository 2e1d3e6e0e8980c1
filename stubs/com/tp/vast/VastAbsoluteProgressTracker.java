// Stand-in for TradPlus's VAST absolute progress tracker; not served.
package com.tp.vast;

public class VastAbsoluteProgressTracker extends VastTracker {
}
