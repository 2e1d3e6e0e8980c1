/*
 * Moves notification-list work off the main thread and pushes results back to the attached view.
 * onStart checks listener access and either asks the view for the guide, or reloads
 * NotificationStore on an io thread and refreshes the view on the main thread. clearAll streams
 * each removed item to the view and hides the clean button on completion. All subscriptions go
 * into one CompositeDisposable that detach disposes.
 */
package com.lorbevel.gui.notify;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.PermissionHelper;
import unnamed.NotificationStore;
import unnamed.NotificationInfo;

public class NotifyPresenterImpl implements NotifyContract.Presenter {

    private static final String TAG = "O0O0O0O00";

    private Context context;

    private NotifyContract.NotifyView view;

    private final CompositeDisposable disposables = new CompositeDisposable();


    public NotifyPresenterImpl(Context context) {
        this.context = context;
    }

    // Removes every stored item one by one, emitting each removed item.
    private void deleteEach(ObservableEmitter<NotificationInfo> emitter) throws Exception {
        List<NotificationInfo> datas = NotificationStore.getInstance(context).getItems();
        ArrayList<NotificationInfo> arrayList = new ArrayList<>();
        // Iterates over a copy so that removing from the store inside the loop cannot disturb the
        // traversal, whatever list getItems returns.
        arrayList.addAll(datas);
        for (NotificationInfo info : arrayList) {
            NotificationStore.getInstance(context).removeItem(info);
            emitter.onNext(info);
        }
        // Completion reaches hideCleanButton only after every item has been emitted.
        emitter.onComplete();
    }

    private void refreshView(Object object) throws Exception {
        List<NotificationInfo> list = NotificationStore.getInstance(context).getItems();
        // The argument is only a signal; the list is reread here, so an empty store hides the
        // clean button and empties the adapter.
        view.updateCleanBtn(!list.isEmpty());
        view.resetAdapterNotifiData(list);
    }

    private void loadStoredItems(ObservableEmitter<Object> emitter) throws Exception {
        NotificationStore.getInstance(context).loadItems();
        // Emits one placeholder after loading, so refreshView runs once on the main thread.
        emitter.onNext(new Object());
    }

    @Override
    public void detach() {
        // Once disposed, a CompositeDisposable also disposes anything added later, so no callback
        // from this presenter reaches the view after detach.
        disposables.dispose();
        view = null;

    }

    @Override
    public void removeItem(int target) {

        // The view removes the item from its adapter first and returns it, and the store then
        // deletes that same reference.
        NotificationInfo removeInfo = view.notifyAdapterRemove(target);

        NotificationStore.getInstance(context).removeItem(removeInfo);
        List<NotificationInfo> list = NotificationStore.getInstance(context).getItems();
        view.updateCleanBtn(!list.isEmpty());
    }

    @Override
    public void clearAll() {
        disposables.add(
                Observable.<NotificationInfo>create(this::deleteEach)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onNotifyRemoved,
                                NotifyPresenterImpl::onError,
                                this::hideCleanButton));
    }

    @Override
    public void onStart() {

        boolean isEnabledInner = PermissionHelper.isNotificationListenerEnabled(context.getApplicationContext());

        if (!isEnabledInner) {
            view.startNotifAccessPermissionGuide();
        } else {
            disposables.add(Observable.<Object>create(this::loadStoredItems)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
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
    public void attach(NotifyContract.NotifyView view2) {
        this.view = view2;
    }
}
