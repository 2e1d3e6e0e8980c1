/*
 * View binding for a layout whose root is a RelativeLayout, exposing twelve child views as final
 * fields. inflate creates the layout and passes it to bind. bind looks up every child by id in a
 * fixed order and builds the binding only once all of them are found. The first missing id stops
 * the lookup and is reported by resource name in a NullPointerException. bind casts its argument
 * to RelativeLayout, so it must receive this layout's root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbevel.tools.R;
import com.google.android.material.appbar.AppBarLayout;

public final class HomeBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; cast from the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final CardView cardHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind after every view has been found non-null.
   */
  private HomeBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull AppBarLayout appBar, @NonNull CardView cardHeader,
      @NonNull AppCompatTextView titleText, @NonNull FrameLayout frameContainer,
      @NonNull RecyclerView recyclerView, @NonNull CardView cardView, @NonNull ProgressBar progressBar,
      @NonNull TextView messageText, @NonNull RelativeLayout bottomBar,
      @NonNull RelativeLayout contentLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.appBar = appBar;
    this.cardHeader = cardHeader;
    this.titleText = titleText;
    this.frameContainer = frameContainer;
    this.recyclerView = recyclerView;
    this.cardView = cardView;
    this.progressBar = progressBar;
    this.messageText = messageText;
    this.bottomBar = bottomBar;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false and adds the root by hand, so bind receives the layout's
    // own root rather than the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below, while a full pass
    // returns from inside it.
    missingId: {
      id = R.id.j0;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.t1;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.S2;
      CardView cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.l4;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.q4;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.P8;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Wb;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.oe;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.qe;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.se;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.hf;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The toolbar id comes from another package's R class, unlike the other ids.
      id = com.humob.api.R.id.o8;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new HomeBinding((RelativeLayout) rootView, divider, appBar, cardHeader, titleText, frameContainer,
          recyclerView, cardView, progressBar, messageText, bottomBar, contentLayout, toolbar);
    }
    // Reached only through a break. For example, if the RecyclerView is absent, id still holds
    // R.id.P8, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder2.decode("", "").concat(missingId));
  }
}
