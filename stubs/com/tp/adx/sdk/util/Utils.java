// Stand-in for TradPlus's Utils; not served. Only the field the code reads (obfuscated name kept).
package com.tp.adx.sdk.util;

import java.util.concurrent.atomic.AtomicLong;

public class Utils {
    public static final AtomicLong a = new AtomicLong();
}
