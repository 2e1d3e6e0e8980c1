/*
 * View binding for a layout whose root is a LinearLayout containing an AppBarLayout, a
 * FrameLayout, a ProgressView and a Toolbar. inflate creates the layout and passes it to bind.
 * bind looks up each child by id and throws a NullPointerException naming the first missing id.
 * The root itself doubles as contentLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbevel.tools.R;
import com.google.android.material.appbar.AppBarLayout;
import com.rey.material.widget.ProgressView;

public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout contentLayout,
      @NonNull ProgressView progressView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.frameLayout = frameLayout;
    this.contentLayout = contentLayout;
    this.progressView = progressView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent still supplies layout params, then adds the view
    // itself when attachToParent is true; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.H, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so breaking out of this labeled block leaves id
    // set to the view that was missing.
    missingId: {
      id = R.id.t1;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.t1);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.o6;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.o6);
      if (frameLayout == null) {
        break missingId;
      }

      // contentLayout is the root itself, taken without a lookup; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.ue;
      ProgressView progressView = (ProgressView) ViewBindings.findChildViewById(rootView, R.id.ue);
      if (progressView == null) {
        break missingId;
      }

      // The toolbar id comes from a different package's R class than the other ids.
      id = com.humob.api.R.id.o8;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView,
      com.humob.api.R.id.o8);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarLayoutBinding((LinearLayout) rootView, appBarLayout, frameLayout,
          contentLayout, progressView, toolbar);
    }
    // getResourceName turns the missing id into its resource name, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder2.decode("", "").concat(missingId));
  }
}
