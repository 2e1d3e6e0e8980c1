/*
 * Lets the user pick photos from one image or video folder in MediaTrash and returns the chosen
 * indexes to the caller. onCreate resolves the folder from the list-type and index extras and
 * seeds PhotoAdapter with any earlier selection. The adapter's count callback enables the confirm
 * button and updates the counter. Confirm returns the folder index and the selected indexes with
 * RESULT_OK, while the select-all button alternates between selectAll and reset.
 */
package com.lorbevel.gui.photo.sphoto;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.gui.base.BaseActivity;
import com.lorbevel.gui.photo.browser.PhotoAdapter;
import com.lorbevel.tools.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FileTypeUtils;
import unnamed.MediaFolder;
import unnamed.MediaTrash;
import unnamed.Photo;
import unnamed.StringDecoder2;

public class PhotoMoreFromAddActivity extends BaseActivity {

    private List<Photo> photos;
    private PhotoAdapter adapter;

    private String listType;
    private View confirmButton;
    private TextView countView;

    private AppCompatImageView selectAllButton;
    /**
     * Changed only by the select-all button, so picking items one by one does not update it.
     */
    private boolean allSelected;

    /**
     * Formats the count into the A9 string; for example, 3 selected items passes 3 as the format
     * argument.
     */
    private void updateCount(int count) {
        countView.setText(getResources().getString(R.string.A9, count));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.Q4);

        final Intent intent = getIntent();
        listType = intent.getStringExtra(StringDecoder2.decode("", ""));
        if (TextUtils.isEmpty(listType)) {
            listType = StringDecoder2.decode("", "");
        }
        setSupportActionBar(findViewById(R.id.vf));

        List<MediaFolder> mediaFolders;
        // Only the image and video list types are accepted; any other value returns early and
        // leaves the grid empty.
        if (TextUtils.equals(listType, StringDecoder2.decode("", ""))) {
            mediaFolders = MediaTrash.getInstance().getImageFolders();
        } else if (TextUtils.equals(listType, StringDecoder2.decode("", ""))) {
            mediaFolders = MediaTrash.getInstance().getVideoFolders();
        } else {
            return;
        }
        // Defaults to 0; it is also sent back in the result so the caller knows which folder the
        // indexes refer to.
        int index = intent.getIntExtra(StringDecoder2.decode("", ""), 0);
        photos = mediaFolders.get(index).photos;

        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setTitle(FileTypeUtils.getFileName(mediaFolders.get(index).path));
        }

        // A missing extra becomes an empty list, so nothing starts selected and the counter shows
        // 0.
        List<Integer> previousSelectionList = intent.getIntegerArrayListExtra(StringDecoder2.decode("", ""));
        if (previousSelectionList == null) {
            previousSelectionList = new ArrayList<>();
        }
        adapter = new PhotoAdapter(this, listType, photos, previousSelectionList, new PhotoAdapter.SelectionListener() {
            @Override
            public void onCountChanged(int selectCount) {
                // Confirm is clickable only while at least one item is selected.
                if (selectCount > 0) {
                    confirmButton.setClickable(true);
                } else {
                    confirmButton.setClickable(false);
                }
                updateCount(selectCount);
            }

            @Override
            public void onEmptyStateChanged(boolean notEmpty) {
            }

            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onItemLongPress() {
            }
        });

        adapter.setSelectable(true);
        RecyclerView recyclerView = findViewById(R.id.tf);
        // Four columns per grid row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        confirmButton = findViewById(R.id.rf);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty selection does nothing, so the result is sent only when something is
                // picked.
                if (!adapter.getSelectedPhotos().isEmpty()) {
                    Intent data = new Intent();
                    data.putExtra(StringDecoder2.decode("", ""), index);
                    data.putIntegerArrayListExtra(StringDecoder2.decode("", ""), adapter.getSelectedIndexes());
                    PhotoMoreFromAddActivity.this.setResult(RESULT_OK, data);
                    PhotoMoreFromAddActivity.this.finish();
                }
            }
        });

        countView = findViewById(R.id.sf);
        // The counter starts from the size of the restored selection; five earlier indexes show 5.
        updateCount(previousSelectionList.size());

        selectAllButton = findViewById(R.id.uf);
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first press selects every photo and shows the a7 icon; the next clears the
                // selection and shows K6.
                allSelected = !allSelected;
                if (allSelected) {
                    adapter.selectAll();
                    selectAllButton.setImageResource(R.drawable.a7);
                } else {
                    adapter.reset();
                    selectAllButton.setImageResource(R.drawable.K6);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow closes the picker without setting a result.
        if (itemId == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
