/*
 * Keeps the user's chosen app language in SharedPreferences as a language and country pair, and
 * applies it by wrapping contexts or by updating resources. Index lookups, labels, the dialog and
 * getLocales all read SUPPORTED_LOCALES, whose entry 0 has a null locale and stands for the system
 * default. install registers lifecycle callbacks that track created activities and the resumed
 * one. The dialog, shown on that resumed activity, saves and applies a new choice and then calls
 * restartApp. install must run first, or there is no activity to show the dialog on and none to
 * finish.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Simple language switcher
 *
 */
public class LanguageSwitcher {
    //Language locale related
    private static final List<LocaleItem> LOCALES = new ArrayList();
    /**
     * Preference file and keys that saveLocale writes and that loadSavedLocale and
     * getSavedLocaleIndex read. TAG is used only by applyLocale's error log.
     */
    private static final String PREFS_NAME = StringDecoder2.decode("", "");
    private static final String KEY_LANGUAGE = StringDecoder2.decode("", "");
    private static final String KEY_COUNTRY = StringDecoder2.decode("", "");
    private static final String TAG = StringDecoder2.decode("", "");

    // Monitor activity lifecycle
    private static final List<Activity> activities = new ArrayList<>();

    // App restart related
    private static Class<?> restartTarget;
    /**
     * Weak, so the static field does not keep a paused or destroyed activity alive. It is set on
     * every resume and cleared on every pause, so it is null between a pause and the next resume.
     */
    private static WeakReference<Activity> currentActivity;

    /**
     * One selectable language: a locale (null for the system default entry), the name shown in
     * lists, a note appended to long labels, and the display name getDisplayName returns.
     */
    public static class LocaleItem {
        private Locale locale;
        private String name;
        private String note;
        private String displayName;
        public LocaleItem(Locale locale, String name) {
            // Leaves the note empty, so long labels add no note for this entry, and leaves the
            // display name null.
            this(locale, name, "", null);
        }
        public LocaleItem(Locale locale, String name, String note, String displayName) {
            this.locale = locale;
            this.name = name;
            this.note = note;
            this.displayName = displayName;
        }

        public Locale getLocale() {
            return locale;
        }

        public void setNote(String note) {
            this.note = note;
        }
        public String getNote() {
            return note;
        }

        public String getDisplayName() {
            return displayName;
        }
        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public void setLocale(Locale locale) {
            this.locale = locale;
        }
    }

    static {
        // Default
        LOCALES.add(0, new LocaleItem(null, StringDecoder2.decode("", "")));

        // English
        LOCALES.add(new LocaleItem(Locale.ENGLISH, StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));

        LOCALES.add(new LocaleItem(new Locale(StringDecoder2.decode("", "")), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));

        LOCALES.add(new LocaleItem(new Locale(StringDecoder2.decode("", ""), StringDecoder2.decode("", "")), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));

        // German
        LOCALES.add(new LocaleItem(Locale.GERMANY, StringDecoder2.decode("", ""),StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));

        LOCALES.add(new LocaleItem(new Locale(StringDecoder2.decode("", "")), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));

        // French
        LOCALES.add(new LocaleItem(Locale.FRENCH, StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));

        LOCALES.add(new LocaleItem(new Locale(StringDecoder2.decode("", "")), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));

        // Italian
        LOCALES.add(new LocaleItem(Locale.ITALY, StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));

        LOCALES.add(new LocaleItem(new Locale(StringDecoder2.decode("", "")), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));

        // Korean
        LOCALES.add(new LocaleItem(Locale.KOREA, StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));

        LOCALES.add(new LocaleItem(new Locale(StringDecoder2.decode("", ""), StringDecoder2.decode("", "")), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));

        LOCALES.add(new LocaleItem(new Locale(StringDecoder2.decode("", "")), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));

        LOCALES.add(new LocaleItem(new Locale(StringDecoder2.decode("", "")), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));

        LOCALES.add(new LocaleItem(new Locale(StringDecoder2.decode("", "")), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));

        LOCALES.add(new LocaleItem(new Locale(StringDecoder2.decode("", "")), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));

        LOCALES.add(new LocaleItem(new Locale(StringDecoder2.decode("", "")), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));

        LOCALES.add(new LocaleItem(new Locale(StringDecoder2.decode("", "")), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));

        LOCALES.add(new LocaleItem(new Locale(StringDecoder2.decode("", "")), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));

        LOCALES.add(new LocaleItem(new Locale(StringDecoder2.decode("", "")), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));

        // Chinese (Simplified)
        LOCALES.add(new LocaleItem(Locale.SIMPLIFIED_CHINESE, StringDecoder2.decode("", ""), "", StringDecoder2.decode("", "")));

        // Chinese (Traditional)
        LOCALES.add(new LocaleItem(Locale.TAIWAN, StringDecoder2.decode("", ""), "", StringDecoder2.decode("", "")));

        LOCALES.add(new LocaleItem(new Locale(StringDecoder2.decode("", "")), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));

        LOCALES.add(new LocaleItem(new Locale(StringDecoder2.decode("", "")), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));

        LOCALES.add(new LocaleItem(new Locale(StringDecoder2.decode("", "")), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));
    }

