package com.lorbevel.gui.similar.detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorbevel.gui.base.BaseActivity;
import com.lorbevel.tools.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.PhotoViewBinding;
import unnamed.StringDecoder2;

/** Full-screen pictures: a pager over the paths it was given, opened at the given position. */
public class PictureDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_detail);
        int position = getIntent().getIntExtra(StringDecoder2.decode("", ""), 0);
        List<String> paths = getIntent().getStringArrayListExtra(StringDecoder2.decode("", ""));
        if (paths == null) {
            paths = new ArrayList<>();
        }
        ViewPager viewPager = findViewById(R.id.picture_detail_pager);
        viewPager.setAdapter(new PicturePagerAdapter(paths));
        viewPager.setCurrentItem(position);
    }

    static final class PicturePagerAdapter extends PagerAdapter {
        private final List<String> paths;

        PicturePagerAdapter(List<String> paths) {
            this.paths = paths;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final PhotoViewBinding binding = PhotoViewBinding.inflate(
                    android.view.LayoutInflater.from(container.getContext()), container, false);
            binding.progressBar.show();
            Glide.with(container.getContext())
                    .load(new File(paths.get(position)))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                @NonNull Target<Drawable> target, boolean isFirstResource) {
                            binding.progressBar.hide();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model,
                                Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                            binding.progressBar.hide();
                            return false;
                        }
                    })
                    .into(binding.photoView);
            container.addView(binding.getRoot());
            return binding.getRoot();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return paths.size();
        }
    }
}
