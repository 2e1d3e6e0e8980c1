/*
 * Shows a remotely configured "please update" dialog over an activity when the installed app is
 * older than a configured version. checkUpdate calls showDialog, which first runs loadConfig to
 * read a JSON string from AdManager, parse it into UpdateConfig and cache it along with a hash of
 * the raw text. A chain of checks then runs: enabled flag, non-empty title and message, activity
 * allow-list, version and channel. Each check returns early with a debug log. If all pass,
 * buildDialog assembles the views in code and a DialogCallback fills in the text and, on confirm,
 * opens the update link. The single instance keeps the application context, the cached config and
 * the hash between calls.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppUpdateManager {

    /**
     * Key under which AdManager holds the JSON update config that loadConfig reads.
     */
    private static final String configKey = StringDecoder.decode("", "");
    /**
     * Lazily created singleton; see getInstance.
     */
    private static AppUpdateManager instance;
    /**
     * Application context taken in the constructor; null only if the first getInstance call passed
     * null.
     */
    private Context context;
    /**
     * Last parsed config; reused while the raw config text keeps the same hash, and set to null
     * when parsing fails.
     */
    private UpdateConfig config;
    /**
     * Hash of the raw config string that produced config; lets loadConfig skip reparsing unchanged
     * text.
     */
    private String lastHash;

    /**
     * Runs the whole check-and-show sequence and returns without showing anything at the first
     * failed condition; the config is loaded before any of its fields are read.
     */
    private void showDialog(Activity activity) {
        if (activity == null) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }
        // 加载配置
        loadConfig();
        // 判断配置
        if (config == null) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }
        // A config whose JSON omits the enabled key parses as false, so nothing is shown unless it
        // is set explicitly.
        if (!config.enabled) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }
        if (TextUtils.isEmpty(config.title)) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }
        if (TextUtils.isEmpty(config.message)) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }
        // A missing, unparseable or empty-array list is null and an all-blank one is empty (see
        // parseStringList), so the dialog never shows without at least one allowed activity.
        if (config.activityNames == null || config.activityNames.isEmpty()) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }

        // Continues only when the installed version code is strictly below minVersion: with
        // minVersion 120, version 118 continues and 120 returns. The default of -1 stops every
        // non-negative version code.
        int versionCode = AppUtils.getVersionCode(context);
        if (versionCode >= config.minVersion) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }
        String versionName = AppUtils.getVersionName(context);
        // A null list (missing, unparseable or empty array) means no channel filter; otherwise the
        // tracker's current channel must appear in the list exactly.
        if (config.channels != null) {
            if (!config.channels.contains(AnalyticsTracker.getInstance().getChannel())) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                return;
            }
        }

        String name = "";
        try {
            // Compares the fully qualified class name; an empty name from a failed lookup counts
            // as not listed.
            name = activity.getClass().getName();
        } catch (Exception ignore) {
        }
        if (TextUtils.isEmpty(name) || !config.activityNames.contains(name)) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }

        // Replaces every occurrence of a decoded token with the version name and writes the result
        // back into the cached config, so a later call that reuses that config finds the token
        // already replaced.
        config.title = config.title.replace(StringDecoder.decode("", ""), versionName);
        config.message = config.message.replace(StringDecoder.decode("", ""), versionName);
        // The callback fills the views before any listener is attached, and onConfirm runs after
        // the dialog is dismissed.
        final Dialog alertDialog = buildDialog(activity, new DialogCallback() {
            @Override
            public void bindViews(TextView title, TextView msg, TextView cancel, TextView ok) {
                title.setText(config.title);
                // The message is rendered as HTML, so tags in the configured text become
                // formatting.
                msg.setText(Html.fromHtml(config.message));
                // Without configured button text, the default labels set in buildDialog remain.
                if (!TextUtils.isEmpty(config.cancelText)) {
                    cancel.setText(config.cancelText);
                }
                if (!TextUtils.isEmpty(config.buttonText)) ok.setText(config.buttonText);
            }

            @Override
            public void onConfirm() {
                try {
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started through
                    // the application context rather than an activity.
                    Intent intent = new Intent(StringDecoder.decode("", ""));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Target URI precedence: downloadUrl first, then a decoded prefix plus
                    // marketId, then a decoded prefix plus this app's package name.
                    if (!TextUtils.isEmpty(config.downloadUrl)) {
                        intent.setData(Uri.parse(config.downloadUrl));
                    } else if (!TextUtils.isEmpty(config.marketId)) {
                        intent.setData(Uri.parse(StringDecoder.decode("", "") + config.marketId));
                    } else {
                        intent.setData(Uri.parse(StringDecoder.decode("", "") + context.getPackageName()));
                    }
                    // Pins the intent to the decoded package only when that package is installed;
                    // otherwise the system picks the handler.
                    if (config.preferMarket) {
                        String target = StringDecoder.decode("", "");
                        if (AppUtils.isPackageInstalled(context, target)) {
                            intent.setPackage(target);
                        }
                    }
                    context.startActivity(intent);
                } catch (Exception e) {
                    // Any failure, including no activity able to handle the intent, is logged and
                    // reported as an event carrying the exception text instead of propagating.
                    Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
                    //打点上报
                    EventReporter.reportWithValue(context, StringDecoder.decode("", ""), "" + e);
                }
            }
        });
        if (alertDialog != null) {
            // Cancelable comes from the config (default true); buildDialog already disables
            // outside touches, so this mainly governs the back key.
            alertDialog.setCancelable(config.cancelable);
            alertDialog.show();
            try {
                // Sets the width after show() to 90% of the screen width, e.g. 1080 px gives 972
                // px; any failure is ignored and the dialog keeps its default width.
                WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
                lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9f); // window width
                alertDialog.getWindow().setAttributes(lp);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Gives each button a rounded background that turns grey while pressed and is white otherwise.
     */
    private void setSelectorBackground(View cancelButton, View okButton) {
        try {
            final float rad = AppUtils.dpToPx(okButton.getContext(), 2);
            // RoundRectShape takes eight values, an x and a y radius for each of the four corners,
            // here all 2 dp.
            float[] rad8 = new float[]{rad, rad, rad, rad, rad, rad, rad, rad};

            ShapeDrawable madePressed = new ShapeDrawable(new RoundRectShape(rad8, null, null));
            Paint pp = madePressed.getPaint();
            pp.setColor(0xFFCCCCCC);

            ShapeDrawable madeIn = new ShapeDrawable(new RoundRectShape(rad8, null, null));
            Paint mp = madeIn.getPaint();
            mp.setColor(Color.WHITE);

            StateListDrawable bg = new StateListDrawable();
            // StateListDrawable uses the first matching entry, so pressed must come before enabled
            // or the white state would win during a press.
            bg.addState(new int[]{android.R.attr.state_pressed}, madePressed);
            bg.addState(new int[]{android.R.attr.state_enabled}, madeIn);
            okButton.setBackground(bg);

            // A fresh StateListDrawable per button keeps their pressed states apart, while the two
            // shapes are shared.
            bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_pressed}, madePressed);
            bg.addState(new int[]{android.R.attr.state_enabled}, madeIn);
            cancelButton.setBackground(bg);
        } catch (Exception e) {
            // Styling errors are only logged, and the buttons keep their default backgrounds.
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }
    }

    /**
     * White rounded-corner background for the dialog body; the corners are visible because
     * buildDialog makes the window background transparent.
     */
    private void setRoundedBackground(View root) {
        final float rad = AppUtils.dpToPx(root.getContext(), 2);
        float[] rad8 = new float[]{rad, rad, rad, rad, rad, rad, rad, rad};
        ShapeDrawable s = new ShapeDrawable(new RoundRectShape(rad8, null, null));
        Paint paint = s.getPaint();
        paint.setColor(Color.WHITE);
        root.setBackground(s);
    }

    /**
     * Creates the instance once under the class lock; called only from getInstance, which already
     * holds the same lock.
     */
    private static void init(Context context) {
        synchronized (AppUpdateManager.class) {
            if (instance == null) {
                instance = new AppUpdateManager(context);
            }
        }
    }

    /**
     * Keeps the application context rather than the caller's, so the singleton does not hold on to
     * an activity.
     */
    private AppUpdateManager(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * Reads the raw config string and rebuilds config only when no config is cached or the text's
     * hash differs from the last one. An empty value leaves both config and lastHash unchanged.
     */
    private void loadConfig() {
        AdManager manager = AdManager.getInstance(context);
        String value = manager.getConfigValue(configKey);

        if (!TextUtils.isEmpty(value)) {
            String hash = AppUtils.digestUtf8Hex(value);
            if (config != null && TextUtils.equals(hash, lastHash)) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                return;
            }
            // The hash is stored before parsing, so a failed parse leaves config null with the
            // hash set; the next call reparses because config is null.
            lastHash = hash;

            UpdateConfig c = null;
            try {
                JSONObject obj = new JSONObject(value);
                // Missing keys fall back to the opt defaults: false for the flags, empty text for
                // strings, true for cancelable and -1 for minVersion.
                c = new UpdateConfig();
                c.enabled = obj.optBoolean(StringDecoder.decode("", ""));
                c.preferMarket = obj.optBoolean(StringDecoder.decode("", ""));
                c.cancelable = obj.optBoolean(StringDecoder.decode("", ""), true);
                c.title = obj.optString(StringDecoder.decode("", ""));
                c.message = obj.optString(StringDecoder.decode("", ""));
                c.minVersion = obj.optInt(StringDecoder.decode("", ""), -1);
                c.marketId = obj.optString(StringDecoder.decode("", ""));
                c.buttonText = obj.optString(StringDecoder.decode("", ""));
                c.cancelText = obj.optString(StringDecoder.decode("", ""));
                // List fields are read with optString and parsed again as a JSON array, so either
                // an array or a string holding array text is accepted.
                c.activityNames = parseStringList(obj.optString(StringDecoder.decode("", "")));
                c.downloadUrl = obj.optString(StringDecoder.decode("", ""));
                c.channels = parseStringList(obj.optString(StringDecoder.decode("", "")));
            } catch (Exception e) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
            }
            // Assigns null when parsing threw, which stops showDialog at its null check.
            config = c;
        }
    }

    /**
     * Turns JSON array text into a list of its non-empty entries. Unparseable text or an empty
     * array gives null, and an array of only blanks gives an empty list. For example, ["a","","b"]
     * gives [a, b].
     */
    private List<String> parseStringList(String v) {
        List<String> r = null;
        try {
            JSONArray array = new JSONArray(v);
            if (array.length() > 0) {
                r = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    // getString turns non-string entries into text, e.g. 5 becomes "5".
                    String v2 = array.getString(i);
                    if (!TextUtils.isEmpty(v2)) {
                        r.add(v2);
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return r;
    }

    /**
     * Parsed update settings; the field defaults match the fallbacks used in loadConfig.
     */
    class UpdateConfig {
        /**
         * 是否启用
         */
        public boolean enabled;
        /**
         * 是否优先打开市场
         */
        public boolean preferMarket;
        /**
         * 是否可以取消
         */
        public boolean cancelable = true;
        /**
         * 标题
         */
        public String title;
        /**
         * 文案
         */
        public String message;
        /**
         * 最小版本号
         */
        public int minVersion = -1;
        /**
         * Activity 名称集合, 全路径
         */
        public List<String> activityNames;
        /**
         * 市场包名
         */
        public String marketId;
        /**
         * 下载链接
         */
        public String downloadUrl;
        /**
         * 确认按钮文本
         */
        public String buttonText;
        /**
         * 取消按钮文本
         */
        public String cancelText;
        /**
         * 渠道判断
         */
        public List<String> channels;

        /**
         * Covers only some of the fields, for logging.
         */
        @Override
        public String toString() {
            return StringDecoder.decode("", "") + enabled +
                    StringDecoder.decode("", "") + preferMarket +
                    StringDecoder.decode("", "") + title + '\'' +
                    StringDecoder.decode("", "") + message + '\'' +
                    StringDecoder.decode("", "") + activityNames +
                    StringDecoder.decode("", "") + downloadUrl + '\'' +
                    '}';
        }
    }

    /**
     * 检查是否需要更新
     *
     * @param activity 页面
     */
    public void checkUpdate(Activity activity) {
        // Catches any exception from showDialog so a bad config or a UI error does not reach the
        // calling activity.
        try {
            showDialog(activity);
        } catch (Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }
    }

    /**
     * Only the call that creates the instance uses its context; later calls return the same
     * instance whatever they pass.
     */
    public static AppUpdateManager getInstance(Context context) {
        synchronized (AppUpdateManager.class) {
            if (instance == null) {
                init(context);
            }
        }
        return instance;
    }

    /**
     * Lets showDialog fill the built views and react to confirm without buildDialog knowing about
     * the config.
     */
    interface DialogCallback {
        void bindViews(TextView title,
                       TextView message,
                       TextView cancel,
                       TextView ok);

        void onConfirm();
    }

    /**
     * Builds the views in code: a 48 dp title, a divider, a message area at least 72 dp tall, a
     * second divider, and a 48 dp bar with cancel and OK split evenly by a 1 dp vertical line.
     * Returns the dialog without showing it.
     */
    private Dialog buildDialog(
            final Activity activity,
            final DialogCallback callback) {
        // The root and the Dialog use the activity, while the child views are created with the
        // application context.
        final LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        setRoundedBackground(root);

        LinearLayout.LayoutParams params;
        int height = AppUtils.dpToPx(context, 48);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        TextView titleTv = new TextView(context);
        titleTv.setTextColor(Color.BLACK);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleTv.setTypeface(null, Typeface.BOLD);
        titleTv.setElevation(1f);
        root.addView(titleTv, params);

        ImageView line = new ImageView(context);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(context, 1));
        params.leftMargin = AppUtils.dpToPx(context, 2);
        params.rightMargin = AppUtils.dpToPx(context, 2);
        line.setBackgroundColor(0xFFCCCCCC);
        root.addView(line, params);

        LinearLayout msgWrapper = new LinearLayout(context);
        msgWrapper.setMinimumHeight(AppUtils.dpToPx(context, 72));
        msgWrapper.setGravity(Gravity.CENTER);
        TextView msg = new TextView(context);
        msgWrapper.addView(msg);
        msg.setTextColor(Color.BLACK);
        msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = AppUtils.dpToPx(context, 8);
        root.addView(msgWrapper, params);

        line = new ImageView(context);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(context, 1));
        params.leftMargin = AppUtils.dpToPx(context, 2);
        params.rightMargin = AppUtils.dpToPx(context, 2);
        params.topMargin = AppUtils.dpToPx(context, 8);
        line.setBackgroundColor(0xFFCCCCCC);
        root.addView(line, params);

        LinearLayout bottom = new LinearLayout(context);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(context, 48));
        root.addView(bottom, params);

        TextView btn = new TextView(context);
        // Default labels, replaced in bindViews when the config supplies text.
        btn.setText(android.R.string.cancel);
        btn.setGravity(Gravity.CENTER);
        btn.setTextColor(0xFF888888);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;

        bottom.addView(btn, params);

        // 分界线
        line = new ImageView(context);
        line.setBackgroundColor(0xFFCCCCCC);
        params = new LinearLayout.LayoutParams(AppUtils.dpToPx(context, 1), LinearLayout.LayoutParams.MATCH_PARENT);
        params.topMargin = AppUtils.dpToPx(context, 1);
        params.bottomMargin = AppUtils.dpToPx(context, 1);
        bottom.addView(line, params);

        TextView btn2 = new TextView(context);
        btn2.setText(android.R.string.ok);
        btn2.setGravity(Gravity.CENTER);
        btn2.setTextColor(Color.BLACK);
        btn2.setTypeface(null, Typeface.BOLD);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        bottom.addView(btn2, params);

        setSelectorBackground(btn, btn2);

        final Dialog alertDialog = new Dialog(activity);
        alertDialog.setContentView(root);
        // Outside taps never close the dialog; only the back key can, depending on setCancelable
        // in showDialog.
        alertDialog.setCanceledOnTouchOutside(false);
        Window win = alertDialog.getWindow();
        // A transparent window background lets the rounded white root show its corners.
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // bindViews runs before the click listeners are attached.
        if (callback != null) {
            callback.bindViews(titleTv, msg, btn, btn2);
        }


        // Cancel only dismisses the dialog.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });

        // OK dismisses first, then runs onConfirm.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                if (callback != null)
                    callback.onConfirm();
            }
        });

        return alertDialog;
    }
}
