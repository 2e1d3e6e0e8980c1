/*
 * Shows an about screen with an up-enabled toolbar, a text line and a tappable HTML-formatted text
 * view. Tapping that view goes through openLink, which launches an external intent. The up arrow
 * finishes the activity, and other menu items go to the base class.
 */
package com.lorbevel.gui.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lorbevel.gui.base.BaseActivity;
import com.lorbevel.tools.R;

import unnamed.StringDecoder2;

public class AboutActivity extends BaseActivity {

        /**
         * Clicks are ignored while the activity is finishing. Any exception from startActivity,
         * such as no app being able to handle the intent, is swallowed, so the tap does nothing
         * instead of crashing.
         */
        private void openLink(View view) {
            if (!AboutActivity.this.isFinishing()) {
                try {
                    startActivity(new Intent(StringDecoder2.decode("", ""), Uri.parse(StringDecoder2.decode("", ""))));
                } catch (Exception ignored) {
                }
            }
        }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r);
        setSupportActionBar(findViewById(com.humob.api.R.id.o8));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.u));
        ((TextView) findViewById(R.id.Vm)).setText(StringDecoder2.decode("", ""));
        TextView tvGplus = findViewById(R.id.Aj);
        // The text joins a decoded prefix, a string resource and a decoded suffix. Html.fromHtml
        // then renders any markup in those parts instead of showing it literally.
        tvGplus.setText(Html.fromHtml(new StringBuffer(StringDecoder2.decode("", "")).append(getResources().getString(R.string.Vb)).append(StringDecoder2.decode("", "")).toString()));
        tvGplus.setTextColor(getResources().getColor(com.humob.api.R.color.s0));
        tvGplus.setClickable(true);
        tvGplus.setOnClickListener(v -> openLink(v));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) item closes the screen, and only while not already finishing.
        // Everything else falls through to the base handling.
        if (item.getItemId() != android.R.id.home || isFinishing()) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
