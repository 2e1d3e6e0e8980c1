/*
 * Displays a list of NotificationInfo items that can be swiped away one at a time or cleared with
 * a button, and serves as the NotifyView for NotifyPresenterImpl, which holds the logic. onCreate
 * creates and attaches the presenter before building the views. Every onResume calls
 * presenter.onStart, which either opens the access dialog or reloads the list through
 * resetAdapterNotifiData and updateCleanBtn. Swipes and the clean button go to the presenter,
 * which calls back into the adapter-removal methods here, and onDestroy detaches it.
 */
package com.lorbevel.gui.notify;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.gui.base.ToolBarActivity;
import com.lorbevel.gui.notify.settings.NotifySettingsActivity;
import com.lorbevel.tools.R;

import java.util.List;

import unnamed.AdManager2;
import unnamed.AppPrefs;
import unnamed.CardAppBarBinding;
import unnamed.FeatureFlags;
import unnamed.NotificationInfo;
import unnamed.NotifyAdapter;
import unnamed.PackageUtils;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import unnamed.StringDecoder2;

public class NotifyActivity extends ToolBarActivity implements NotifyContract.NotifyView {

    private static final String TAG = "NotifyActivity";

    Toolbar toolbar;

    Button cleanButton;

    RecyclerView recyclerView;

    ViewGroup container;

    private NotifyAdapter adapter;

    private NotifyContract.Presenter presenter;

    /**
     * Kept as a field so a second request while it is still showing returns early instead of
     * stacking dialogs, since every resume can ask again.
     */
    Dialog dialog;

    // Asks the user to grant notification access; leaving the dialog closes the screen.
    private void showPermissionDialog(Activity activity) {

        boolean isEnabled = PermissionHelper.isNotificationListenerEnabled(activity);
        if (isEnabled) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        dialog = new Dialog(activity);
        // Not cancelable, so back or an outside tap cannot dismiss it; the only exits are the two
        // buttons below.
        dialog.setCancelable(false);

        View localView = LayoutInflater.from(activity).inflate(R.layout.b2, null);
        dialog.setContentView(localView);

        TextView localTextTitle = localView.findViewById(R.id.id);
        TextView localTextInfo = localView.findViewById(R.id.hd);

        localTextTitle.setText(R.string.fb);
        String info = activity.getResources().getString(R.string.eb);
        localTextInfo.setText(Html.fromHtml(info));
        TextView localTextConfirm = localView.findViewById(R.id.f3);
        localTextConfirm.setText(android.R.string.ok);
        localTextConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PermissionHelper.requestNotificationListenerAccess(activity, new PermissionCallback() {
                    @Override
                    public void onResult(boolean isGranted) {
                        dialog.dismiss();
                        // Reads the listener state again with the application context and turns
                        // the cleaner preference on only when that check passes.
                        boolean isEnabledInner = PermissionHelper.isNotificationListenerEnabled(
                                getApplicationContext());
                        if (isEnabledInner) {
                            AppPrefs.getInstance().setNotificationCleanerOn(true);
                        }
                    }
                }, FeatureFlags.isDomesticRegion(activity));
            }
        });

        TextView localTextCancel = localView.findViewById(com.humob.api.R.id.J1);
        localTextCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Declining also leaves the screen: this class's onBackPressed shows the back
                // interstitial and then runs the inherited back handling.
                onBackPressed();
            }
        });

        dialog.show();
        try {
            WindowManager.LayoutParams localLayoutParams = dialog.getWindow().getAttributes();
            // Width is 90% of the screen, so a 1080-pixel-wide display gives (int)(1080 * 0.9f) =
            // 972 pixels.
            localLayoutParams.width = (int) ((activity.getResources().getDisplayMetrics().widthPixels) * 0.9f);
            localLayoutParams.dimAmount = 0.8f;
            localLayoutParams.gravity = Gravity.CENTER;

            dialog.getWindow().setAttributes(localLayoutParams);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception localException) {

        }
    }

    private void initPresenter() {
        // The activity is both the Context for the presenter and, via attach, its view; attach
        // must run before onResume because onStart calls back into the view.
        presenter = new NotifyPresenterImpl(this);
        presenter.attach(this);
    }

    private void initRecyclerView() {
        // Predictive item animations are turned off, so removals by swipe or clear-all animate
        // without the extra pre-layout pass.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        });

        adapter = new NotifyAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SwipeCallback());
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    private void initViews() {
        CardAppBarBinding cardAppBarBinding = CardAppBarBinding.inflate(getLayoutInflater());
        setContentView(cardAppBarBinding.getRoot());

        recyclerView = cardAppBarBinding.recyclerView;
        cleanButton = cardAppBarBinding.actionButton;
        container = cardAppBarBinding.cardView;
        toolbar = cardAppBarBinding.toolbar;
        cleanButton.setOnClickListener(this::onCleanBtnClick);

        initActionBar(toolbar, getString(R.string.w8));

        initRecyclerView();
    }

    private void loadBannerAd() {
        // A banner is placed in the card container only when FeatureFlags.isWidgetOn returns true;
        // otherwise the container is left untouched.
        boolean isWidgetOn = FeatureFlags.isWidgetOn(this);
        if (isWidgetOn) {
            AdManager2.showAd(this, container, StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        }
    }

    @Override
    public NotificationInfo notifyAdapterRemove(int targetPosition) {
        return adapter.removeItemAt(targetPosition);
    }

    @Override
    public void onBackPressed() {
        // The system back key and the dialog's cancel button both come through here, so each shows
        // the interstitial first.
        showBackInterstitial(StringDecoder2.decode("", ""));
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preLoadInterstitial();

        initPresenter();
        initViews();
        loadBannerAd();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home finishes the activity unless PackageUtils reports it gone; in that case, and for
        // any other item, handling falls through to super.
        if (id == android.R.id.home) {

            if (!PackageUtils.isActivityGone(this)) {
                finish();
                return true;
            }
        }
        // Item W starts NotifySettingsActivity and still falls through to super, so super's return
        // value decides whether the event counts as handled.
        if (id == R.id.W) {

            if (!PackageUtils.isActivityGone(this)) {
                startActivity(new Intent(this, NotifySettingsActivity.class));
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so returning from the system access screen or from settings
        // rechecks access and reloads the list.
        presenter.onStart();
        super.onResume();
    }

    @Override
    public void updateCleanBtn(boolean show) {
        if (show) {
            cleanButton.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the button frees its layout space when the list is
            // empty.
            cleanButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyAdapterRemove(NotificationInfo info) {

        // Used by clear-all, which removes items by reference as the presenter emits them one by
        // one.
        adapter.removeItem(info);
    }

    public void onCleanBtnClick(View view) {
        presenter.clearAll();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.O0O0O0O0, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public void resetAdapterNotifiData(List<NotificationInfo> list) {
        adapter.setItems(list);
    }

    @Override
    public void startNotifAccessPermissionGuide() {

        showPermissionDialog(this);
    }

    // Swiping an item left or right removes it.
    class SwipeCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView,
                                    RecyclerView.ViewHolder viewHolder) {

            // Both horizontal swipe directions are allowed while drag flags are zero, so items
            // cannot be dragged to reorder them and onMove has no move to handle.
            int swipeFlags =  ItemTouchHelper.START | ItemTouchHelper.END;
            return makeMovementFlags(0, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            int targetPosition = viewHolder.getAdapterPosition();
            presenter.removeItem(targetPosition);
        }
    }
}
