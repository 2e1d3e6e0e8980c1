/*
 * Loads the media folders of one category, read from the launching intent, in the background and
 * shows them through a PhotoGridAdapter, where the user can pick items and delete them. A long
 * press enters selection mode, which slides up a bottom bar holding the select-all and delete
 * buttons. The back key first clears a selection, then leaves selection mode, and only then closes
 * the screen. Deleting asks for confirmation, removes the files on a worker thread, then opens the
 * result screen and finishes. Tapping a group's more entry opens PhotoMoreActivity, and the
 * selection it returns is pushed back into the adapter.
 */
package com.lorbevel.gui.photo.browser;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.gui.base.BaseActivity;
import com.lorbevel.gui.result.GoneActivity;
import com.lorbevel.gui.similar.detail.PictureDetailActivity;
import com.lorbevel.tools.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import unnamed.AdHelper;
import unnamed.AdManager2;
import unnamed.AppUtils;
import unnamed.MediaFolder;
import unnamed.MediaTrash;
import unnamed.FeatureFlags;
import unnamed.Photo;
import unnamed.ShareHelper;
import unnamed.SizeFormatter;
import unnamed.PermissionHelper;
import unnamed.StringDecoder2;

public class PhotoManagerActivity extends BaseActivity {
    /**
     * Request code matched in onActivityResult to take the selection back from PhotoMoreActivity.
     */
    private static final int REQUEST_PHOTO_MORE = 1003;
    private TextView selectedSizeText, loadingText;
    private View bottomBar, deleteButton, selectAllButton, loadingView;
    private AppCompatImageView selectAllIcon;
    /**
     * Local toggle for the select-all button; it is never read back from the adapter, and
     * onBackPressed resets it.
     */
    private boolean allSelected = false;
    private PhotoGridAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Decoded tag set in onCreate; it decides the title, the folder loader, what a tap does and
     * the result code.
     */
    private String category;

    /**
     * With hide true the bar slides from its place down by its own height; with hide false it runs
     * the reverse. Both take 500 ms and run runnable when they end, if one is given.
     */
    private void animateBottomBar(boolean hide, final Runnable runnable) {
        TranslateAnimation translateAnimation;
        if (hide) {
            translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        } else {
            translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        }
        translateAnimation.setDuration(500);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bottomBar.startAnimation(translateAnimation);
    }

