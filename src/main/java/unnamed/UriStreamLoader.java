package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;

public class UriStreamLoader implements ModelLoader<Uri, InputStream> {
     private final Context appContext;

     @Override
     public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Request2 options) {
          
          if(UriSupport.isValidDimensions(width, height))
               return new LoadData<>(new UriFetcher(uri),
                                     UriStreams.createFetcher(this.appContext, uri));
          else  return null;
     }

     @Override
     public boolean handles(@NonNull Uri uri) {
          
    return UriSupport.handles(uri);
  }

     public UriStreamLoader(Context context) {
          this.appContext = context.getApplicationContext();
     }

     public static class Factory implements Transformer<Uri, InputStream>
     {
          private final Context context;

          @Override
          public void clear() {
          }

          @NonNull @Override
          public ModelLoader<Uri, InputStream> transform(LoaderRegistry loaderRegistry) {
               return new UriStreamLoader(this.context);
          }

          public Factory(Context context) {
               this.context = context;
          }
     }

}
