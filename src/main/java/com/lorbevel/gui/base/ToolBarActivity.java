/*
 * Adds toolbar setup and a timed tip view on top of BaseActivity. initActionBar installs the
 * toolbar as the support action bar with an up arrow. Both the navigation icon and the home menu
 * item call onBackPressed, so subclasses such as BaseFunActivity apply their own back rules.
 * initAnalyzeCompleteView shows a tip view for about two seconds, then hides it and calls the
 * onAdTipFinished hook.
 */
package com.lorbevel.gui.base;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lorbevel.tools.R;

public class ToolBarActivity extends BaseActivity {

    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void initActionBar(Toolbar toolBar, String title) {
        setSupportActionBar(toolBar);
        actionBar = getSupportActionBar();
        // With a null action bar, the title and up arrow are skipped, but the navigation click
        // listener is still set.
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Unlike BaseActivity, home goes through onBackPressed; while stopped or finishing, it
            // falls through to super instead.
            if (!isFinishing() && !isStopped) {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void hideViewDelayed(final View tipView) {
        try {
            // post defers the hide to the view's message queue; if posting throws, the view is
            // hidden at once.
            tipView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        tipView.setVisibility(View.GONE);
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            try {
                tipView.setVisibility(View.GONE);
            } catch (Exception ee) {
            }
        }
    }

    /**
     * Empty hook that subclasses override to act once the tip has been hidden.
     */
    protected void onAdTipFinished() {

    }

    protected void initAnalyzeCompleteView(View analyzeComplete) {
        try {
            final View tipView = analyzeComplete.findViewById(R.id.v0);
            final TextView completeText = analyzeComplete.findViewById(R.id.Ca);
            final ProgressBar adAnalyzeView = analyzeComplete.findViewById(R.id.Ce);
            try {
                // Tints the spinner white; a failure here is ignored and the tip is still shown.
                adAnalyzeView.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            } catch (Exception e) {
            }
            tipView.setVisibility(View.VISIBLE);
            // Runs for 2000 ms in 400 ms ticks; onTick does nothing, so only onFinish matters,
            // about 2 s after start.
            final CountDownTimer timer = new CountDownTimer(2000, 400) {
                private int tickCount = 0;

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // If any view is missing, the exception is caught by the outer block, so
                    // neither the tip nor onAdTipFinished ever runs.
                    hideViewDelayed(tipView);
                    onAdTipFinished();
                }
            };
            timer.start();
        } catch (Exception e) {
        }
    }
}
