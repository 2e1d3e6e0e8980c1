/*
 * View binding for complete_layout, whose root is itself a RelativeLayout. inflate builds the view
 * tree and bind wraps an existing one; both expose the root through getRoot and as completeView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorbevel.tools.R;

public final class CompleteLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout completeView;

  private CompleteLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout completeView) {
    this.rootView = rootView;
    this.completeView = completeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout parameters declared on the XML root are not applied until the
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards when asked, so bind receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.complete_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompleteLayoutBinding bind(@NonNull View rootView) {
    // The root is the only bound view, so completeView and rootView are the same object. A root of
    // any other type fails here with ClassCastException.
    RelativeLayout completeView = (RelativeLayout) rootView;

    return new CompleteLayoutBinding((RelativeLayout) rootView, completeView);
  }
}
