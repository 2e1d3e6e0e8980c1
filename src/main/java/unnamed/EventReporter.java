/*
 * Sends one analytics event to several reporting channels, each reached through reflection, so a
 * missing target library turns that channel off instead of stopping the class from loading. The
 * static initializer probes, once per class load, whether certain classes and one method exist,
 * and stores the results in moduleAvailability. Before any channel sends, isAllowed checks four
 * things: that probe, a remote boolean switch, an allow or deny list, and a per-day count ceiling.
 * report picks one of two primary-channel variants based on the probe, then calls the other
 * channels in a fixed order. Each successful send increments a stored per-channel counter, and
 * those counters are zeroed when the stored start-of-day value changes.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 事件上報工具類
 *
 * 統一入口 report(context, event, scrName, paramsMap)：
 *  - 依優先名單在兩個主要通道中擇一，再依序呼叫其餘各通道
 *  - 各通道依「依賴類別存在 + 遠端開關 + 白/黑名單 + 每日上限」決定是否上報
 *  - 送出成功後累加該通道當日計數，換日時歸零
 */
public class EventReporter
{
    // ========= 預設每日上限 =========
    private static final long DEFAULT_DAILY_LIMIT = 10_000;

    // ========= 動態 Key 格式（參數為通道） =========
    // 開關
    private static final String ENABLED_KEY_FORMAT   = StringDecoder.decode("", "");
    // 白名單
    private static final String ALLOW_LIST_KEY_FORMAT= StringDecoder.decode("", "");
    // 黑名單
    private static final String DENY_LIST_KEY_FORMAT = StringDecoder.decode("", "");
    // 每日上限
    private static final String DAILY_LIMIT_KEY_FORMAT = StringDecoder.decode("", "");

    // 當日計數、上次歸零日與已計數通道集合
    private static final String COUNT_KEY_FORMAT     = StringDecoder.decode("", "");
    /**
     * Stored start-of-day timestamp from the last reset; resetDailyCountsIfNeeded compares it with
     * today to detect a day change.
     */
    private static final String LAST_SYNC_KEY        = StringDecoder.decode("", "");
    /**
     * Stored string set naming every channel that has counted a send; only counters listed here
     * are zeroed on a new day.
     */
    private static final String PENDING_SET_KEY      = StringDecoder.decode("", "");

    // ========= 上報通道 key =========
    private static final String PRIMARY_EVENT      = StringDecoder.decode("", "");
    /**
     * Each channel key is also looked up in moduleAvailability by isAllowed, so a channel can pass
     * only if the static initializer stored true under the same string.
     */
    private static final String SECONDARY_EVENT    = StringDecoder.decode("", "");
    private static final String LOCAL_EVENT        = StringDecoder.decode("", "");
    private static final String REMOTE_EVENT       = StringDecoder.decode("", "");
    private static final String BUNDLE_EVENT       = StringDecoder.decode("", "");
    private static final String ASYNC_EVENT        = StringDecoder.decode("", "");
    /**
     * Probe entry read by isModuleAvailable; report uses it to choose between
     * reportWithMergedParams and reportViaDirectCall.
     */
    private static final String MODULE_KEY         = StringDecoder.decode("", "");

    /**
     * Filled lazily by ensureInstance and reused by reportViaInstance; it stays null after a
     * failed factory call, so the next call tries again.
     */
    private static Object cachedInstance = null;

