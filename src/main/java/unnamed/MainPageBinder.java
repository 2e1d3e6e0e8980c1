/*
 * Sets up a two-page pager and keeps it in step with a bottom navigation bar both ways: picking a
 * menu item moves the pager, and a page change checks the matching menu item. Position 0 is the
 * home page and position 1 the tools page.
 */
package unnamed;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorbevel.tools.R;

/** Puts the main screen's two tabs (Home, Tools) into its pager and ties them to the bottom navigation. */
public final class MainPageBinder {
    private MainPageBinder() {
    }

    public static void bind(AppCompatActivity activity, final ViewPager viewPager, final BottomNavigationView navigationView) {
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 yields the tools page; with getCount at 2 that is only
                // position 1.
                return position == 0 ? HomeFragment.newInstance() : ToolsFragment.newInstance();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // Clearing first keeps the main_tabs items from being added a second time when bind runs
        // again on the same bar.
        navigationView.getMenu().clear();
        navigationView.inflateMenu(R.menu.main_tabs);
        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Only tab_tools maps to page 1; every other item id selects page 0.
                viewPager.setCurrentItem(item.getItemId() == R.id.tab_tools ? 1 : 0);
                return true;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Uses the page index directly as the menu index, so the menu's item order must
                // match the page order.
                navigationView.getMenu().getItem(position).setChecked(true);
            }
        });
    }
}
