/*
 * Shows the list of apps built by AppIconHelper. onCreateView binds the task-list layout and calls
 * loadData, which shows an animated loading view, loads the items on a new single-thread executor
 * and, 200 ms after the load, hides the loader and fills the list on the main thread. Icons
 * reported during loading are posted to the header icon view. The intent extra read in onCreate
 * picks the item whose detail opens when onTaskComplete runs, and the action button opens the
 * result screen and finishes the activity.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.gui.base.BaseFunActivity;
import com.lorbevel.gui.result.GoneActivity;
import com.lorbevel.tools.R;

import java.util.List;
import java.util.concurrent.Executors;

public class SensitiveAppsFragment extends BaseFragment implements SensitiveAppsLoader.Listener {
    /**
     * Main-looper handler, so work posted from the loader thread runs on the UI thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    RecyclerView recyclerView;
    View loadingView;
    View contentView;
    View progressView;
    TextView countView;
    TextView subtitleView;
    View emptyView;
    ImageView iconView;
    private DetailAdapter adapter;
    private List<AppItem> items;
    private ValueAnimator animator;
    private ViewGroup container;
    /**
     * Id of the item to open, read from the launching intent; it stays null if the read fails.
     */
    private String key = null;

    /**
     * Returns the first non-null item whose id equals itemId, or null when none matches;
     * TextUtils.equals treats two null ids as equal. An exception while iterating, such as from a
     * null list, also yields null.
     */
    private AppItem findItemById(String itemId, List<AppItem> items) {
        AppItem dest = null;
        try {
            // 在群集中迭代一个项目。
            for (AppItem item : items) {
                if (item != null) {
                    if (TextUtils.equals(item.getId(), itemId)) {
                        dest = item;
                        break;
                    }
                }
            }
        } catch (Exception ignore) {

        }
        return dest;
    }

    /**
     * The banner is only requested when FeatureFlags reports the feature on for this activity.
     */
    private void loadBanner() {
        if (FeatureFlags.isStatsOn(getActivity())) {
            //加载横幅广告
            AdManager2.showAd(getActivity(), container, StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        }
    }

    private void startScrollAnimation() {
        try {


            // The distance is the parent's height minus the loading view's height, so the view
            // travels from the top edge to the bottom edge; for example, a 600 px parent and a 100
            // px view give 500 px. Both heights are read at run time, so they depend on layout
            // having happened.
            int maxHeight = ((ViewGroup) loadingView.getParent()).getHeight();
            int clipHeight = maxHeight - loadingView.getHeight();

            animator = ObjectAnimator.ofFloat(loadingView, StringDecoder2.decode("", ""), 0f, clipHeight);
            animator.setDuration(800);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            // Repeats forever, reversing at each end, with 800 ms per leg, until hideLoading or
            // onDestroy cancels it.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.start();
        } catch (Exception e) {
        }
    }

    private void loadIcon(final AppItem item) {
        if (iconView != null) {
            // Posted to the icon view because the callback comes from the loader thread; if
            // setting the icon throws, the default image is shown.
            iconView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Logger.log(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + item.getName());
                        iconView.setImageDrawable(item.getIcon());
                    } catch (Exception e) {
                        iconView.setImageResource(R.mipmap.v);
                    }
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        if (animator != null) {
            animator.cancel();
        }
        // The content is revealed 1000 ms after the animation stops.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);

                }
                if (contentView != null) {
                    contentView.setVisibility(View.VISIBLE);
                }
            }
        }, 1000);
    }

    @Override
    public void showLoading() {
        contentView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
        // Posted so the animation starts after the progress view has been laid out and has a
        // height.
        progressView.post(this::animateProgress);

    }

    @Override
    public void onDataLoaded(List<AppItem> items) {
        // Results that arrive after the activity is gone or finishing are dropped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        this.items = items;
        onContentReady(getView());
        adapter = new DetailAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        // The count text uses the number of items; an empty list shows the empty view instead of
        // the list.
        countView.setText(getResources().getString(R.string.ia, String.valueOf(items.size())));


        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onTaskComplete() {
        try {
            if (getActivity() instanceof BaseFunActivity) {
                ((BaseFunActivity) getActivity()).setTaskComplete();
            }
        } catch (Exception ignore) {
        }
        // Uses the adapter and items that onDataLoaded sets; a key with no matching item passes
        // null to showDetail.
        adapter.showDetail(findItemById(key, items));
        AdManager2.loadAdFor(getActivity(), StringDecoder2.decode("", ""));
    }

    protected void loadData(final View contentView) {
        showLoading();
        final Context context = getContext();

        // A new single-thread executor is made on each call to load the items off the UI thread;
        // the results go back through the main-looper handler after a 200 ms delay.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final List<AppItem> items = AppIconHelper.loadItems(context, new AppIconHelper.Callback() {
                    @Override
                    public void onIconLoaded(final AppItem item) {
                        loadIcon(item);
                    }
                });

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        onDataLoaded(items);
                    }
                }, 200);

            }
        });



        // Set on the calling thread right away, before the load finishes and the adapter arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        loadBanner();
    }

    public void onClick(View v) {
        // Only the action button is handled; the result page is started before the activity
        // finishes.
        if (v.getId() == R.id.s6) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            openResultPage();
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If there is no activity, the exception is caught and key stays null instead of
            // creation failing.
            key = getActivity().getIntent().getStringExtra(StringDecoder2.decode("", ""));
        } catch (Exception ignore) {
        }
        Logger.log(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + key);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TaskListBinding taskListBinding = TaskListBinding.inflate(getLayoutInflater());

        recyclerView = taskListBinding.recyclerView;
        loadingView = taskListBinding.loadingView;
        contentView = taskListBinding.contentView;
        progressView = taskListBinding.progressView;
        countView = taskListBinding.countView;
        subtitleView = taskListBinding.subtitleView;
        emptyView = taskListBinding.emptyView;
        iconView = taskListBinding.iconView;

        this.container = taskListBinding.container;

        taskListBinding.actionButton.setOnClickListener(this::onClick);

        // Loading starts as soon as the views are bound, before the root is returned.
        loadData(taskListBinding.getRoot());//加载返回的视图层次结构

        return taskListBinding.getRoot();
    }

    public void openResultPage() {
        String title = getResources().getString(R.string.w6);
        Intent intent = new Intent(getActivity(), GoneActivity.class);
        // Passes a fixed number and the title from resources to GoneActivity;
        // overridePendingTransition with 0 and 0 turns off the opening animation.
        intent.putExtra(StringDecoder2.decode("", ""), 2);
        intent.putExtra(StringDecoder2.decode("", ""), title);
        startActivity(intent);
        getActivity().overridePendingTransition(0, 0);
    }

    private void animateProgress() {
        startScrollAnimation();
    }

    @Override
    public void onDestroy() {
        // Cancels the endless animation so it stops running once the fragment is destroyed.
        if (animator != null) {
            animator.cancel();
        }
        super.onDestroy();
    }
}
