/*
 * Shows the photos of one folder in a four-column grid and lets the user pick some of them; the
 * folder comes from MediaTrash's image or video folder lists, chosen by a string extra. The
 * launching intent supplies the source, the folder index, an optional list of already selected
 * positions and whether to start in edit mode. PhotoAdapter reports clicks, long presses and count
 * changes back through its SelectionListener. Edit mode shows a sliding bottom bar with a count
 * label, a select-all toggle and a confirm button that returns the folder index and selected
 * indexes to the caller. Back and the toolbar home button first clear a selection, then leave edit
 * mode, and only then close the screen.
 */
package com.lorbevel.gui.photo.browser;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.gui.base.BaseActivity;
import com.lorbevel.gui.similar.detail.PictureDetailActivity;
import com.lorbevel.tools.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.FileTypeUtils;
import unnamed.MediaTrash;
import unnamed.Photo;
import unnamed.MediaFolder;
import unnamed.ShareHelper;
import unnamed.StringDecoder2;

public class PhotoMoreActivity extends BaseActivity {
    /**
     * The chosen folder's photo list, also used by the share path to turn a clicked position into
     * a file path.
     */
    private List<Photo> photos;
    private RecyclerView recyclerView;
    private PhotoAdapter photoAdapter;
    private View confirmButton;
    private View bottomBar;
    private TextView countText;
    private AppCompatImageView selectAllIcon;
    /**
     * Tracks the select-all toggle; it flips on each tap of the toggle view and is not read back
     * from the adapter.
     */
    private boolean allSelected;
    /**
     * Decides which MediaTrash folder list is read and how an item click is handled.
     */
    private String source;

