/*
 * Hosts a SensitiveAppsFragment on a toolbar screen built from SensitiveLayoutBinding. onCreate
 * binds the views, sets up the toolbar, attaches the fragment and then preloads an interstitial.
 * The fragment reference is kept so the stop action can reach it. With the payment flag on,
 * stopping opens the fragment's result page and closes this screen instead of running the base
 * stop handling.
 */
package com.lorbevel.gui.sensitive;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.lorbevel.gui.base.BaseFunActivity;
import com.lorbevel.tools.R;

import unnamed.FeatureFlags;
import unnamed.SensitiveLayoutBinding;
import unnamed.StringDecoder2;
import unnamed.SensitiveAppsFragment;

public class SensitiveActivity extends BaseFunActivity {

    Toolbar toolbar;
    FrameLayout fragmentContainer;

    private SensitiveAppsFragment fragment;

    /**
     * The toolbar becomes the action bar only when the binding supplied one, but the title is set
     * either way. savedInstanceState is not read here.
     */
    protected void initToolbar(Bundle savedInstanceState) {
        if(toolbar != null){
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setTitle(R.string.ga);
    }

    public void initUiAndListener() {
        // The fragment is stored in a field so onStopClicked can use it. replace removes whatever
        // fragment is in container l2 before adding this one.
        fragment = new SensitiveAppsFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(com.humob.api.R.id.l2,fragment)
                .commit();
    }


    @Override
    protected String getFunctionName() {
        return StringDecoder2.decode("", "");
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        SensitiveLayoutBinding binding = SensitiveLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        toolbar = binding.appBar.toolbar;
        fragmentContainer = binding.fragmentContainer;

        // initToolbar reads the toolbar field, so it must run after the binding assignments above.
        initToolbar(arg0);
        initUiAndListener();

        preLoadInterstitial();
    }


    @Override
    protected void onStopClicked() {
        // Needs both the payment flag and a created fragment. In that case the activity opens the
        // result page, finishes and returns before the base handler. Otherwise BaseFunActivity's
        // onStopClicked runs.
        if(FeatureFlags.isPaymentOn(this)){
            if(fragment != null){
                fragment.openResultPage();
                finish();
                return ;
            }
        }
        super.onStopClicked();
    }
}
