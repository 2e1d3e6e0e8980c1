// Stand-in for the Bigo Ads SDK's NativeAd; not served. Only the called members.
package sg.bigo.ads.api;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import java.util.List;

public interface NativeAd extends Ad {
    enum CreativeType {
        UNKNOWN, IMAGE, VIDEO
    }

    String getTitle();

    String getDescription();

    String getCallToAction();

    String getAdvertiser();

    CreativeType getCreativeType();

    boolean hasIcon();

    void registerViewForInteraction(ViewGroup container, MediaView mediaView, ImageView iconView,
                                    AdOptionsView adOptionsView, List<View> clickableViews);
}
