/*
 * Hosts two PhotoHomeFragment tabs in a ViewPager and runs a selection mode shared by both.
 * onCreate initialises MediaTrash and AdHelper, reuses fragments the FragmentManager already holds
 * by tag or creates new ones, and gives them to HomePagerAdapter in a fixed order. The menu
 * toggles selection mode and the back key leaves it; switchSelecting pushes the flag to each
 * fragment and retitles the menu item. An ad is shown in alertContainer when a feature flag is on,
 * and cancelAlert asks each fragment to hide its alert.
 */
package com.lorbevel.gui.photo.sphoto;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorbevel.gui.base.BaseActivity;
import com.lorbevel.tools.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdHelper;
import unnamed.AdManager2;
import unnamed.FeatureFlags;
import unnamed.MediaTrash;
import unnamed.PackageUtils;
import unnamed.StringDecoder2;

public class PhotoHomeActivity extends BaseActivity {

    private ViewPager viewPager;
    private ViewGroup alertContainer;

    private boolean selecting;
    private Menu optionsMenu;
    /**
     * The two tab fragments in tab order; switchSelecting and cancelAlert cast each one to
     * PhotoHomeFragment, so only that type may be added.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private void showAlert() {
        if (FeatureFlags.isWidgetOn(this)) {
            AdManager2.showAd(PhotoHomeActivity.this,
                    alertContainer, StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        }
    }

    public void cancelAlert() {
        for (Fragment fragment : fragments) {
            ((PhotoHomeFragment)fragment).hideAlert();
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only leaves selection mode; outside it, the back interstitial is
        // shown and the screen closes.
        if (selecting) {
            switchSelecting(false);
        } else {
            showBackInterstitial(StringDecoder2.decode("", ""));
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preLoadInterstitial();

        // MediaTrash is initialised before the fragments are created and attached.
        MediaTrash.init(this);
        AdHelper.init(this);
        setContentView(R.layout.V4);
        Toolbar toolbar = findViewById(R.id.bh);
        setSupportActionBar(toolbar);

        alertContainer = findViewById(R.id.u0);

        // After recreation the FragmentManager may still hold the fragments under their tags, so
        // they are reused rather than created twice.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(StringDecoder2.decode("", ""));
        if (fragment == null) {
            fragment = PhotoHomeFragment.newInstance(StringDecoder2.decode("", ""));
        }
        fragments.add(fragment);

        Fragment otherFragment = getSupportFragmentManager().findFragmentByTag(StringDecoder2.decode("", ""));
        if (otherFragment == null) {
            otherFragment = PhotoHomeFragment.newInstance(StringDecoder2.decode("", ""));
        }
        fragments.add(otherFragment);

        viewPager = findViewById(R.id.ch);
        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(adapter);
        // Fragments are added after setAdapter, so notifyDataSetChanged is needed for the pager to
        // see both pages.
        adapter.addFragment(0, fragment);
        adapter.addFragment(1, otherFragment);
        adapter.notifyDataSetChanged();

        TabLayout layout = findViewById(R.id.ah);
        layout.setupWithViewPager(viewPager);
        layout.setTabMode(TabLayout.MODE_FIXED);

        showAlert();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.OO0O0O0O0O, menu);
        // Kept so switchSelecting can retitle the select item; it stays null until the menu is
        // created, hence the null checks there.
        optionsMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (itemId == R.id.Og) {
            startActivity(new Intent(PhotoHomeActivity.this, PhotoHelpActivity.class));
            return true;
        }
        // Each press of the select item flips selection mode on or off.
        if (itemId == R.id.Pg) {
            if (!selecting) {
                switchSelecting(true);
            } else {
                switchSelecting(false);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void switchSelecting(boolean selecting) {
        // Returns early when PackageUtils reports the activity gone, so neither the flag nor the
        // fragments change.
        if (PackageUtils.isActivityGone(this)) return;
        this.selecting = selecting;
        for (Fragment fragment : fragments) {
            ((PhotoHomeFragment)fragment).setSelecting(selecting);
        }
        if (this.selecting) {
            if (optionsMenu != null) {
                optionsMenu.findItem(R.id.Pg).setTitle(R.string.B9);
            }
        } else {
            if (optionsMenu != null) {
                optionsMenu.findItem(R.id.Pg).setTitle(R.string.V9);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Serves pages from its own list, filled only through addFragment; the first tab gets one
     * title and every other position another.
     */
    public final class HomePagerAdapter extends FragmentPagerAdapter {
        private Context context;
        private List<Fragment> fragments;

        HomePagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
            this.fragments = new ArrayList<>();
        }

        /**
         * Inserts at pos and shifts any later fragments up one place.
         */
        public void addFragment(int pos, Fragment fragment) {
            this.fragments.add(pos, fragment);
        }

        @Override
        public String getPageTitle(int i) {
            // Position 0 uses T9 and position 1 or above uses Y9.
            return context.getString(i == 0 ? R.string.T9 : R.string.Y9);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
