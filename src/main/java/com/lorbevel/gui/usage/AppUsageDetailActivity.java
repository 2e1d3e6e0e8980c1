/*
 * Shows usage details for one installed app. onCreate reads the package name and day from the
 * launching Intent and fills the header with the icon, label and launch button. It then starts
 * UsageLoadTask to fetch that package's usage entries off the main thread. The task filters the
 * entries, sums their time into the total view and hands the list to UsageAdapter, which draws one
 * row per entry with spacing that groups each session. Meanwhile a Palette built from the app icon
 * tints the action bar, status bar, launch button and progress bar, and packageName and day, set
 * once in onCreate, are read later by the task and by openInStore.
 */
package com.lorbevel.gui.usage;

import android.annotation.SuppressLint;
import android.app.usage.UsageEvents;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.transition.Explode;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.tools.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AppIconHelper;
import unnamed.BitmapUtils;
import unnamed.PackageUtils;
import unnamed.StringDecoder2;
import unnamed.UsageEntry;
import unnamed.UsageStatsHelper;

public class AppUsageDetailActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Intent extra keys read in onCreate; callers put the target package name and the day value
     * under these keys.
     */
    public static final String EXTRA_PACKAGE_NAME = StringDecoder2.decode("", "");
    public static final String EXTRA_DAY = StringDecoder2.decode("", "");

    private TextView totalTimeView;
    private TextView dayCountView;
    private String packageName;
    private int day;
    private UsageAdapter usageAdapter;
    private ProgressBar progressBar;
    /**
     * Opens the store page for packageName and sets NEW_TASK; any failure to start, such as no
     * matching activity, is printed and swallowed, so the exception does not propagate from the
     * icon tap.
     */
    private void openInStore(){
        Intent storeIntent = new Intent(StringDecoder2.decode("", ""), Uri.parse(StringDecoder2.decode("", "") + packageName));
        storeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(storeIntent);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Converts dp to pixels using the horizontal physical dpi over the 160 dpi baseline, then
     * rounds; for example 16 dp with xdpi 320 gives round(16 * 2.0) = 32 px.
     */
    public int dpToPx(int dpi){
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return Math.round(dpi*(metrics.xdpi/ DisplayMetrics.DENSITY_DEFAULT));
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        supportFinishAfterTransition();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content transitions must be requested before setContentView, otherwise the window
        // rejects the feature request.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
// set an exit transition
        getWindow().setExitTransition(new Explode());




        setContentView(R.layout.u);
        setTitle(R.string.o1);
        progressBar = findViewById(com.humob.api.R.id.u6);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(R.string.A5);
        }

        Intent intent = getIntent();
        // Without a launching Intent only the layout and title are set; nothing is loaded and no
        // palette is built.
        if (intent != null) {

            packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
            // Day defaults to 0 when the extra is missing, and it is passed unchanged to
            // UsageStatsHelper by the load task.
            day = intent.getIntExtra(EXTRA_DAY, 0);

            ((TextView) findViewById(R.id.he)).setText(packageName);

            ImageView iconView = findViewById(sg.bigo.ads.R.id.icon);
            Drawable drawable = AppIconHelper.getAppIcon(this, packageName);
            // Glide loads the already fetched icon Drawable into the header image.
            Glide.with(this).load(drawable).apply(new RequestOptions()).into(iconView);

            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openInStore();
                }
            });


            ((TextView) findViewById(com.humob.api.R.id.Y5)).setText(PackageUtils.getAppLabel(packageName, getPackageManager()));

            totalTimeView = findViewById(sg.bigo.ads.R.id.time);
            final Button button  =findViewById(R.id.Ac);


            // A package with no launcher entry gets a dimmed, non-clickable button instead of a
            // launch listener.
            final Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent == null) {
                button.setClickable(false);
                button.setAlpha(0.5f);
            } else {
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(launchIntent);
                    }
                });
            }

            RecyclerView recyclerView = findViewById(R.id.sa);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(usageAdapter = new UsageAdapter());
            // The task starts before dayCountView is looked up; this works because onPostExecute
            // runs on the main thread, which is still busy with onCreate until it returns.
            new UsageLoadTask(this).execute(packageName);

            dayCountView = findViewById(R.id.Nm);

            // Fallback tint used when the icon yields no vibrant swatch.
            final int defaultColor = getResources().getColor(com.humob.api.R.color.s0);

            // Palette generation runs asynchronously on a bitmap made from the icon, and the
            // listener then applies one color to the bars, the launch button and the progress
            // indicator.
            Palette.from(BitmapUtils.toBitmap(AppIconHelper.getAppIcon(this, packageName))).generate(new Palette.PaletteAsyncListener() {
                @Override
                public void onGenerated(Palette palette) {
                    Palette.Swatch swatch = palette.getVibrantSwatch();
                    int colorFrom = swatch != null ? swatch.getRgb() : defaultColor;
                    // Exceptions from the action bar or window calls, such as a missing action
                    // bar, are ignored so that the button and progress bar below are still tinted.
                    try {
                        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(colorFrom));
                        Window window = getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(colorFrom);
                    }catch (Exception ex){
                    }
                    // MULTIPLY darkens the button's own background by the swatch color, while
                    // SRC_IN replaces the spinner's color outright.
                    button.getBackground().setColorFilter(colorFrom, PorterDuff.Mode.MULTIPLY);

                    progressBar.getIndeterminateDrawable().setColorFilter(colorFrom, PorterDuff.Mode.SRC_IN);
                }
            });
        }
    }
    /**
     * Loads usage entries for one package in the background and publishes them on the main thread.
     * The context is held weakly, so results are dropped if the activity has already been
     * collected.
     */
    @SuppressLint("StaticFieldLeak")
    class UsageLoadTask extends AsyncTask<String, Void, List<UsageEntry>> {
        private WeakReference<Context> contextRef;

        UsageLoadTask(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        protected void onPostExecute(List<UsageEntry> usageRecords) {
            Context context = contextRef.get();
            if(context != null){
                List<UsageEntry> list  = new ArrayList<>();
                long totalTime = 0;
                // Entries of type USER_INTERACTION or NONE are skipped entirely, adding nothing to
                // the total and getting no row. Example: a RESUMED entry then a PAUSED entry with
                // totalTime 60000 yields the rows RESUMED, a type -1 copy, then PAUSED, and a
                // total that adds both entries' totalTime.
                for (UsageEntry usageRecord : usageRecords) {
                    if (usageRecord.lastEventType == UsageEvents.Event.USER_INTERACTION
                            || usageRecord.lastEventType == UsageEvents.Event.NONE) {
                        continue;
                    }
                    totalTime += usageRecord.totalTime;
                    if(usageRecord.lastEventType == UsageEvents.Event.ACTIVITY_PAUSED){
                        // a copy with type -1 is shown as the session duration row
                        UsageEntry usageRecord2 = usageRecord.copy();
                        usageRecord2.lastEventType = -1;
                        list.add(usageRecord2);
                    }
                    list.add(usageRecord);
                }
                totalTimeView.setText(String.format(getResources().getString(R.string.l1),
                        AppIconHelper.formatDuration(totalTime)));
                // The day count shows the launchCount of the last returned entry, or 0 when the
                // list is empty.
                dayCountView.setText(String.format(getResources().getString(R.string.m1),
                        usageRecords.isEmpty() ? 0 : usageRecords.get(usageRecords.size() - 1).launchCount));
                usageAdapter.setItems(list);
            }
        }

        @Override
        protected List<UsageEntry> doInBackground(String... params) {
            // params[0] is the package name given to execute; day is read from the activity field.
            return UsageStatsHelper.getInstance().getUsageStatsForPackage(contextRef.get(), params[0], day);
        }
    }
    /**
     * Adapter over the filtered entry list; it starts empty so the RecyclerView can be attached
     * before the task finishes.
     */
    class UsageAdapter extends RecyclerView.Adapter<UsageAdapter.UsageViewHolder> {

        private List<UsageEntry> items;

        UsageAdapter() {
            items = new ArrayList<>();
        }

        /**
         * Replaces the list reference wholesale and redraws every row.
         */
        void setItems(List<UsageEntry> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public UsageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UsageViewHolder(getLayoutInflater().inflate(R.layout.V, parent, false));
        }

        @Override
        public void onBindViewHolder(UsageViewHolder holder, int position) {
            UsageEntry item = items.get(position);

            // A new formatter is built for each bound row using the default locale; Date reads
            // lastUsed as epoch milliseconds.
            SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder2.decode("", ""), Locale.getDefault());
            String timeStr = dateFormat.format(new Date(item.lastUsed));
            // Padding groups a session visually: a RESUMED row gets 12 dp above, the type -1
            // duration row 4 dp above and below, and a PAUSED row 4 dp below. The duration row
            // shows the formatted totalTime in place of a timestamp.
            if(item.lastEventType == UsageEvents.Event.ACTIVITY_PAUSED){
                holder.container.setPadding(dpToPx(16), 0, dpToPx(16), dpToPx(4));
            }else if(item.lastEventType == -1) {
                holder.container.setPadding(dpToPx(16), dpToPx(4), dpToPx(16), dpToPx(4));
                timeStr = AppIconHelper.formatDuration(item.totalTime);
            }else if(item.lastEventType == UsageEvents.Event.ACTIVITY_RESUMED){
                holder.container.setPadding(dpToPx(16), dpToPx(12), dpToPx(16), 0);
            }
            holder.titleView.setText(String.format(StringDecoder2.decode("", ""), labelFor(item.lastEventType), timeStr));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Maps an event type to a row label; the type -1 duration rows and every other type share
         * the default label.
         */
        private String labelFor(int type) {
            switch (type) {
                case UsageEvents.Event.ACTIVITY_RESUMED:
                    return StringDecoder2.decode("", "");
                case UsageEvents.Event.ACTIVITY_PAUSED:
                    return StringDecoder2.decode("", "");
                default:
                    return StringDecoder2.decode("", "");
            }
        }

        class UsageViewHolder extends RecyclerView.ViewHolder {

            TextView titleView, valueView;
            LinearLayout container;


            UsageViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.H5);
                valueView = itemView.findViewById(R.id.Uh);
                container = itemView.findViewById(com.humob.api.R.id.t5);
            }
        }
    }
}
