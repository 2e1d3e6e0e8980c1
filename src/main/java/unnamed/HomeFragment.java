/*
 * Builds a home screen of tool cards. Each card click stores a per-card "shown" flag in
 * preferences and opens the matching activity, and onResume hides the badge of any card already
 * opened today. A storage ring shows used versus total internal storage, with its color chosen by
 * a 50 percent threshold. A banner ad loads half a second after resume or after the fragment
 * becomes visible, but only if the fragment is still resumed then. The fragment registers with the
 * default EventBus when its views are built and unregisters in onDestroyView, taking view-id pulse
 * requests and cache-cleaned events on the main thread.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorbevel.BlueSkyApplication;
import com.lorbevel.gui.app.AppManagerActivity;
import com.lorbevel.gui.bt.BatteryInfoActivity;
import com.lorbevel.gui.eraser.FileEraseActivity;
import com.lorbevel.gui.large.LargeAudioActivity;
import com.lorbevel.gui.large.LargeImageActivity;
import com.lorbevel.gui.large.LargeVideoActivity;
import com.lorbevel.gui.notify.NotifyActivity;
import com.lorbevel.gui.photo.browser.PhotoManagerActivity;
import com.lorbevel.gui.process.ProcessActivity;
import com.lorbevel.gui.sensitive.SensitiveActivity;
import com.lorbevel.gui.settings.SettingsActivity;
import com.lorbevel.gui.similar.SimilarActivity;
import com.lorbevel.gui.view.RatingPromptDialog;
import com.lorbevel.gui.wifi.WiFiAnalyticsActivity;
import com.lorbevel.tools.R;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment {
    /**
     * Same object as rootGroup; initViews sets its visibility from the splash and banner flags.
     */
    private View rootView;

    private SettingsPanelBinding binding;

    /**
     * Banner ad container, also used to post the delayed banner load; it stays null until
     * onCreateView runs.
     */
    ViewGroup rootGroup;

    /**
     * True only between onResume and onPause; the delayed banner runnable reads it when it fires,
     * not when it is posted.
     */
    private boolean resumed = false;

    private static final String prefKey = StringDecoder2.decode("", "");

    /**
     * Singleton fetched in onCreate, so restoreSettings and onResume depend on onCreate having run
     * first.
     */
    private AppPrefs settings;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = AppPrefs.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the fragment's own inflater without attaching to the container; the binding is kept
        // because later methods read its views.
        binding = SettingsPanelBinding.inflate(getLayoutInflater());
        rootView = rootGroup = binding.cardView;

        // All six views share one handler, which dispatches on view id, so the ids these views
        // carry decide which activity opens.
        binding.secondLinearLayout.setOnClickListener(this::onCardClick);
        binding.thirdLinearLayout.setOnClickListener(this::onCardClick);
        binding.fourthLinearLayout.setOnClickListener(this::onCardClick);
        binding.fifthLinearLayout.setOnClickListener(this::onCardClick);
        binding.progressBar.setOnClickListener(this::onCardClick);
        binding.thirdTextView.setOnClickListener(this::onCardClick);

        FrameLayout root = binding.getRoot();

        // Must run after binding is assigned, because initViews reads binding.view and
        // binding.seventhTextView and registers with EventBus.
        initViews(root);

        return root;
    }

    private ImageView menuButton;
    private Toolbar toolbar;

    /**
     * Acts only when flag B is off and flag C is on: it copies the premium state into the logging
     * setting and writes flag B as false.
     */
    private void restoreSettings() {
        if (!settings.isFlagBEnabled()) {
            if (settings.isFlagCEnabled()) {
                settings.setLoggingEnabled(FeatureFlags.isPremiumOn(BlueSkyApplication.getAppContext()));
                settings.setFlagB(false);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        restoreSettings();
    }

    private void initViews(View rootView) {
        menuButton = rootView.findViewById(R.id.Nb);
        toolbar = rootView.findViewById(com.humob.api.R.id.o8);
        getActivity().setTitle(getResources().getString(com.tp.adx.R.string.O0O0O0O));
        // The menu listener is attached only when the layout contains this view.
        if (menuButton != null) {
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreMenu();
                }
            });
        }

        // With splash off the container is always hidden; with splash on the progress animation is
        // set up and the banner flag decides visibility.
        if (FeatureFlags.isSplashOn(getActivity())) {
            AdManager2.setupProgressAnimation(binding.view);
            this.rootView.setVisibility(FeatureFlags.isBannerOn(getActivity()) ? View.VISIBLE : View.GONE);
        } else {
            this.rootView.setVisibility(View.GONE);
        }

        // A failure here is swallowed so the rest of the view setup still runs.
        try {
            LanguageSwitcher.enableHiddenTrigger(binding.seventhTextView);
        } catch (Exception ignored) {}

        // The promotion button shows only when the trial flag is on and an ad is available. Any
        // exception skips the rest of this block but not the EventBus registration below.
        try {
            View promotionSubmit = rootView.findViewById(R.id.Y);
            TextView countMessage = rootView.findViewById(R.id.Z);
            promotionSubmit.setVisibility(!FeatureFlags.isTrialOn(getActivity())
                    || !AdManager.getInstance(getActivity()).isAdAvailable() ? View.GONE : View.VISIBLE);

            countMessage.setText(String.valueOf(AdManager.getInstance(getActivity()).getAdCount()));
            promotionSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        AdManager.getInstance(getActivity()).clearAdSession();
                    } catch (Exception ignored) {}
                }
            });
        } catch (Exception ignored) {}

        // Paired with unregister in onDestroyView, so each view lifetime registers exactly once;
        // registering an already-registered subscriber makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns true for every card outside the domestic region, so all four badges hide there.
     * Otherwise it returns the card's stored flag, which defaults to false, after the daily reset
     * below.
     */
    private boolean isCardDismissed(int viewId) {
        if (!FeatureFlags.isDomesticRegion(getActivity())) {
            return true;
        }

        long lastCleanTime = PrefsManager.getInstance().getLong(StringDecoder2.decode("", ""), 0);
        long dailyCleanTime = AppUtils.getTodayStartMillis();

        // A new day resets the stored flags of all four cards
        if (lastCleanTime != dailyCleanTime) {
            // Today's start is stored before the flags are cleared, so later calls on the same day
            // skip the reset. On the first call of a day the stored value (0 if never written)
            // differs, the flags are cleared and that call returns false.
            PrefsManager.getInstance().putLong(StringDecoder2.decode("", ""), dailyCleanTime);

            PrefsManager.getInstance().putBoolean(buildKey(binding.secondLinearLayout.getId()), false, false);
            PrefsManager.getInstance().putBoolean(buildKey(binding.thirdLinearLayout.getId()), false, false);
            PrefsManager.getInstance().putBoolean(buildKey(binding.fourthLinearLayout.getId()), false, false);
            PrefsManager.getInstance().putBoolean(buildKey(binding.fifthLinearLayout.getId()), false, false);
        }

        // Built by buildKey, the same as in markCardShown, so a click and this read hit the same
        // entry.
        String prefsKey = buildKey(viewId);
        return PrefsManager.getInstance().getBoolean(prefsKey, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;

        // Clears flag C when flag B is off and the default-aware check of flag C is on.
        if (!settings.isFlagBEnabled()) {
            if (settings.isFlagCEnabledDefault()) {
                settings.setFlagC(false);
            }
        }

        // Queues the banner first; the badge and ring updates below run right away, while the
        // banner waits 500 ms.
        scheduleBanner();

        try {
            // Badge updates touch preferences and binding views; a failure is logged so the
            // storage ring still updates.
            updateCardVisibility();
        } catch (Exception e) {
            Logger.info(StringDecoder2.decode("", ""),
                    StringDecoder2.decode("", "") + e);
        }

        updateStorageRing();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    private void loadBanner() {
        // Checked because this runs from a delayed runnable, by which time the fragment may have
        // been detached.
        if (getActivity() != null) {
            AdManager2.showAd(getActivity(), rootGroup, StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeOptimization(Integer target) {
        Logger.info(StringDecoder2.decode("", ""),
                StringDecoder2.decode("", "") + target);
        try {
            final View targetView = getView().findViewById(target);
            targetView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs one second after the event so the pulse is visible once the screen
                    // settles.
                    pulse(targetView);
                }
            }, 1000);
        } catch (Exception ignored) {}
    }

    /**
     * Scales from 1 to 1.2 around the center in 200 ms passes. A repeat count of 5 gives 6 passes
     * (1200 ms), and with REVERSE the sixth pass shrinks back, so the view ends at its normal
     * size.
     */
    private void pulse(View rootView) {
        try {
            ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, .5f,
                    Animation.RELATIVE_TO_SELF, .5f);
            scaleAnimation.setRepeatCount(5);
            scaleAnimation.setDuration(200);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            rootView.startAnimation(scaleAnimation);
        } catch (Exception ignored) {}
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CacheCleanedEvent event) {
        long cacheSize = CacheInfoManager.getInstance(getActivity()).getCacheSize();
        // Formats only when the size is positive and the manager reports ready.
        if (cacheSize > 0 && CacheInfoManager.getInstance(getActivity()).isReady()) {
            SizeFormatter.format(cacheSize);
        }
    }

    private void scheduleBanner() {
        // rootGroup is null before onCreateView, which matters when setUserVisibleHint calls this
        // before the view exists.
        if (FeatureFlags.isSplashOn(getActivity()) && rootGroup != null) {
            rootGroup.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Re-checked 500 ms later, so a pause during the delay cancels the load.
                    if (resumed) {
                        loadBanner();
                    }
                }
            }, 500);
        }
    }

    private void showMoreMenu() {
        // Anchored to menuButton, which is set only in initViews.
        PopupMenu popupMenu = new PopupMenu(getActivity(), menuButton);
        popupMenu.inflate(R.menu.O0OO00O);
        try {
            // Hides the email item when the decoded value is empty; the try covers findItem
            // returning null.
            if (TextUtils.isEmpty(StringDecoder2.decode("", ""))) {
                popupMenu.getMenu().findItem(R.id.N).setVisible(false);
            }
        } catch (Exception ignored) {}
        // Each branch logs an analytics event and then launches its target, and each launch
        // failure is logged instead of thrown. It returns false for every item.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem != null) {
                    if (menuItem.getItemId() == R.id.U) {
                        try {
                            Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
                            Intent privacyIntent = new Intent(StringDecoder2.decode("", ""),
                                    Uri.parse(StringDecoder2.decode("", "")));
                            startActivity(privacyIntent);
                        } catch (Exception e) {
                            Logger.error(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + e);
                        }
                    } else if (menuItem.getItemId() == R.id.V) {
                        try {
                            // Showing a dialog fragment on a missing or finishing activity can
                            // fail, so the rating dialog is skipped in that case.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
                                FragmentManager fm = getActivity().getSupportFragmentManager();
                                RatingPromptDialog.newInstance().show(fm, StringDecoder2.decode("", ""));
                            }
                        } catch (Exception e) {
                            Logger.error(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + e);
                        }
                    } else if (menuItem.getItemId() == R.id.N) {
                        try {
                            Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);

                            Intent email = new Intent(StringDecoder2.decode("", ""),
                                    Uri.fromParts(StringDecoder2.decode("", ""),
                                            StringDecoder2.decode("", ""), null));

                            // NEW_TASK is set on the inner intent, and the chooser wraps it with
                            // the c6 title string.
                            email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(Intent.createChooser(email, getString(R.string.c6)));
                        } catch (Exception e) {
                            Logger.error(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + e);
                        }
                    } else if (menuItem.getItemId() == R.id.W) {
                        try {
                            Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
                            Intent intent = new Intent(getActivity(), SettingsActivity.class);
                            startActivity(intent);
                        } catch (Exception e) {
                            Logger.error(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + e);
                        }
                    }
                }
                return false;
            }
        });

        popupMenu.show();
    }

    /**
     * Posted so the animation starts after the view is laid out. It scales to 0.9 and back every
     * second with infinite repeats, so it runs until the view's animation is cleared or replaced.
     */
    private void startBlinkAnimation(final View target) {
        target.post(new Runnable() {
            @Override
            public void run() {
                try {
                    float f = 1;
                    float scaleSize = 0.9f;
                    ScaleAnimation scaleAnimation = new ScaleAnimation(f, scaleSize, f, scaleSize, Animation.RELATIVE_TO_SELF,
                            .5f,
                            Animation.RELATIVE_TO_SELF, .5f);
                    scaleAnimation.setRepeatCount(Animation.INFINITE);
                    scaleAnimation.setDuration(1000);
                    scaleAnimation.setRepeatMode(Animation.REVERSE);
                    target.startAnimation(scaleAnimation);
                } catch (Exception ignored) {}
            }
        });
    }

    /**
     * Shared by three card ids. It uses a custom enter animation with the system fade-out, and any
     * failure, such as a null activity, is swallowed.
     */
    private void openEraseTool() {
        try {
            Intent intent = new Intent(getActivity(), FileEraseActivity.class);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.E, android.R.anim.fade_out);
        } catch (Exception ignored) {}
    }

    private void applyStatusBarColor() {
        int statusBarColor = getResources().getColor(R.color.W1);

        Window window = getActivity().getWindow();
        // The window must draw system bar backgrounds for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void onCardClick(View v) {
        try {
            // Marks the card before navigating, so the next onResume hides its badge until the
            // daily reset. A failure is logged, and navigation still happens.
            markCardShown(v.getId());
        } catch (Exception e) {
            Logger.info(StringDecoder2.decode("", ""),
                    StringDecoder2.decode("", "") + e);
        }

        final int id = v.getId();
        // Ids not listed fall through and do nothing. The photo manager case is the only one that
        // logs no analytics event, and it passes one string extra.
        switch (id) {
        case R.id.v2:
            Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
            startActivity(new Intent(getContext(), BatteryInfoActivity.class));
            break;

        case R.id.A1:
            Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
            startActivity(new Intent(getContext(), AppManagerActivity.class));
            break;

        case R.id.pe:
            Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
            startActivity(new Intent(getContext(), ProcessActivity.class));
            break;

        case R.id.rc:
            Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
            startActivity(new Intent(getContext(), NotifyActivity.class));
            break;

        case R.id.Vh:
            Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
            startActivity(new Intent(getContext(), SimilarActivity.class));
            break;

        case R.id.Ih:
            Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
            startActivity(new Intent(getContext(), SensitiveActivity.class));
            break;

        case R.id.U3:
            Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
            startActivity(new Intent(getContext(), LargeAudioActivity.class));
            break;

        case R.id.W3:
            Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
            startActivity(new Intent(getContext(), LargeVideoActivity.class));
            break;

        case R.id.V3:
            // Only this launch swallows its exception; the other direct launches let theirs
            // propagate.
            try {
                Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
                startActivity(new Intent(getContext(), LargeImageActivity.class));
            } catch (Exception ignored) {
            }
            break;

        case R.id.Pe:
        case R.id.Na:
        case R.id.bj: {
            Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
            openEraseTool();
        }
            break;

        case R.id.wn:
            Analytics.logEvent(getActivity(), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null);
            startActivity(new Intent(getContext(), WiFiAnalyticsActivity.class));
            break;

        case R.id.Ym:
        case R.id.D7: {
            Intent intent = new Intent(getContext(), PhotoManagerActivity.class);
            intent.putExtra(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
            startActivity(intent);
        }
            break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // Becoming visible queues a banner load; scheduleBanner's null check covers calls made
        // before the view exists.
        if (isVisible) {
            scheduleBanner();
        }
    }

    private void markCardShown(int viewId) {
        String prefsKey = buildKey(viewId);
        // Sets the flag to true; it is cleared again only by the new-day reset in isCardDismissed.
        PrefsManager.getInstance().putBoolean(prefsKey, true, false);
    }

    private String buildKey(int viewId) {
        // The key is a decoded prefix plus the decimal view id, so the keys follow the ids
        // generated for the layout.
        return StringDecoder2.decode("", "") + viewId;
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Reads used and total internal storage and formats each into a number part and a unit part
     * for the center text. It sets the arc, color and start angle, then animates; any exception
     * leaves the ring as it was.
     */
    private void updateStorageRing() {
        try {
            binding.thirdTextView.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.VISIBLE);
            long[] usedAndTotal = InternalStorage.getStorageSizes(getActivity());
            long usedBytes = usedAndTotal[0];
            long totalBytes = usedAndTotal[1];
            String[] usedParts = SizeFormatter.formatSize(usedBytes);
            String[] totalSizeParts = SizeFormatter.formatSize(totalBytes);
            String usedSpaceStrText = String.format(Locale.getDefault(), StringDecoder2.decode("", ""), usedParts[0],
                    usedParts[1]);
            String totalSpaceText = String.format(Locale.getDefault(), StringDecoder2.decode("", ""),
                    totalSizeParts[0], totalSizeParts[1]);
            // Percent of total used, rounded; for example, 48 of 64 units gives round(75.0) = 75.
            int usedSpacePercent = Math.round((usedBytes / (float) totalBytes) * 100);
            // Centers the filled arc on 90 degrees. At 75 percent the sweep is (int)(0.75 * 360) =
            // 270, halved to 135, so the start is 90 - 135 = -45 and the arc spans -45 to 225. At
            // 50 percent the start is 0.
            float animStartPosition = 90 - (int) ((usedSpacePercent / (float) 100) * 360) / 2;
            final int color;
            int highUsagePercent = 50;
            // At or below 50 percent the ring uses H0, and above it uses k3; exactly 50 still
            // counts as normal.
            if (usedSpacePercent <= highUsagePercent) {
                color = getResources().getColor(R.color.H0);
            } else {
                color = getResources().getColor(R.color.k3);
            }

            binding.progressBar.setRoundFillColor(color);
            binding.progressBar.setTextColor(color);
            binding.progressBar.setClockWise(true);
            binding.progressBar.setStartAngle((int) animStartPosition);
            binding.progressBar
                    .setCenterText(usedSpaceStrText + StringDecoder2.decode("", "") + totalSpaceText);
            binding.progressBar.setProgress((float) usedSpacePercent);
            binding.progressBar.postInvalidate();
            // The start angle is passed again as the animation start, so the animation sweeps from
            // the same point the arc is drawn from.
            binding.progressBar.setProgressStart((int) animStartPosition);
            binding.progressBar.startProgressAnimation();
        } catch (Exception ignored) {}
    }

    private void updateCardVisibility() {
        // Each badge text view is tied to one card layout's id: second to second, fourth to third,
        // fifth to fourth and sixth to fifth. The first call of a new day also triggers the reset.
        binding.secondTextView.setVisibility(isCardDismissed(binding.secondLinearLayout.getId()) ? View.GONE : View.VISIBLE);
        binding.fourthTextView.setVisibility(isCardDismissed(binding.thirdLinearLayout.getId()) ? View.GONE : View.VISIBLE);
        binding.fifthTextView.setVisibility(isCardDismissed(binding.fourthLinearLayout.getId()) ? View.GONE : View.VISIBLE);
        binding.sixthTextView.setVisibility(isCardDismissed(binding.fifthLinearLayout.getId()) ? View.GONE : View.VISIBLE);
    }
}
