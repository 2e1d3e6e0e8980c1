/*
 * Holds one app record as plain mutable fields, filled by setters with no checks or defaults
 * beyond Java's. Some getters read fields under other names: getTitle returns appName and getUri
 * returns url.
 */
package unnamed;

import java.util.Map;

// One cross-promotion record (an app to promote) as the config parser reads it.
public class AdInfo {
    private String packageName;
    private String appName;
    private String versionName;
    private String url;
    private String iconUrl;
    private String downloadUrl;
    private String md5;
    private boolean installed;
    /**
     * setExtras keeps the caller's map itself, so later changes to that map show through here.
     */
    private Map<String, String> extras;
    private long size;
    private String source;
    private boolean enabled;
    private String channel;
    /**
     * No method in this class assigns id, text, description, imageUrl, requiredPackage,
     * callToAction, localizedCallToActions, trackingUrl, delayMs, blocked or simple, so their
     * getters return null, 0 or false.
     */
    private String id;
    private String text;
    private String description;
    private String imageUrl;
    private String requiredPackage;
    private String callToAction;
    private Map<String, String> localizedCallToActions;
    private String trackingUrl;
    private long delayMs;
    private boolean blocked;
    private boolean simple;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        // The title comes from appName; there is no separate title field.
        return appName;
    }

    public String getText() {
        return text;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getRequiredPackage() {
        return requiredPackage;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Map<String, String> getLocalizedCallToActions() {
        return localizedCallToActions;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public long getDelayMs() {
        return delayMs;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public String getUri() {
        // Same value as url, which setUrl writes.
        return url;
    }

    public boolean isSimple() {
        return simple;
    }
}
