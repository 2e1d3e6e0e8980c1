/*
 * Chooses a layout resource ID for an ad view, styles the inflated view, and supplies locale,
 * content-list and view-swap utilities. A layout is chosen in this order: an explicit ID in the
 * params, then a random name from the config's list or its defaults, then a lookup of the params'
 * layout name, and finally an optional remapping of that name. The static layoutIdByName map is
 * filled once by AdActivity.bindLayoutMap and serves every name lookup. Each instance holds its
 * own Random and text-override map. Most methods catch exceptions themselves and then return 0,
 * null or nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.humob.api.AdActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class AdLayoutHelper {

    protected static final String placeholderTextA      = unnamed.StringDecoder.decode("", "");
    protected static final String placeholderTextB      = unnamed.StringDecoder.decode("", "");
    protected static final String placeholderTextC      = unnamed.StringDecoder.decode("", "");
    protected static final String placeholderTextD      = unnamed.StringDecoder.decode("", "");
    protected static final String placeholderTextE      = unnamed.StringDecoder.decode("", "");
    protected static final String placeholderTextF      = unnamed.StringDecoder.decode("", "");
    protected static final String placeholderTextG      = unnamed.StringDecoder.decode("", "");
    protected static final String placeholderTextH      = unnamed.StringDecoder.decode("", "");
    protected static final String placeholderTextI      = unnamed.StringDecoder.decode("", "");

    protected static final String logTag    = unnamed.StringDecoder.decode("", "");

    protected final static String logMessagePrefix      = unnamed.StringDecoder.decode("", "");

    protected static final String stringConstC          = unnamed.StringDecoder.decode("", "");
    protected static final String stringConstD          = unnamed.StringDecoder.decode("", "");
    protected static final String stringConstE          = unnamed.StringDecoder.decode("", "");
    protected static final String stringConstF          = unnamed.StringDecoder.decode("", "");

    // 图标图片资源的Base64格式数据
    private static final String iconDataUri = unnamed.StringDecoder.decode("",
            "");

    // 布局名 --> 布局ID
    private static final Map<String, Integer> layoutIdByName = new HashMap<>();
    /**
     * Time-seeded and used only by findLayoutIdFromList to choose a list index.
     */
    private Random random = new Random(System.currentTimeMillis());

    /**
     * getTextOverrides returns this live map rather than a copy, and putTextOverride replaces the
     * value when a key is put twice.
     */
    private Map<String, String> textOverrides = new HashMap<>();

    static {
        // Runs once when the class loads, before any instance exists, so every lookup in
        // layoutIdByName sees the entries AdActivity put there.
        AdActivity.bindLayoutMap(layoutIdByName);
    }

    public Map<String, String> getTextOverrides() {
        return textOverrides;
    }

    /**
     * Called by resolveViewLayout after it resolves an ID itself, and again if a remapped layout
     * replaces that ID.
     */
    protected void bindLayoutId(AdParams params) {
        AdActivity.bindLayoutId(params);
    }

    protected void putTextOverride(String key, String value) {
        textOverrides.put(key, value);
    }

    /**
     * Paints only inside the params' container view, not the whole tree.
     */
    protected void applyStyleDeferred(View root, AdParams params) {
        postStyle(root, params, false);
    }

    /**
     * The styling runs later from the view's message queue, so it sees the children the view has
     * by then. A null root or params returns without posting anything.
     */
    protected void postStyle(View root, AdParams params, boolean applyWholeView) {
        if (root == null || params == null) return;
        try {
            root.post(() -> applyStyleNow(root, params, applyWholeView));
        } catch (Exception ignored) { }
    }

    /**
     * A layoutName that is null or not in the map makes get return null. Unboxing that null into
     * the int throws NullPointerException, which is caught, and AdActivity.getLayoutLittle() is
     * used instead. The name lookup is tried only when the random pick returned 0.
     */
    private int resolveLayoutId(Context context, String layoutName, AdConfig2 config) {
        int layoutId = findLayoutIdFromList(context, config);
        if (layoutId == 0) {
            try {
                layoutId = layoutIdByName.get(layoutName);
            } catch (Exception ignored) {
                layoutId = AdActivity.getLayoutLittle();
            }
        }
        return layoutId;
    }

    /**
     * 从配置的布局名列表中随机选取一个，返回其布局ID，找不到时返回0
     */
    private int findLayoutIdFromList(Context context, AdConfig2 config) {
        // 0 is the "not found" value that resolveLayoutId checks for.
        if (config == null) {
            return 0;
        }
        if (context == null) {
            return 0;
        }
        List<String> keyList = config.getLayoutNames();
        if (keyList == null || keyList.isEmpty()) {
            // The defaults are read only when the config's own list is null or empty. If reading
            // them throws, the error is logged and keyList keeps its old value.
            try {
                keyList = config.getDefaults().getLayoutNames();
            } catch (Exception e) {
                Logger.verboseIfDebug(unnamed.StringDecoder.decode("", ""),
                        unnamed.StringDecoder.decode("", "") + e);
            }
        }
        if (keyList == null || keyList.isEmpty()) {
            return 0;
        }
        // The emptiness check above matters here because nextInt(0) would throw. With three names
        // the index is 0, 1 or 2, each equally likely.
        int index = random.nextInt(keyList.size());
        String layoutKey = keyList.get(index);
        // An empty name is not retried with another entry, so 0 is returned even if other entries
        // in the list are valid.
        if (TextUtils.isEmpty(layoutKey)) {
            return 0;
        }
        Logger.verboseIfDebug(unnamed.StringDecoder.decode("", ""),
                unnamed.StringDecoder.decode("", "") + layoutKey);
        Integer layoutId = layoutIdByName.get(layoutKey);
        if (layoutId == null) {
            return 0;
        }
        return layoutId;
    }

    /**
     * Looks up the config's layoutMapping from the current name to a replacement name, then maps
     * that name to an ID. Returns null if any step finds nothing, or a pair of the replacement
     * name and its ID.
     */
    private Pair<String, Integer> findFallbackLayout(AdConfig2 config, String currentLayoutName) {
        if (config == null || TextUtils.isEmpty(currentLayoutName)) {
            return null;
        }
        Map<String, String> fallbackLayouts = config.getLayoutMapping();
        if (fallbackLayouts == null) {
            return null;
        }
        String fallbackLayoutName = fallbackLayouts.get(currentLayoutName);
        if (TextUtils.isEmpty(fallbackLayoutName)) {
            return null;
        }
        Integer layoutId = layoutIdByName.get(fallbackLayoutName);
        if (layoutId == null) {
            return null;
        }
        return new Pair<>(fallbackLayoutName, layoutId);
    }

    // 优先使用参数中的布局ID，否则按配置选取，并可按布局名映射替换
    protected int resolveViewLayout(Context context, AdConfig2 config, AdParams params, String currentLayoutName) {
        // params must be non-null, because it is read without a check. A positive ID is used as it
        // is, while 0 or a negative ID triggers resolution from the config.
        int layoutId = params.getLayoutId();
        String layoutName = params.getLayoutName();
        boolean isDefaultLayout = false;
        if (layoutId <= 0) {
            isDefaultLayout = true;
            layoutId = resolveLayoutId(context, layoutName, config);
            bindLayoutId(params);
            if (TextUtils.isEmpty(layoutName)) {
                layoutName = unnamed.StringDecoder.decode("", "");
            }
        } else {
            layoutName = unnamed.StringDecoder.decode("", "");
        }
        String fallbackLayoutName = unnamed.StringDecoder.decode("", "");
        // Remapping is considered only when this method resolved the ID itself and a current
        // layout name was given.
        if (isDefaultLayout && !TextUtils.isEmpty(currentLayoutName)) {
            int fallbackLayoutId = 0;
            try {
                Pair<String, Integer> fallbackLayout = findFallbackLayout(config, currentLayoutName);
                // If findFallbackLayout returned null, reading .second throws and the exception is
                // caught. fallbackLayoutId then stays 0 and the resolved ID is kept.
                fallbackLayoutId = fallbackLayout.second;
                fallbackLayoutName = fallbackLayout.first;
            } catch (Exception ignored) { }
            if (fallbackLayoutId > 0) {
                bindLayoutId(params);
                layoutId = fallbackLayoutId;
            }
        }
        // Logging only. A null config makes getName throw, but the exception is caught here, so
        // the returned ID is not affected.
        try {
            String layoutDescription =  unnamed.StringDecoder.decode("", "")
                    + config.getName()
                    + unnamed.StringDecoder.decode("", "")
                    + layoutName
                    + unnamed.StringDecoder.decode("", "")
                    + currentLayoutName
                    + unnamed.StringDecoder.decode("", "")
                    + (layoutId <= 0
                    ? unnamed.StringDecoder.decode("", "")
                    : fallbackLayoutName)
                    + unnamed.StringDecoder.decode("", "")
                    + config.getType()
                    + unnamed.StringDecoder.decode("", "");
            Logger.verboseIfDebug(unnamed.StringDecoder.decode("", ""), layoutDescription);
        } catch (Exception ignored) { }
        return layoutId;
    }

    /**
     * This is the body of the runnable posted by postStyle.
     */
    private void applyStyleNow(View view, AdParams params, boolean applyWholeView) {
        applyStyleSync(view, params, applyWholeView);
    }

    /**
     * Reads the button view by params.getButtonId and takes entries 0 and 1 of the color list. A
     * value of 0 means "missing", so a color that parses to 0, such as #00000000, also sends the
     * code to the defaults.
     */
    protected void applyColors(View root, AdConfig2 config, AdParams params) {
        if (config == null || root == null || params == null) return;
        View backgroundView = root.findViewById(params.getButtonId());
        int primaryColor = 0, secondaryColor = 0;
        // If entry 0 parses but entry 1 fails, secondaryColor is 0 and both colors are re-read
        // from the defaults. If the defaults also fail, one value stays 0 and no background is
        // set.
        try {
            primaryColor = Color.parseColor((String)config.getColors().get(0));
            secondaryColor = Color.parseColor((String)config.getColors().get(1));
        } catch (Exception ignored) {
            secondaryColor = 0;
        }
        if(primaryColor == 0 || secondaryColor == 0) {
            try {
                primaryColor = Color.parseColor((String)config.getDefaults().getColors().get(0));
                secondaryColor = Color.parseColor((String)config.getDefaults().getColors().get(1));
            } catch (Exception ignored) { }
        }
        // The first color becomes the normal state and the second the pressed state.
        if (primaryColor != 0 && secondaryColor != 0 && backgroundView != null) {
            setRoundedButtonBackground(backgroundView, primaryColor, secondaryColor);
        }
    }

    /**
     * 将内置的Base64图片设置到ImageView上，并设置圆角背景
     * @param logoKey
     *      仅用于日志
     * @param imageView
     *      目标ImageView
     */
    protected void setIconFromData(String logoKey, ImageView imageView) {
        try {
            // Splits the string on a separator and treats the element at index 1 as Base64 image
            // data. If that element is missing, an ArrayIndexOutOfBoundsException is thrown,
            // caught, and logged together with logoKey.
            String[] parts = iconDataUri.split(unnamed.StringDecoder.decode("", ""));
            byte[] imageBytes = Base64.decode(parts[1], Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            imageView.setImageBitmap(bitmap);
            // A 4 dp radius is converted to pixels. The eight values are the x and y radii of each
            // of the four corners.
            int defaultRadiusDP = AppUtils.dpToPx(imageView.getContext(), 4.0F);
            float[] cornerRadius = new float[] { defaultRadiusDP, defaultRadiusDP, defaultRadiusDP, defaultRadiusDP,
                    defaultRadiusDP, defaultRadiusDP, defaultRadiusDP, defaultRadiusDP };
            RoundRectShape roundRectShape = new RoundRectShape(cornerRadius, null, null);
            ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
            // The fill color comes from a color resource ID supplied by AdActivity.
            drawable.getPaint().setColor(imageView.getContext().getResources().getColor(AdActivity.getDefaultIconColor()));
            imageView.setBackground(drawable);
        } catch (Exception e) {
            Logger.verboseIfDebug(unnamed.StringDecoder.decode("", ""), logoKey + unnamed.StringDecoder.decode("", "")
                    + e);
        }
    }

    /**
     * Returns the full binary class name, for example android.widget.FrameLayout, so matching is
     * exact and subclasses do not match. A null view throws inside the try and yields null.
     */
    private String getViewClassName(View view) {
        try {
            return view.getClass().getName();
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * applyWholeView true searches the whole tree, while false searches only under
     * params.getContainerId. A malformed color string makes Color.parseColor throw
     * IllegalArgumentException, which is caught and logged.
     */
    private void applyStyleSync(View view, AdParams params, boolean applyWholeView) {
        if (view == null || params == null) return;
        try {
            if(applyWholeView) {
                if(view instanceof ViewGroup) {
                    paintMatchingViews((ViewGroup)view, unnamed.StringDecoder.decode("", ""),
                            Color.parseColor(unnamed.StringDecoder.decode("", "")));
                }
            }else {
                int containerId = params.getContainerId();
                // When containerId is 0 or negative, nothing is painted.
                if (containerId > 0) {
                    View childView = view.findViewById(containerId);
                    if (childView instanceof ViewGroup) {
                        paintMatchingViews((ViewGroup) childView,
                                unnamed.StringDecoder.decode("", ""),
                                Color.parseColor(unnamed.StringDecoder.decode("", "")));
                    }
                }
            }
        } catch (Exception ignored) {
            Logger.verboseIfDebug(unnamed.StringDecoder.decode("", ""), unnamed.StringDecoder.decode("", "") + ignored);
        }
    }

    /**
     * Depth-first search. If the parent's class matches, it is painted and its children are
     * skipped.
     */
    private void paintMatchingViews(ViewGroup parent, String targetClassName, int color) {
        if (parent == null) return;
        if (TextUtils.equals(getViewClassName(parent), targetClassName)) {
            parent.setBackgroundColor(color);
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // A matching direct child is painted and the rest of this level's siblings are
            // skipped. Matches found inside earlier child groups do not stop the loop, so several
            // branches can each be painted.
            if (TextUtils.equals(getViewClassName(child), targetClassName)) {
                child.setBackgroundColor(color);
                return;
            } else if (child instanceof ViewGroup) {
                paintMatchingViews((ViewGroup) child, targetClassName, color);
            }
        }
    }

    /**
     * Uses a 2 dp corner radius.
     */
    private void setRoundedButtonBackground(View button, int normalColor, int pressedColor) {
        try {
            float cornerRadius = AppUtils.dpToPx(button.getContext(), 2.0F);
            float[] radii = new float[] { cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius, cornerRadius };
            ShapeDrawable pressedDrawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
            pressedDrawable.getPaint().setColor(pressedColor);
            ShapeDrawable normalDrawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
            normalDrawable.getPaint().setColor(normalColor);
            StateListDrawable stateDrawable = new StateListDrawable();
            // StateListDrawable uses the first entry whose states match. Pressed is added first so
            // that a pressed, enabled button shows pressedColor; in the reverse order the enabled
            // entry would always win.
            stateDrawable.addState(new int[] { android.R.attr.state_pressed }, pressedDrawable);
            stateDrawable.addState(new int[] { android.R.attr.state_enabled }, normalDrawable);
            button.setBackground(stateDrawable);
        } catch (Exception ignored) {
            Logger.verboseIfDebug(unnamed.StringDecoder.decode("", ""), unnamed.StringDecoder.decode("", "") + ignored);
        }
    }

    /**
     * Copies the relative padding, the ID and the layout params onto newView, then puts it in the
     * original's slot. newView must not already have a parent, or addView throws
     * IllegalStateException. If originalView has no parent, only the padding and ID are copied.
     */
    protected void replaceView(View originalView, View newView) {
        if (originalView == null || newView == null) {
            return;
        }
        newView.setPadding(originalView.getPaddingStart(),
                originalView.getPaddingTop(),
                originalView.getPaddingEnd(),
                originalView.getPaddingBottom());
        newView.setId(originalView.getId());
        ViewGroup.LayoutParams layoutParams = originalView.getLayoutParams();
        if (layoutParams == null) {
            // A view that was never added has null params, so a wrap_content size is used instead.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ViewGroup parentView = (ViewGroup) originalView.getParent();
        if (parentView != null) {
            // The index is taken before removal, so newView goes into the same position among its
            // siblings.
            int index = parentView.indexOfChild(originalView);
            parentView.removeView(originalView);
            parentView.addView(newView, index, layoutParams);
        }
    }

    /**
     * 判断两个Locale的语言和国家是否相同（忽略大小写），任一为null时返回false
     */
    private boolean isSameLocale(Locale locale1, Locale locale2) {
        if (locale1 == null || locale2 == null) {
            return false;
        }
        String language1 = locale1.getLanguage();
        String language2 = locale2.getLanguage();
        String country1 = locale1.getCountry();
        String country2 = locale2.getCountry();
        if(language1 == null || language2 == null || country1 == null || country2 == null) return false;
        // Locale.JAPANESE has an empty country, so it matches only a locale whose country is also
        // empty, such as plain "ja" and not ja_JP. This is why getLocaleTag checks both JAPANESE
        // and JAPAN, and both KOREA and KOREAN.
        return language1.equalsIgnoreCase(language2) && country1.equalsIgnoreCase(country2);
    }

    /**
     * config must be non-null. The defaults are used when the config's list is null or empty, and
     * the result can still be null.
     */
    protected List<String> getContentList(AdConfig2 config) {
        List<String> contentList = config.getContents();
        if (contentList == null || contentList.isEmpty()) {
            try {
                contentList = config.getDefaults().getContents();
            } catch (Exception ignored) { }
        }
        return contentList;
    }

    /**
     * Returns the config's allowed-key list, using the same defaults fallback as getContentList.
     */
    protected List<String> getFallbackList(AdConfig2 config) {
        List<String> fallbackList = config.getAllowedKeys();
        if (fallbackList == null || fallbackList.isEmpty()) {
            try {
                fallbackList = config.getDefaults().getAllowedKeys();
            } catch (Exception ignored) { }
        }
        return fallbackList;
    }

    /**
     * Checks the locales in a fixed order: simplified Chinese, traditional Chinese, Japanese, then
     * Korean. A null or unmatched locale returns the final default tag.
     */
    protected String getLocaleTag(Context context) {
        Locale configuredLocale = getConfiguredLocale(context);
        if (configuredLocale != null) {
            if (isSameLocale(Locale.SIMPLIFIED_CHINESE, configuredLocale)) {
                return unnamed.StringDecoder.decode("", "");
            } else if (isSameLocale(Locale.TRADITIONAL_CHINESE, configuredLocale)) {
                return unnamed.StringDecoder.decode("", "");
            } else if (isSameLocale(Locale.JAPANESE, configuredLocale)
                    || isSameLocale(Locale.JAPAN, configuredLocale)) {
                return unnamed.StringDecoder.decode("", "");
            } else if (isSameLocale(Locale.KOREA, configuredLocale)
                    || isSameLocale(Locale.KOREAN, configuredLocale)) {
                return unnamed.StringDecoder.decode("", "");
            }
        }
        return unnamed.StringDecoder.decode("", "");
    }

    protected Locale getConfiguredLocale(Context context) {
        Locale currentLocale = null;
        try {
            // From API 24 the first entry of the LocaleList is read; older versions read the
            // configuration's locale field. A null context throws, and the exception is caught, so
            // null is returned.
            currentLocale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? context.getResources().getConfiguration().getLocales().get(0)
                    : context.getResources().getConfiguration().locale;
        } catch (Exception ignored) { }
        return currentLocale;
    }

    /**
     * A null config denies. An absent or empty allowed list means there is no restriction.
     * Otherwise contains compares with equals, so a null key matches only a null entry.
     */
    protected boolean isAllowed(String contentKey, AdConfig2 config) {
        if (config == null) {
            return false;
        }
        List<String> fallbackList = getFallbackList(config);
        if (fallbackList == null || fallbackList.isEmpty()) {
            return true;
        }
        return fallbackList.contains(contentKey);
    }

    /**
     * LinearLayout and RelativeLayout center their own children. Other ViewGroup types are left
     * unchanged.
     */
    protected void centerContent(ViewGroup container) {
        try {
            if (container instanceof LinearLayout) {
                ((LinearLayout) container).setGravity(Gravity.CENTER);
            } else if (container instanceof RelativeLayout) {
                ((RelativeLayout) container).setGravity(Gravity.CENTER);
            } else if (container instanceof FrameLayout) {
                // FrameLayout has no gravity of its own for its children, so the container's own
                // layout params are changed instead, which positions it within its parent. If the
                // parent is not a FrameLayout, the cast throws, the exception is caught, and
                // nothing changes.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                }
                layoutParams.gravity = Gravity.CENTER;
                container.setLayoutParams(layoutParams);
            }
        } catch (Exception ignored) { }
    }
}
