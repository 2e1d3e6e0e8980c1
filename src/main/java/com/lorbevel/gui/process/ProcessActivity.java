package com.lorbevel.gui.process;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorbevel.gui.base.BaseFunActivity;
import com.lorbevel.gui.result.GoneActivity;
import com.lorbevel.tools.R;

import unnamed.LoadingFragment;
import unnamed.StringDecoder2;
import unnamed.ToolbarLayoutBinding;

/** Phone boost: the app list (AppCacheFragment), then the cleaning animation (LoadingFragment), then the result page. */
public class ProcessActivity extends BaseFunActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarLayoutBinding binding = ToolbarLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initActionBar(binding.toolbar, getString(R.string.j9));
        binding.progressView.setVisibility(View.GONE);

        AppCacheFragment appCacheFragment = new AppCacheFragment();
        appCacheFragment.setScanListener(this::showLoadingFragment);
        getSupportFragmentManager().beginTransaction().replace(R.id.o6, appCacheFragment).commitAllowingStateLoss();
        preLoadInterstitial();
    }

    private void showLoadingFragment() {
        if (isFinishing()) {
            return;
        }
        LoadingFragment loadingFragment = new LoadingFragment();
        loadingFragment.setListener(this::showResultActivity);
        getSupportFragmentManager().beginTransaction().replace(R.id.o6, loadingFragment).commitAllowingStateLoss();
    }

    private void showResultActivity() {
        Intent intent = new Intent(this, GoneActivity.class);
        intent.putExtra(StringDecoder2.decode("", ""), 1);
        intent.putExtra(StringDecoder2.decode("", ""), getString(R.string.w6));
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected String getFunctionName() {
        return ProcessActivity.class.getSimpleName();
    }
}
