/*
 * Abstract base for tool screens that guards leaving while a task is unfinished. onCreate disables
 * back and re-enables it after FeatureFlags.getDelayMillis via a Handler, so back presses during
 * that delay are ignored. If the launch intent carries a certain boolean extra, back passes
 * straight through after a possible ad load. Otherwise, an unfinished task shows a confirm dialog,
 * and a task marked done through setTaskComplete leaves at once through onStopClicked.
 * onStopClicked either opens the guide screen or loads an ad, and then always finishes.
 */
package com.lorbevel.gui.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.lorbevel.gui.main.IntroActivity;
import com.lorbevel.tools.R;

import unnamed.AdManager2;
import unnamed.FeatureFlags;
import unnamed.Logger;
import unnamed.StringDecoder2;
import unnamed.ToolRegistry;

public abstract class BaseFunActivity extends ToolBarActivity {

    /**
     * Set to false during the startup delay; onBackPressed ignores presses until the delayed
     * runnable sets it back to true.
     */
    private boolean backEnabled = true;
    private Handler handler = new Handler();
    /**
     * Reset to false on every onCreate; only setTaskComplete sets it to true.
     */
    private boolean taskComplete = false;

    private void showInterstitialIfAllowed() {
        // The ad is requested only when FeatureFlags.isCrashReportOn returns true.
        if (FeatureFlags.isCrashReportOn(this)) {
            AdManager2.loadAdFor(this, StringDecoder2.decode("",""));
        }
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.vb);
        // The cancel button has no listener, so it only dismisses the dialog; the negative
        // R.string.tb button is the one that leaves through onStopClicked.
        builder.setPositiveButton(android.R.string.cancel, null);
        builder.setNegativeButton(R.string.tb, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onStopClicked();
            }
        });
        Dialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }


    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        // A null intent or a missing extra takes the guarded path below.
        if (intent != null && intent.getBooleanExtra(StringDecoder2.decode("",""), false)) {
            showInterstitialIfAllowed();
            super.onBackPressed();
        } else {
            if (backEnabled) {
                if (!taskComplete) {
                    showExitDialog();
                } else {
                    onStopClicked();
                }
            }
        }
    }

    protected abstract String getFunctionName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskComplete = false;
        backEnabled = false;
        Logger.info(StringDecoder2.decode("",""), StringDecoder2.decode("","") + getFunctionName());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                backEnabled = true;
            }
        }, FeatureFlags.getDelayMillis());
    }

    protected void onStopClicked() {
        if(FeatureFlags.isChannelAllowed(this)){
            // The guide screen opens only when the channel is allowed and the registry is both
            // pending and has more items; every other case loads an ad. finish runs in all
            // branches.
            if(ToolRegistry.getInstance(this).isPending() && ToolRegistry.getInstance(this).hasMoreItems()){
                IntroActivity.startGuideActivity(this);
            }else{
                showInterstitialIfAllowed();
            }
        }else{
            showInterstitialIfAllowed();
        }
        finish();
    }

    public void setTaskComplete() {
        this.taskComplete = true;
    }
}
