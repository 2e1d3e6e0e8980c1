package com.lorbevel.gui.usage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.tools.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppIconHelper;
import unnamed.UsageEntry;
import unnamed.UsageStatsHelper;

/** App usage: today's apps by foreground time; a row opens AppUsageDetailActivity. */
public class AppUsageActivity extends AppCompatActivity {
    private static final int SORT_BY_TOTAL_TIME = 0;
    private static final int RANGE_TODAY = 0;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UsageAdapter adapter = new UsageAdapter();
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_usage);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.o1);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        progressBar = findViewById(R.id.app_usage_progress);
        RecyclerView recyclerView = findViewById(R.id.app_usage_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadUsage();
    }

    private void loadUsage() {
        progressBar.setVisibility(View.VISIBLE);
        executor.execute(() -> {
            final List<UsageEntry> entries =
                    UsageStatsHelper.getInstance().getUsageStats(getApplicationContext(), SORT_BY_TOTAL_TIME, RANGE_TODAY);
            mainHandler.post(() -> {
                if (isFinishing()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                adapter.setItems(entries);
            });
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        executor.shutdownNow();
        super.onDestroy();
    }

    private void openDetail(UsageEntry entry) {
        Intent intent = new Intent(this, AppUsageDetailActivity.class);
        // both keys are hidden strings and may be equal: the package is put last so that it survives
        intent.putExtra(AppUsageDetailActivity.EXTRA_DAY, RANGE_TODAY);
        intent.putExtra(AppUsageDetailActivity.EXTRA_PACKAGE_NAME, entry.packageName);
        startActivity(intent);
    }

    private class UsageAdapter extends RecyclerView.Adapter<UsageHolder> {
        private final List<UsageEntry> items = new ArrayList<>();

        void setItems(List<UsageEntry> list) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public UsageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new UsageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_usage_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull UsageHolder holder, int position) {
            final UsageEntry entry = items.get(position);
            holder.iconView.setImageDrawable(entry.icon);
            holder.labelView.setText(AppIconHelper.getAppName(AppUsageActivity.this, entry.packageName));
            holder.timeView.setText(AppIconHelper.formatDuration(entry.totalTime));
            holder.detailView.setText(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
                    .format(new Date(entry.lastUsed)) + "  " + entry.launchCount);
            holder.itemView.setOnClickListener(v -> openDetail(entry));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static class UsageHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView labelView;
        final TextView timeView;
        final TextView detailView;

        UsageHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.app_usage_icon);
            labelView = itemView.findViewById(R.id.app_usage_label);
            timeView = itemView.findViewById(R.id.app_usage_time);
            detailView = itemView.findViewById(R.id.app_usage_detail);
        }
    }
}
