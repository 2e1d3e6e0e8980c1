/*
 * Shows a scrolling screen of tool shortcuts plus a grid of six tool tiles; every click goes to
 * onToolClick, which stores a per-view opened flag and, for known ids, starts the matching
 * activity, logging an analytics event on most branches. Each grid tile has a badge that stays
 * visible until that tile has been clicked on the current day, judged by wasOpenedToday against a
 * stored day start. onResume refreshes those badges and a memory-usage label. The fragment is
 * registered on the default EventBus from onCreateView until onDestroyView, so its main-thread
 * subscribers run only while the view binding exists.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.lorbevel.BlueSkyApplication;
import com.lorbevel.gui.app.AppManagerActivity;
import com.lorbevel.gui.bt.BatteryInfoActivity;
import com.lorbevel.gui.eraser.FileEraseActivity;
import com.lorbevel.gui.large.LargeAudioActivity;
import com.lorbevel.gui.large.LargeFileActivity;
import com.lorbevel.gui.large.LargeImageActivity;
import com.lorbevel.gui.large.LargeVideoActivity;
import com.lorbevel.gui.notify.NotifyActivity;
import com.lorbevel.gui.photo.browser.PhotoManagerActivity;
import com.lorbevel.gui.photo.sphoto.PhotoHomeActivity;
import com.lorbevel.gui.process.ProcessActivity;
import com.lorbevel.gui.sensitive.SensitiveActivity;
import com.lorbevel.gui.similar.SimilarActivity;
import com.lorbevel.gui.usage.AppUsageActivity;
import com.lorbevel.gui.wifi.WiFiAnalyticsActivity;
import com.humob.api.R;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener, but every clickable view set up here is given the onToolClick
 * method reference instead, so the onClick override receives no clicks from these views.
 */
public class ToolsFragment extends Fragment implements View.OnClickListener {
    private static final String encodedKey = StringDecoder2.decode("", "");
    private boolean started = false;
    /**
     * True between onResume and onPause.
     */
    private boolean resumed = false;
    NestedScrollView scrollView;
    /**
     * Created in onCreateView; updateItemVisibility, wasOpenedToday, updateMemoryUsage and the
     * event handlers all read it, so they assume the view has already been created.
     */
    private ToolsBinding binding;
    /**
     * Fetched in onCreate, which runs before onViewCreated and onResume, the two places that read
     * and change these flags.
     */
    private AppPrefs settings;
    private Toolbar toolbar;

    /**
     * Acts only when flag B is off and flag C is on: the logging setting then takes the current
     * premium state and flag B is written as false. Called from onViewCreated, so on first start
     * it sees flag C before onResume may clear it.
     */
    private void initSettings() {
        if (!settings.isFlagBEnabled() && settings.isFlagCEnabled()) {
            settings.setLoggingEnabled(FeatureFlags.isPremiumOn(BlueSkyApplication.getAppContext()));
            settings.setFlagB(false);
        }
    }


    /**
     * Registering here pairs with the unregister in onDestroyView; the default EventBus throws if
     * the same subscriber is registered twice, so each created view must be destroyed before the
     * next registration.
     */
    private void bindViews(View root) {
        toolbar = root.findViewById(R.id.o8);
        EventBus.getDefault().register(this);
    }