    /**
     * The table every lookup uses. Positions are the indices the dialog rows and
     * getSavedLocaleIndex refer to. Saved preferences hold codes rather than positions, so
     * reordering the table changes which row is preselected but not which locale is applied.
     */
    private static List<LocaleItem> SUPPORTED_LOCALES = new ArrayList();
    static {
        // Index 0 must stay the null-locale entry, because getSavedLocaleIndex falls back to 0 and
        // the labels treat a null locale as the system default.
        SUPPORTED_LOCALES.add(0, new LocaleItem(null, StringDecoder2.decode("", "")));

        // English
        SUPPORTED_LOCALES.add(new LocaleItem(Locale.ENGLISH, StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));

        // An entry built from a single code has an empty country. findLocaleIndex matches it
        // exactly only when the saved country is empty; otherwise it can only be the language-only
        // fallback.
        SUPPORTED_LOCALES.add(new LocaleItem(new Locale(StringDecoder2.decode("", "")), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));

        SUPPORTED_LOCALES.add(new LocaleItem(new Locale(StringDecoder2.decode("", "")), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));

        // Korean
        SUPPORTED_LOCALES.add(new LocaleItem(Locale.KOREA, StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));

        SUPPORTED_LOCALES.add(new LocaleItem(new Locale(StringDecoder2.decode("", "")), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));

        SUPPORTED_LOCALES.add(new LocaleItem(new Locale(StringDecoder2.decode("", "")), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));
    }

    // Method to find the index of the desired locale item
    private static int findLocaleIndex(String lang, String country) {
        // Returns the exact language-and-country match, otherwise the first entry with the same
        // language, otherwise -1. Example: for ("ko", "") no entry matches exactly, because
        // Locale.KOREA has country KR, so the Korea entry is returned as the first language match.
        // For ("en", "US") the Locale.ENGLISH entry is returned the same way.
        int best = -1;
        for (int i = 0; i < SUPPORTED_LOCALES.size(); ++i) {
            LocaleItem li = SUPPORTED_LOCALES.get(i);
            // Skips the null-locale default entry, so this search never returns 0 for it.
            if ((li != null) && (li.locale != null)) {
                if (best == -1 && TextUtils.equals(li.locale.getLanguage(), lang)) {
                    best = i;
                }
                if (TextUtils.equals(li.locale.getLanguage(), lang) && TextUtils.equals(li.locale.getCountry(), country)) {
                    return i;
                }
            }
        }
        return best;
    }

