package com.lorbevel.gui.photo.sphoto;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.gui.base.BaseActivity;
import com.lorbevel.gui.photo.browser.PhotoGridAdapter;
import com.lorbevel.tools.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import unnamed.Logger;
import unnamed.MediaFolder;
import unnamed.MediaTrash;
import unnamed.Photo;
import unnamed.SizeFormatter;
import unnamed.StringDecoder2;

/** Picks gallery photos or videos of one category and hides them in the vault. */
public class PhotoAddActivity extends BaseActivity {
    private static final int REQUEST_MORE_FROM_ADD = 1004;
    private String category;
    private PhotoGridAdapter adapter;
    private View loadingView;
    private View confirmButton;
    private TextView sizeText;
    private AppCompatImageView selectAllIcon;
    private boolean allSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x4);
        setSupportActionBar(findViewById(R.id.yf));
        category = getIntent().getStringExtra(StringDecoder2.decode("", ""));
        if (TextUtils.isEmpty(category)) {
            category = StringDecoder2.decode("", "");
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(TextUtils.equals(category, MediaTrash.IMAGE_TYPE) ? R.string.g9 : R.string.oc);
        }
        loadingView = findViewById(R.id.ze);
        loadingView.setVisibility(View.VISIBLE);
        sizeText = findViewById(R.id.X3);
        confirmButton = findViewById(R.id.Yd);
        selectAllIcon = findViewById(R.id.xf);
        findViewById(R.id.jd).setVisibility(View.VISIBLE);

        adapter = new PhotoGridAdapter(this, category, new PhotoGridAdapter.OnPhotoActionListener() {
            @Override
            public void onPhotoClick(int group, int photo, Photo mediaFile) {
            }

            @Override
            public void onMoreClick(int group, ArrayList<Integer> selectedIndexes) {
                Intent intent = new Intent(PhotoAddActivity.this, PhotoMoreFromAddActivity.class);
                intent.putExtra(StringDecoder2.decode("", ""), category);
                intent.putExtra(StringDecoder2.decode("", ""), group);
                intent.putIntegerArrayListExtra(StringDecoder2.decode("", ""), selectedIndexes);
                startActivityForResult(intent, REQUEST_MORE_FROM_ADD);
            }

            @Override
            public void onCountChanged(int count) {
                confirmButton.setClickable(count > 0);
                updateSizeText();
            }

            @Override
            public void onItemLongPress() {
            }

            @Override
            public void onEmptyStateChanged(boolean hasPhoto) {
                confirmButton.setClickable(hasPhoto);
                findViewById(R.id.f6).setClickable(hasPhoto);
            }
        });
        adapter.setSelectable(true);
        RecyclerView recyclerView = findViewById(R.id.wf);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.f6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSelected();
            }
        });
        loadFolders();
    }

    private void loadFolders() {
        Executors.newSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {
                List<MediaFolder> folders = null;
                try {
                    if (TextUtils.equals(category, MediaTrash.IMAGE_TYPE)) {
                        folders = MediaTrash.getInstance().getImageFolders();
                    } else if (TextUtils.equals(category, MediaTrash.VIDEO_TYPE)) {
                        folders = MediaTrash.getInstance().getVideoFolders();
                    }
                } catch (Exception e) {
                    Logger.error(PhotoAddActivity.class.getSimpleName(), String.valueOf(e));
                }
                final List<MediaFolder> result = folders;
                loadingView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        adapter.setGroups(result);
                        loadingView.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    private void hideSelected() {
        final List<Photo> selected = adapter.getSelectedPhotos();
        if (selected.isEmpty()) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        Executors.newSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    MediaTrash.getInstance().hideItems(selected);
                } catch (Exception e) {
                    Logger.error(PhotoAddActivity.class.getSimpleName(), String.valueOf(e));
                }
                loadingView.post(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        });
    }

    private void updateSizeText() {
        long totalSize = adapter.getTotalSize();
        if (totalSize > 0) {
            sizeText.setText(Html.fromHtml(getString(R.string.qa, SizeFormatter.format(totalSize))));
        } else {
            sizeText.setText(R.string.H5);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MORE_FROM_ADD && resultCode == RESULT_OK && data != null) {
            List<Integer> positions = data.getIntegerArrayListExtra(StringDecoder2.decode("", ""));
            if (positions != null) {
                adapter.setSelection(data.getIntExtra(StringDecoder2.decode("", ""), 0), positions);
            }
        }
    }
}