    // Returns whether the tool with the given view id was already opened today; the flags reset once per day.
    private boolean wasOpenedToday(int id) {
        // Outside the domestic region every tool counts as opened, so updateItemVisibility hides
        // all six badges there.
        if (!FeatureFlags.isDomesticRegion(getActivity())) {
            return true;
        }
        // Day start of the last reset; the default 0 never equals a real day start, so the first
        // call on a fresh install resets the flags.
        long dayTimesMills = PrefsManager.getInstance().getLong(StringDecoder2.decode("", ""), 0);
        long time = AppUtils.getTodayStartMillis();
        // A new day clears only the six grid-tile flags; shortcut flags written by recordClick are
        // not touched. For example, a tile clicked yesterday reads false again today and its badge
        // reappears.
        if (dayTimesMills != time) {
            PrefsManager.getInstance().putLong(StringDecoder2.decode("", ""), time);
            PrefsManager.getInstance().putBoolean(idToKey(binding.toolGrid.firstTool.getId()), false, false);
            PrefsManager.getInstance().putBoolean(idToKey(binding.toolGrid.secondTool.getId()), false, false);
            PrefsManager.getInstance().putBoolean(idToKey(binding.toolGrid.thirdTool.getId()), false, false);
            PrefsManager.getInstance().putBoolean(idToKey(binding.toolGrid.fourthTool.getId()), false, false);
            PrefsManager.getInstance().putBoolean(idToKey(binding.toolGrid.fifthTool.getId()), false, false);
            PrefsManager.getInstance().putBoolean(idToKey(binding.toolGrid.sixthTool.getId()), false, false);
        }
        // A key that was never written reads as false, meaning not opened, so the badge shows.
        String key = idToKey(id);
        return PrefsManager.getInstance().getBoolean(key, false);
    }

    /**
     * Appends the numeric view id to a fixed prefix, giving each view its own preference key
     * shared by recordClick and wasOpenedToday.
     */
    private String idToKey(int id) {
        return StringDecoder2.decode("", "") + id;
    }


