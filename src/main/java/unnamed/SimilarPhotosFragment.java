/*
 * Screen for the similar-photo clean. Once permission is granted it builds the plan on a worker
 * thread, posts it to the main thread and shows the groups through a SimilarGroupAdapter.
 * selectedSize mirrors the bytes checked: it starts from the plan, changes with adapter callbacks
 * or the select-all box, and updateSummary writes it onto the clean button. A click collects the
 * checked paths and hands them to CleanTask, and onCleanFinished opens the result page and
 * finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.gui.base.BaseFunActivity;
import com.lorbevel.gui.result.GoneActivity;
import com.lorbevel.tools.R;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

public class SimilarPhotosFragment extends BaseFragment implements SimilarGroupAdapter.ItemSelectListener, CompoundButton.OnCheckedChangeListener {
    RecyclerView recyclerView;
    View loadingView;
    View emptyView;
    View contentView;
    TextView cleanButton;
    TextView summaryText;
    CheckBox selectAllBox;

    private SimilarGroupAdapter adapter;
    private SimilarPhotoResult scanResult;
    private long selectedSize;
    private ViewGroup container;
    /**
     * Bound to the main looper, so work posted through it can touch views.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with getLayoutInflater() instead of the inflater argument.
        FragmentJunkCleanBinding bind = FragmentJunkCleanBinding.inflate(getLayoutInflater());
        recyclerView = bind.recyclerView;
        loadingView = bind.loadingView;
        emptyView = bind.emptyView;
        contentView = bind.contentView;
        cleanButton = bind.cleanButton;
        summaryText = bind.summaryText;
        selectAllBox = bind.selectAllBox;
        // Banner slot that showBanner passes on.
        this.container = bind.adContainer;

        cleanButton.setOnClickListener(this::onCleanClick);

        setupViews();

        return bind.getRoot();
    }

    protected void setupViews()
    {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        selectAllBox.setOnCheckedChangeListener(this);

        // scanJunk runs only from the granted callback.
        PermissionHelper.request(getActivity(), new PermissionHelper.Callback() {
            @Override
            public void onGranted()
            {
                scanJunk();
            }
        });

        showBanner();
    }

    private void showBanner()
    {
        if (FeatureFlags.isStatsOn(getActivity())) {
            AdManager2.showAd(getActivity(), container, StringDecoder2.decode("", ""),
                    StringDecoder2.decode("", ""));
        }
    }

    private void scanJunk()
    {
        showLoading();

        // A new single-thread executor for each scan keeps the decoding and grouping off the main
        // thread.
        Executors.newSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run()
            {
                SimilarPhotoResult plan = SimilarPhotoUtils.buildPlan(getActivity());

                // The result returns through the main-looper handler because views may only be
                // changed there; exceptions while updating the views are swallowed.
                handler.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        try {
                            // The loading view is hidden one second after the data is set.
                            hideLoadingDelayed();
                            onDataLoaded(plan);

                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
    }

    public void onDataLoaded(SimilarPhotoResult scanResult)
    {
        onContentReady(getView());

        this.scanResult = scanResult;
        // The running total starts from the plan's pre-checked size.
        selectedSize = scanResult.getSelectedSize();

        List<SimilarPhotoGroup> groups = scanResult.getGroups();
        this.adapter = new SimilarGroupAdapter(getContext(), groups);
        this.adapter.setListener(this);

        this.recyclerView.setAdapter(adapter);
        updateEmptyState(groups);
        updateSummary();
    }

    public void onCleanClick(View view)
    {
        int id = view.getId();

        // Only a view with id Y3 starts the clean; the content view is hidden before the task
        // starts.
        if (id == R.id.Y3) {
            summaryText.setText(R.string.Q4);
            contentView.setVisibility(View.GONE);

            cleanSelected(scanResult, selectedSize);
        }

    }

    public void cleanSelected(SimilarPhotoResult result, long count)
    {
        // Paths come from the checked flags rather than selectedIndexes, so they match what is
        // shown; count is the displayed total and is not recomputed.
        final List<String> taskNames = SimilarPhotoUtils.collectNames(result.getGroups());
        showLoading();

        Executors.newSingleThreadExecutor().submit(new CleanTask(this, taskNames, count));
    }

    public void onCleanFinished(long freedSize)
    {
        // Text is the O4 string followed by the formatted freed size; the host activity is
        // finished right after the result page is started.
        String text = getString(R.string.O4) + " " + SizeFormatter.format(freedSize);
        openResultPage(text);
        getActivity().finish();
    }

    private void updateSummary()
    {
        try {
            String formatted = SizeFormatter.format(selectedSize);
            // qa is filled with the formatted size and parsed as HTML; any failure leaves the
            // button text unchanged.
            String text = getString(R.string.qa, formatted);
            Spanned summary = Html.fromHtml(text);
            cleanButton.setText(summary);

        } catch (Exception e) {

        }
    }

    public void hideLoadingDelayed()
    {
        handler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                // Runs one second after the post, on the main looper.
                if (loadingView != null)
                    loadingView.setVisibility(View.GONE);
            }
        }, 1000L);
    }

    @Override
    public void onItemSelected(long sizeDelta)
    {
        // Adds the adapter's delta to the running total, so unchecking has to report a negative
        // delta.
        selectedSize += sizeDelta;
        updateSummary();
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked)
    {
        int id = button.getId();

        // Only the box with id Je triggers select-all, which recomputes selectedSize, rewrites the
        // button and redraws the whole list.
        if (id == R.id.Je) {
            try {
                selectAll(checked);

                String formatted = SizeFormatter.format(selectedSize);
                String text = getString(R.string.qa, formatted);
                Spanned summary = Html.fromHtml(text);
                cleanButton.setText(summary);

                adapter.notifyDataSetChanged();

            } catch (Exception e) {
            }
        }

    }

    private void selectAll(boolean checked)
    {
        // The total is rebuilt from zero, and when unchecking it stays at zero.
        selectedSize = 0L;
        List<SimilarPhotoGroup> groups = scanResult.getGroups();
        HashMap<Integer, List<Integer>> selectedMap = scanResult.getSelectedIndexes();

        if (checked) {
            // only entries listed as selectable for their group get checked
            for (int i = 0; i < groups.size(); i++) {
                List<Integer> checkedIndexes = selectedMap.get(i);
                SimilarPhotoGroup group = groups.get(i);
                List<SimilarPhoto> entries = group.getEntries();

                for (int j = 0; j < entries.size(); j++) {
                    SimilarPhoto entry = entries.get(j);

                    // Positions missing from selectedIndexes are not checked; with the map from
                    // populate, that leaves the largest entry of each group unchecked.
                    if (checkedIndexes != null && checkedIndexes.contains(j)) {
                        entry.setChecked(true);
                        selectedSize += entry.getSize();
                    }
                }
            }


        } else {
            for (SimilarPhotoGroup group : groups) {
                List<SimilarPhoto> entries = group.getEntries();

                for (SimilarPhoto entry : entries)
                    entry.setChecked(false);
            }
        }

    }

    public void showLoading()
    {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void openResultPage(String title)
    {
        Intent intent = new Intent(getActivity(), GoneActivity.class);
        // Passes the number 3 and the title to GoneActivity as extras.
        intent.putExtra(StringDecoder2.decode("", ""), 3);
        intent.putExtra(StringDecoder2.decode("", ""), title);

        startActivity(intent);
        // Zero for both animation resources turns the transition off.
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    protected void onTaskComplete()
    {
        try {
            // Only a BaseFunActivity host is told the task is complete; errors there are ignored,
            // so the load request below still runs.
            if (getActivity() instanceof BaseFunActivity)
                ((BaseFunActivity) getActivity()).setTaskComplete();

        } catch (Exception e) {

        }

        AdManager2.loadAdFor(getActivity(), StringDecoder2.decode("", ""));
    }

    private void updateEmptyState(List<SimilarPhotoGroup> groups)
    {
        // A null list counts as empty and shows only the empty view.
        boolean isEmpty = groups == null || groups.isEmpty();

        if (isEmpty) {
            recyclerView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

        } else {
            recyclerView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
