/*
 * Binds the views of one notification item layout. inflate builds the layout, and bind looks up
 * the six child views by id and returns a binding holding them and the FrameLayout root. If any
 * child is absent, bind throws a NullPointerException naming the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbevel.tools.R;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView contentText;

  private ItemNotificationBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull TextView timeText,
      @NonNull ImageView actionIcon, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.timeText = timeText;
    this.actionIcon = actionIcon;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied when it is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the view itself. parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.r4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id at the first
    // view not found; success returns from inside the block.
    missingId: {
      id = R.id.Dc;
      LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.Dc);
      if (container == null) {
        break missingId;
      }

      id = R.id.Ec;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.Ec);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Fc;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.Fc);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.Hc;
      TextView timeText = ViewBindings.findChildViewById(rootView, R.id.Hc);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.Ic;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, R.id.Ic);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.Lc;
      TextView contentText = ViewBindings.findChildViewById(rootView, R.id.Lc);
      if (contentText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root raises
      // ClassCastException.
      return new ItemNotificationBinding((FrameLayout) rootView, container, titleText, iconImage,
          timeText, actionIcon, contentText);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder2.decode("", "").concat(missingId));
  }
}
