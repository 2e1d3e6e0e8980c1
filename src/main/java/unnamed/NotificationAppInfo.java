/*
 * Holds one app's notification settings as a row of the notification_app_info table, with each
 * field mapped by its @Column name. It is a plain bean whose getters and setters read and write
 * the fields directly. The two-argument constructor sets only packageName and isWhite, leaving the
 * other fields at Java defaults: id 0, isSysApp false, and null strings and appInfo.
 */
package unnamed;

import android.content.pm.ApplicationInfo;

import java.io.Serializable;

@Table(value = "notification_app_info")
public class NotificationAppInfo implements Serializable {

    /**
     * Stays 0 until setId is called.
     */
    @Column("id")
    private long id;

    @Column("appName")
    private String appName;

    @Column("packageName")
    private String packageName;

    @Column("topTitle")
    private String topTitle;

    @Column("isSysApp")
    private boolean isSysApp;

    @Column("isWhite")
    private boolean isWhite;

    @Column("appInfo")
    private ApplicationInfo appInfo;

    public NotificationAppInfo() {
    }

    public NotificationAppInfo(String packageName, boolean isWhite) {
        this.packageName = packageName;
        this.isWhite = isWhite;
    }

    public void setAppInfo(ApplicationInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isSysApp() {
        return isSysApp;
    }

    public ApplicationInfo getAppInfo() {
        return appInfo;
    }

    public boolean isWhite() {
        return isWhite;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setWhite(boolean white) {
        isWhite = white;
    }

    public long getId() {
        return id;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSysApp(boolean sysApp) {
        isSysApp = sysApp;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }
}
