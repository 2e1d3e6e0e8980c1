package com.lorbevel.gui.notify;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppListManager;
import unnamed.DisposableBag;
import unnamed.MainSchedulers;
import unnamed.NotificationInfo;
import unnamed.PermissionHelper2;
import unnamed.RxStream;
import unnamed.StreamEmitter;
import unnamed.WorkerSchedulers;

public class NotifyPresenterImpl implements NotifyContract.Presenter {

    private static final String TAG = "O0O0O0O00";

    private Context context;

    private NotifyContract.View2 view;

    private final DisposableBag disposables = new DisposableBag();


    public NotifyPresenterImpl(Context context) {
        this.context = context;
    }

    // Removes every stored item one by one, emitting each removed item.
    private void deleteEach(StreamEmitter emitter) throws Exception {
        List<NotificationInfo> datas = AppListManager.getInstance(context).getItems();
        ArrayList<NotificationInfo> arrayList = new ArrayList<>();
        arrayList.addAll(datas);
        for (NotificationInfo info : arrayList) {
            AppListManager.getInstance(context).removeItem(info);
            emitter.onNext(info);
        }
        emitter.onComplete();
    }

    private void refreshView(Object object) throws Exception {
        List<NotificationInfo> list = AppListManager.getInstance(context).getItems();
        view.updateCleanBtn(!list.isEmpty());
        view.resetAdapterNotifiData(list);
    }

    private void clearStore(StreamEmitter emitter) throws Exception {
        AppListManager.getInstance(context).loadItems();
        emitter.onNext(new Object());
    }

    @Override
    public void detach() {
        disposables.dispose();
        view = null;

    }

    @Override
    public void removeItem(int target) {

        NotificationInfo removeInfo = view.notifyAdapterRemove(target);

        AppListManager.getInstance(context).removeItem(removeInfo);
        List<NotificationInfo> list = AppListManager.getInstance(context).getItems();
        view.updateCleanBtn(!list.isEmpty());
    }

    @Override
    public void clearAll() {
        disposables.add(
                RxStream.create(this::deleteEach)
                        .subscribeOn(WorkerSchedulers.background())
                        .observeOn(MainSchedulers.mainThread())
                        .subscribe(this::onNotifyRemoved,
                                this::onError,
                                this::hideCleanButton));
    }

    @Override
    public void onStart() {

        boolean isEnabledInner = PermissionHelper2.isNotificationListenerEnabled(context.getApplicationContext());

        if (!isEnabledInner) {
            view.startNotifAccessPermissionGuide();
        } else {
            disposables.add(RxStream.create(this::clearStore)
                    .subscribeOn(WorkerSchedulers.background())
                    .observeOn(MainSchedulers.mainThread())
                    .subscribe(this::refreshView));
        }
    }

    private void onNotifyRemoved(NotificationInfo info) throws Exception {

        view.notifyAdapterRemove(info);
    }

    private void hideCleanButton() throws Exception {

        view.updateCleanBtn(false);
    }

    private static void onError(Throwable e) throws Exception {

    }

    @Override
    public void attach(NotifyContract.View2 view2) {
        this.view = view2;
    }
}
