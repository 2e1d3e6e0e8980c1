// Stand-in for TradPlus's inner ad activity; not served. Only the view fields the code reads (obfuscated names kept).
package com.tp.adx.sdk.ui;

import android.app.Activity;
import android.view.View;

public class InnerActivity extends Activity {
    public View i;
    public View j;
    public View l;
}
