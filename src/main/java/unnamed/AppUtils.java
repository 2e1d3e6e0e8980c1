/*
 * Static helpers for an Android app, grouped around device state checks, package and activity
 * lookups, hashing, asset and file I/O, number formatting, and default SharedPreferences access.
 * Every preference getter and setter first passes its key through getPrefKey, so reads and writes
 * agree on whether the raw key or its hashed form is used. The hashing helpers share one pattern:
 * a MessageDigest named by a decoded string, followed by one of two hex encoders that produce
 * different letter cases. Most methods catch their own exceptions and return a fallback such as
 * null, false, -1, 0 or an empty string, but the preference getters and a few others let
 * exceptions reach the caller. Strings passed to the system, such as service names, actions and
 * setting names, are produced at run time by StringDecoder.decode.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

public class AppUtils {

    /**
     * Built once at class load on the main looper, so any thread can hand work to the main thread
     * through postToMainThread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Upper-case lookup table for bytesToHex; digestToHex and digestBytesToHex use
     * Integer.toHexString instead, which yields lower case, so the two kinds of output never
     * compare equal.
     */
    private static char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Reads versionCode from getPackageInfo2; when that returns null, the resulting
     * NullPointerException is caught here and turned into -1.
     */
    public static int getVersionCode(Context tracker) {
        try {
            return getPackageInfo2(tracker).versionCode;
        } catch (Exception exc) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + exc);
            return -1;
        }
    }

    /**
     * An empty or null name gives false without a lookup; a missing package throws from
     * getPackageInfo and also ends in false, and Errors are swallowed as well as Exceptions.
     */
    public static boolean isPackageInstalled(Context context,
                                             String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    packageName, PackageManager.GET_PERMISSIONS);
            if (packageInfo != null) {
                return true;
            }
        } catch (Exception ignore) {
        } catch (Error ignore) {
        }

        return false;
    }

    /**
     * Any failure, such as a null service, is reported as not locked.
     */
    public static boolean isKeyguardLocked(Context ctx) {
        try {
            KeyguardManager mKeyguardManager = (KeyguardManager) ctx
                    .getSystemService(StringDecoder.decode("", ""));
            return mKeyguardManager.inKeyguardRestrictedInputMode();
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Any failure, such as a null service, is reported as screen off.
     */
    public static boolean isScreenOn2(Context ctx) {
        try {
            PowerManager powerManager = (PowerManager) ctx.getSystemService(StringDecoder.decode("", ""));
            return powerManager.isScreenOn();
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * Asks for only the single most recent running task and compares its top activity's package
     * with this app's package; an empty task list makes get(0) throw, which is logged and reported
     * as false.
     */
    public static boolean isAppOnTop(Context ctx) {
        boolean result = false;
        try {
            String cTPkg = ctx.getPackageName();

            String tAcity;

            ActivityManager.RunningTaskInfo anInfo = ((ActivityManager) ctx
                    .getSystemService(StringDecoder.decode("", ""))).getRunningTasks(1).get(0);

            tAcity = anInfo.topActivity.getPackageName();

            if (tAcity != null && tAcity.equals(cTPkg)) {
                result = true;
            }

        } catch (Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }

        return result;
    }

    /**
     * registerReceiver with a null receiver registers nothing and only returns the current sticky
     * broadcast for the filter; a null result or missing extras throws and is reported as false.
     */
    public static boolean isCharging(Context ctx) {
        try {
            IntentFilter ifilter = new IntentFilter(StringDecoder.decode("", ""));
            Intent batteryStatus = ctx.registerReceiver(null, ifilter);

            return batteryStatus.getExtras().getBoolean(StringDecoder.decode("", ""));
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * Looks only at the VPN network type; a null NetworkInfo, a disconnected one, or any thrown
     * Exception or Error yields false.
     */
    public static boolean isVpnConnected(Context context) {
        boolean result = false;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode("", ""));
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
            if (networkInfo != null && networkInfo.isConnected()) {
                result = true;
            }
        } catch (Exception ignore) {
        } catch (Error ignore) {
        }

        return result;
    }

    /**
     * Any exception while resolving or starting the launch intent ends in false. A non-Activity
     * context may need FLAG_ACTIVITY_NEW_TASK, which is not added here.
     */
    public static boolean launchApp(Context context, String pkgName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);

            context.startActivity(intent);
            return true;
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Streams the file in 1024-byte blocks into the digest and encodes it with bytesToHex (upper
     * case); a missing file or unknown algorithm is logged and gives null.
     */
    public static String getFileMd5(String filePath) {
        String result = null;

        byte[] buffer = new byte[1024];
        try {
            InputStream is = new FileInputStream(filePath);
            MessageDigest md5 = MessageDigest.getInstance(StringDecoder.decode("", ""));
            int numRead;
            while ((numRead = is.read(buffer)) > 0) {
                md5.update(buffer, 0, numRead);
            }

            is.close();
            result = bytesToHex(md5.digest());
        } catch (Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }

        return result;
    }

    // Uses the key as is when it is already stored, otherwise a hashed form of it.
    private static String getPrefKey(Context context, String key) {
        // Each getter and setter routes its key through here, so a key that already exists in raw
        // form keeps being used raw, while any other key is stored under the decoded prefix plus
        // its hex digest.
        if (hasPreference(context, key)) {
            return key;
        }

        {
            String keyMd5 = StringDecoder.decode("", "") + digestUtf8Hex(key);
            return keyMd5;
        }
    }

    /**
     * Restricts the query to this app's own package and takes the first matching activity; returns
     * null for an empty action, for no match, or on error, and logs the outcome either way.
     */
    public static String resolveActivityName(Context context,
                                             String activityAction) {
        if (TextUtils.isEmpty(activityAction)) {
            return null;
        }

        String resolveActivityName = null;

        try {
            Intent intent = new Intent(activityAction);
            intent.setPackage(context.getPackageName());
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> infoList = packageManager.queryIntentActivities(intent, 0);
            ResolveInfo resolveInfo = null;
            if (infoList != null && !infoList.isEmpty()) {
                resolveInfo = infoList.get(0);
                resolveActivityName = resolveInfo.activityInfo.name;
            }
        } catch (Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + e);
        }

        Logger.verboseIfDebug(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + resolveActivityName);

        return resolveActivityName;
    }

    /**
     * Skips the copy when the asset and destination digests already match; otherwise it deletes
     * the destination, recreates it with its parent directories, and copies in 4096-byte blocks.
     */
    public static void copyAssetFile(Context context, String assetFileName,
                                     String destFileName) {
        try {
            {
                String assetMd5 = getAssetFileMd5(context, assetFileName);
                String destMd5 = getFileMd5(destFileName);

                // Both digests come from bytesToHex, so their formats match. If both are null,
                // because the asset cannot be read and the destination is absent, TextUtils.equals
                // treats them as equal and nothing is copied.
                if (TextUtils.equals(assetMd5, destMd5)) {
                    return;
                }
            }
            AssetManager assetManager = context.getAssets();
            InputStream fis = assetManager.open(assetFileName);

            File destFile = new File(destFileName);
            if (destFile.exists()) {
                destFile.delete();
            }
            // Creates any missing parent directories first so that createNewFile and
            // FileOutputStream do not fail on a fresh path.
            destFile.getParentFile().mkdirs();
            destFile.createNewFile();

            FileOutputStream fos = new FileOutputStream(destFileName);
            byte[] buffer = new byte[4096];
            int len;
            while ((len = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }

            fis.close();
            fos.close();
        } catch (Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }
    }

    /**
     * Digests the whole array in one call and builds lower-case hex; returns an empty string if
     * the algorithm is unavailable.
     */
    public static String digestToHex(byte indata[])
    {
        MessageDigest stringDigest;

        try
        {
            stringDigest = java.security.MessageDigest
                    .getInstance(StringDecoder.decode("", ""));
        }
        catch(Exception e)
        {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);

            return "";
        }

        byte[] shaBytes = stringDigest.digest(indata);

        StringBuffer md5StrBuff = new StringBuffer();

        for (int i = 0; i < shaBytes.length; i++)
        {
            // Masking with 255 turns the signed byte into 0 to 255, so a byte such as -1 becomes
            // 255 and gives "ff" rather than a sign-extended value.
            int t = shaBytes[i] & 255;
            // Integer.toHexString gives a single digit for values below 16, so a decoded padding
            // string is appended first to keep two characters per byte.
            if (t < 16)
            {
                md5StrBuff.append(StringDecoder.decode("", ""));
            }
            md5StrBuff.append(Integer.toHexString(t));
        }

        return md5StrBuff.toString();
    }

    /**
     * Picks fewer decimals as the value grows, rounding half-even in the BigDecimal ranges. For
     * example, 0.00005 gives "0.000050", 0.00012345 gives "0.0001", 3.14159 gives "3.1" and 42.5
     * gives "42".
     */
    public static String formatDouble(double val){
        String s;

        // Negative values and values below one millionth all format as "0".
        if(val < 0.000001) {
            s = String.valueOf(0);
        }else if(val >= 0.000001 && val < 0.0001) {
            BigDecimal bg = BigDecimal.valueOf(val);
            s = bg.setScale(6, RoundingMode.HALF_EVEN).toPlainString();
        }else if(val >= 0.0001 && val < 0.01){
            BigDecimal bg = BigDecimal.valueOf(val);
            s = bg.setScale(4, RoundingMode.HALF_EVEN).toPlainString();
        }else if(val >= 0.01 && val < 1){
            BigDecimal bg = BigDecimal.valueOf(val);
            s = bg.setScale(2, RoundingMode.HALF_EVEN).toPlainString();
        }else if(val >= 1 && val < 10){
            BigDecimal bg = BigDecimal.valueOf(val);
            s = bg.setScale(1, RoundingMode.HALF_EVEN).toPlainString();
        }else if(val >= 10 && val < 100){
            BigDecimal bg = BigDecimal.valueOf(val);
            s = bg.setScale(0, RoundingMode.HALF_EVEN).toPlainString();
        }else if(val >= 100 && val < 500) {
            // Math.round rounds half up here, so 250.5 gives "251".
            s = String.valueOf(Math.round(val));
        }else if(val >= 500 && val < 1000){
            // Rounds to the nearest ten, so 742 becomes round(74.2) = 74, then times 10 = "740".
            s = String.valueOf(Math.round(val / 10) * 10);
        }else{
            // Also reached by NaN, since every comparison above is false for it; Math.round(NaN)
            // is 0, so NaN gives "0". For example, 1234 becomes round(12.34) = 12, then times 100
            // = "1200".
            s = String.valueOf(Math.round(val / 100) * 100);
        }
        return s;
    }

    /**
     * Same block-wise digest as getFileMd5 but read from the APK assets, so copyAssetFile can
     * compare the two results directly; null on any error.
     */
    public static String getAssetFileMd5(Context context,
                                         String assetFileName) {
        String ret = null;

        byte[] buffer = new byte[1024];
        try {
            AssetManager assetManager = context.getAssets();
            InputStream is = assetManager.open(assetFileName);
            MessageDigest md5 = MessageDigest.getInstance(StringDecoder.decode("", ""));
            int numRead;
            while ((numRead = is.read(buffer)) > 0) {
                md5.update(buffer, 0, numRead);
            }

            is.close();
            ret = bytesToHex(md5.digest());
        } catch (Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }
        return ret;
    }

    /**
     * Private twin of digestToHex that produces lower-case hex with the same padding rule; used by
     * getSignatureHash.
     */
    private static String digestBytesToHex(byte[] data) {
        MessageDigest stringDigest;

        try {
            stringDigest = java.security.MessageDigest
                    .getInstance(StringDecoder.decode("", ""));
        } catch (Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + e);
            return "";
        }

        byte[] shaBytes = stringDigest.digest(data);

        StringBuffer md5StrBuff = new StringBuffer();

        for (int i = 0; i < shaBytes.length; i++) {
            int t = shaBytes[i] & 255;
            if (t < 16) {
                md5StrBuff.append(StringDecoder.decode("", ""));
            }
            md5StrBuff.append(Integer.toHexString(t));
        }

        return md5StrBuff.toString();
    }

    /**
     * Before Android M, overlay drawing needs no runtime grant, so the result is true. Any
     * Exception or Error on newer versions also yields true rather than false.
     */
    public static boolean canDrawOverlays(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return Settings.canDrawOverlays(context);
            }

            return true;
        } catch (Exception ignore) {
        } catch (Error ignore) {
        }

        return true;
    }

    /**
     * Removes whichever key getPrefKey resolves, raw or hashed, and writes asynchronously with
     * apply.
     */
    public static void removePreference(Context context, String key) {
        try {
            key = getPrefKey(context, key);

            SharedPreferences sp = PreferenceManager
                    .getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sp.edit();
            editor.remove(key);
            editor.apply();
        } catch (Exception ignore) {
        } catch (Error ignore) {
        }
    }

    /**
     * Checks substrings in a fixed order and returns the label of the first branch that matches,
     * so reordering the branches changes the result for names that contain more than one pattern.
     * Null input returns its own decoded label.
     */
    public static String classifyManufacturer(String manufacturer) {
        if (manufacturer == null) {
            return StringDecoder.decode("", "");
        }

        String m = manufacturer.toLowerCase(Locale.ENGLISH);
        if (m.contains(StringDecoder.decode("", ""))) {
            return StringDecoder.decode("", "");
        } else if (m.contains(StringDecoder.decode("", ""))) {
            return StringDecoder.decode("", "");
        } else if (m.contains(StringDecoder.decode("", "")) || m.contains(StringDecoder.decode("", "")) || m.contains(StringDecoder.decode("", ""))) {
            return StringDecoder.decode("", "");
        } else if (m.contains(StringDecoder.decode("", ""))) {
            return StringDecoder.decode("", "");
        } else if (m.contains(StringDecoder.decode("", ""))) {
            return StringDecoder.decode("", "");
        } else if (m.contains(StringDecoder.decode("", ""))) {
            return StringDecoder.decode("", "");
        } else if (m.contains(StringDecoder.decode("", ""))) {
            return StringDecoder.decode("", "");
        } else if (m.contains(StringDecoder.decode("", ""))) {
            return StringDecoder.decode("", "");
        } else if (m.contains(StringDecoder.decode("", ""))
                || m.contains(StringDecoder.decode("", ""))) {
            return StringDecoder.decode("", "");
        } else if (m.contains(StringDecoder.decode("", ""))) {
            return StringDecoder.decode("", "");
        } else if (m.contains(StringDecoder.decode("", ""))) {
            return StringDecoder.decode("", "");
        } else {
            return StringDecoder.decode("", "");
        }
    }

    /**
     * The data URI is a decoded prefix plus this app's package name.
     */
    public static void openOverlaySettings(Context context,
                                           int requestCodeOps) {
        try {
            Intent intent = new Intent(StringDecoder.decode("", ""));
            intent.setData(Uri.parse(StringDecoder.decode("", "") + context.getPackageName()));
            // Only an Activity can receive the result under requestCodeOps. Any other context gets
            // FLAG_ACTIVITY_NEW_TASK, because starting an activity outside an Activity context
            // requires it.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent,
                        requestCodeOps);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * With synchro true, commit writes to disk before returning, and its success result is
     * discarded; otherwise apply queues the write. Both Exceptions and Errors are swallowed.
     */
    public static void putBoolean2(Context context, String key,
                                   boolean value, boolean synchro) {
        try {
            key = getPrefKey(context, key);

            SharedPreferences sp = PreferenceManager
                    .getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sp.edit().putBoolean(key, value);
            if (synchro) {
                editor.commit();
            } else {
                editor.apply();
            }
        } catch (Exception ignore) {
        } catch (Error ignore) {
        }
    }

    /**
     * Same write path as putBoolean2, but only Exceptions are caught here.
     */
    public static void putFloat2(Context context, String key,
                                 float value, boolean synchro) {
        try {
            key = getPrefKey(context, key);

            SharedPreferences sp = PreferenceManager
                    .getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sp.edit().putFloat(key, value);
            if (synchro) {
                editor.commit();
            } else {
                editor.apply();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Same write path as putBoolean2, but only Exceptions are caught here.
     */
    public static void putLong2(Context context, String key,
                                long value, boolean synchro) {
        try {
            key = getPrefKey(context, key);

            SharedPreferences sp = PreferenceManager
                    .getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sp.edit().putLong(key, value);
            if (synchro) {
                editor.commit();
            } else {
                editor.apply();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Same write path as putBoolean2, including the Error catch.
     */
    public static void putString2(Context context, String key,
                                  String value, boolean synchro) {
        try {
            key = getPrefKey(context, key);

            SharedPreferences sp = PreferenceManager
                    .getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sp.edit().putString(key, value);
            if (synchro) {
                editor.commit();
            } else {
                editor.apply();
            }
        } catch (Exception ignore) {
        } catch (Error ignore) {
        }
    }

    /**
     * Same write path as putBoolean2, but only Exceptions are caught here.
     */
    public static void putStringSet2(Context context, String key,
                                     Set<String> value, boolean synchro) {
        try {
            key = getPrefKey(context, key);

            SharedPreferences sp = PreferenceManager
                    .getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sp.edit().putStringSet(key, value);
            if (synchro) {
                editor.commit();
            } else {
                editor.apply();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Unlike the setters, it has no try block, so a stored value of another type makes getBoolean
     * throw ClassCastException to the caller.
     */
    public static boolean getBoolean2(Context context, String key, boolean value) {
        key = getPrefKey(context, key);

        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);
        return sp.getBoolean(key, value);
    }

    /**
     * Returns null when the asset cannot be opened or read.
     */
    public static String readAssetText(Context cxt, String fileName) {
        String str = null;

        try {
            AssetManager assetManager = cxt.getAssets();

            InputStream fis = assetManager.open(fileName);

            str = readStreamText(fis);
        } catch (Exception ignore) {
        }

        return str;
    }

    /**
     * Logs the file name and its contents, and maps an empty result to null as well as a missing
     * one.
     */
    public static String readAssetTextLogged(Context cxt, String fileName) {
        String str = readAssetText(cxt, fileName);

        if (!TextUtils.isEmpty(str)) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + fileName + StringDecoder.decode("", "") + str);

            return str;
        }

        return null;
    }

    /**
     * Prefers the SIM country, then the network country (both tried inside getSimCountry), and
     * falls back to the locale country only when those are empty or null.
     */
    public static String getCountryCode(Context context) {
        {
            String simCountry = getSimCountry(context);
            if (!TextUtils.isEmpty(simCountry)) {
                return simCountry;
            }
        }

        {
            String localeCountry = getLocaleCountry(context);
            return localeCountry;
        }
    }

    /**
     * Closes the stream itself on success; a null stream gives null, an empty stream gives an
     * empty string, and a read error is logged and gives null.
     */
    private static String readStreamText(InputStream is) {
        String str = null;

        try {
            if (is == null) {
                return null;
            }

            StringBuilder sb = new StringBuilder();
            int len;
            byte[] buf = new byte[1024];
            // Each chunk is decoded separately with the platform default charset.
            while ((len = is.read(buf)) > 0) {
                sb.append(new String(buf, 0, len));
            }

            is.close();
            str = sb.toString();
        } catch (Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }

        return str;
    }

    /**
     * Returns the lower-cased country of the primary configuration locale, or a decoded fallback
     * string if anything throws.
     */
    public static String getLocaleCountry(Context context) {
        String localeCountry;

        try {
            android.content.res.Configuration sysCfg = context.getResources().getConfiguration();
            Locale cdef;
            // From Android N the configuration holds a locale list, and the first entry is the
            // primary one; older versions expose a single locale field.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                cdef = sysCfg.getLocales().get(0);
            }else {
                cdef = sysCfg.locale;
            }
            localeCountry = cdef.getCountry().toLowerCase(Locale.ENGLISH);
        } catch(Exception e) {
            localeCountry = StringDecoder.decode("", "");
        }

        return localeCountry;
    }

    /**
     * Opens the path directly and delegates reading and closing to readStreamText; a missing file
     * gives null.
     */
    public static String readFileText(String fileName) {
        String str = null;

        try {
            InputStream fis = new FileInputStream(fileName);

            str = readStreamText(fis);
        } catch (Exception ignore) {
        }

        return str;
    }

    /**
     * Falls back to the network country when the SIM reports none.
     */
    private static String getSimCountry(Context context) {
        String simCountry = null;

        try {
            TelephonyManager telMgr = (TelephonyManager) context.getSystemService(StringDecoder.decode("", ""));
            simCountry = telMgr.getSimCountryIso();
            if(TextUtils.isEmpty(simCountry)) {
                simCountry = telMgr.getNetworkCountryIso();
            }
            // If both lookups returned null, this throws and the catch leaves simCountry null,
            // which getCountryCode treats as empty.
            simCountry = simCountry.toLowerCase(Locale.ENGLISH);
        } catch(Exception ignore) {

        }

        return simCountry;
    }

    /**
     * The runnable runs later on the main thread, never inline. The null check cannot fail,
     * because the handler is assigned at class load.
     */
    public static void postToMainThread(Runnable runnable) {
        if (mainHandler != null) {
            mainHandler.post(runnable);
        }
    }

    /**
     * Like getBoolean2, it has no try block, so a type mismatch on the stored value reaches the
     * caller.
     */
    public static float getFloat2(Context context, String key, float value) {
        key = getPrefKey(context, key);

        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);
        return sp.getFloat(key, value);
    }

    /**
     * An unsupported encoding name or a null string is logged and gives an empty string; otherwise
     * returns digestToHex's lower-case hex.
     */
    public static String digestStringToHex(String str, String enc) {
        try {
            return digestToHex(str.getBytes(enc));
        } catch (Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }

        return "";
    }

    /**
     * Returns null unless the decoded permission is granted and the telephony service exists. From
     * Android O it uses getImei, otherwise getDeviceId, and a SecurityException also leaves null.
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceImei(Context context) {
        String deviceImei = null;
        if (context.checkCallingOrSelfPermission(StringDecoder.decode("", "")) ==
                PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode("", ""));
            if (tm != null) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        deviceImei = tm.getImei();
                    } else {
                        deviceImei = tm.getDeviceId();
                    }
                } catch (SecurityException ignore) {
                }
            }
        }

        return deviceImei;
    }

    /**
     * Produces exactly two upper-case characters per byte; a null array throws
     * NullPointerException.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder ret = new StringBuilder(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // Masking before the unsigned shift removes sign extension, so 0xAB (-85) gives index
            // 10 ('A') for the high half and 11 ('B') for the low half.
            ret.append(HEX_DIGITS[(bytes[i] & 0xF0) >>> 4]);
            ret.append(HEX_DIGITS[(bytes[i] & 0x0F)]);
        }

        return ret.toString();
    }

    /**
     * Collects every activity that answers the action, keeping names and single-instance flags in
     * parallel lists, and chooses the first or a random one. It then builds an explicit intent to
     * that class name under this app's package; returns null when the action is empty or nothing
     * matches.
     */
    public static Intent createActivityIntent(Context context,
                                              String activityAction, boolean isNeedFlag,
                                              boolean isNeedRandomPos) {
        if (TextUtils.isEmpty(activityAction)) {
            return null;
        }

        Intent intent = null;

        try {
            Intent tmpIntent = new Intent(activityAction);
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> resolvList = pm.queryIntentActivities(tmpIntent, 0);
            List<String> nameList = new ArrayList<String>();
            List<Boolean> singleInstanceList = new ArrayList<Boolean>();

            // An entry is added to both lists or to neither, so an index valid for nameList is
            // always valid for singleInstanceList.
            for (ResolveInfo resolveInfo : resolvList) {
                if (resolveInfo == null || resolveInfo.activityInfo == null
                        || TextUtils.isEmpty(resolveInfo.activityInfo.name)) {
                    continue;
                }

                nameList.add(resolveInfo.activityInfo.name);
                singleInstanceList.add(resolveInfo.activityInfo.launchMode
                        == ActivityInfo.LAUNCH_SINGLE_INSTANCE);
            }

            String resolveActivityName = null;
            Boolean isSingleInstance = null;

            if (!nameList.isEmpty()) {
                int index = 0;
                if (isNeedRandomPos) {
                    int size = nameList.size();

                    // Seeding with the current time means two calls in the same millisecond pick
                    // the same index.
                    Random random = new Random(System.currentTimeMillis());
                    index = random.nextInt(size);
                }

                resolveActivityName = nameList.get(index);

                try {
                    isSingleInstance = singleInstanceList.get(index);
                } catch (Exception ignore) {
                }
            }

            if (resolveActivityName == null) {
                return null;
            }

            intent = new Intent(activityAction);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

            // NO_HISTORY is added only for activities that are not singleInstance and only when
            // isNeedFlag is set; EXCLUDE_FROM_RECENTS above is always added.
            if (isSingleInstance == null || !isSingleInstance) {
                if (isNeedFlag) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                }
            }

            intent.setClassName(context.getPackageName(),
                    resolveActivityName);
        } catch (Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }

        return intent;
    }

    /**
     * Like getBoolean2, it has no try block, so a type mismatch on the stored value reaches the
     * caller.
     */
    public static long getLong2(Context context, String key, long value) {
        key = getPrefKey(context, key);

        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);
        return sp.getLong(key, value);
    }

    /**
     * Returns the manifest meta-data value converted with toString, so numbers come back as text.
     * A missing bundle or name throws NullPointerException, which is swallowed and gives null.
     */
    public static String getMetaDataValue(Context context, String name) {
        String metaData = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (null != info) {
                metaData = info.metaData.get(name).toString();
            }

        } catch (Exception ignore) {

        }

        return metaData;
    }

    /**
     * Fetches this app's own PackageInfo, or logs and returns null, which the version getters rely
     * on catching.
     */
    private static PackageInfo getPackageInfo2(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }

        return null;
    }

    /**
     * Finds the running process whose pid equals this one's; null when the list is null or no
     * entry matches.
     */
    public static String getCurrentProcessName(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(StringDecoder.decode("", ""));

        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        if (processInfoList == null) {
            return null;
        }

        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == pid) {
                if (processInfo.processName != null) {
                    return processInfo.processName;
                }
            }
        }

        return null;
    }

    /**
     * Digests only the first signature in the array; any failure, including an empty array, is
     * logged and gives an empty string.
     */
    public static String getSignatureHash(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            return digestBytesToHex(info.signatures[0].toByteArray());
        } catch (Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }

        return "";
    }

    /**
     * Like getBoolean2, it has no try block, so a type mismatch on the stored value reaches the
     * caller.
     */
    public static String getString16(Context context, String key,
                                     String value) {
        key = getPrefKey(context, key);

        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);
        return sp.getString(key, value);
    }

    /**
     * The resource type passed to getIdentifier is a decoded string.
     */
    public static String getStringResource(Context context, String name) {
        String value = null;
        try {
            int resId = context.getResources().getIdentifier(name,
                    StringDecoder.decode("", ""), context.getPackageName());
            // An unknown name makes getIdentifier return 0, and getString(0) then throws; the
            // catch turns that into null.
            value = context.getResources().getString(resId);
        } catch (Exception ignore) {
        }
        return value;
    }

    /**
     * Like getBoolean2, it has no try block, so a type mismatch on the stored value reaches the
     * caller.
     */
    public static Set<String> getStringSet2(Context context, String key,
                                            Set<String> value) {
        key = getPrefKey(context, key);

        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);
        return sp.getStringSet(key, value);
    }

    /**
     * Clears the time fields on a Calendar in the default time zone, giving local midnight at the
     * start of today in epoch milliseconds.
     */
    public static long getTodayStartMillis() {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());

        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);

        return now.getTimeInMillis();
    }

    /**
     * A null PackageInfo from getPackageInfo2 throws here and is turned into null.
     */
    public static String getVersionName(Context tracker) {
        try {
            return getPackageInfo2(tracker).versionName;
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * True only when both checks pass; isAdbEnabled is not queried when the device is not
     * charging.
     */
    public static boolean isAdbEnabledWhileCharging(Context ctx) {
        if (isCharging(ctx) && isAdbEnabled(ctx)) {
            return true;
        }

        return false;
    }

    /**
     * Checks the raw key only; any failure counts as absent, which sends getPrefKey to the hashed
     * form.
     */
    private static boolean hasPreference(Context context, String key) {
        try {
            SharedPreferences sp = PreferenceManager
                    .getDefaultSharedPreferences(context);
            return sp.contains(key);
        } catch (Exception ignore) {
        }

        return false;
    }

    /**
     * Reads a Secure setting named by a decoded string with default 0, so a missing setting counts
     * as disabled; Exceptions and Errors also give false.
     */
    public static boolean isAdbEnabled(Context ctx) {
        boolean result = false;
        try {
            if (android.provider.Settings.Secure.getInt(ctx.getContentResolver(),
                    StringDecoder.decode("", ""), 0) != 0) {
                result = true;
            }
        } catch (Exception e) {
        } catch (Error e) {
        }

        return result;
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of this app's own ApplicationInfo.
     */
    public static boolean isDebuggable(Context context) {
        boolean debuggable = false;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            debuggable = ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (Exception ignore) {
        }

        return debuggable;
    }

    /**
     * A null process name from getCurrentProcessName compares unequal, so the result is false.
     */
    public static boolean isMainProcess(Context context) {
        if (context.getPackageName().equals(getCurrentProcessName(context))) {
            return true;
        }

        return false;
    }

    /**
     * Adding 0.5 before the cast rounds positive results to the nearest pixel: 10.3 dp at density
     * 2.0 gives 20.6 + 0.5 = 21.1, which becomes 21.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Reads a System setting named by a decoded string; a missing setting gives null, and only an
     * exception gives an empty string.
     */
    public static String getSystemString(Context context) {
        try {
            return Settings.System.getString(context.getContentResolver(),
                    StringDecoder.decode("", ""));
        } catch (Exception ignore) {
        }
        return "";
    }

    /**
     * Fixes synchro to false so the write goes through apply.
     */
    public static void putBooleanAsync(Context context, String key, boolean value) {
        putBoolean2(context, key, value, false);
    }

    public static void putFloatAsync(Context context, String key, float value) {
        putFloat2(context, key, value, false);
    }

    public static void putLongAsync(Context context, String key, long value) {
        putLong2(context, key, value, false);
    }

    public static void putStringAsync(Context context, String key,
                                      String value) {
        putString2(context, key, value, false);
    }

    public static void putStringSetAsync(Context context, String key,
                                         Set<String> value) {
        putStringSet2(context, key, value, false);
    }

    /**
     * Returns the application icon resource id, or 0 if the lookup throws.
     */
    public static int getAppIcon(Context context) {
        try {
            return context.getApplicationInfo().icon;
        } catch (Exception ignore) {
        }

        return 0;
    }

    /**
     * Defaults to false when the resolved key is absent.
     */
    public static boolean getBooleanOrFalse(Context context, String key) {
        return getBoolean2(context, key, false);
    }

    /**
     * Rounds like dpToPx: 45 px at density 2.0 gives 22.5 + 0.5 = 23.0, which becomes 23.
     */
    public static int pxToDp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    /**
     * Class.forName and getMethod find only public methods, including inherited ones, that match
     * the exact parameter types; lookup failures are thrown to the caller instead of caught.
     */
    public static Method getMethodByName(String className, String methodName,
                                         Class<?>... parameterTypes)
            throws NoSuchMethodException, ClassNotFoundException {
        Class<?> cls = Class.forName(className);
        Method method = cls.getMethod(methodName, parameterTypes);

        return method;
    }

    /**
     * Defaults to 0 when the resolved key is absent.
     */
    public static float getFloatOrZero(Context context, String key) {
        return getFloat2(context, key, 0);
    }

    /**
     * Encodes the string with a decoded charset name before digesting; getPrefKey builds hashed
     * keys from this result.
     */
    public static String digestUtf8Hex(String str) {
        return digestStringToHex(str, StringDecoder.decode("", ""));
    }

    /**
     * Applies both the NO_HISTORY option and the random pick.
     */
    public static Intent createActivityIntentDefault(Context context, String activityAction) {
        return createActivityIntent(context, activityAction, true, true);
    }

    /**
     * Always picks a random matching activity; only the flag choice is left to the caller.
     */
    public static Intent createActivityIntentWithFlag(Context context, String activityAction, boolean
            isNeedFlag) {
        return createActivityIntent(context, activityAction, isNeedFlag, true);
    }

    /**
     * Defaults to 0 when the resolved key is absent.
     */
    public static long getLongOrZero(Context context, String key) {
        return getLong2(context, key, 0);
    }

    /**
     * Returns the current display width in pixels, which follows the present orientation, or 0 on
     * failure.
     */
    public static int getScreenWidth(Context cxt){
        try{
            DisplayMetrics dm = cxt.getResources().getDisplayMetrics();

            return dm.widthPixels;
        }catch(Exception ignore){
        }

        return 0;
    }

    /**
     * Defaults to null when the resolved key is absent.
     */
    public static String getStringOrNull(Context context, String key) {
        return getString16(context, key, null);
    }

    /**
     * Defaults to null when the resolved key is absent.
     */
    public static Set<String> getStringSetOrNull(Context context, String key) {
        return getStringSet2(context, key, null);
    }

    /**
     * Null becomes an empty string; otherwise surrounding whitespace is trimmed and the text is
     * lower-cased locale-independently.
     */
    public static String normalize(String name) {
        return name == null ? "" : name.trim().toLowerCase(java.util.Locale.ENGLISH);
    }
}
