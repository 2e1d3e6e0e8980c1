/*
 * Binds activity_large_file: a toolbar, a SmartTabLayout with its ViewPager, a banner slot, a
 * progress overlay and an included completion layout wrapped in its own binding. bind runs the
 * lookups in a fixed order inside a labelled block. The first missing view breaks out of the
 * block, and the name of the id it was looking for becomes the message of a NullPointerException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.lorbevel.tools.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class ActivityLargeFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final CompleteLayoutBinding completeBinding;

  private ActivityLargeFileBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar toolbar, @NonNull SmartTabLayout tabLayout, @NonNull ViewPager viewPager, @NonNull FrameLayout bannerContainer, @NonNull RelativeLayout progressLayout, @NonNull CompleteLayoutBinding completeBinding) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.bannerContainer = bannerContainer;
    this.progressLayout = progressLayout;
    this.completeBinding = completeBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLargeFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLargeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching is done explicitly below, so bind
    // always receives the inflated root itself, not the parent that an attaching inflate would
    // return.
    View root = inflater.inflate(R.layout.activity_large_file, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLargeFileBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves id set to the view that was just looked up. For example, a missing
    // large_pager stops after two successful lookups and reports large_pager's name.
    missingId: {
      id = R.id.large_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.large_tabs;
      SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.large_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.large_banner;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.large_progress;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // The include is found first as a plain View and only then wrapped, so an absent include is
      // reported by id like the other views rather than inside CompleteLayoutBinding.bind.
      id = R.id.large_complete;
      View completeBindingView = ViewBindings.findChildViewById(rootView, id);
      if (completeBindingView == null) {
        break missingId;
      }
      CompleteLayoutBinding completeBinding = CompleteLayoutBinding.bind(completeBindingView);

      // Reached only when all six lookups succeed; the cast requires a RelativeLayout root.
      return new ActivityLargeFileBinding((RelativeLayout) rootView, toolbar, tabLayout, viewPager, bannerContainer, progressLayout, completeBinding);
    }
    // Turns the numeric id into its package:type/entry name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(missingId);
  }
}
