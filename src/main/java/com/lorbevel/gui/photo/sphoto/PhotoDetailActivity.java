/*
 * Shows the photos of one MediaTrash folder in a swipeable pager, with buttons to purge or recover
 * the photo on screen. onCreate picks a folder list from the list-type extra, takes one folder by
 * index, and hands its photos to PhotoPagerAdapter. The page-change listener keeps currentPosition
 * and the "n/total" title in step with the pager. Both button handlers read currentPosition to
 * choose the photo they act on. The adapter reads the activity's listType, controlsHidden flag,
 * toolbar and bottom bar, and a confirmed purge or recover returns RESULT_OK and finishes.
 */
package com.lorbevel.gui.photo.sphoto;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorbevel.gui.base.BaseActivity;
import com.lorbevel.tools.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.MediaTrash;
import unnamed.Photo;
import unnamed.StringDecoder2;
import unnamed.ConfirmDialog;
import unnamed.MediaFolder;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;

public class PhotoDetailActivity extends BaseActivity {

    /**
     * The same list object the chosen MediaFolder holds, not a copy; the pager adapter works on
     * its own copy of it.
     */
    private List<Photo> photos;
    /**
     * Zero-based index of the page on screen: starts from the intent extra, then follows
     * onPageSelected, and picks the photo the purge and recover buttons act on.
     */
    private int currentPosition;
    /**
     * Fixed in onCreate, so the title's total stays the same for the life of the activity.
     */
    private int photoCount;
    private ActionBar actionBar;
    private PhotoPagerAdapter adapter;
    private String listType;
    /**
     * Flipped by photo taps in the adapter; true means the toolbar and bottom bar are both GONE.
     */
    private boolean controlsHidden;
    private Toolbar toolbar;
    private View bottomBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setContentView(R.layout.S4);

        toolbar = findViewById(R.id.tg);
        bottomBar = findViewById(R.id.mg);

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        // A missing or empty list-type extra falls back to a default value.
        listType = intent.getStringExtra(StringDecoder2.decode("", ""));
        if (TextUtils.isEmpty(listType)) {
            listType = StringDecoder2.decode("", "");
        }
        List<MediaFolder> fileFolders;
        // Only two list types are accepted; any other value returns before the pager and buttons
        // are set up, leaving the screen without content.
        if (TextUtils.equals(listType, StringDecoder2.decode("", ""))) {
            fileFolders = MediaTrash.getInstance().getFileFolders();
        } else if (TextUtils.equals(listType, StringDecoder2.decode("", ""))) {
            fileFolders = MediaTrash.getInstance().getTrashFolders();
        } else {
            return;
        }
        // The folder index extra defaults to 0 and must lie within the chosen folder list, or get
        // throws.
        photos = fileFolders.get(intent.getIntExtra(StringDecoder2.decode("", ""), 0)).photos;

        // Start position defaults to 0; the title is one-based, so position 2 of 10 photos shows
        // "3" plus the separator plus "10".
        currentPosition = intent.getIntExtra(StringDecoder2.decode("", ""),0);
        photoCount = photos.size();
        actionBar.setTitle((currentPosition + 1) + StringDecoder2.decode("", "") + photoCount);

        ViewPager viewPager = findViewById(R.id.ug);
        adapter = new PhotoPagerAdapter(this, photos);
        viewPager.setAdapter(adapter);
        // The page is set before the listener is added, so onPageSelected is not relied on for the
        // first title; the title set above covers it.
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to index 4 of 12 photos sets the title to "5", the separator and "12".
                actionBar.setTitle((position + 1) + StringDecoder2.decode("", "") + photoCount);
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        controlsHidden = false;