    private void startCleaning() {
        loadingView.setVisibility(View.VISIBLE);
        loadingText.setText(R.string.nb);
        // A new single-thread executor per call runs the deletion off the main thread.
        Executors.newSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {
                MediaTrash.getInstance().deleteFiles(adapter.getSelectedPhotos());
                try {
                    // The fixed 2 s pause keeps the loading view up after the deletion returns.
                    Thread.sleep(2000);
                } catch (Exception e) {

                }
                // post runs on the main thread, where cleanPhotos starts the result screen and
                // finishes this activity.
                loadingView.post(new Runnable() {
                    @Override
                    public void run() {
                        cleanPhotos(adapter.getTotalSize());
                    }
                });
            }
        });
    }

    /**
     * Deletion only starts from the dialog's OK button; cancel just closes the dialog.
     */
    private void confirmClean() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.Z8);
        builder.setMessage(R.string.d9);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startCleaning();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
    }

    private void updateSizeText() {
        long totalSize = adapter.getTotalSize();
        // A positive total is filled into the R.string.qa template and parsed as HTML; zero or
        // less shows R.string.H5 instead.
        if (totalSize > 0) {
            String str = getResources().getString(R.string.qa,
                    SizeFormatter.format(totalSize));
            selectedSizeText.setText(Html.fromHtml(str));
        } else {
            selectedSizeText.setText(R.string.H5);
        }
    }

    private void setBottomBarVisible(boolean visible) {
        // The adapter's mode changes first, so the rebound cells match the bar state.
        adapter.setSelectable(visible);
        if (visible) {
            bottomBar.setVisibility(View.VISIBLE);
            animateBottomBar(false, new Runnable() {
                @Override
                public void run() {
                    // The 84 dp bottom padding is added only after the slide-in ends, so the last
                    // rows can scroll above the bar.
                    recyclerView.setPadding(0, 0, 0,
                            AppUtils.dpToPx(getApplicationContext(), 84.0f));
                }
            });
        } else {
            bottomBar.setVisibility(View.GONE);
            animateBottomBar(true, null);
            // Padding is removed at once when hiding, without waiting for the animation.
            recyclerView.setPadding(0, 0, 0, 0);
        }
    }

    public void cleanPhotos(long j) {
        // The result text is R.string.O4, a space, then the formatted size of j.
        showResultActivity(getString(R.string.O4) + " " +
                SizeFormatter.format(j));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result from the more screen is used; the int extra defaults to 0 when absent.
        if (requestCode == REQUEST_PHOTO_MORE && resultCode == RESULT_OK) {
            int i = intent.getIntExtra(StringDecoder2.decode("", ""), 0);
            List indexes = intent.getIntegerArrayListExtra(StringDecoder2.decode("", ""));
            adapter.setSelection(i, indexes);
            // Selection mode opens only when the returned list holds at least one index.
            if (indexes != null && !indexes.isEmpty()) {
                setBottomBarVisible(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back works in three steps: with items selected it clears them and the select-all state;
        // in selection mode with nothing selected it hides the bar; otherwise it requests the back
        // interstitial and closes the screen.
        if (adapter != null && adapter.getSelectedCount() > 0) {
            allSelected = false;
            adapter.reset();
            selectAllIcon.setImageResource(R.drawable.K6);
            updateSizeText();
        } else if (adapter.isSelectable()) {
            setBottomBarVisible(false);
        } else {
            showBackInterstitial(StringDecoder2.decode("", ""));
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through the same stepped back handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showResultActivity(String str) {
        Intent intent = new Intent(this, GoneActivity.class);
        // Result code 6 for the category equal to this decoded tag, 5 for any other.
        int i = TextUtils.equals(category, StringDecoder2.decode("", "")) ? 6 : 5;
        intent.putExtra(StringDecoder2.decode("", ""), i);
        intent.putExtra(StringDecoder2.decode("", ""), str);
        startActivity(intent);
        // Zero for both resources turns off the transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        preLoadInterstitial();
        // MediaTrash is initialised here, before the loading task and the deletion use its
        // instance.
        MediaTrash.init(this);
        AdHelper.init(this);
        setContentView(R.layout.x4);
        Toolbar toolbar = findViewById(R.id.yf);
        setSupportActionBar(toolbar);
        loadingView = findViewById(R.id.ze);
        loadingText = findViewById(R.id.qe);
        // The loading view stays visible until the loading task hides it.
        loadingView.setVisibility(View.VISIBLE);
        bottomBar = findViewById(R.id.jd);
        category = getIntent().getStringExtra(StringDecoder2.decode("", ""));
        // A missing or empty category extra is replaced by a default decoded tag.
        if (TextUtils.isEmpty(category)) {
            category = StringDecoder2.decode("", "");
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (TextUtils.equals(category, StringDecoder2.decode("", ""))) {
                actionBar.setTitle(R.string.g9);
            } else {
                actionBar.setTitle(R.string.oc);
            }
        }
        adapter = new PhotoGridAdapter(this,
                category, new PhotoGridAdapter.OnPhotoActionListener() {
            @Override
            public void onPhotoClick(int groupIndex, int photoIndex, Photo photo) {
                // For this category a tap opens the detail viewer on the group's paths at
                // photoIndex. Any exception there falls back to sharing the file, and a failing
                // share is ignored.
                if (TextUtils.equals(category, StringDecoder2.decode("", ""))) {
                    try {
                        List<Photo> photos = adapter.getGroup(groupIndex).photos;
                        Intent intent = new Intent(getApplicationContext(),
                                PictureDetailActivity.class);
                        intent.putExtra(StringDecoder2.decode("", ""), photoIndex);
                        ArrayList<String> arrayList = new ArrayList();
                        int i = 0;
                        // Paths are copied in group order, so photoIndex points at the tapped
                        // photo in the list passed on.
                        while (i < photos.size()) {
                            arrayList.add(photos.get(i).path);
                            i++;
                        }
                        intent.putStringArrayListExtra(StringDecoder2.decode("", ""), arrayList);
                        startActivity(intent);
                        return;
                    } catch (Exception e) {
                        try {
                            ShareHelper.shareFile(PhotoManagerActivity.this, photo.path);
                            return;
                        } catch (Exception e2) {
                            return;
                        }
                    }
                } else {
                    try {
                        ShareHelper.shareFile(PhotoManagerActivity.this, photo.path);
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onMoreClick(int groupIndex, ArrayList<Integer> arrayList) {
                // Passes the current mode, category, group index and indexes; the answer arrives
                // in onActivityResult under REQUEST_PHOTO_MORE.
                Intent intent2 = new Intent(PhotoManagerActivity.this, PhotoMoreActivity.class);
                intent2.putExtra(StringDecoder2.decode("", ""), adapter.isSelectable());
                intent2.putExtra(StringDecoder2.decode("", ""), category);
                intent2.putExtra(StringDecoder2.decode("", ""), groupIndex);
                intent2.putIntegerArrayListExtra(StringDecoder2.decode("", ""), arrayList);
                startActivityForResult(intent2, REQUEST_PHOTO_MORE);
            }

            @Override
            public void onCountChanged(int count) {
                // Delete is clickable only while count is above zero; the size text refreshes in
                // both cases.
                if (count > 0) {
                    deleteButton.setClickable(true);
                } else {
                    deleteButton.setClickable(false);
                }
                updateSizeText();
            }

            @Override
            public void onEmptyStateChanged(boolean hasPhoto) {
                // Both bar buttons respond only while at least one photo remains.
                if (hasPhoto) {
                    deleteButton.setClickable(true);
                    selectAllButton.setClickable(true);
                } else {
                    deleteButton.setClickable(false);
                    selectAllButton.setClickable(false);
                }
            }

            @Override
            public void onItemLongPress() {
                setBottomBarVisible(true);
            }
        });
        // The screen starts outside selection mode.
        adapter.setSelectable(false);
        recyclerView = findViewById(R.id.wf);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that item changes do not alter its own size, so it need not lay
        // itself out again on each change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        selectedSizeText = findViewById(R.id.X3);
        deleteButton = findViewById(R.id.Yd);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmClean();
            }
        });
        selectAllIcon = findViewById(R.id.xf);
        selectAllButton = findViewById(R.id.f6);
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips allSelected and either selects every item or resets, switching
                // the icon between the two drawables to match.
                allSelected = !allSelected;
                if (allSelected) {
                    adapter.selectAll();
                    selectAllIcon.setImageResource(R.drawable.a7);
                } else {
                    adapter.reset();
                    selectAllIcon.setImageResource(R.drawable.K6);
                }
                updateSizeText();
            }
        });
        loadPhotos();
    }

    private void loadPhotos() {
        // Loading waits for the permission callback; if onGranted never runs, the loading view
        // stays up.
        PermissionHelper.request(this, new PermissionHelper.Callback() {
            @Override
            public void onGranted() {
                // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of
                // queuing on the serial default.
                new LoadPhotosTask(PhotoManagerActivity.this,
                        category).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Holds the activity only through a WeakReference, so the task does not keep a closed screen
     * alive; onPostExecute checks for null and isFinishing before using it.
     */
    static final class LoadPhotosTask extends AsyncTask {
        private final WeakReference<PhotoManagerActivity> activityRef;
        private final String category;

        @Override
        protected void onPreExecute() {
            PhotoManagerActivity photoManagerActivity = this.activityRef.get
                    ();
            if (photoManagerActivity != null && !photoManagerActivity.isFinishing()) {
            }
        }

        LoadPhotosTask(PhotoManagerActivity photoManagerActivity, String s) {
            this.activityRef = new WeakReference(photoManagerActivity);
            this.category = s;
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            List<MediaFolder> list = null;
            try {
                // The category picks image or video folders; any other value, or a thrown
                // exception, leaves list null.
                if (TextUtils.equals(this.category, StringDecoder2.decode("", ""))) {
                    list = MediaTrash.getInstance().loadImageFolders();
                } else if (TextUtils.equals(this.category, StringDecoder2.decode("", ""))) {
                    list = MediaTrash.getInstance().loadVideoFolders();
                }
            } catch (Exception e) {
            }
            try {
                // A 1 s pause follows the load whatever its result.
                Thread.sleep(1000);
            } catch (Exception e2) {
            }
            return list;
        }

        @Override
        protected void onPostExecute(Object o) {
            PhotoManagerActivity photoManagerActivity = this.activityRef
                    .get();
            if (photoManagerActivity != null && !photoManagerActivity.isFinishing()) {
                // The loaded list, possibly null, is handed to the adapter as its groups.
                this.activityRef.get().adapter.setGroups((List) o);
                try {
                    // The loading view is hidden 1000 ms after the groups are set; any exception
                    // here is swallowed.
                    this.activityRef.get().loadingView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ((PhotoManagerActivity) LoadPhotosTask.this.activityRef.get
                                        ()).loadingView.setVisibility(View.GONE);
                            } catch (Exception e) {

                            }
                        }
                    }, 1000);
                } catch (Exception e) {

                }
                try {
                    // An ad is loaded only when FeatureFlags.isDomesticRegion returns true;
                    // failures are ignored.
                    if (FeatureFlags.isDomesticRegion(this.activityRef.get())) {
                        AdManager2.loadAdFor(this.activityRef.get(), StringDecoder2.decode("", ""));
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Only forwards to super; getIntent still returns the first intent, so category keeps the
     * value set in onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