    public static ToolsFragment newInstance() {
        return new ToolsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set here because onViewCreated and onResume dereference settings without a null
        // check.
        settings = AppPrefs.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the fragment's own inflater and not attached to container; the fragment
        // attaches the returned root itself.
        binding = ToolsBinding.inflate(getLayoutInflater());

        scrollView = binding.scrollView;
        // All sixteen clickable views, ten shortcuts and six grid tiles, go to onToolClick, which
        // switches on the clicked view's id.
        binding.firstShortcut.setOnClickListener(this::onToolClick);
        binding.secondShortcut.setOnClickListener(this::onToolClick);
        binding.thirdShortcut.setOnClickListener(this::onToolClick);
        binding.fourthShortcut.setOnClickListener(this::onToolClick);
        binding.fifthShortcut.setOnClickListener(this::onToolClick);
        binding.sixthShortcut.setOnClickListener(this::onToolClick);
        binding.seventhShortcut.setOnClickListener(this::onToolClick);
        binding.eighthShortcut.setOnClickListener(this::onToolClick);
        binding.toolGrid.firstTool.setOnClickListener(this::onToolClick);
        binding.toolGrid.secondTool.setOnClickListener(this::onToolClick);
        binding.toolGrid.thirdTool.setOnClickListener(this::onToolClick);
        binding.toolGrid.fourthTool.setOnClickListener(this::onToolClick);
        binding.toolGrid.fifthTool.setOnClickListener(this::onToolClick);
        binding.toolGrid.sixthTool.setOnClickListener(this::onToolClick);
        binding.ninthShortcut.setOnClickListener(this::onToolClick);
        binding.tenthShortcut.setOnClickListener(this::onToolClick);

        FrameLayout root = binding.getRoot();
        // Runs after binding is set, so bus events delivered from now on can use it.
        bindViews(root);
        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in bindViews, so the bus stops calling this fragment once its
        // view is gone and the next onCreateView can register again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; the size is formatted only when it is positive and the cache
     * manager reports ready.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final CacheCleanedEvent event) {
        long cacheSize = CacheInfoManager.getInstance(getActivity()).getCacheSize();
        if (cacheSize > 0 && CacheInfoManager.getInstance(getActivity()).isReady()) {
            SizeFormatter.format(cacheSize);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Clears flag C when flag B is off; on first start onViewCreated has already run
        // initSettings against the earlier value.
        if (!settings.isFlagBEnabled() && settings.isFlagCEnabledDefault()) {
            settings.setFlagC(false);
        }

        updateMemoryUsage();

        // A failure while refreshing badges is only logged, so onResume still completes.
        try {
            updateItemVisibility();
        } catch (Exception e1) {
            Logger.log(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + e1);
        }
    }

    /**
     * A badge is visible exactly when wasOpenedToday returns false; the sixth line negates the
     * test and swaps the branches, giving the same mapping. The first call on a new day also
     * triggers the daily reset inside wasOpenedToday.
     */
    private void updateItemVisibility() {
        ToolsGridBinding grid = binding.toolGrid;
        grid.firstToolBadge.setVisibility(wasOpenedToday(grid.firstTool.getId()) ? View.GONE : View.VISIBLE);
        grid.secondToolBadge.setVisibility(wasOpenedToday(grid.secondTool.getId()) ? View.GONE : View.VISIBLE);
        grid.thirdToolBadge.setVisibility(wasOpenedToday(grid.thirdTool.getId()) ? View.GONE : View.VISIBLE);
        grid.fourthToolBadge.setVisibility(wasOpenedToday(grid.fourthTool.getId()) ? View.GONE : View.VISIBLE);
        grid.fifthToolBadge.setVisibility(wasOpenedToday(grid.fifthTool.getId()) ? View.GONE : View.VISIBLE);
        grid.sixthToolBadge.setVisibility(!wasOpenedToday(grid.sixthTool.getId()) ? View.VISIBLE : View.GONE);
    }

    private void updateMemoryUsage() {
        try {
            ActivityManager activityManager = (ActivityManager) getActivity()
                    .getSystemService(StringDecoder2.decode("", ""));
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            long availMem = memoryInfo.availMem;
            long totalMem = memoryInfo.totalMem;
            // Used share in percent is (total - available) * 100 / total, with the product taken
            // in long before the float division: 8,000,000,000 total and 2,000,000,000 available
            // give 600,000,000,000 / 8,000,000,000 = 75.0. A zero total gives a non-numeric float
            // rather than an exception.
            String usageText = String.format(Locale.getDefault(), StringDecoder2.decode("", ""),
                    Float.valueOf((float) ((totalMem - availMem) * 100L) / totalMem));
            this.binding.memoryUsageText.setText(usageText);
            // The text is always set, then hidden outside the domestic region.
            if (!FeatureFlags.isDomesticRegion(getActivity())) {
                this.binding.memoryUsageText.setVisibility(View.GONE);
            } else {
                this.binding.memoryUsageText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any failure, such as a detached fragment with no activity, is logged and the label
            // is left as it was.
            Logger.log(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + e);
        }
    }

    /**
     * Scales the view from 1.0 to 1.2 about its centre for 200 ms; a repeat count of 5 means six
     * runs alternating forward and back, so after 1200 ms it ends at normal size.
     */
    private void playPulseAnimation(View target) {
        try {
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setRepeatCount(5);
            scaleAnimation.setDuration(200);
            scaleAnimation.setRepeatMode(Animation.REVERSE);

            target.startAnimation(scaleAnimation);
        } catch (Exception ignored) {

        }
    }

    /**
     * Any Integer posted on the default EventBus arrives here and is treated as a view id. The
     * scroll view jumps to the top, then the matching view pulses after a 1000 ms delay; an id
     * with no view, or a call after the view is gone, throws inside the try and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeOptimization(final Integer id) {
        Logger.log(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + id);

        try {
            this.binding.scrollView.scrollTo(0, 0);
            View target = getView().findViewById(id);


            target.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playPulseAnimation(target);
                }
            }, 1000);

        } catch (Exception ignored) {

        }
    }

    /**
     * The enter animation and fade-out exit passed to overridePendingTransition apply to the
     * activity just started, so that call must follow startActivity; failures such as a detached
     * fragment are swallowed.
     */
    private void openFileEraser() {
        try {
            Intent intent = new Intent(getActivity(), FileEraseActivity.class);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(com.lorbevel.tools.R.anim.E, android.R.anim.fade_out);
        } catch (Exception ignored) {

        }
    }

    private void applyStatusBarColor() {
        int color = getResources().getColor(com.lorbevel.tools.R.color.W1);
        Window window = getActivity().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }


    private void startBreathingAnimation(final View target) {

        target.post(new Runnable() {
            @Override
            public void run() {

                try {
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setRepeatCount(Animation.INFINITE);
                    scaleAnimation.setDuration(1000);
                    scaleAnimation.setRepeatMode(Animation.REVERSE);
                    target.startAnimation(scaleAnimation);
                } catch (Exception e) {
                }
            }
        });


    }

    /**
     * Writes true under the view's key; only the six grid-tile keys are read back and reset each
     * day.
     */
    private void recordClick(int id) {
        PrefsManager.getInstance().putBoolean(idToKey(id), true, false);
    }

    public void onToolClick(View v) {
        try {
            // Recording the click sits in its own try, so a preference failure is logged and
            // navigation still happens.
            recordClick(v.getId());
        } catch (Exception e) {
            Logger.log(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + e);

        }
        // Ids not listed fall to default and do nothing beyond the recorded click. Two ids both
        // open the file eraser, and two others open PhotoManagerActivity with an extra but log no
        // analytics event.
        switch (v.getId()) {

            case com.lorbevel.tools.R.id.A1:
                Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
                startActivity(new Intent(getContext(), AppManagerActivity.class));
                break;

            case com.lorbevel.tools.R.id.M1:
                Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
                startActivity(new Intent(getContext(), AppUsageActivity.class));
                break;

            case com.lorbevel.tools.R.id.v2:
                Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
                startActivity(new Intent(getContext(), BatteryInfoActivity.class));
                break;

            case com.lorbevel.tools.R.id.U3:
                Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
                startActivity(new Intent(getContext(), LargeAudioActivity.class));
                break;

            case com.lorbevel.tools.R.id.V3:
                // Only this branch catches a failure to log or launch; in the others an exception
                // propagates out of the click handler.
                try {
                    Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
                    startActivity(new Intent(getContext(), LargeImageActivity.class));
                } catch (Exception exception) {

                }
                break;

            case com.lorbevel.tools.R.id.W3:
                Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
                startActivity(new Intent(getContext(), LargeVideoActivity.class));
                break;

            case com.lorbevel.tools.R.id.D7: {
                Intent intent = new Intent(getContext(), PhotoManagerActivity.class);
                intent.putExtra(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
                startActivity(intent);
                break;
            }

            case com.lorbevel.tools.R.id.X9:
                Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
                startActivity(new Intent(getContext(), LargeFileActivity.class));
                break;

            case com.lorbevel.tools.R.id.Oa:
                Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
                openFileEraser();
                break;

            case com.lorbevel.tools.R.id.rc:
                Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
                startActivity(new Intent(getContext(), NotifyActivity.class));
                break;

            case com.lorbevel.tools.R.id.ie:
                Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
                startActivity(new Intent(getContext(), PhotoHomeActivity.class));
                break;

            case com.lorbevel.tools.R.id.pe:
                Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
                startActivity(new Intent(getContext(), ProcessActivity.class));
                break;

            case com.lorbevel.tools.R.id.Pe:
                Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
                openFileEraser();
                break;

            case com.lorbevel.tools.R.id.Ih:
                Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
                startActivity(new Intent(getContext(), SensitiveActivity.class));
                break;

            case com.lorbevel.tools.R.id.Vh:
                Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
                startActivity(new Intent(getContext(), SimilarActivity.class));
                break;

            case com.lorbevel.tools.R.id.Ym: {
                Intent intent = new Intent(getContext(), PhotoManagerActivity.class);
                intent.putExtra(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
                startActivity(intent);
                break;
            }

            case com.lorbevel.tools.R.id.wn:
                Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
                startActivity(new Intent(getContext(), WiFiAnalyticsActivity.class));
                break;

            default:
                break;
        }

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Settings initialization waits until the view exists and runs before onResume.
        initSettings();
    }
}
