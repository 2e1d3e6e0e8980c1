package com.lorbevel.component;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import unnamed.AppCache;
import unnamed.NotificationStore;
import unnamed.AppPrefs;
import unnamed.NotificationInfo;

/**
 * Notification cleaner: while the cleaner is on, keeps clearable notifications of other, not whitelisted apps in
 * NotificationStore (shown by NotifyActivity) and takes them off the status bar.
 */
public class NotificationCleanerService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (!AppPrefs.getInstance().isNotificationCleanerOn() || !sbn.isClearable() || sbn.isOngoing()
                || getPackageName().equals(sbn.getPackageName())
                || new AppCache(this).isWhite(sbn.getPackageName())) {
            return;
        }
        Notification notification = sbn.getNotification();
        Bundle extras = notification.extras;
        CharSequence title = extras != null ? extras.getCharSequence(Notification.EXTRA_TITLE) : null;
        CharSequence text = extras != null ? extras.getCharSequence(Notification.EXTRA_TEXT) : null;
        // sbn.getId() repeats across apps; the key names one notification
        NotificationInfo info = new NotificationInfo(sbn.getKey().hashCode(), sbn.getPackageName(), sbn.getTag(),
                sbn.getPostTime(), title != null ? title.toString() : null, text != null ? text.toString() : null);
        info.contentIntent = notification.contentIntent;

        NotificationStore manager = NotificationStore.getInstance(this);
        boolean known = false;
        for (NotificationInfo item : manager.getItems()) {
            if (item.getId() == info.getId()) {
                known = true;
                break;
            }
        }
        if (known) {
            manager.updateItem(info);
        } else {
            manager.addItem(info);
        }
        try {
            cancelNotification(sbn.getKey());
        } catch (RuntimeException e) {
            // not bound to the system yet: the notification stays in the status bar
        }
    }
}
