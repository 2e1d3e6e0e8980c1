/*
 * Binds the file-info layout: a LinearLayout root with text views for name, date, size and path,
 * plus two text views used as close and open buttons. The inflate methods build the layout and
 * pass its root to bind. bind looks up all six children and returns a binding only when every one
 * of them is found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorbevel.tools.R;

public final class FragmentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textSize;

  @NonNull
  public final TextView textPath;

  @NonNull
  public final TextView buttonClose;

  @NonNull
  public final TextView buttonOpen;

  private FragmentInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView textName, @NonNull TextView textDate, @NonNull TextView textSize, @NonNull TextView textPath, @NonNull TextView buttonClose, @NonNull TextView buttonOpen) {
    this.rootView = rootView;
    this.textName = textName;
    this.textDate = textDate;
    this.textSize = textSize;
    this.textPath = textPath;
    this.buttonClose = buttonClose;
    this.buttonOpen = buttonOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so when a child is missing, the break leaves that id behind
    // and the exception carries the missing view's resource name. Lookups stop at the first
    // missing child.
    missingId: {
      id = R.id.info_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.info_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.info_size;
      TextView textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      id = R.id.info_path;
      TextView textPath = ViewBindings.findChildViewById(rootView, id);
      if (textPath == null) {
        break missingId;
      }

      id = R.id.info_close;
      TextView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.info_open;
      TextView buttonOpen = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpen == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentInfoBinding((LinearLayout) rootView, textName, textDate, textSize, textPath, buttonClose, buttonOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(missingId);
  }
}