    /**
     * 優先名單：命中時以 isPriority 結果作為開關預設值。
     */
    private static final List<String> primaryList = Arrays.asList(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
    );
    /**
     * 次要名單：支援完整比對與前綴比對。
     */
    private static final List<String> secondaryList = Arrays.asList(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""));

    // 模組存在性快取（Class.forName 檢查）
    private static final Map<String, Boolean> moduleAvailability = new HashMap<>();
    /**
     * First 8 hex characters of a digest of the package name, computed lazily in getConfigString.
     * When it is set to the empty string after a failure, TextUtils.isEmpty treats it as unset and
     * the next call recomputes it.
     */
    private static String cachedPackageSuffix = null;

    /**
     * Errors are caught alongside Exceptions because Class.forName can throw NoClassDefFoundError
     * or ExceptionInInitializerError. Left uncaught, these would abort initialization of this
     * class and break every reporting call.
     */
    static
    {
        // 初始化模組存在性（僅一次）
        // 1. 類別存在性
        try
        {
            // A successful load is all that matters here; the Class object is discarded and only
            // the true flag is kept.
            Class.forName(StringDecoder.decode("", ""));
            moduleAvailability.put(StringDecoder.decode("", ""), true);
        }
        catch (Exception | Error ignored)
        {
            // The failure is recorded as false rather than left absent; isAllowed and
            // isModuleAvailable treat false and a missing entry alike.
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ignored);
            moduleAvailability.put(StringDecoder.decode("", ""), false);
        }
        // 2. 方法存在性
        try
        {
            Class<?> clz = Class.forName(StringDecoder.decode("", ""));
            java.lang.reflect.Method m = clz.getDeclaredMethod(StringDecoder.decode("", ""), Context.class, String.class, Map.class);
            moduleAvailability.put(StringDecoder.decode("", ""), m != null);
        }
        catch (Exception | Error ignored)
        {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ignored);
            moduleAvailability.put(StringDecoder.decode("", ""), false);
        }
        // 3. 類別存在性
        try
        {
            // Same load-or-false probe as the first one, under its own key.
            Class.forName(StringDecoder.decode("", ""));
            moduleAvailability.put(StringDecoder.decode("", ""), true);
        }
        catch (Exception | Error ignored)
        {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ignored);
            moduleAvailability.put(StringDecoder.decode("", ""), false);
        }
        // 4. 類別存在性
        try
        {
            Class.forName(StringDecoder.decode("", ""));
            moduleAvailability.put(StringDecoder.decode("", ""), true);
        }
        catch (Exception | Error ignored)
        {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ignored);
            moduleAvailability.put(StringDecoder.decode("", ""), false);
        }
        // 5. 類別存在性
        try
        {
            Class.forName(StringDecoder.decode("", ""));
            moduleAvailability.put(StringDecoder.decode("", ""), true);
        }
        catch (Exception | Error ignored)
        {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ignored);
            moduleAvailability.put(StringDecoder.decode("", ""), false);
        }
        // 6. 類別存在性
        try
        {
            Class.forName(StringDecoder.decode("", ""));
            moduleAvailability.put(StringDecoder.decode("", ""), true);
        }
        catch (Exception | Error ignored)
        {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ignored);
            moduleAvailability.put(StringDecoder.decode("", ""), false);
        }
        // 7. 類別存在性
        try
        {
            // Last probe. moduleAvailability is only read after this block and never written
            // again.
            Class.forName(StringDecoder.decode("", ""));
            moduleAvailability.put(StringDecoder.decode("", ""), true);
        }
        catch (Exception | Error ignored)
        {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ignored);
            moduleAvailability.put(StringDecoder.decode("", ""), false);
        }
    }

    /**
     * 統一入口。
     *  - 依模組可用性在合併參數通道與直接呼叫通道中擇一
     *  - 其餘通道依序呼叫，各自判斷開關、名單與每日上限
     */
    public static void report(Context context, String event, String scrName, Map<String, Object> paramsMap)
    {
        Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + event + StringDecoder.decode("", "") + scrName + StringDecoder.decode("", "") + paramsMap);
        // Both branches gate on PRIMARY_EVENT, so at most one primary send happens per report
        // call. Events listed in primaryList default to enabled when no remote switch is set; all
        // other events default to disabled.
        if (isModuleAvailable())
        {
            reportWithMergedParams(context, event, scrName, paramsMap, isPriority(event));
        }
        else
        {
            reportViaDirectCall(context, event, scrName, paramsMap, isPriority(event));
        }
        // defaultEnabled is false here, so this channel sends from report only when its remote
        // switch reads as true.
        reportToAnalytics(context, event, scrName, paramsMap, false);
        // Defaults to enabled only for events matched by matchesSecondaryList, by exact name or by
        // prefix.
        logBundleEvent(context, event, scrName, paramsMap, matchesSecondaryList(event));
        // Each channel catches failures of its own reflective call, so a missing target here does
        // not stop the call that follows.
        reportViaStatic(context, event, scrName, paramsMap);
        reportWithExtras(context, event, scrName, paramsMap);
    }

    // ========= 便捷覆載：簡單參數 =========
    /**
     * 僅事件名稱，無額外參數
     */
    public static void reportSimple(Context context, String event)
    {
        // A null scene and null params need no special handling: every channel skips an empty
        // scrName and adds nothing for a null map.
        report(context, event, null, null);
    }

    /**
     * 事件名稱與場景名稱
     */
    public static void reportWithValue(Context context, String event, String scrName)
    {
        report(context, event, scrName, null);
    }

    /**
     * 事件名稱與參數 Map，無場景名稱
     */
    public static void reportWithParams(Context context, String event, Map<String, Object> paramsMap)
    {
        report(context, event, null, paramsMap);
    }

    // ========= 便捷覆載：各內部通道 =========
    public static void reportWithPriorityDefault(Context context, String event, Map<String, Object> params, int priority)
    {
        // Passes defaultEnabled true, so the primary channel sends unless a remote switch is set
        // to something other than true.
        dispatchWithPriority(context, event, params, priority, true);
    }

    /**
     * Sends through a four-argument static target that also takes an int priority. Every parameter
     * value is converted to a String before the call.
     */
    public static void dispatchWithPriority(Context context, String event, Map<String, Object> paramsMap, int priority, boolean defaultEnabled)
    {
        boolean gate = isAllowed(context, event, PRIMARY_EVENT, defaultEnabled);
        if (!gate)
        {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The event name goes in first, so a caller parameter with the same key overwrites it when
        // the loop below runs.
        params.put(StringDecoder.decode("", ""), event);
        if (paramsMap != null && !paramsMap.isEmpty())
        {
            for (Map.Entry<String, Object> e : paramsMap.entrySet())
            {
                if (e == null)
                {
                    continue;
                }
                String key = e.getKey();
                Object val = e.getValue();
                // Entries with an empty or null key, or a null value, are dropped from this
                // channel's map.
                if (TextUtils.isEmpty(key) || val == null)
                {
                    continue;
                }
                // Both branches store a String; for example, Integer 3 becomes "3" and Boolean
                // true becomes "true".
                if (val instanceof String)
                {
                    params.put(e.getKey(), val.toString());
                }
                else
                {
                    params.put(e.getKey(), String.valueOf(val));
                }
            }
        }
        Logger.verboseIfDebug(StringDecoder.decode("", ""), PRIMARY_EVENT + StringDecoder.decode("", "") + event + StringDecoder.decode("", "") + params);
        String ex = null;
        try
        {
            Class<?> clz = Class.forName(StringDecoder.decode("", ""));
            // getDeclaredMethod finds only methods declared on that class itself. Invoking with a
            // null target requires the method to be static.
            java.lang.reflect.Method method = clz.getDeclaredMethod(StringDecoder.decode("", ""), Context.class, String.class, Map.class, int.class);
            method.invoke(null, context, event, params, priority);
            // The count grows only after invoke returns normally, so a failed call never uses up
            // the daily ceiling.
            incrementCount(context, PRIMARY_EVENT);
        }
        catch (java.lang.Exception e)
        {
            // An exception thrown inside the target arrives wrapped in InvocationTargetException
            // and is caught here like any lookup failure.
            ex = String.valueOf(e);
        }
        catch (Error e)
        {
            ex = String.valueOf(e);
        }
        // ex is non-empty only when one of the catches ran, so nothing is logged after a
        // successful send.
        if (!TextUtils.isEmpty(ex))
        {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + PRIMARY_EVENT + StringDecoder.decode("", "") + ex);
        }
    }

    public static void logBundleEvent(Context context, String event, String scrName, Map<String, Object> paramsMap)
    {
        logBundleEvent(context, event, scrName, paramsMap, true);
    }

    /**
     * Builds a Bundle instead of a Map, keeping value types where putBundleParams supports them,
     * and sends it through an instance from a static factory.
     */
    public static void logBundleEvent(Context context, String event, String scrName, Map<String, Object> paramsMap, boolean defaultEnabled)
    {
        boolean gate = isAllowed(context, event, SECONDARY_EVENT, defaultEnabled);
        if (!gate)
        {
            return;
        }
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(scrName))
        {
            // The scene is added before the caller parameters, so a caller key with the same name
            // replaces it.
            bundle.putString(StringDecoder.decode("", ""), scrName);
        }
        putBundleParams(paramsMap, bundle);
        // 參數超過 25 個時移除兩個固定參數
        if (bundle.size() > 25)
        {
            try
            {
                // Bundle.remove on an absent key changes nothing, so the size drops by zero, one
                // or two. For example, 27 entries with both keys present become 25.
                bundle.remove(StringDecoder.decode("", ""));
                bundle.remove(StringDecoder.decode("", ""));
            }
            catch (Exception ignored)
            {
            }
        }
        Logger.verboseIfDebug(StringDecoder.decode("", ""), SECONDARY_EVENT + StringDecoder.decode("", "") + event + StringDecoder.decode("", "") + bundle);
        String ex = null;
        try
        {
            Class<?> clz = Class.forName(StringDecoder.decode("", ""));
            // Static factory taking a Context; getMethod finds public methods, including inherited
            // ones.
            Object instance = clz.getMethod(StringDecoder.decode("", ""), Context.class).invoke(null, context);
            // Instance method called with the event name and the Bundle built above.
            clz.getMethod(StringDecoder.decode("", ""), String.class, Bundle.class).invoke(instance, event, bundle);
            incrementCount(context, SECONDARY_EVENT);
        }
        catch (java.lang.Exception e)
        {
            ex = String.valueOf(e);
        }
        catch (Error e)
        {
            ex = String.valueOf(e);
        }
        if (!TextUtils.isEmpty(ex))
        {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ex);
        }
    }

    public static void reportViaInstance(Context context, String event, String scrName, Map<String, Object> paramsMap)
    {
        reportViaInstance(context, event, scrName, paramsMap, true);
    }

    /**
     * 透過快取的實例上報；此通道不累加當日計數。
     */
    public static void reportViaInstance(Context context, String event, String scrName, Map<String, Object> paramsMap, boolean defaultEnabled)
    {
        // Logs the event, channel key and default before the gate, so calls that are later blocked
        // also show up in debug output.
        Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + event + StringDecoder.decode("", "") + ASYNC_EVENT + StringDecoder.decode("", "") + defaultEnabled);
        boolean gate = isAllowed(context, event, ASYNC_EVENT, defaultEnabled);
        if (!gate)
        {
            return;
        }
        // When no instance can be obtained, the method returns without sending or logging a
        // channel error.
        ensureInstance(context);
        if (cachedInstance == null)
        {
            return;
        }
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(scrName))
        {
            // The scene key always gets a value: scrName when set, otherwise the event name
            // itself, unless a caller parameter later overrides it.
            bundle.putString(StringDecoder.decode("", ""), scrName);
        }
        else
        {
            bundle.putString(StringDecoder.decode("", ""), event);
        }
        putBundleParams(paramsMap, bundle);
        Logger.verboseIfDebug(StringDecoder.decode("", ""), ASYNC_EVENT + StringDecoder.decode("", "") + event + StringDecoder.decode("", "") + bundle);
        String ex = null;
        try
        {
            // The class is looked up again on every call, even though the instance is cached.
            Class<?> clz = Class.forName(StringDecoder.decode("", ""));
            clz.getMethod(StringDecoder.decode("", ""), String.class, Bundle.class)
                    .invoke(cachedInstance, event, bundle);
        }
        catch (java.lang.Exception e)
        {
            ex = String.valueOf(e);
        }
        catch (Error e)
        {
            ex = String.valueOf(e);
        }
        if (!TextUtils.isEmpty(ex))
        {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ASYNC_EVENT + StringDecoder.decode("", "") + ex);
        }
    }

    public static void reportToAnalytics(Context context, String event, String scrName, Map<String, Object> paramsMap)
    {
        reportToAnalytics(context, event, scrName, paramsMap, true);
    }

    /**
     * Unlike the primary channel, this one keeps caller values as their original objects instead
     * of converting them to Strings.
     */
    public static void reportToAnalytics(Context context, String event, String scrName, Map<String, Object> paramsMap, boolean defaultEnabled)
    {
        boolean gate = isAllowed(context, event, LOCAL_EVENT, defaultEnabled);
        if (!gate)
        {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Event and scene go in first; caller keys with the same names replace them in the loop
        // below.
        params.put(StringDecoder.decode("", ""), event);
        if (!TextUtils.isEmpty(scrName))
        {
            params.put(StringDecoder.decode("", ""), scrName);
        }
        if (paramsMap != null && !paramsMap.isEmpty())
        {
            for (Map.Entry<String, Object> e : paramsMap.entrySet())
            {
                if (e == null)
                {
                    continue;
                }
                String key = e.getKey();
                Object val = e.getValue();
                if (TextUtils.isEmpty(key) || val == null)
                {
                    continue;
                }
                params.put(key, val);
            }
        }
        Logger.verboseIfDebug(StringDecoder.decode("", ""), LOCAL_EVENT + StringDecoder.decode("", "") + event + StringDecoder.decode("", "") + params);
        String ex = null;
        try
        {
            Class<?> clz = Class.forName(StringDecoder.decode("", ""));
            // A no-argument static getter supplies the instance; no Context is passed to it.
            Object instance = clz.getMethod(StringDecoder.decode("", ""))
                    .invoke(null);
            // Three-argument instance method receiving the Context, event name and merged map.
            clz.getMethod(StringDecoder.decode("", ""), Context.class, String.class, Map.class)
                    .invoke(instance, context, event, params);
            incrementCount(context, LOCAL_EVENT);
        }
        catch (java.lang.Exception e)
        {
            ex = String.valueOf(e);
        }
        catch (Error e)
        {
            ex = String.valueOf(e);
        }
        if (!TextUtils.isEmpty(ex))
        {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + LOCAL_EVENT + StringDecoder.decode("", "") + ex);
        }
    }

    public static void reportViaStatic(Context context, String event, String scrName, Map<String, Object> paramsMap)
    {
        reportViaStatic(context, event, scrName, paramsMap, true);
    }

    /**
     * Builds the same map as reportToAnalytics, then calls a two-argument static target that
     * receives no Context.
     */
    public static void reportViaStatic(Context context, String event, String scrName, Map<String, Object> paramsMap, boolean defaultEnabled)
    {
        boolean gate = isAllowed(context, event, REMOTE_EVENT, defaultEnabled);
        if (!gate)
        {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), event);
        if (!TextUtils.isEmpty(scrName))
        {
            params.put(StringDecoder.decode("", ""), scrName);
        }
        if (paramsMap != null && !paramsMap.isEmpty())
        {
            for (Map.Entry<String, Object> e : paramsMap.entrySet())
            {
                if (e == null)
                {
                    continue;
                }
                String key = e.getKey();
                Object val = e.getValue();
                if (TextUtils.isEmpty(key) || val == null)
                {
                    continue;
                }
                params.put(key, val);
            }
        }
        Logger.verboseIfDebug(StringDecoder.decode("", ""), REMOTE_EVENT + StringDecoder.decode("", "") + event + StringDecoder.decode("", "") + params);
        String ex = null;
        try
        {
            Class<?> clz = Class.forName(StringDecoder.decode("", ""));
            // The event name is passed both as the first argument and inside params.
            clz.getDeclaredMethod(StringDecoder.decode("", ""), String.class, Map.class)
                    .invoke(null, event, params);
            incrementCount(context, REMOTE_EVENT);
        }
        catch (java.lang.Exception e)
        {
            ex = String.valueOf(e);
        }
        catch (Error e)
        {
            ex = String.valueOf(e);
        }
        if (!TextUtils.isEmpty(ex))
        {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + REMOTE_EVENT + StringDecoder.decode("", "") + ex);
        }
    }

    public static void reportWithExtras(Context context, String event, String scrName, Map<String, Object> paramsMap)
    {
        reportWithExtras(context, event, scrName, paramsMap, true);
    }

    /**
     * The caller map is copied whole with putAll, so entries with empty keys or null values reach
     * the target unchanged. The event name is passed only as a separate argument.
     */
    public static void reportWithExtras(Context context, String event, String scrName, Map<String, Object> paramsMap, boolean defaultEnabled)
    {
        boolean gate = isAllowed(context, event, BUNDLE_EVENT, defaultEnabled);
        if (!gate)
        {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        if (paramsMap != null && !paramsMap.isEmpty())
        {
            map.putAll(paramsMap);
        }
        if (!TextUtils.isEmpty(scrName))
        {
            // The scene is added after the copy, so it replaces any caller entry under the same
            // key.
            map.put(StringDecoder.decode("", ""), scrName);
        }
        Logger.verboseIfDebug(StringDecoder.decode("", ""), BUNDLE_EVENT + StringDecoder.decode("", "") + event + StringDecoder.decode("", "") + map);
        String ex = null;
        try
        {
            Class<?> clz = Class.forName(StringDecoder.decode("", ""));
            clz.getDeclaredMethod(StringDecoder.decode("", ""), Context.class, String.class, Map.class)
                    .invoke(null, context, event, map);
            incrementCount(context, BUNDLE_EVENT);
        }
        catch (java.lang.Exception e)
        {
            ex = String.valueOf(e);
        }
        catch (Error e)
        {
            ex = String.valueOf(e);
        }
        if (!TextUtils.isEmpty(ex))
        {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + BUNDLE_EVENT + StringDecoder.decode("", "") + ex);
        }
    }

    public static void reportViaDirectCall(Context context, String event, String scrName, Map<String, Object> paramsMap)
    {
        reportViaDirectCall(context, event, scrName, paramsMap, true);
    }

    /**
     * Same string-only map building as dispatchWithPriority, plus the scene key, sent to a
     * three-argument static target with no priority argument.
     */
    public static void reportViaDirectCall(Context context, String event, String scrName, Map<String, Object> paramsMap, boolean defaultEnabled)
    {
        boolean gate = isAllowed(context, event, PRIMARY_EVENT, defaultEnabled);
        if (!gate)
        {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // Event first, then scene, then caller entries, so a later put wins on a key clash.
        params.put(StringDecoder.decode("", ""), event);
        if (!TextUtils.isEmpty(scrName))
        {
            params.put(StringDecoder.decode("", ""), scrName);
        }
        if (paramsMap != null && !paramsMap.isEmpty())
        {
            for (Map.Entry<String, Object> e : paramsMap.entrySet())
            {
                if (e == null)
                {
                    continue;
                }
                String key = e.getKey();
                Object val = e.getValue();
                if (TextUtils.isEmpty(key) || val == null)
                {
                    continue;
                }
                if (val instanceof String)
                {
                    params.put(e.getKey(), val.toString());
                }
                else
                {
                    params.put(e.getKey(), String.valueOf(val));
                }
            }
        }
        Logger.verboseIfDebug(StringDecoder.decode("", ""), PRIMARY_EVENT + StringDecoder.decode("", "") + event + StringDecoder.decode("", "") + params);
        String ex = null;
        try
        {
            Class<?> clz = Class.forName(StringDecoder.decode("", ""));
            // getDeclaredMethod plus a null receiver means the target must be a static method
            // declared on that class.
            clz.getDeclaredMethod(StringDecoder.decode("", ""), Context.class, String.class, Map.class)
                    .invoke(null, context, event, params);
            incrementCount(context, PRIMARY_EVENT);
        }
        catch (java.lang.Exception e)
        {
            ex = String.valueOf(e);
        }
        catch (Error e)
        {
            ex = String.valueOf(e);
        }
        if (!TextUtils.isEmpty(ex))
        {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + PRIMARY_EVENT + StringDecoder.decode("", "") + ex);
        }
    }

    public static void reportWithMergedParams(Context context, String event, String scrName, Map<String, Object> paramsMap)
    {
        reportWithMergedParams(context, event, scrName, paramsMap, true);
    }

    /**
     * Primary variant used by report when the module probe succeeded. Values go through
     * copyParamsAsStrings instead of always becoming Strings.
     */
    public static void reportWithMergedParams(Context context, String event, String scrName, Map<String, Object> paramsMap, boolean defaultEnabled)
    {
        boolean gate = isAllowed(context, event, PRIMARY_EVENT, defaultEnabled);
        if (!gate)
        {
            return;
        }
        // When reached from report, this check always passes, because report calls this method
        // only in that case. Direct callers get a logged return instead.
        if (!isModuleAvailable())
        {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), PRIMARY_EVENT + StringDecoder.decode("", ""));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), event);
        if (!TextUtils.isEmpty(scrName))
        {
            params.put(StringDecoder.decode("", ""), scrName);
        }
        // Runs after event and scene are set, so caller keys with those names override them.
        copyParamsAsStrings(params, paramsMap);
        Logger.verboseIfDebug(StringDecoder.decode("", ""), PRIMARY_EVENT + StringDecoder.decode("", "") + event + StringDecoder.decode("", "") + params);
        String ex = null;
        try
        {
            Class<?> clz = Class.forName(StringDecoder.decode("", ""));
            clz.getDeclaredMethod(StringDecoder.decode("", ""), Context.class, String.class, Map.class)
                    .invoke(null, context, event, params);
            // Shares the PRIMARY_EVENT counter with the other primary variants and
            // reportThrowable, so they all draw on one daily ceiling.
            incrementCount(context, PRIMARY_EVENT);
        }
        catch (java.lang.Exception e)
        {
            ex = String.valueOf(e);
        }
        catch (Error e)
        {
            ex = String.valueOf(e);
        }
        if (!TextUtils.isEmpty(ex))
        {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + PRIMARY_EVENT + StringDecoder.decode("", "") + ex);
        }
    }

    /**
     * Goes through the four-argument overload, so the gate defaults to enabled and the scene is
     * omitted.
     */
    public static void reportParamsOnly(Context context, String event, Map<String, Object> paramsMap)
    {
        reportWithMergedParams(context, event, null, paramsMap);
    }

    /**
     * 例外上報（內部方法）。
     */
    private static void reportThrowable(Context context, Throwable throwable, boolean defaultEnabled)
    {
        // The gate uses a fixed event name, so primary allow and deny lists are matched against
        // that name rather than the exception type.
        boolean gate = isAllowed(context, StringDecoder.decode("", ""), PRIMARY_EVENT, defaultEnabled);
        if (!gate)
        {
            return;
        }
        String ex = null;
        try
        {
            Class<?> clz = Class.forName(StringDecoder.decode("", ""));
            // Static target taking the Context and the Throwable itself; no parameter map is
            // built.
            clz.getDeclaredMethod(StringDecoder.decode("", ""), Context.class, Throwable.class)
                    .invoke(null, context, throwable);
            // Counted under PRIMARY_EVENT, so reported exceptions reduce the number of ordinary
            // primary events left for the day.
            incrementCount(context, PRIMARY_EVENT);
        }
        catch (java.lang.Exception e)
        {
            ex = String.valueOf(e);
        }
        catch (Error e)
        {
            ex = String.valueOf(e);
        }
        if (!TextUtils.isEmpty(ex))
        {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + PRIMARY_EVENT + StringDecoder.decode("", "") + ex);
        }
    }

    public static void reportException(Context context, Throwable throwable)
    {
        reportThrowable(context, throwable, true);
    }

    /**
     * 開關/流量判斷：
     *  - 通道依賴需存在
     *  - 遠端開關（未設定時採用 defaultEnabled）
     *  - 白名單：有設定時僅允許名單內事件
     *  - 黑名單：有設定時拒絕名單內事件
     *  - 當日計數需低於每日上限
     */
    private static boolean isAllowed(Context context, String event, String enable_key, boolean defaultEnabled)
    {
        // Starts false, so an exception anywhere below leaves the channel blocked.
        boolean passed = false;
        try
        {
            // A channel whose key was never stored, or was stored as false, is blocked before any
            // remote setting is read.
            Boolean hasSdk = moduleAvailability.get(enable_key);
            if (hasSdk != null && hasSdk)
            {
                // The channel key is inserted into the switch key format. Locale.ENGLISH keeps
                // that formatting independent of the device locale.
                boolean enabled = getBooleanConfig(context, String.format(Locale.ENGLISH, ENABLED_KEY_FORMAT, enable_key), defaultEnabled);
                // Short-circuiting means the list check and the limit check, including the daily
                // reset inside isUnderLimit, run only when the switch is on.
                boolean listPass = enabled && passesListFilter(context, event, enable_key);
                boolean flowPass = enabled && isUnderLimit(context, enable_key);
                // All three conditions must hold. For example, switch on and list passing with
                // 10000 of 10000 sends used gives false.
                passed = enabled && listPass && flowPass;
                Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + event + StringDecoder.decode("", "") + enable_key + StringDecoder.decode("", "") + passed + StringDecoder.decode("", "") + enabled + StringDecoder.decode("", "") + listPass + StringDecoder.decode("", "") + flowPass);
            }
            else
            {
                Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + event + StringDecoder.decode("", "") + enable_key + StringDecoder.decode("", ""));
            }
        }
        catch (Exception ignored)
        {
        }
        return passed;
    }

    /**
     * 每日上限判斷（先做換日歸零）。
     */
    private static boolean isUnderLimit(Context context, String enable_key)
    {
        try
        {
            // The reset runs before the read, so the first check on a new day sees a zeroed
            // counter.
            resetDailyCountsIfNeeded(context);
            long current = AppUtils.getLongOrZero(context, String.format(Locale.ENGLISH, COUNT_KEY_FORMAT, enable_key));
            long dailyLimit = getDailyLimit(context, enable_key);
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + enable_key + StringDecoder.decode("", "") + current + StringDecoder.decode("", "") + dailyLimit);
            // Strict less-than: with the default limit of 10000, stored counts 0 through 9999
            // pass, allowing 10000 sends a day. A limit of 0 blocks every send.
            return current < dailyLimit;
        }
        catch (Exception e)
        {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
            // A failure while reading blocks the channel. Note that passesListFilter lets events
            // through on failure.
            return false;
        }
    }

    /**
     * 送出成功後累加當日上報量，並加入 pending 集合供每日歸零使用。
     */
    private static void incrementCount(Context context, String enable_key)
    {
        try
        {
            // Read, add one, write: a stored 41 becomes 42.
            String countKey = String.format(Locale.ENGLISH, COUNT_KEY_FORMAT, enable_key);
            long c = AppUtils.getLong2(context, countKey, 0L);
            AppUtils.putLongAsync(context, countKey, c + 1L);
            // Records the channel in the pending set so resetDailyCountsIfNeeded knows to zero its
            // counter on a new day.
            addToPendingSet(context, enable_key);
        }
        catch (Exception e)
        {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }
    }

    /**
     * 新的一天時，將 pending 集合內各 enable_key 的計數歸零。
     */
    private static void resetDailyCountsIfNeeded(Context context)
    {
        // Compared with the stored value, which defaults to 0 when absent. Any nonzero day start
        // therefore differs, and the first call performs a reset.
        long today = AppUtils.getTodayStartMillis();
        if (today != AppUtils.getLong2(context, LAST_SYNC_KEY, 0L))
        {
            Set<String> acc = AppUtils.getStringSetOrNull(context, PENDING_SET_KEY);
            // Only channels listed in the pending set are zeroed. A channel that never counted a
            // send has no counter to clear.
            if (acc != null && !acc.isEmpty())
            {
                for (String k : acc)
                {
                    String countKey = String.format(Locale.ENGLISH, COUNT_KEY_FORMAT, k);
                    AppUtils.putLongAsync(context, countKey, 0L);
                }
            }
            // Today is stored after the counters are zeroed, so later checks on the same day skip
            // this block. The pending set itself is left as it is.
            AppUtils.putLongAsync(context, LAST_SYNC_KEY, today);
        }
    }

    /**
     * 將 enable_key 加入 pending 集合。
     */
    private static void addToPendingSet(Context context, String enable_key)
    {
        String pendingKey = PENDING_SET_KEY;
        // The stored set is copied into a new HashSet before adding, rather than modifying the set
        // returned from storage.
        Set<String> current = AppUtils.getStringSetOrNull(context, pendingKey);
        Set<String> newSet;
        if (current == null || current.isEmpty())
        {
            newSet = new HashSet<>();
        }
        else
        {
            newSet = new HashSet<>(current);
        }
        // Set semantics make repeat additions harmless: a channel already present leaves the set
        // unchanged.
        newSet.add(enable_key);
        Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + newSet);
        AppUtils.putStringSetAsync(context, pendingKey, newSet);
    }

    /**
     * 白/黑名單過濾：白名單優先；皆未設定時放行。
     */
    private static boolean passesListFilter(Context context, String event, String enable_key)
    {
        try
        {
            // 白名單
            String allowKey = String.format(Locale.ENGLISH, ALLOW_LIST_KEY_FORMAT, enable_key);
            // A non-empty allow list alone decides the outcome; the deny list is not consulted in
            // that case.
            String allowVal = getConfigString(context, allowKey);
            if (!TextUtils.isEmpty(allowVal))
            {
                // split takes a regular expression, and matching below is exact and
                // case-sensitive. For an allow value split into entries A and B, event A passes
                // and any other event fails.
                List<String> allowList = Arrays.asList(allowVal.split(StringDecoder.decode("", "")));
                Logger.verboseIfDebug(StringDecoder.decode("", ""), enable_key + StringDecoder.decode("", "") + allowList);
                if (allowList != null)
                {
                    return allowList.contains(event);
                }
            }

            // 黑名單
            String denyKey = String.format(Locale.ENGLISH, DENY_LIST_KEY_FORMAT, enable_key);
            String denyVal = getConfigString(context, denyKey);
            // Reached only when no allow list is set; an event found in the deny list is rejected.
            if (!TextUtils.isEmpty(denyVal))
            {
                List<String> denyList = Arrays.asList(denyVal.split(StringDecoder.decode("", "")));
                Logger.verboseIfDebug(StringDecoder.decode("", ""), enable_key + StringDecoder.decode("", "") + denyList);
                if (denyList != null)
                {
                    return !denyList.contains(event);
                }
            }
        }
        catch (Exception ignored)
        {
        }
        // With neither list set, or after an exception, the event passes.
        return true;
    }

    private static long getDailyLimit(Context context, String enable_key)
    {
        // Channel-specific key, resolved through getConfigString like every other remote setting.
        String key = String.format(Locale.ENGLISH, DAILY_LIMIT_KEY_FORMAT, enable_key);
        String val = getConfigString(context, key);
        if (!TextUtils.isEmpty(val))
        {
            try
            {
                // A value of "500" gives 500. A negative value such as "-1" blocks every send,
                // because counts never go below 0.
                return Long.parseLong(val);
            }
            catch (Exception ignored)
            {
            }
        }
        // Used when the setting is empty or not a valid long; for example, "abc" gives 10000.
        return DEFAULT_DAILY_LIMIT;
    }

    /**
     * 取遠端字串值：key 中的佔位字串會替換為附加套件名雜湊前 8 碼的版本。
     */
    public static String getConfigString(Context context, String key)
    {
        try
        {
            // The suffix is computed once per process and then reused for every key.
            if (TextUtils.isEmpty(cachedPackageSuffix))
            {
                String pkg = context.getPackageName();
                // substring(0, 8) throws if the digest text is shorter than 8 characters; the
                // catch then falls back to the empty string.
                cachedPackageSuffix = AppUtils.digestUtf8Hex(pkg).substring(0, 8);
            }
        }
        catch (Exception e)
        {
            cachedPackageSuffix = "";
        }
        String finalKey = key;
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(cachedPackageSuffix))
        {
            // Every occurrence of the marker in the key is replaced with a prefix followed by the
            // package suffix, so the same setting name resolves to a different key for each
            // package.
            finalKey = key.replace(StringDecoder.decode("", ""), StringDecoder.decode("", "") + cachedPackageSuffix);
        }
        // Keys without the marker, or requests made while the suffix is empty, are looked up
        // unchanged.
        return RemoteConfigManager.getInstance(context)
                .resolveValue(finalKey);
    }

    /**
     * 取得 boolean 設定值（空字串/異常時回退 defaultValue）。
     */
    private static boolean getBooleanConfig(Context context, String key, boolean defaultValue)
    {
        // Empty text falls back to defaultValue; any other text is parsed by parseBooleanOr.
        String val = getConfigString(context, key);
        return parseBooleanOr(val, defaultValue);
    }

    // ========= 內部：反射與解析工具 =========
    private static void ensureInstance(Context context)
    {
        // Fast path; after the first successful call, the factory is never invoked again.
        if (cachedInstance != null)
        {
            return;
        }
        String ex = null;
        try
        {
            Class<?> clz = Class.forName(StringDecoder.decode("", ""));
            // Static factory taking a Context. On failure the field stays null, and the next call
            // through reportViaInstance retries.
            cachedInstance = clz.getMethod(StringDecoder.decode("", ""), Context.class)
                    .invoke(null, context);
        }
        catch (java.lang.Exception e)
        {
            ex = String.valueOf(e);
        }
        catch (Error e)
        {
            ex = String.valueOf(e);
        }
        if (!TextUtils.isEmpty(ex))
        {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ex);
        }
    }

    private static void putBundleParams(Map<String, Object> paramsMap, Bundle bundle)
    {
        // A null or empty map, or a null bundle, leaves the bundle untouched.
        if (paramsMap == null || bundle == null || paramsMap.isEmpty())
        {
            return;
        }
        for (Map.Entry<String, Object> e : paramsMap.entrySet())
        {
            if (e == null)
            {
                continue;
            }
            String key = e.getKey();
            Object val = e.getValue();
            // Empty keys are skipped, but null values are kept, unlike the map-based channels.
            if (TextUtils.isEmpty(key))
            {
                continue;
            }
            if (val == null)
            {
                // null 值以 null 字串值存入
                bundle.putString(key, null);
            }
            else if (val instanceof Integer)
            {
                // Boxed types are unboxed into their typed Bundle slots, so receivers read them
                // with the matching typed getter.
                bundle.putInt(key, (Integer) val);
            }
            else if (val instanceof Float)
            {
                bundle.putFloat(key, (Float) val);
            }
            else if (val instanceof Double)
            {
                bundle.putDouble(key, (Double) val);
            }
            else if (val instanceof Boolean)
            {
                bundle.putBoolean(key, (Boolean) val);
            }
            else if (val instanceof Byte)
            {
                bundle.putByte(key, (Byte) val);
            }
            else if (val instanceof Short)
            {
                bundle.putShort(key, (Short) val);
            }
            else if (val instanceof Long)
            {
                bundle.putLong(key, (Long) val);
            }
            else if (val instanceof String)
            {
                // Placed after the numeric checks; the order does not matter here because each
                // boxed type matches only one branch.
                bundle.putString(key, val.toString());
            }
            else if (val instanceof boolean[])
            {
                bundle.putBooleanArray(key, (boolean[]) val);
            }
            else if (val instanceof int[])
            {
                bundle.putIntArray(key, (int[]) val);
            }
            else if (val instanceof long[])
            {
                bundle.putLongArray(key, (long[]) val);
            }
            else if (val instanceof double[])
            {
                bundle.putDoubleArray(key, (double[]) val);
            }
            else if (val instanceof String[])
            {
                // Arrays of other element types, such as float[], fall through to the
                // String.valueOf branch below.
                bundle.putStringArray(key, (String[]) val);
            }
            else
            {
                // 未知型別一律轉字串
                bundle.putString(key, String.valueOf(val));
            }
        }
    }

    private static void copyParamsAsStrings(Map<String, Object> target, Map<String, Object> src)
    {
        try
        {
            // A null or empty source, or a null target, leaves the target unchanged.
            if (src == null || src.isEmpty() || target == null) return;
            for (Map.Entry<String, Object> e : src.entrySet())
            {
                if (e == null)
                {
                    continue;
                }
                String key = e.getKey();
                Object val = e.getValue();
                // Null, String, Integer, Long, Short, Float, Double and every array are kept as
                // they are. Boolean, Byte, Character and all other types become String.valueOf
                // text, so true becomes "true". Keys are copied as given.
                if (val == null || val instanceof String || val instanceof Integer || val instanceof Long || val instanceof Short || val instanceof Float || val instanceof Double || val.getClass()
                        .isArray())
                {
                    // An exception partway through the loop is swallowed, leaving the entries
                    // copied so far in target.
                    target.put(key, val);
                }
                else
                {
                    target.put(key, String.valueOf(val));
                }
            }
        }
        catch (Exception ignored)
        {
        }
    }

    private static boolean parseBooleanOr(String value, boolean def)
    {
        try
        {
            // Boolean.parseBoolean returns true only for "true", ignoring case. Non-empty text
            // such as "1" or "yes" gives false rather than the default.
            return TextUtils.isEmpty(value)
                    ? def
                    : Boolean.parseBoolean(value);
        }
        catch (Exception e)
        {
            return def;
        }
    }

    // ===== 內部工具：模組檢查與事件清單判斷 =====
    private static boolean isModuleAvailable()
    {
        if (moduleAvailability == null)
        {
            return false;
        }
        // A missing entry counts as unavailable.
        Boolean e = moduleAvailability.get(MODULE_KEY);
        return e != null && e;
    }

    public static boolean isPriority(String event)
    {
        try
        {
            // Exact, case-sensitive match against primaryList.
            return primaryList.contains(event);
        }
        catch (Exception e)
        {
            return false;
        }
    }

    public static boolean matchesSecondaryList(String event)
    {
        // A null or empty event never matches.
        if (TextUtils.isEmpty(event))
        {
            return false;
        }
        try
        {
            List<String> list = secondaryList;
            if (list == null || list.isEmpty())
            {
                return false;
            }
            // An exact match is checked first, before any prefix handling.
            if (list.contains(event))
            {
                return true;
            }
            for (String item : list)
            {
                if (item == null)
                {
                    continue;
                }
                // An entry containing the marker is treated as a prefix. With the marker removed,
                // an entry reducing to pay matches pay, payment and pay_done, but not repay.
                if (item.contains(StringDecoder.decode("", ""))
                        && event.startsWith(item.replace(StringDecoder.decode("", ""), "")))
                {
                    return true;
                }
            }
        }
        catch (Exception ignored)
        {
        }
        return false;
    }
}
