/*
 * Holds one ad placement's settings as plain mutable fields, with no validation and no defaults
 * beyond Java's zero, false and null. Values go in through setters for the descriptive, timing,
 * flag and collection fields, and come out through getters. The two sets overlap only in part, and
 * some getters read a field with a different name. A maintainer adding a property must therefore
 * check both sides.
 */
package unnamed;

import java.util.List;
import java.util.Map;

// One ad placement's configuration record as the config parser reads it.
public class AdConfig2 {
    /**
     * name, title, subtitle, icon, type and placement are filled by the setters below. icon is
     * read back through getIconUrl and placement through getPlacementId.
     */
    private String name;
    private String title;
    private String subtitle;
    private String icon;
    private String type;
    private String placement;
    private boolean enabled;
    private boolean clickable;
    private boolean visible;
    private boolean muted;
    private boolean autoPlay;
    private boolean fullscreen;
    private boolean reward;
    private boolean closable;
    private boolean skippable;
    private boolean repeatable;
    private boolean debug;
    private boolean tracking;
    /**
     * startTime, endTime, interval and timeout are longs whose unit this class does not fix, and a
     * value of 0 cannot be told apart from one that was never set.
     */
    private long startTime;
    private long endTime;
    private long interval;
    private long timeout;
    /**
     * weight is a double and the ints below are raw values; nothing here clamps their range or
     * rejects negatives.
     */
    private double weight;
    private int priority;
    private int category;
    private int retryCount;
    private int order;
    private int level;
    private int duration;
    /**
     * Collections are stored by reference. The setter keeps the caller's list or map, so later
     * edits to it change this config, and a null argument leaves the field null.
     */
    private List<String> tags;
    private List<String> keywords;
    private List<String> packages;
    private List<String> excludes;
    private Map<String, String> extras;
    private Map<String, String> headers;
    private AdMeta meta;
    /**
     * From adType down, the class offers only getters. Each of these fields reads Java's default
     * zero, false or null unless it is assigned by means other than these methods.
     */
    private String adType;
    private String adUnitId;
    private List<String> allowedKeys;
    private String appId;
    private long cacheWindow;
    private List<String> colors;
    private List<String> contents;
    /**
     * A nested config of the same type. It may be null, and no method here merges its values into
     * this one.
     */
    private AdConfig2 defaults;
    private String iconData;
    private String id;
    private Map<String, String> layoutMapping;
    private String layoutName;
    private List<String> layoutNames;
    private int levelCount;
    private long loadDelay;
    private String logInfo;
    private String network;
    private double price;
    private int priceLevel;
    private long refreshInterval;
    private int sampleRate;
    private long showInterval;
    private int showLimit;
    private String slotId;
    private SlotInfo slotInfo;
    private String slotName;
    private String unitId;
    private boolean autoReload;
    private boolean countryCheckEnabled;
    private boolean disabled;
    private boolean filled;
    private boolean hidden;
    private boolean packageCheckEnabled;
    private boolean priceEstimateEnabled;
    /**
     * Exposed through isPriority, not through a method named after the field.
     */
    private boolean prioritized;
    private boolean readyCheck;
    private boolean stopAllEnabled;
    private boolean supported;
    private boolean vpnCheckEnabled;

    /**
     * Setters assign without checks or notification; calling one twice keeps only the last value.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setReward(boolean reward) {
        this.reward = reward;
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    public void setRepeatable(boolean repeatable) {
        this.repeatable = repeatable;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public void setPackages(List<String> packages) {
        this.packages = packages;
    }

    public void setExcludes(List<String> excludes) {
        this.excludes = excludes;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * Stores the AdMeta reference itself; this class has no getter for it.
     */
    public void setMeta(AdMeta meta) {
        this.meta = meta;
    }


    public String getAdType() {
        return adType;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public List<String> getAllowedKeys() {
        return allowedKeys;
    }

    public String getAppId() {
        return appId;
    }

    public long getCacheWindow() {
        return cacheWindow;
    }

    public List<String> getColors() {
        return colors;
    }

    public List<String> getContents() {
        return contents;
    }

    /**
     * Returns the nested defaults object as held, possibly null, not a view merged with this
     * config.
     */
    public AdConfig2 getDefaults() {
        return defaults;
    }

    public String getIconData() {
        return iconData;
    }

    /**
     * Returns the value passed to setIcon; the method name suggests a URL, but no format is
     * checked.
     */
    public String getIconUrl() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public Map<String, String> getLayoutMapping() {
        return layoutMapping;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public List<String> getLayoutNames() {
        return layoutNames;
    }

    public int getLevelCount() {
        return levelCount;
    }

    public long getLoadDelay() {
        return loadDelay;
    }

    public String getLogInfo() {
        return logInfo;
    }

    public String getName() {
        return name;
    }

    public String getNetwork() {
        return network;
    }

    /**
     * Returns the value passed to setPlacement.
     */
    public String getPlacementId() {
        return placement;
    }

    public double getPrice() {
        return price;
    }

    public int getPriceLevel() {
        return priceLevel;
    }

    public long getRefreshInterval() {
        return refreshInterval;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public long getShowInterval() {
        return showInterval;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public String getSlotId() {
        return slotId;
    }

    public SlotInfo getSlotInfo() {
        return slotInfo;
    }

    public String getSlotName() {
        return slotName;
    }

    public String getType() {
        return type;
    }

    public String getUnitId() {
        return unitId;
    }

    public boolean isAutoReload() {
        return autoReload;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isCountryCheckEnabled() {
        return countryCheckEnabled;
    }

    /**
     * disabled and enabled are independent fields, so both can be true, or both false, at the same
     * time.
     */
    public boolean isDisabled() {
        return disabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFilled() {
        return filled;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isPackageCheckEnabled() {
        return packageCheckEnabled;
    }

    public boolean isPriceEstimateEnabled() {
        return priceEstimateEnabled;
    }

    /**
     * Reads the prioritized field.
     */
    public boolean isPriority() {
        return prioritized;
    }

    public boolean isReadyCheck() {
        return readyCheck;
    }

    public boolean isStopAllEnabled() {
        return stopAllEnabled;
    }

    public boolean isSupported() {
        return supported;
    }

    public boolean isVpnCheckEnabled() {
        return vpnCheckEnabled;
    }
}
