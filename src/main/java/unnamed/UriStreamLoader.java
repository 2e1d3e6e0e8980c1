/*
 * A Glide model loader that serves MediaStore image URIs as thumbnail streams. The Factory builds
 * a loader from its stored context, handles() limits it to MediaStore image URIs, and
 * buildLoadData serves only thumbnail-sized requests.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;

public class UriStreamLoader implements ModelLoader<Uri, InputStream> {
     private final Context appContext;

     @Override
     public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
          
          // For non-thumbnail sizes it returns null, so this loader supplies no data for that
          // request.
          if(MediaStoreUtil.isThumbnailSize(width, height))
               return new LoadData<>(new ObjectKey(uri),
                                     ThumbFetcher.buildImageFetcher(this.appContext, uri));
          else  return null;
     }

     @Override
     public boolean handles(@NonNull Uri uri) {
          
    return MediaStoreUtil.isMediaStoreImageUri(uri);
  }

     public UriStreamLoader(Context context) {
          // The application context is kept rather than the given context, so the loader does not
          // hold on to a shorter-lived context.
          this.appContext = context.getApplicationContext();
     }

     public static class Factory implements ModelLoaderFactory<Uri, InputStream>
     {
          private final Context context;

          @Override
          public void teardown() {
          }

          @NonNull @Override
          public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory loaderRegistry) {
               // Each call creates a new loader from the stored context.
               return new UriStreamLoader(this.context);
          }

          public Factory(Context context) {
               this.context = context;
          }
     }

}
