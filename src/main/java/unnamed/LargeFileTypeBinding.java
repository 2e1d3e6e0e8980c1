/*
 * Holds typed references to the views of the large_file_type layout: an icon, three text views, a
 * select-all row with its check box, a list and a delete button. The inflate methods create the
 * layout and pass its root to bind. bind looks up each child by id in a fixed order and builds the
 * binding only when all eight are found. When a lookup fails, the id that failed is turned into
 * its resource name and thrown in a NullPointerException, so callers get either a fully filled
 * binding or an exception.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorbevel.tools.R;

public final class LargeFileTypeBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it is given to LinearLayout, so the layout's
   * root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView totalSizeText;

  @NonNull
  public final TextView typeSizeText;

  @NonNull
  public final TextView summaryText;

  /**
   * Row that holds the select-all check box; it is looked up apart from selectAllBox, so both ids
   * must be present for bind to succeed.
   */
  @NonNull
  public final LinearLayout selectAllLayout;

  @NonNull
  public final CheckBox selectAllBox;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button deleteButton;

  private LargeFileTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView totalSizeText, @NonNull TextView typeSizeText, @NonNull TextView summaryText, @NonNull LinearLayout selectAllLayout, @NonNull CheckBox selectAllBox, @NonNull RecyclerView recyclerView, @NonNull Button deleteButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.totalSizeText = totalSizeText;
    this.typeSizeText = typeSizeText;
    this.summaryText = summaryText;
    this.selectAllLayout = selectAllLayout;
    this.selectAllBox = selectAllBox;
    this.recyclerView = recyclerView;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeFileTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeFileTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; attaching is
    // done by hand below, which keeps bind receiving the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.large_file_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeFileTypeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each failed lookup breaks out of this block; reaching its end means every view was found and
    // the method has already returned.
    missingId: {
      id = R.id.large_type_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.large_type_total;
      TextView totalSizeText = ViewBindings.findChildViewById(rootView, id);
      if (totalSizeText == null) {
        break missingId;
      }

      id = R.id.large_type_unit;
      TextView typeSizeText = ViewBindings.findChildViewById(rootView, id);
      if (typeSizeText == null) {
        break missingId;
      }

      id = R.id.large_type_summary;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.large_type_select_all;
      LinearLayout selectAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAllLayout == null) {
        break missingId;
      }

      id = R.id.large_type_select_all_box;
      CheckBox selectAllBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllBox == null) {
        break missingId;
      }

      id = R.id.large_type_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.large_type_delete;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // The root itself is not looked up but cast, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LargeFileTypeBinding((LinearLayout) rootView, icon, totalSizeText, typeSizeText, summaryText, selectAllLayout, selectAllBox, recyclerView, deleteButton);
    }
    // Example: if large_type_unit is absent, id still holds R.id.large_type_unit and the exception
    // message is that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(missingId);
  }
}
