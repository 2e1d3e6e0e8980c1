package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.humob.api.AdActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdManager
{

    public static final String bannerKey = StringDecoder.decode("", "");

    public static final String interstitialKey = StringDecoder.decode("", "");


    public static final String rewardedKey = StringDecoder.decode("", "");

    public static final String nativeKey = StringDecoder.decode("", "");

    public static final String previewKey = StringDecoder.decode("", "");

    public static final String splashKey = StringDecoder.decode("", "");

    public static final String videoKey = StringDecoder.decode("", "");

    public static final String offerwallKey = StringDecoder.decode("", "");

    public static final String popupKey = StringDecoder.decode("", "");

    public static final String fallbackKey = StringDecoder.decode("", "");

    private static AdManager instance;
    private Context appContext;

    private Context storageContext;
    private Handler mainHandler;
    private long refreshInterval = 5000L;
    private String currentKey = null;
    private yu3Holder unusedHolderPlaceholder;
    private Map<String, AdCache> adCache = new HashMap<>();
    private AtomicBoolean destroyed = new AtomicBoolean(false);
}
