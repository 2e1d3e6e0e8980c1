/*
 * Pairs the notification screen's view and presenter: the presenter receives user actions and the
 * start signal, and the view exposes list and clean-button updates.
 */
package com.lorbevel.gui.notify;

import java.util.List;

import unnamed.BasePresenter;
import unnamed.BaseView;
import unnamed.NotificationInfo;

public interface NotifyContract {

    interface Presenter extends BasePresenter<NotifyView> {
        void removeItem(int target);
        void clearAll();

        void onStart();
    }

    interface NotifyView extends BaseView {
        void updateCleanBtn(boolean show);
        void startNotifAccessPermissionGuide();
        void notifyAdapterRemove(NotificationInfo info);
        /**
         * Returns the removed item so the caller can delete it elsewhere.
         */
        NotificationInfo notifyAdapterRemove(int position);

        void resetAdapterNotifiData(List<NotificationInfo> list);
    }
}