    // Public method to retrieve locale name
    public static String getLanguageLabel(Context context, boolean longname) {
        // Builds the label for the saved choice. The default entry shows the display name
        // getDisplayName finds for the current language, or its own name if that is empty; other
        // entries show their name. With longname, a non-empty note is appended between decoded
        // strings; for the default entry without a note, a decoded suffix is added instead.
        int index = getSavedLocaleIndex(context);
        String displayName = getDisplayName(context, index); // Label in current locale
        String lang = null;
        // The index is always within the table, because getSavedLocaleIndex returns either a
        // findLocaleIndex result or 0.
        LocaleItem li = SUPPORTED_LOCALES.get(index);
        if ((li != null) && (!TextUtils.isEmpty(li.name))) {
            if (li.locale == null) {
                if (!TextUtils.isEmpty(displayName)) {
                    lang = displayName;
                } else {
                    lang = li.name;
                }
            } else {
                lang = li.name;
            }
            if (longname) {
                if (!TextUtils.isEmpty(li.note)) {
                    lang += StringDecoder2.decode("", "") + li.note + StringDecoder2.decode("", "");
                } else if (li.locale == null) {
                    try {
                        lang += StringDecoder2.decode("", "");
                    } catch (Exception ignore) {}
                }
            }
        } else {
            // An entry with an empty name falls back to the language name of the JVM default
            // locale.
            try {
                lang = Locale.getDefault().getDisplayLanguage();
            } catch (Exception ignore) {}
        }

        return lang;
    }

