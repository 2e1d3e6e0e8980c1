/*
 * Serializable record of a posted notification, mapped field by field to the notification_info
 * table through column annotations. Instances come from the no-argument constructor plus setters,
 * or from the full constructor.
 */
package unnamed;

import android.app.PendingIntent;

import java.io.Serializable;

@Table("notification_info")
public class NotificationInfo implements Serializable {

    /**
     * Marked not persisted, so it lives only in memory; with no accessor, it is set and read
     * directly.
     */
    @NotPersisted
    public PendingIntent contentIntent;

    @Column("id")
    private long id;
    @Column("targetPackage")
    private String targetPackage;
    @Column("notificationTag")
    private String notificationTag;
    /**
     * Stored as given; nothing here fixes its unit.
     */
    @Column("postTime")
    private long postTime;
    @Column("notificationTitle")
    private String notificationTitle;
    @Column("contentText")
    private String contentText;

    /**
     * Leaves every field at its default until the setters fill it in.
     */
    public NotificationInfo() {
    }

    /**
     * id is taken as an int and widened to the long field, so larger ids can only be set through
     * setId.
     */
    public NotificationInfo(int id,String targetPkg,String tag, long postTime, String notificationTitle, String contentText) {
        this.id=id;
        this.targetPackage=targetPkg;
        this.notificationTag = tag;
        this.postTime = postTime;
        this.notificationTitle = notificationTitle;
        this.contentText = contentText;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getTargetPackage() {
        return targetPackage;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public long getId() {
        return id;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public String getNotificationTag() {
        return notificationTag;
    }

    public long getPostTime() {
        return postTime;
    }

    public void setNotificationTag(String notificationTag) {
        this.notificationTag = notificationTag;
    }

    public void setTargetPackage(String targetPackage) {
        this.targetPackage = targetPackage;
    }
}
