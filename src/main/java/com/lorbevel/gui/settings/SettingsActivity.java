/*
 * Hosts a SettingsFragment under a toolbar and ties back navigation to an interstitial. onCreate
 * preloads the interstitial that onBackPressed later asks to show. onNewIntent stores each
 * incoming intent so getIntent reflects the latest launch.
 */
package com.lorbevel.gui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.lorbevel.gui.base.BaseActivity;
import com.lorbevel.tools.R;

import unnamed.SettingsFragment;
import unnamed.StringDecoder2;

public class SettingsActivity extends BaseActivity {
    @Override
    public void onBackPressed() {
        // The interstitial is requested before super.onBackPressed closes the screen. The up arrow
        // calls finish directly and never reaches this path.
        showBackInterstitial(StringDecoder2.decode("", ""));
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.O);
        setSupportActionBar(findViewById(com.humob.api.R.id.o8));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.v);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The fragment is added with a tag so the FragmentManager can find it by that tag later.
        // replace clears whatever already sits in container k2.
        getSupportFragmentManager().beginTransaction().replace(com.humob.api.R.id.k2, new SettingsFragment(), StringDecoder2.decode("", "")).commit();
        preLoadInterstitial();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the intent that first created the
        // activity.
        setIntent(intent);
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