    // Public method to wrap the context with the active language
    public static Context wrapContext(Context context) {
        // Returns the context unchanged when nothing is saved or any step throws, so callers can
        // wrap every context without checking. On Android N and later a configuration context is
        // created; older versions get a LocaleContextWrapper with the device default theme.
        Context altContext = null;
        try {
            Locale loc = loadSavedLocale(context);
            if (loc != null) {
                Configuration config = context.getResources().getConfiguration();
                config.setLocale(loc);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    altContext = context.createConfigurationContext(config);
                } else {
                    altContext = new LocaleContextWrapper(config, context, android.R.style.Theme_DeviceDefault);
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return altContext != null ? altContext : context;
    }

    // Public method used to get current selected language index.
    public static int getSavedLocaleIndex(Context context) {
        // Maps the stored codes to a table index. No context, nothing saved, or a saved language
        // with no entry all end in 0, the default entry, through the final guard.
        int index = -1;
        if (context != null) {
            final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String lang = null;
            // Defaults to empty, which matches entries without a country such as Locale.ENGLISH.
            String country = "";
            if (prefs != null) {
                lang = prefs.getString(KEY_LANGUAGE, null);
                country = prefs.getString(KEY_COUNTRY, "");
            }
            if (!TextUtils.isEmpty(lang)) {
                index = findLocaleIndex(lang, country);
            } else {
                index = 0; // Set to Default;
            }
        }
        return index >= 0 ? index : 0; // Returns 0 should the above fail
    }

    // Locale related

    // Method to get current locale
    private static Locale getCurrentLocale(Context context) {
        // Uses the first locale of the configuration's list on N and later, and
        // Locale.getDefault() if reading the configuration throws.
        Locale locale = Locale.getDefault();
        try {
            Configuration config = context.getResources().getConfiguration();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = config.getLocales().get(0);
            } else {
                locale = config.locale;
            }

        } catch (Exception e) {
            // ignore
        }

        return locale;
    }

    // Method to apply the defined locale or, if not specified, the current system one
    public static void applyLocale(Context context, Locale locale) {
        // A null locale, which the default entry supplies, means the configuration's current
        // locale, so choosing the default re-applies whatever the resources already use.
        try {
            if (locale == null) {
                locale = getCurrentLocale(context);
            }
            Configuration config = context.getResources().getConfiguration();
            config.locale = locale;
            // Failures are only logged, so the dialog still goes on to restart.
            context.getResources().updateConfiguration(config, null);
        } catch(Exception e) {
            Log.e(TAG, StringDecoder2.decode("", "") + e);
        }
    }

    // Method to get the display name of a profile of certain position
    public static String getDisplayName(Context context, int position) {
        // Scans the whole table for entries whose language equals the current configuration's
        // language and keeps the display name of the last such entry. If that name is empty,
        // returns the display name of the entry at position instead. Example: with current
        // language ko, any position returns the Korea entry's display name, provided no later
        // entry shares ko.
        try {
            LocaleItem li = SUPPORTED_LOCALES.get(position);
            String shortL = null;
            String lang = null;

            Locale defLoc = getCurrentLocale(context);
            if (defLoc != null) {
                lang = defLoc.getLanguage();
            }

            for (LocaleItem locItem : SUPPORTED_LOCALES) {
                if (locItem != null) {
                    try {
                        // The default entry's null locale throws here, and the inner catch skips
                        // it.
                        if (TextUtils.equals(locItem.getLocale().getLanguage(), lang)) {
                            shortL = locItem.displayName;
                        }
                    } catch (Exception ignore) {
                    }
                }
            }

            return !TextUtils.isEmpty(shortL) ? shortL : li.displayName;
        } catch (Exception e) {
        }
        // Reached only when the outer lookup throws, for example for a position outside the table.
        return null;
    }

    // Method used to load a previously saved locale from the app's preferences
    private static Locale loadSavedLocale(Context context) {
        // Builds the locale from the raw saved codes rather than the table, so a saved pair with
        // no entry in the table is still applied by wrapContext.
        Locale locale = null;
        if (context != null) {
            final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            if (prefs != null) {
                String language = prefs.getString(KEY_LANGUAGE, null);
                String country = prefs.getString(KEY_COUNTRY, "");
                if (!TextUtils.isEmpty(language)) {
                    locale = new Locale(language, country);
                }
            }
        }
        return locale;
    }
    
    // Method used to persist LanguageSwitcher language settings into user's preferences
    public static void saveLocale(Context context, Locale locale) {
        // A non-null locale is written as two separate commits. A null locale stores null for both
        // keys, which removes them, so later reads get the defaults and resolve to entry 0.
        if (context != null) {
            final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    
            if (locale != null) {
                String language = locale.getLanguage();
                String country = locale.getCountry();
                if (prefs != null) {
                    prefs.edit().putString(KEY_LANGUAGE, language).commit();
                    prefs.edit().putString(KEY_COUNTRY, country).commit();
                }
            } else {
                if (prefs != null) {
                    prefs.edit().putString(KEY_LANGUAGE, null).commit();
                    prefs.edit().putString(KEY_COUNTRY, null).commit();
                }
            }
        }
    }

    // Store the restart target and register lifecycle callbacks
    public static void install(Context context, Class<?> activity) {
        // A null target makes restartApp start the package's launch intent instead.
        restartTarget = activity;
        registerCallbacks(context);
    }

    public static void installDefault(Context context) {
        install(context, null);
    }

    // Register ActivityLifecycle callbacks
    private static void registerCallbacks(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Every created activity stays in this static list until it is destroyed, and
                // restartApp finishes all of them.
                activities.add(activity);
            }
            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removal happens here on destruction, not while restartApp's loop calls finish.
                activities.remove(activity);
            }
            @Override
            public void onActivityPaused(Activity activity) {
                currentActivity = null;
            }
            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference(activity);
            }
            @Override
            public void onActivityStopped(Activity activity) { }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }
            @Override
            public void onActivityStarted(Activity activity) { }
        });
    }

    // Restart the application
    public static void restartApp(final Activity activity, final Class<?> activityClass) {
        // Finishes each tracked activity. After 500 ms on the main thread, it starts the given
        // class or, when that is null, the package's launch intent from the passed activity. Start
        // failures are only logged.
        try {
            // Finish active activities
            for (Activity a : activities) {
                a.finish();
            }

            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (activity != null) {
                        if (activityClass != null) {
                            try {
                                activity.startActivity(new Intent(activity, activityClass));
                            } catch (Exception e) {
                                Log.e(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + e);
                            }
                        } else {
                            try {
                                final Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                Log.e(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + e);
                            }
                        }
                    }
                    // Runs even when activity is null or the start failed, so the process is
                    // killed once the delay has passed.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            }, 500L);
        } catch (Exception e) {
            // ignore
        }
    }

    // Show the language selection dialog
    public static void showLanguageDialog(final Activity activity, boolean longname) {
        // Builds one row per table entry with the same labelling as getLanguageLabel and
        // preselects the saved index. Picking the current row only dismisses the dialog.
        final int selected = getSavedLocaleIndex(activity);
        String defaultLbl = getDisplayName(activity, selected);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String[] langs = new String[SUPPORTED_LOCALES.size()];
        LocaleItem li = null;
        for (int i = 0; i < SUPPORTED_LOCALES.size(); ++i) {
            li = SUPPORTED_LOCALES.get(i);
            if (li != null) {
                if (li.locale == null) {
                    if (!TextUtils.isEmpty(defaultLbl)) {
                        langs[i] = defaultLbl;
                    } else {
                        langs[i] = li.name;
                    }
                } else {
                    langs[i] = li.name;
                }
                if (longname) {
                    if (!TextUtils.isEmpty(li.note)) {
                        langs[i] += StringDecoder2.decode("", "") + li.note + StringDecoder2.decode("", "");
                    } else if (li.locale == null) {
                        try {
                            langs[i] += StringDecoder2.decode("", "");
                        } catch (Exception ignore) {}
                    }
                }
            }
        }

        // which is the row index, equal to the table index, because rows are built in table order.
        builder.setSingleChoiceItems(langs, selected, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, final int which) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Set locale and restart only in different language
                if (selected != which) {
                    try {
                        LocaleItem li = SUPPORTED_LOCALES.get(which);
                        if (li != null) {
                            Locale locale = li.locale;

                            // Change locale
                            saveLocale(activity, locale);
                            applyLocale(activity, locale);
                        }
                    } catch(Exception e) {
                        Log.e(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + e);
                    }

                    restartApp(activity, restartTarget);
                }
            }
        });
        Dialog dialog = builder.create();
        // Touching outside does not cancel the dialog, but the back button still can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    // Public method to display the dialog on the currently resumed activity, if any
    public static void showDialogIfActive(boolean longname) {
        // Shows the dialog only when a resumed activity is still referenced and is not finishing,
        // so it is never attached to a window that is closing.
        if (currentActivity != null && currentActivity.get() != null && !currentActivity.get().isFinishing()) {
            showLanguageDialog(currentActivity.get(), longname);
        }
    }

    // Just call "showDialogIfActive" with longname==false
    public static void showDialog() { showDialogIfActive(false); }

    /**
     * Same as getLanguageLabel without the note or default suffix.
     */
    public static String getLanguageName(Context context) {
        return getLanguageLabel(context, false);
    }
    /**
     * Returns the live static list itself, so any change made through it alters all later lookups,
     * labels and dialogs.
     */
    public static List<LocaleItem> getLocales(){
        return SUPPORTED_LOCALES;
    }

    /**
     * Before N, carries the configuration as an override on a themed wrapper instead of a
     * configuration context.
     */
    public static final class LocaleContextWrapper extends ContextThemeWrapper {
        Configuration configuration;
        LocaleContextWrapper(Configuration config, Context base, int themeres) {
            super(base, themeres);
            configuration = config;
            // Must run in the constructor, because applyOverrideConfiguration throws once the
            // wrapper's resources have been created. Such a failure is only logged.
            applyConfiguration(configuration);
        }
        public void applyConfiguration(Configuration config) {
            if (config != null) {
                // When called from the constructor, config is the same object as configuration, so
                // setTo copies it onto itself.
                config.setTo(configuration);
            }
            try {
                super.applyOverrideConfiguration(config);
            } catch (Exception e) {
                Log.v(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + e);
            }
        }
    }

    /**
     * Enable a hidden trigger (ten clicks within five seconds) for showing the language selection dialog
     * Use this method sparingly and only on small invisible UI elements
     * @param view an existing View
     */
    public static void enableHiddenTrigger(View view){
        // Keeps the last ten click times: each click shifts the array left and appends the current
        // uptime, so index 0 holds the oldest of the ten. The dialog opens when that oldest click
        // is within 5000 ms; for example, clicks every 400 ms from 0 to 3600 ms pass, because 0 ≥
        // 3600 − 5000. Unfilled slots hold 0, which passes only while uptime is under five
        // seconds.
        final long[] mHits = new long[10];
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.arraycopy(mHits, 1, mHits, 0, mHits.length-1);
                mHits[mHits.length-1] = SystemClock.uptimeMillis();
                if (mHits[0] >= (SystemClock.uptimeMillis()-5000)) {
                    showDialogIfActive(true);
                }
            }
        });
    }
}
