/*
 * Shows the photos of one folder in a four-column grid and lets the user select, purge or recover
 * them. The category from the launching intent decides whether folders come from MediaTrash's file
 * folders or its trash folders, and a folder index extra picks one of them; refresh repeats the
 * same lookup. Tapping a photo opens PhotoDetailActivity with the category, the folder index and
 * the photo index, and a RESULT_OK from it reloads the grid. A long press or the toolbar toggle
 * item enters selection mode through switchSelecting, which needs the options menu to exist first.
 */
package com.lorbevel.gui.photo.sphoto;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.gui.base.BaseActivity;
import com.lorbevel.gui.photo.browser.PhotoAdapter;
import com.lorbevel.tools.R;

import java.util.List;

import unnamed.ConfirmDialog;
import unnamed.MediaFolder;
import unnamed.MediaTrash;
import unnamed.StringDecoder2;

public class PhotoMoreFromHomeActivity extends BaseActivity {

    /**
     * Request code that ties the detail screen's result back to onActivityResult; results with any
     * other code are ignored there.
     */
    private static final int REQUEST_DETAIL = 1000;
    private PhotoAdapter adapter;
    private String category;
    /**
     * Index of the folder within the list from MediaTrash, kept so refresh and the detail screen
     * address the same folder.
     */
    private int position;
    private View selectBar;
    private View deleteButton;
    private View moveButton;
    /**
     * True while the select bar is shown and the adapter accepts selections; switchSelecting is
     * the one place that changes it.
     */
    private boolean selecting = false;
    private Menu optionsMenu;

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode, so a second press is needed to close the screen.
        if (selecting) {
            switchSelecting(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.X4);
        Intent intent = getIntent();
        category = intent.getStringExtra(StringDecoder2.get("", ""));
        // A missing or empty extra falls back to a default category, so the comparisons below get
        // a value.
        if (TextUtils.isEmpty(category)) {
            category = StringDecoder2.get("", "");
        }

        Toolbar toolbar = findViewById(R.id.Zg);
        setSupportActionBar(toolbar);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            // One category value gets one title string, and every other value gets the other.
            if (TextUtils.equals(category, StringDecoder2.get("", ""))) {
                bar.setTitle(R.string.T9);
            } else {
                bar.setTitle(R.string.Y9);
            }
        }

        List<MediaFolder> folders;
        if (TextUtils.equals(category, StringDecoder2.get("", ""))) {
            folders = MediaTrash.getInstance().getFileFolders();
        } else if (TextUtils.equals(category, StringDecoder2.get("", ""))) {
            folders = MediaTrash.getInstance().getTrashFolders();
        } else {
            // An unmatched category returns before the adapter, the grid and the buttons are set
            // up.
            return;
        }
        // Defaults to folder 0 when the extra is absent; folders.get throws if the index is
        // outside the list.
        position = intent.getIntExtra(StringDecoder2.get("", ""), 0);
        adapter = new PhotoAdapter(this, category, folders.get(position).photos, null, new PhotoAdapter.SelectionListener() {
            @Override
            public void onCountChanged(int selectedCount) {
                // The action buttons accept clicks only while at least one photo is selected; a
                // count going from 1 to 0 turns both off.
                if (selectedCount > 0) {
                    deleteButton.setClickable(true);
                    moveButton.setClickable(true);
                } else {
                    deleteButton.setClickable(false);
                    moveButton.setClickable(false);
                }
            }

            @Override
            public void onEmptyStateChanged(boolean notEmpty) {
                // When the adapter reports no photos left, both buttons are disabled; a true value
                // leaves them as they were.
                if (!notEmpty) {
                    deleteButton.setClickable(false);
                    moveButton.setClickable(false);
                }
            }

            @Override
            public void onItemClick(int position) {
                Intent i = new Intent(PhotoMoreFromHomeActivity.this, PhotoDetailActivity.class);
                i.putExtra(StringDecoder2.get("", ""), category);
                // Qualified with the outer class because the parameter named position here is the
                // photo index and shadows the folder index field.
                i.putExtra(StringDecoder2.get("", ""), PhotoMoreFromHomeActivity.this.position);
                i.putExtra(StringDecoder2.get("", ""), position);
                startActivityForResult(i, REQUEST_DETAIL);
            }

            @Override
            public void onItemLongPress() {
                // A long press only enters selection mode; leaving it goes through Back or the
                // toolbar item.
                if (!selecting) {
                    switchSelecting(true);
                }
            }
        });
        // Selection starts off, matching selecting = false and the hidden select bar.
        adapter.setSelectable(false);

        RecyclerView list = findViewById(R.id.Yg);
        list.setLayoutManager(new GridLayoutManager(this, 4));
        list.setHasFixedSize(true);
        list.setAdapter(adapter);

        selectBar = findViewById(R.id.Qg);
        selectBar.setVisibility(View.GONE);

        deleteButton = findViewById(R.id.Rg);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is read when the button is pressed, and that same list reference
                // goes to both the purge and the adapter removal after confirmation.
                final List selectedPhotos = adapter.getSelectedPhotos();
                if (!selectedPhotos.isEmpty()) {
                    ConfirmDialog.showDeleteConfirm(PhotoMoreFromHomeActivity.this, new Runnable() {
                        @Override
                        public void run() {
                            // Files are purged through MediaTrash first, then the same photos are
                            // dropped from the grid without reloading the folder.
                            MediaTrash.getInstance().purgeFiles(selectedPhotos);
                            adapter.removePhotos(selectedPhotos);
                        }
                    });
                }
            }
        });

        moveButton = findViewById(R.id.Ug);
        moveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final List selectedPhotos = adapter.getSelectedPhotos();
                if (!selectedPhotos.isEmpty()) {
                    ConfirmDialog.showRecoverConfirm(PhotoMoreFromHomeActivity.this, new Runnable() {
                        @Override
                        public void run() {
                            // This button restores the selected photos from the trash through
                            // MediaTrash, then removes them from this grid.
                            MediaTrash.getInstance().recoverFromTrash(selectedPhotos);
                            adapter.removePhotos(selectedPhotos);
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.O0O000OO0O0, menu);
        // Kept so switchSelecting can retitle the toggle item.
        optionsMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.Xg) {
            if (!selecting) {
                switchSelecting(true);
            } else {
                switchSelecting(false);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the detail screen reloads; cancelling leaves the grid as it is.
        if (requestCode == REQUEST_DETAIL && resultCode == RESULT_OK) {
            refresh();
        }
    }

    /**
     * Looks the folder up again by the stored category and index and hands its current photo list
     * to the adapter; an unmatched category leaves the grid unchanged.
     */
    public void refresh() {
        List<MediaFolder> folders;
        if (TextUtils.equals(category, StringDecoder2.get("", ""))) {
            folders = MediaTrash.getInstance().getFileFolders();
        } else if (TextUtils.equals(category, StringDecoder2.get("", ""))) {
            folders = MediaTrash.getInstance().getTrashFolders();
        } else {
            return;
        }
        adapter.setPhotos(folders.get(position).photos);
    }

    /**
     * Sets the mode flag, swaps the toggle item's title and shows or hides the select bar, then
     * tells the adapter whether items can be selected.
     */
    public void switchSelecting(boolean isOn) {
        selecting = isOn;
        if (selecting) {
            optionsMenu.findItem(R.id.Xg).setTitle(R.string.B9);
            selectBar.setVisibility(View.VISIBLE);
        } else {
            optionsMenu.findItem(R.id.Xg).setTitle(R.string.V9);
            selectBar.setVisibility(View.GONE);
        }
        adapter.setSelectable(selecting);
    }
}
