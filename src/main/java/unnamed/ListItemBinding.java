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

/**
 * The {@link ViewBinding} class providing binding utility methods
 * for {@link R.layout.s4 s4}.
 */
public final class ListItemBinding implements ViewBinding {

  /**
   * The root element of the corresponding layout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView value;

  private ListItemBinding(
    @NonNull FrameLayout rootView,
    @NonNull LinearLayout container,
    @NonNull TextView label,
    @NonNull ImageView icon,
    @NonNull TextView description,
    @NonNull ImageView arrow,
    @NonNull TextView value) {
    this.rootView = rootView;
    this.container = container;
    this.label = label;
    this.icon = icon;
    this.description = description;
    this.arrow = arrow;
    this.value = value;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Static method to create a new view from the provided
   * {@link LayoutInflater inflater} with no parent view.
   *
   * @param inflater
   *     the layout inflater
   */
  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Static method to create a new view from the provided
   * {@link LayoutInflater inflater} and parent view.
   *
   * @param inflater
   *     the layout inflater
   * @param parent
   *     parent view, required for set of {@code layout_***} with
   *     {@code root} != `null`.
   */
  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {

    final View root = inflater.inflate(R.layout.s4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Static method to bind view to binding class.
   *
   * @param rootView
   *     the root view.
   */
  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Dc;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.Ec;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.Fc;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.Hc;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.Ic;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.Lc;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new ListItemBinding((FrameLayout) rootView, container, label, icon, description, arrow,
          value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder2.decode("",
        "").concat(missingId));
  }
}
