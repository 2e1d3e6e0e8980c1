/*
 * View binding for a RelativeLayout item holding an icon, title, subtitle, body, call-to-action
 * text and a progress bar. inflate creates the layout and passes it to bind. bind looks up each
 * child by id and either builds the binding or throws, naming the first view it could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbevel.tools.R;

public final class ItemBinding implements ViewBinding {
   @NonNull
   public final ImageView iconView;
   @NonNull
   public final ProgressBar progressBar;
   /**
    * The inflated layout itself, returned by getRoot.
    */
   @NonNull
   private final RelativeLayout rootView;
   @NonNull
   public final TextView titleView;
   @NonNull
   public final TextView bodyView;
   @NonNull
   public final TextView ctaView;
   @NonNull
   public final TextView subtitleView;

   @NonNull
   public static ItemBinding bind(@NonNull View view) {
      // id always holds the id being looked up, so after a failed lookup it names the view that
      // was missing.
      int id = R.id.x1;
      ImageView iconView = (ImageView)ViewBindings.findChildViewById(view, id);
      if (iconView != null) {
         id = R.id.C1;
         TextView titleView = (TextView)ViewBindings.findChildViewById(view, id);
         if (titleView != null) {
            id = R.id.H1;
            TextView subtitleView = (TextView)ViewBindings.findChildViewById(view, id);
            if (subtitleView != null) {
               id = R.id.J1;
               TextView bodyView = (TextView)ViewBindings.findChildViewById(view, id);
               if (bodyView != null) {
                  id = R.id.N1;
                  TextView ctaView = (TextView)ViewBindings.findChildViewById(view, id);
                  if (ctaView != null) {
                     // The progress bar's id comes from a different module's R class than the
                     // other ids.
                     id = com.humob.api.R.id.u6;
                     ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, id);
                     if (progressBar != null) {
                        // Casting the root throws ClassCastException if the view passed in is not
                        // a RelativeLayout.
                        return new ItemBinding((RelativeLayout)view, iconView, titleView, subtitleView, bodyView, ctaView, progressBar);
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returns null; the message ends with that id's resource name.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException(StringDecoder2.decode("", "").concat(resourceName));
   }

   @NonNull
   public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and without attaching.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      int layoutId = R.layout.W;
      // Always inflated with attach false and added by hand below. The parent is still passed so
      // layout parameters are generated from it; with attachToParent true the parent must not be
      // null.
      View view = inflater.inflate(layoutId, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   private ItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView bodyView, @NonNull TextView ctaView, @NonNull ProgressBar progressBar) {
      this.rootView = rootView;
      this.iconView = iconView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.bodyView = bodyView;
      this.ctaView = ctaView;
      this.progressBar = progressBar;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
