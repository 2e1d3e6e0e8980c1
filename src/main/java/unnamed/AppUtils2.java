/*
 * Static Android helpers for preference storage, asset and file reading, digests rendered as hex,
 * settings and permission screens opened by intent, package and launch queries, and a small table
 * of localized format strings. Every preference getter and setter passes its name through
 * toPrefKey, so reads and writes of the same name land on the same key. The settings openers start
 * their intent with startActivityForResult and request codes 10000, 10001 or 10002 when given an
 * Activity, and otherwise add FLAG_ACTIVITY_NEW_TASK. Many methods catch failures and return null,
 * "", false, 0 or -1 instead of throwing. The static block fills the string tables before
 * formatLocalizedString can read them.
 */
package unnamed;

import android.app.Activity;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class AppUtils2 {
    /**
     * Fallback map from string key to format template, used when no locale-specific map matches;
     * the static block also registers this same map object in localizedStrings.
     */
    private static final Map<String, String> defaultStrings = new HashMap();
    /**
     * Keyed by a lowercase language code, or by language plus a decoded separator plus a lowercase
     * country code, as built in formatLocalizedString; each value maps a string key to a format
     * template.
     */
    private static final Map<String, Map<String, String>> localizedStrings = new HashMap();
    /**
     * Uppercase digits used by bytesToHex, so getFileHash and getAssetHash return uppercase hex,
     * while hashStringToHex and hashBytesToHex build lowercase hex through Integer.toHexString.
     */
    private static char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    static {
        // Registers defaultStrings under one decoded locale key, so lookups for that locale get
        // the same map object, and the entries added on the following lines are seen through both
        // paths.
        localizedStrings.put(StringDecoder.decode("", ""), defaultStrings);
        defaultStrings.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        defaultStrings.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        defaultStrings.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        defaultStrings.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    /**
     * Reads a decoded secure setting, splits it on a decoded separator and parses each piece as a
     * flattened ComponentName. Returns true as soon as one parsed entry has this app's package
     * name; any service of this app counts. An empty or missing setting, or entries that fail to
     * parse (null ComponentName), lead to false.
     */
    public static boolean isAccessibilityServiceEnabled(Context context) {
        String s = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode("", ""));
        if (!TextUtils.isEmpty(s)) {
            String[] sp = s.split(StringDecoder.decode("", ""));
            if (sp != null && sp.length > 0) {
                for (int i = 0; i < sp.length; i++) {
                    ComponentName componentName = ComponentName.unflattenFromString(sp[i]);
                    if (componentName != null && TextUtils.equals(context.getPackageName(), componentName.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The result is true once an intent has been started without an exception; it says nothing
     * about whether the user grants anything.
     */
    public static boolean openOverlaySettings(Context context) {
        try {
            Intent intent;
            // From API 23 a decoded action is aimed at this package through a URI built from a
            // decoded prefix plus the package name; below that the vendor intent from
            // getAutoStartIntent is tried, which may be null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                intent = new Intent(StringDecoder.decode("", ""));
                intent.setData(Uri.parse(StringDecoder.decode("", "") + context.getPackageName()));
            } else {
                intent = getAutoStartIntent(context);
            }
            // When the chosen intent is null or no default-category activity handles it, a second
            // decoded action with the same kind of package URI is used instead, without a further
            // resolve check.
            if (intent == null || !canResolveIntent(context, intent)) {
                intent = new Intent(StringDecoder.decode("", ""));
                intent.setData(Uri.parse(StringDecoder.decode("", "") + context.getPackageName()));
            }
            // An Activity context receives the outcome in onActivityResult with request code
            // 10002; any other context must add NEW_TASK, because Android requires that flag to
            // start an activity from outside an activity.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 10002);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            // Any exception while building or starting the intent, including
            // ActivityNotFoundException from the fallback, is logged and turns into false.
            Logger.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
            return false;
        }
    }

    /**
     * Both Exception and Error are swallowed, so a failed write is silent; apply() writes to disk
     * asynchronously, and the new value is visible to later reads in this process right away.
     */
    public static void setBoolean(Context context, String str, boolean z) {
        try {
            // toPrefKey runs at write time: if the raw name already exists it is overwritten in
            // place, otherwise the hashed key is written.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(toPrefKey(context, str), z).apply();
        } catch (Exception ignored) {
        } catch (Error ignored) {
        }
    }

    public static void setLong(Context context, String str, long j) {
        try {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(toPrefKey(context, str), j).apply();
        } catch (Exception ignored) {
        } catch (Error ignored) {
        }
    }

    public static void setString(Context context, String str, String str2) {
        try {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(toPrefKey(context, str), str2).apply();
        } catch (Exception ignored) {
        } catch (Error ignored) {
        }
    }

    /**
     * Returns null when the asset does not exist (open throws) or when reading it fails.
     */
    public static String readAssetAsString(Context context, String path) {
        try {
            return readStreamToString(context.getAssets().open(path));
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Asset content wins when it is non-empty. Otherwise the same relative path is read below a
     * decoded subfolder of the app's external files directory. An empty file is treated the same
     * as a missing one, so callers see null in both cases.
     */
    public static String readAssetOrExternalFile(Context context, String path) {
        String tString = readAssetAsString(context, path);
        if (!TextUtils.isEmpty(tString)) {
            // Logs the path and the full content that was read.
            Logger.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + path + StringDecoder.decode("", "") + tString);
            return tString;
        }
        try {
            String absolutePath = new File(context.getExternalFilesDir(StringDecoder.decode("", "")), path).getAbsolutePath();
            Logger.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + absolutePath);
            tString = readFileToString(absolutePath);
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(tString)) {
            return null;
        }
        Logger.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + path + StringDecoder.decode("", "") + tString);
        return tString;
    }

    /**
     * Reads in 1024-byte chunks into memory and decodes the whole buffer with the platform default
     * charset through ByteArrayOutputStream.toString(). A null stream returns null; a read failure
     * is logged and returns null.
     */
    private static String readStreamToString(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        try {
            ByteArrayOutputStream builder = new ByteArrayOutputStream();
            byte[] bArr = new byte[1024];
            while (true) {
                int read = inputStream.read(bArr);
                // read returns -1 at end of stream, so any count of zero or less ends the loop.
                if (read <= 0) {
                    break;
                }
                builder.write(bArr, 0, read);
            }
            // The stream is closed here, after the last chunk, on the success path.
            inputStream.close();
            return builder.toString();
        } catch (Exception e) {
            Logger.warn(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
            return null;
        }
    }

    /**
     * A missing or unreadable file throws from the FileInputStream constructor, which is caught
     * and becomes null.
     */
    public static String readFileToString(String filePath) {
        try {
            return readStreamToString(new FileInputStream(filePath));
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * getMethod finds only public methods, including inherited ones, whose parameter types match
     * params exactly. obj is the receiver and may be null for a static method. Class lookup
     * failures, missing methods, exceptions thrown by the target and linkage Errors all end in a
     * debug log and null, so a target that itself returns null cannot be told apart from a
     * failure.
     */
    public static Object invokeReflective(Object obj, String className, String methodName, Class<?>[] params, Object[] args) {
        String errorMsg = null;
        try {
            return Class.forName(className).getMethod(methodName, params).invoke(obj, args);
        } catch (Exception e) {
            errorMsg = String.valueOf(e);
        } catch (Error e) {
            errorMsg = String.valueOf(e);
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            Logger.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + errorMsg);
        }
        return null;
    }

    /**
     * Returns null for null or empty input and "" when the digest algorithm named by the decoded
     * string is unavailable.
     */
    public static String hashStringToHex(String input) {
        if (TextUtils.isEmpty(input)) {
            return null;
        }
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(StringDecoder.decode("", ""));
        } catch (Exception e) {
            Logger.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
            return "";
        }
        // Each char is narrowed to its low 8 bits before digesting; toPrefKey relies on this
        // output, so changing the conversion would change every hashed preference key already
        // stored.
        char[] chars = input.toCharArray();
        byte[] bArr = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            bArr[i] = (byte) chars[i];
        }
        byte[] digestBytes = digest.digest(bArr);
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < digestBytes.length; i++) {
            // Masking with 255 turns a signed byte into 0..255, so byte -1 becomes 255 and prints
            // as "ff". For values below 16, where toHexString gives a single digit (10 gives "a"),
            // a decoded string is appended first.
            int b = digestBytes[i] & 255;
            if (b < 16) {
                stringBuffer.append(StringDecoder.decode("", ""));
            }
            stringBuffer.append(Integer.toHexString(b));
        }
        return stringBuffer.toString();
    }

    /**
     * Each byte becomes two uppercase characters: the high nibble comes from (b & 240) >>> 4 and
     * the low nibble from b & 15. For byte 0xAB (-85) that gives 'A' then 'B'. The builder is
     * sized to exactly twice the input length.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            builder.append(hexDigits[(bytes[i] & 240) >>> 4]);
            builder.append(hexDigits[bytes[i] & 15]);
        }
        return builder.toString();
    }

    /**
     * Returns false only when the fallback also fails. Just ActivityNotFoundException from the
     * first attempt triggers the fallback; any other exception from that attempt propagates to the
     * caller.
     */
    public static boolean openSystemSettings(Context context) {
        boolean handledSettings = true;
        try {
            Intent intent = new Intent(StringDecoder.decode("", ""));
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 10000);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            try {
                Intent intent2 = new Intent();
                // The fallback targets an explicit decoded component and passes one decoded extra,
                // using the same request code 10000.
                intent2.setComponent(new ComponentName(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
                intent2.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent2, 10000);
                } else {
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent2);
                }
            } catch (Exception e2) {
                Logger.warn(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e2);
                handledSettings = false;
            }
        }
        return handledSettings;
    }

    /**
     * Before API 23 there is no runtime overlay permission, so the method reports true; any
     * exception or Error from the check also yields true.
     */
    public static boolean canDrawOverlays(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return Settings.canDrawOverlays(context);
            }
        } catch (Exception ignored) {
        } catch (Error ignored) {
        }
        return true;
    }

    // Keeps a key that is already stored as is; otherwise uses a prefixed hash of it.
    private static String toPrefKey(Context context, String str) {
        // A name that some earlier write already stored in raw form keeps being used raw.
        // Otherwise the key is a decoded prefix followed by hashStringToHex(str). For an empty
        // name that hash is null, and string concatenation turns it into the text "null" after the
        // prefix.
        if (hasPref(context, str)) {
            return str;
        }
        return StringDecoder.decode("", "") + hashStringToHex(str);
    }

    /**
     * Only activities that carry CATEGORY_DEFAULT are considered, and one exported match is enough
     * for true; any query failure gives false.
     */
    public static boolean hasExportedActivity(Context context, Intent intent) {
        try {
            List<ResolveInfo> resolveList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo next : resolveList) {
                if (next.activityInfo != null && next.activityInfo.exported) {
                    return true;
                }
            }
            return false;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Uses the same lowercase hex scheme as hashStringToHex, but works on raw bytes with no
     * narrowing or empty-input check; getSignatureHash is its caller here.
     */
    private static String hashBytesToHex(byte[] bArr) {
        MessageDigest instance;
        try {
            instance = MessageDigest.getInstance(StringDecoder.decode("", ""));
        } catch (Exception e) {
            Logger.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
            return "";
        }
        byte[] digestBytes = instance.digest(bArr);
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < digestBytes.length; i++) {
            int b = digestBytes[i] & 255;
            if (b < 16) {
                stringBuffer.append(StringDecoder.decode("", ""));
            }
            stringBuffer.append(Integer.toHexString(b));
        }
        return stringBuffer.toString();
    }

    /**
     * Returns null when the icon is not a BitmapDrawable, for example a vector or adaptive icon,
     * and also when a lookup throws, in which case the exception is logged.
     */
    public static Bitmap getAppIconBitmap(Context context) {
        Bitmap decodeResource = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            Drawable drawable = packageManager.getApplicationIcon(context.getPackageName());
            if (drawable == null) {
                // Used only when getApplicationIcon returns null: the icon of the launch activity
                // is tried instead.
                drawable = packageManager.getActivityIcon(packageManager.getLaunchIntentForPackage(context.getPackageName()));
            }
            if (drawable instanceof BitmapDrawable) {
                decodeResource = ((BitmapDrawable) drawable).getBitmap();
            }
        } catch (Exception e) {
            Logger.warn(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }
        return decodeResource;
    }

    /**
     * MATCH_DEFAULT_ONLY limits the match to activities declaring CATEGORY_DEFAULT, unlike
     * isIntentResolvable, which passes 0. Query failures are not caught here.
     */
    public static boolean canResolveIntent(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        List queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return queryIntentActivities != null && !queryIntentActivities.isEmpty();
    }

    // Copies the asset to the target path unless both already have the same hash.
    public static void copyAssetIfChanged(Context context, String assetName, String targetFile) {
        String assetHash;
        InputStream open;
        File file;
        FileOutputStream fileOutputStream;
        try {
            // If the asset and the target file both fail to hash, both hashes are null,
            // TextUtils.equals treats them as equal, and nothing is copied.
            assetHash = getAssetHash(context, assetName);
            if (TextUtils.equals(assetHash, getFileHash(targetFile))) {
                return;
            }
            open = context.getAssets().open(assetName);
            file = new File(targetFile);
            // The old file is deleted and recreated, and its parent directories are created first,
            // before the copy starts. A bare file name has no parent and makes getParentFile()
            // null; the resulting exception is caught and logged below.
            if (file.exists()) {
                file.delete();
            }
            file.getParentFile().mkdirs();
            file.createNewFile();
            fileOutputStream = new FileOutputStream(targetFile);
            // Copies in 4096-byte chunks. If a write fails midway, the target is left partial; its
            // hash then differs from the asset's, so the next call copies it again.
            byte[] bArr = new byte[4096];
            while (true) {
                int read = open.read(bArr);
                if (read <= 0) {
                    open.close();
                    fileOutputStream.close();
                    return;
                }
                fileOutputStream.write(bArr, 0, read);
            }
        } catch (Exception e) {
            Logger.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }
    }

    /**
     * Opens a decoded settings action with request code 10001. Only ActivityNotFoundException is
     * caught; other exceptions reach the caller.
     */
    public static boolean openAppPermissionSettings(Context context) {
        boolean z = false;
        try {
            Intent intent = new Intent(StringDecoder.decode("", ""));
            // From API 29 the screen is aimed at this package through a URI. When no exported
            // activity handles that URI, the data is cleared so that the plain action opens a
            // general screen instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                intent.setData(Uri.parse(StringDecoder.decode("", "") + context.getPackageName()));
                if (!hasExportedActivity(context, intent)) {
                    intent.setData(null);
                }
            }
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 10001);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            z = true;
        } catch (ActivityNotFoundException ignored) {
        }
        return z;
    }

    /**
     * No try here: a stored value of another type under the same key makes SharedPreferences throw
     * ClassCastException.
     */
    public static boolean getBooleanPref(Context context, String str, boolean z) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(toPrefKey(context, str), z);
    }

    /**
     * Finds activities in this app's own package that handle the given action, keeps those with a
     * non-empty class name and picks one uniformly at random. With three matches, nextInt(3) gives
     * an index from 0 to 2. The returned intent is explicit and keeps the action. No match, or a
     * query failure, gives null.
     */
    public static Intent resolveRandomActivityIntent(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(new Intent(str).setPackage(context.getPackageName()), 0);
            ArrayList activityNames = new ArrayList();
            for (ResolveInfo resolveInfo : queryIntentActivities) {
                if (!(resolveInfo == null || resolveInfo.activityInfo == null || TextUtils.isEmpty(resolveInfo.activityInfo.name))) {
                    activityNames.add(resolveInfo.activityInfo.name);
                }
            }
            if (!activityNames.isEmpty()) {
                // Random is seeded with the current time in milliseconds, so two calls in the same
                // millisecond pick the same activity.
                return new Intent(str).setClassName(context.getPackageName(), (String) activityNames.get(new Random(System.currentTimeMillis()).nextInt(activityNames.size())));
            }
        } catch (Exception e) {
            Logger.warn(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }
        return null;
    }

    /**
     * Compares the lowercased manufacturer with five decoded names in order; the first that
     * matches builds a vendor-specific intent and an unknown maker gets null. The intents are not
     * checked for resolvability here; openOverlaySettings does that check.
     */
    public static Intent getAutoStartIntent(Context context) {
        Intent intent = null;
        String lowerCase = Build.MANUFACTURER.toLowerCase(Locale.getDefault());
        if (StringDecoder.decode("", "").equals(lowerCase)) {
            intent = new Intent();
            intent.setPackage(StringDecoder.decode("", ""));
            intent.setClassName(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } else if (StringDecoder.decode("", "").equals(lowerCase)) {
            intent = new Intent(StringDecoder.decode("", ""));
            intent.addCategory(StringDecoder.decode("", ""));
            intent.putExtra(StringDecoder.decode("", ""), context.getPackageName());
        } else if (StringDecoder.decode("", "").equals(lowerCase)) {
            intent = new Intent();
            intent.setClassName(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } else if (StringDecoder.decode("", "").equals(lowerCase)) {
            intent = new Intent();
            intent.setAction(StringDecoder.decode("", ""));
        } else if (StringDecoder.decode("", "").equals(lowerCase)) {
            // For the fifth maker the intent depends on a system property, compared without case
            // against two decoded values; any other value leaves the intent null.
            String systemProperty = getSystemProperty(StringDecoder.decode("", ""));
            if (StringDecoder.decode("", "").equalsIgnoreCase(systemProperty)) {
                intent = new Intent(StringDecoder.decode("", ""));
                intent.setData(Uri.fromParts(StringDecoder.decode("", ""), context.getPackageName(), null));
            } else if (StringDecoder.decode("", "").equalsIgnoreCase(systemProperty)) {
                intent = new Intent(StringDecoder.decode("", ""));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra(StringDecoder.decode("", ""), context.getPackageName());
            }
        }
        return intent;
    }

    /**
     * Returns {language, country}, lowercased with Locale.ENGLISH so the result does not depend on
     * the device locale. From API 24 the first entry of the LocaleList is used. On failure the
     * entries stay empty strings.
     */
    private static String[] getLocaleLanguageAndCountry(Context context) {
        String[] strArr = {"", ""};
        try {
            Locale locale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = context.getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = context.getResources().getConfiguration().locale;
            }
            strArr[0] = locale.getLanguage().toLowerCase(Locale.ENGLISH);
            strArr[1] = locale.getCountry().toLowerCase(Locale.ENGLISH);
        } catch (Exception e) {
        }
        return strArr;
    }

    /**
     * Falls back to the action from getLaunchActivityName, limited to this package, and makes the
     * intent explicit with the first resolved activity; no result gives null. NEW_TASK is added to
     * any non-null result so non-activity contexts can start it.
     */
    public static Intent getLaunchIntent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent(getLaunchActivityName(context));
            intent.setPackage(context.getPackageName());
            List<ResolveInfo> resolveList = context.getPackageManager().queryIntentActivities(intent, 0);
            if (!(resolveList == null || resolveList.isEmpty() || (resolveList.get(0) == null) || (resolveList.get(0).activityInfo == null))) {
                intent.setClassName(context.getPackageName(), resolveList.get(0).activityInfo.name);
            } else {
                intent = null;
            }
        }
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static long getLongPref(Context context, String str, long j) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(toPrefKey(context, str), j);
    }

    /**
     * Calls a static method, found by reflection on a decoded class, that takes one String; the
     * receiver passed to invoke is ignored for a static method. Any failure returns "".
     */
    public static String getSystemProperty(String str) {
        try {
            Class cls = Class.forName(StringDecoder.decode("", ""));
            return (String) cls.getDeclaredMethod(StringDecoder.decode("", ""), String.class).invoke(cls, str);
        } catch (Exception ignored) {
            return "";
        } catch (Error ignored) {
            return "";
        }
    }

    /**
     * Builds the package name followed by a decoded suffix; on failure it returns a separate
     * decoded constant.
     */
    public static String getLaunchActivityName(Context context) {
        try {
            return context.getPackageName() + StringDecoder.decode("", "");
        } catch (Exception ignored) {
            return StringDecoder.decode("", "");
        }
    }

    /**
     * Hashes only the first signing certificate; a missing package, a failed digest or an empty
     * signatures array all give "".
     */
    public static String getSignatureHash(Context context) {
        try {
            return hashBytesToHex(context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray());
        } catch (Exception e) {
            Logger.warn(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
            return "";
        }
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when no resource matches the decoded name, type and package, so
        // anything other than a positive id makes the method return -1.
        int identifier = context.getResources().getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        if (identifier > 0) {
            return context.getResources().getDimensionPixelSize(identifier);
        }
        return -1;
    }

    public static String getStringPref(Context context, String str, String str2) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(toPrefKey(context, str), str2);
    }

    /**
     * Null context or key gives null. The map lookup tries language plus separator plus country,
     * then language alone, then defaultStrings; for a zh-TW device the keys are "zh", the
     * separator and "tw" joined, then "zh". A key missing from the chosen map passes a null format
     * to String.format, which throws NullPointerException; that and bad arguments are caught, and
     * the method returns "".
     */
    public static String formatLocalizedString(Context context, String str, Object... objArr) {
        String str2 = "";
        try {
            if (context == null || TextUtils.isEmpty(str)) {
                return null;
            }
            String[] localeLanguageAndCountry = getLocaleLanguageAndCountry(context);
            Map<String, String> map = localizedStrings.get(localeLanguageAndCountry[0] + StringDecoder.decode("", "") + localeLanguageAndCountry[1]);
            if (map == null) {
                map = localizedStrings.get(localeLanguageAndCountry[0]);
            }
            if (map == null) {
                map = defaultStrings;
            }
            if (map != null) {
                str2 = String.format(Locale.getDefault(), map.get(str), objArr);
            }
        } catch (Exception ignored) {
        }
        return str2;
    }

    /**
     * Reads the int versionCode field; any lookup failure returns 0.
     */
    public static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns null when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the same versionName field as getVersionName, with the same null on failure.
     */
    public static String getVersionString(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Flags 0 also match activities without CATEGORY_DEFAULT, so this can be true where
     * canResolveIntent is false. Null context or intent gives false.
     */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 0);
        return queryIntentActivities != null && !queryIntentActivities.isEmpty();
    }

    /**
     * Queries the whole range from time 0 up to now. A null or empty list counts as no access, so
     * a device with no recorded usage also reads as false.
     */
    public static boolean hasUsageStatsAccess(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(StringDecoder.decode("", ""));
        List<UsageStats> queryUsageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0, currentTimeMillis);
        return (queryUsageStats == null || queryUsageStats.isEmpty()) ? false : true;
    }

    /**
     * Reads the debuggable flag from the running app's ApplicationInfo; any exception gives false.
     */
    public static boolean isDebuggable(Context context) {
        boolean z = false;
        try {
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                z = true;
            }
        } catch (Exception ignored) {
        }
        return z;
    }

    /**
     * GET_PERMISSIONS also loads the package's permission list. Only NameNotFoundException is
     * caught.
     */
    public static boolean isPackageInstalled(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            if (context.getPackageManager().getPackageInfo(str, PackageManager.GET_PERMISSIONS) != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }

    /**
     * A package without a launcher intent gives null, and the NullPointerException from addFlags
     * is caught as false, as is a failed start.
     */
    public static boolean launchApp(Context context, String str) {
        try {
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(str);
            launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntentForPackage);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Digests the file in 1024-byte chunks with a decoded algorithm and returns uppercase hex from
     * bytesToHex; a missing file or an unknown algorithm is logged and gives null.
     */
    public static String getFileHash(String filePath) {
        byte[] bArr = new byte[1024];
        try {
            FileInputStream fileInputStream = new FileInputStream(filePath);
            MessageDigest instance = MessageDigest.getInstance(StringDecoder.decode("", ""));
            while (true) {
                int read = fileInputStream.read(bArr);
                if (read <= 0) {
                    fileInputStream.close();
                    return bytesToHex(instance.digest());
                }
                instance.update(bArr, 0, read);
            }
        } catch (Exception e) {
            Logger.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
            return null;
        }
    }

    /**
     * Same streaming digest as getFileHash, but over an asset, so copyAssetIfChanged can compare
     * the two hashes directly.
     */
    public static String getAssetHash(Context context, String assetName) {
        byte[] bArr = new byte[1024];
        try {
            InputStream open = context.getAssets().open(assetName);
            MessageDigest instance = MessageDigest.getInstance(StringDecoder.decode("", ""));
            while (true) {
                int read = open.read(bArr);
                if (read <= 0) {
                    open.close();
                    return bytesToHex(instance.digest());
                }
                instance.update(bArr, 0, read);
            }
        } catch (Exception e) {
            Logger.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
            return null;
        }
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest whole number: 50 px at
     * density 3.0 gives 16.67 + 0.5 = 17.17, which becomes 17. The cast truncates toward zero, so
     * negative inputs do not round the same way.
     */
    public static int pxToDp(Context context, float px) {
        return (int) ((px / context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Reads one decoded system setting; a missing setting comes back as null and an exception as
     * "".
     */
    public static String getSystemSetting(Context context) {
        try {
            return Settings.System.getString(context.getContentResolver(), StringDecoder.decode("", ""));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same rounding as pxToDp: 3 dp at density 2.625 gives 7.875 + 0.5 = 8.375, which becomes 8
     * px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Default false; key handling goes through getBooleanPref and toPrefKey.
     */
    public static boolean getBooleanOrFalse(Context context, String str) {
        return getBooleanPref(context, str, false);
    }

    /**
     * Default 0; key handling goes through getLongPref and toPrefKey.
     */
    public static long getLongOrZero(Context context, String str) {
        return getLongPref(context, str, 0);
    }

    /**
     * Default null, so a missing key and a stored null cannot be told apart.
     */
    public static String getStringOrNull(Context context, String str) {
        return getStringPref(context, str, null);
    }

    /**
     * Any failure reads as absent, which makes toPrefKey choose the hashed key.
     */
    private static boolean hasPref(Context context, String prefName) {
        try {
            if (PreferenceManager.getDefaultSharedPreferences(context).contains(prefName)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
