/*
 * Binds a row layout whose root is a LinearLayout holding an icon ImageView, a ProgressBar, a
 * title TextView and a thumbnail ImageView, with ids drawn from two different R classes. inflate
 * creates the view, then bind looks up each child in a fixed order and fails on the first one not
 * found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.bigo.ads.R;

public final class AdItemBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootLayout;
   @NonNull
   public final ImageView icon;
   @NonNull
   public final ProgressBar progress;
   @NonNull
   public final TextView title;
   @NonNull
   public final ImageView thumbnail;

   private AdItemBinding(@NonNull final LinearLayout rootLayout, @NonNull final ImageView icon, @NonNull final ProgressBar progress, @NonNull final TextView title, @NonNull final ImageView thumbnail) {
      this.rootLayout = rootLayout;
      this.icon = icon;
      this.progress = progress;
      this.title = title;
      this.thumbnail = thumbnail;
   }

   @NonNull
   public static AdItemBinding bind(@NonNull final View rootView) {
      // id always holds the id being searched, so when a lookup returns null the nested checks
      // fall through with the id of the first missing child for the error message.
      int id = R.id.icon;
      final ImageView icon = (ImageView)ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon != null) {
         id = com.lorbevel.tools.R.id.se;
         final ProgressBar progress = (ProgressBar)ViewBindings.findChildViewById(rootView, com.lorbevel.tools.R.id.se);
         if (progress != null) {
            id = R.id.title;
            final TextView title = (TextView)ViewBindings.findChildViewById(rootView, R.id.title);
            if (title != null) {
               id = com.lorbevel.tools.R.id.An;
               final ImageView thumbnail = (ImageView)ViewBindings.findChildViewById(rootView, com.lorbevel.tools.R.id.An);
               if (thumbnail != null) {
                  // The root is cast to LinearLayout, so binding a view of another type throws
                  // ClassCastException even when all four children exist.
                  return new AdItemBinding((LinearLayout)rootView, icon, progress, title, thumbnail);
               }
            }
         }
      }

      final String resourceName = rootView.getResources().getResourceName(id);
      // Failure is a NullPointerException whose message is a decoded prefix plus the missing
      // view's resource name.
      throw new NullPointerException(StringDecoder2.decode("", "").concat(resourceName));
   }

   @NonNull
   public static AdItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToRoot) {
      // The layout is inflated with attachToRoot false, so parent only supplies layout parameters
      // and the view is added separately below; when attachToRoot is true, parent must be
      // non-null.
      final View root = inflater.inflate(com.lorbevel.tools.R.layout.L2, parent, false);
      if (attachToRoot) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static AdItemBinding inflate(@NonNull final LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootLayout;
   }
}