        findViewById(R.id.ng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built at click time, so it holds the photo on screen when the button was
                // pressed, even if the page changes while the dialog is open.
                final List<Photo> purgedPhotos = new ArrayList<>();
                purgedPhotos.add(photos.get(currentPosition));
                ConfirmDialog.showDeleteConfirm(PhotoDetailActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        // Runs only after the user confirms the dialog; the caller gets RESULT_OK
                        // and this screen closes.
                        MediaTrash.getInstance().purgeFiles(purgedPhotos);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        });
        findViewById(R.id.qg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same capture as for purge: a one-element list holding the photo on screen at
                // click time.
                final List<Photo> recoverPhotos = new ArrayList<>();
                recoverPhotos.add(photos.get(currentPosition));
                ConfirmDialog.showRecoverConfirm(PhotoDetailActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        MediaTrash.getInstance().recoverFromTrash(recoverPhotos);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow just closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one page per photo from a private copy of the list, so changes to the folder's own
     * list do not change the count the ViewPager sees.
     */
    static final class PhotoPagerAdapter extends PagerAdapter {

        private final List<Photo> photos;
        private final PhotoDetailActivity activity;

        PhotoPagerAdapter(PhotoDetailActivity activity, List<Photo> photos) {
            super();
            this.activity = activity;
            this.photos = new ArrayList<>(photos);
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // An out-of-range position adds no view and returns null.
            if (position < 0 || position >= photos.size()) return null;

            final String path = photos.get(position).path;
            // One list type gets a zoomable PhotoView whose taps toggle the bars. Every other type
            // gets a full-size image with a centred 60 dp icon on top, and a tap opens the file in
            // an external app.
            if (TextUtils.equals(activity.listType, StringDecoder2.decode("", ""))) {
                PhotoView iv = new PhotoView(container.getContext());
                // An empty path skips loading and leaves a blank PhotoView on the page.
                if (!TextUtils.isEmpty(path)) {
                    (Glide.with(activity).load(new File(path)).priority(Priority.HIGH)).dontAnimate().into(iv);
                }
                iv.setOnPhotoTapListener(new OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        // The toolbar and bottom bar are always hidden or shown together,
                        // following the flag.
                        activity.controlsHidden = !activity.controlsHidden;
                        if (activity.controlsHidden) {
                            activity.toolbar.setVisibility(View.GONE);
                            activity.bottomBar.setVisibility(View.GONE);
                        } else {
                            activity.toolbar.setVisibility(View.VISIBLE);
                            activity.bottomBar.setVisibility(View.VISIBLE);
                        }
                    }
                });
                container.addView(iv);
                return iv;
            } else {
                // The 60 dp icon size is converted to pixels for this screen's density.
                int size = AppUtils.dpToPx(activity, 60);
                RelativeLayout.LayoutParams vp = new RelativeLayout.LayoutParams(size, size);
                vp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                // This icon is added to the parent after the image, so the RelativeLayout draws it
                // on top.
                ImageView container1 = new ImageView(container.getContext());
                container1.setLayoutParams(vp);
                container1.setImageResource(R.drawable.k7);

                RelativeLayout.LayoutParams vp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                vp1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                ImageView iv = new ImageView(container.getContext());
                iv.setLayoutParams(vp1);
                RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(new File(path)).priority(Priority.HIGH);
                requestBuilder.into(iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The file is exposed as a content URI through FileProvider, with the
                        // package name plus a suffix as the authority. The read-permission flag
                        // lets the receiving app open it. If no app handles the intent, the
                        // exception is printed and nothing else happens.
                        Intent intent = new Intent(StringDecoder2.decode("", ""));
                        intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + StringDecoder2.decode("", ""), new File(path)), StringDecoder2.decode("", ""));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The wrapper is both the added view and the returned page key, which is what the
                // identity check in isViewFromObject relies on.
                RelativeLayout parent = new RelativeLayout(container.getContext());
                parent.addView(iv);
                parent.addView(container1);
                container.addView(parent);
                return parent;
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the view instantiateItem returned, so it can be cast and removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return photos.size();
        }
    }
}
