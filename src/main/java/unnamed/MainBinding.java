/*
 * View binding for a layout whose RelativeLayout root holds a BottomNavigationView and a
 * ViewPager. inflate builds the view tree and passes it to bind. bind finds both children by id
 * and throws a NullPointerException naming the resource of the first id it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lorbevel.tools.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final ViewPager viewPager;

    private MainBinding(@NonNull RelativeLayout rootView, @NonNull BottomNavigationView bottomNavigation, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.viewPager = viewPager;
    }

    @NonNull
    public static MainBinding bind(@NonNull View view) {
        // i always holds the id currently being looked up, so if the navigation view is found but
        // the view pager is missing, the message names R.id.an rather than R.id.R2.
        int i = R.id.R2;
        BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(view, R.id.R2);
        if (bottomNavigationView != null) {
            i = R.id.an;
            ViewPager viewPager = ViewBindings.findChildViewById(view, R.id.an);
            if (viewPager != null) {
                // The passed view is cast to RelativeLayout, so bind must be given the layout's
                // root view itself.
                return new MainBinding((RelativeLayout) view, bottomNavigationView, viewPager);
            }
        }
        throw new NullPointerException(StringDecoder2.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The view is inflated with attachToRoot false and then added by hand, so viewGroup must
        // be non-null whenever z is true.
        View inflate = layoutInflater.inflate(R.layout.I, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
