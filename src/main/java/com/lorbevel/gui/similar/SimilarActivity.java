/*
 * Hosts a SimilarPhotosFragment on a toolbar screen built from SimilarLayoutBinding. onCreate
 * binds the views first, then sets up the toolbar, then attaches the fragment. The fragment field
 * links creation to the stop action. With the payment flag on, stopping passes a string resource
 * to the fragment's result page and finishes. Unlike the sensitive screen, no interstitial is
 * preloaded here.
 */
package com.lorbevel.gui.similar;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.lorbevel.gui.base.BaseFunActivity;
import com.lorbevel.tools.R;

import unnamed.SimilarPhotosFragment;
import unnamed.FeatureFlags;
import unnamed.SimilarLayoutBinding;
import unnamed.StringDecoder2;

public class SimilarActivity extends BaseFunActivity {

    Toolbar toolbar;
    FrameLayout fragmentContainer;
    private SimilarPhotosFragment fragment;
    /**
     * The title is set even when the binding has no toolbar.
     */
    protected void initToolbar() {
        if(toolbar !=null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.ra);
    }

    /**
     * This override only forwards to the base class, so back behaves exactly as in
     * BaseFunActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void initUiAndListener() {
        // The fragment is kept in a field so onStopClicked can call it. replace removes any
        // fragment already in container l2.
        fragment = new SimilarPhotosFragment();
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

        SimilarLayoutBinding binding = SimilarLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        toolbar = binding.appBar.toolbar;
        fragmentContainer = binding.fragmentContainer;

        // initToolbar reads the toolbar field, so it has to run after the assignments above.
        initToolbar();
        initUiAndListener();
    }

    @Override
    protected void onStopClicked() {
        // With the payment flag on and a created fragment, the result page opens with the
        // R.string.w6 text, the activity finishes and the method returns early. Otherwise
        // BaseFunActivity's onStopClicked handles the stop.
        if(FeatureFlags.isPaymentOn(this)){
            if(fragment != null){
                fragment.openResultPage(getResources().getString(R.string.w6));
                finish();
                return ;
            }
        }
        super.onStopClicked();
    }
}