    // Spacing between grid cells; the first column gets no left offset.
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public GridSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = spacing;
            outRect.bottom = spacing;
            // With the four columns set by GridLayoutManager in onCreate, a position divisible by
            // 4 is the first cell of a row: position 8 gets left 0, while position 9 gets the full
            // spacing. The 4 must match the span count.
            if (parent.getChildLayoutPosition(view) % 4 == 0) {
                outRect.left = 0;
            }
        }
    }

    /**
     * Slides the bar vertically by its own height over 500 ms: hiding moves it from 0 to 1 (fully
     * below its place), showing moves it from 1 to 0. A non-null onEnd runs once the animation
     * finishes.
     */
    private void slideBottomBar(boolean hide, Runnable onEnd) {
        TranslateAnimation animation;
        if (hide) {
            animation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0,
                    TranslateAnimation.ABSOLUTE, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 1);
        } else {
            animation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0,
                    TranslateAnimation.ABSOLUTE, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 1,
                    TranslateAnimation.RELATIVE_TO_SELF, 0);
        }
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (onEnd != null) {
                    onEnd.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bottomBar.startAnimation(animation);
    }

    private void updateCount(int count) {
        // Fills the count label from a format string resource, with the selected count as its
        // argument.
        countText.setText(getResources().getString(R.string.e9, count));
    }

    /**
     * Switches the adapter's selectable state and the bottom bar together, so the two stay in
     * step.
     */
    private void setEditMode(boolean isEditMode) {
        photoAdapter.setSelectable(isEditMode);
        if (isEditMode) {
            bottomBar.setVisibility(View.VISIBLE);
            slideBottomBar(false, new Runnable() {
                @Override
                public void run() {
                    // The 84 dp bottom padding is applied only after the slide-in ends, so the
                    // last grid row can scroll clear of the bar.
                    recyclerView.setPadding(0, 0, 0, AppUtils.dpToPx(getApplicationContext(), 84.0F));
                }
            });
        } else {
            bottomBar.setVisibility(View.GONE);
            slideBottomBar(true, null);
            // When leaving edit mode, the padding is removed at once without waiting for the
            // slide-out.
            recyclerView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Back works in stages: a non-empty selection is cleared first and the select-all icon
        // reset, then a selectable grid leaves edit mode. The null checks cover the early return
        // in onCreate, which leaves photoAdapter unset.
        if (photoAdapter != null && photoAdapter.getSelectedCount() > 0) {
            photoAdapter.reset();
            selectAllIcon.setImageResource(R.drawable.K6);
            return;
        }
        if (photoAdapter != null && photoAdapter.isSelectable()) {
            setEditMode(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.y4);
        bottomBar = findViewById(R.id.qf);

        Intent intent = getIntent();

        // A missing or empty source extra falls back to a default decoded value.
        source = intent.getStringExtra(StringDecoder2.decode("", ""));
        if (TextUtils.isEmpty(source)) {
            source = StringDecoder2.decode("", "");
        }
        List<MediaFolder> folders = null;
        Toolbar toolbar = findViewById(R.id.vf);
        setSupportActionBar(toolbar);

        if (TextUtils.equals(source, StringDecoder2.decode("", ""))) {
            folders = MediaTrash.getInstance().getImageFolders();
        } else if (TextUtils.equals(source, StringDecoder2.decode("", ""))) {
            folders = MediaTrash.getInstance().getVideoFolders();
        } else {
            // Any other source ends setup here, with the layout shown but no adapter, grid
            // listeners or count.
            return;
        }

        // The folder index defaults to 0 and must lie within the chosen folder list, or get
        // throws.
        int folderIndex = intent.getIntExtra(StringDecoder2.decode("", ""), 0);
        photos = folders.get(folderIndex).photos;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(FileTypeUtils.getFileName(folders.get(folderIndex).path));
        }

        List<Integer> tmp = intent.getIntegerArrayListExtra(StringDecoder2.decode("", ""));
        // A missing selection extra becomes an empty list, so the count label starts at 0.
        List<Integer> selections = tmp == null ? new ArrayList<Integer>() : tmp;
        boolean isEditMode = intent.getBooleanExtra(StringDecoder2.decode("", ""), false);
        photoAdapter = new PhotoAdapter(this, source, photos, selections, new PhotoAdapter.SelectionListener() {
            @Override
            public void onItemClick(int position) {
                // For one source, a click opens PictureDetailActivity with the clicked position
                // and every photo path in adapter order. Any exception there falls back to sharing
                // the file, and other sources share the file directly; sharing errors are
                // swallowed.
                if (TextUtils.equals(source, StringDecoder2.decode("", ""))) {
                    try {
                        List<Photo> photos1 = photoAdapter.getPhotos();
                        Intent intent = new Intent(getApplicationContext(), PictureDetailActivity.class);
                        intent.putExtra(StringDecoder2.decode("", ""), position);
                        ArrayList<String> photoFiles = new ArrayList<>();
                        for (int i = 0; i < photos1.size(); ++i) {
                            photoFiles.add(photos1.get(i).path);
                        }
                        intent.putStringArrayListExtra(StringDecoder2.decode("", ""), photoFiles);
                        startActivity(intent);
                    } catch (Exception e) {
                        // Fall back to handing the file to another app
                        try {
                            ShareHelper.shareFile(PhotoMoreActivity.this, photos.get(position).path);
                        } catch (Exception ex) {
                        }
                    }
                } else {
                    try {
                        ShareHelper.shareFile(PhotoMoreActivity.this, photos.get(position).path);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onCountChanged(int count) {
                // The confirm button is clickable only while at least one item is selected, and
                // the label is refreshed on every change.
                if (count > 0) {
                    confirmButton.setClickable(true);
                } else {
                    confirmButton.setClickable(false);
                }
                updateCount(count);
            }

            @Override
            public void onEmptyStateChanged(boolean notEmpty) {
            }

            @Override
            public void onItemLongPress() {
                // A long press enters edit mode, which slides in the bottom bar.
                setEditMode(true);
            }
        });

        recyclerView = findViewById(R.id.tf);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(photoAdapter);
        recyclerView.addItemDecoration(new GridSpacingDecoration(AppUtils.dpToPx(this, 2.0F)));
        // bottomBar was looked up at the start of onCreate because setEditMode animates it here.
        setEditMode(isEditMode);
        confirmButton = findViewById(R.id.rf);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when the selection is empty. Otherwise the folder index and the
                // selected indexes are returned with RESULT_OK, so the caller knows which folder
                // the positions refer to.
                if (!photoAdapter.getSelectedIndexes().isEmpty()) {
                    Intent i = new Intent();
                    i.putExtra(StringDecoder2.decode("", ""), folderIndex);
                    i.putIntegerArrayListExtra(StringDecoder2.decode("", ""), photoAdapter.getSelectedIndexes());
                    setResult(RESULT_OK, i);
                    finish();
                }
            }
        });
        countText = findViewById(R.id.sf);
        updateCount(selections.size());
        selectAllIcon = findViewById(R.id.uf);
        findViewById(R.id.f6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips allSelected and either selects every photo or clears the
                // selection, swapping the icon to match.
                allSelected = !allSelected;
                if (allSelected) {
                    photoAdapter.selectAll();
                    selectAllIcon.setImageResource(R.drawable.a7);
                } else {
                    photoAdapter.reset();
                    selectAllIcon.setImageResource(R.drawable.K6);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button goes through onBackPressed, so it follows the same staged order
        // of clearing, leaving edit mode and closing.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
