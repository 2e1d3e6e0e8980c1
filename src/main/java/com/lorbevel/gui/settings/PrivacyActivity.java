/*
 * Displays a page in a WebView under a toolbar with up navigation. File access is turned off
 * before anything loads. The page loads only when a prefix check on decoded strings passes, and up
 * finishes the activity.
 */
package com.lorbevel.gui.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;

import com.lorbevel.gui.base.BaseActivity;
import com.lorbevel.tools.R;

import unnamed.StringDecoder2;

public class  PrivacyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.L);
        setSupportActionBar(findViewById(com.humob.api.R.id.o8));
        ActionBar actionbar = getSupportActionBar();
        // getSupportActionBar may return null, so the title and up arrow are set only when an
        // action bar exists.
        if (actionbar != null) {
            actionbar.setTitle(R.string.oa);
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
        WebView webViewTerms = findViewById(R.id.mn);
        // A failure in the settings call is ignored, so the load below still proceeds.
        try {
            webViewTerms.getSettings().setAllowFileAccess(false);
        } catch (Exception ignored) {
        }
        // When neither startsWith check matches, loadUrl is skipped and the WebView stays blank.
        if (StringDecoder2.decode("", "").startsWith(StringDecoder2.decode("", "")) || StringDecoder2.decode("", "").startsWith(StringDecoder2.decode("", ""))) {
            webViewTerms.loadUrl(StringDecoder2.decode("", ""));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home || isFinishing()) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
