// Stand-in for TradPlus's image resource entry; not served. Only the field the code reads.
package com.tp.adx.sdk.util;

public class ResourceEntry {
    public String resourceUrl;
}
