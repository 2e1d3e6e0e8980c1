/*
 * Rate-limits two kinds of tracked events using a JSON policy from AdManager, and while a block is
 * active it redirects ad lookups to a suffixed key. Each trackPrimary or trackSecondary call adds
 * the current time to a stored list of at most 50 timestamps. It then checks the short limit for
 * primary events or the long limit for secondary ones. When the oldest of the last maxCount events
 * falls inside the window, saveBlock stores the limit token and time, and a report goes through
 * EventReporter. isBlocked reads that token and time back and compares the elapsed time with the
 * matching limit's blockMillis. appendPayload, isWhitelisted and recordSecondaryEvent reload the
 * policy into the shared config field, and they replace it only when the digest of the policy text
 * changes.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 事件节流策略
 */
public class EventThrottler {
    /**
     * Used for every preference read and write and for the locale lookup; the singleton keeps it
     * for its whole lifetime.
     */
    private Context context;

    /**
     * Last parsed policy. It is null when the remote value is empty or its JSON could not be
     * opened. loadConfig replaces it, and every check reads it.
     */
    private ThrottleConfig config;

    private static EventThrottler instance;

    /**
     * Tokens that saveBlock stores to record which limit caused a block; findLimit maps them back
     * to the short or long Limit.
     */
    private static final String shortLimitKey = StringDecoder.decode("", "");
    private static final String longLimitKey = StringDecoder.decode("", "");
    private static final String configKey = StringDecoder.decode("", "");

    /**
     * Preference keys for the block start time and for the token of the limit that triggered it.
     * saveBlock writes both together; getStoredTime and getStoredTime's partner getStoredToken
     * read them.
     */
    private static final String timestampsKey = StringDecoder.decode("", "");
    private static final String blockKey = StringDecoder.decode("", "");
    private static final String defaultValue = StringDecoder.decode("", "");
    /**
     * Preference keys under which each event kind keeps its own JSON array of timestamps.
     */
    private static final String secondaryEventKey = StringDecoder.decode("", "");
    private static final String primaryEventKey = StringDecoder.decode("", "");

    /**
     * Upper bound on stored timestamps per event kind and on any configured maxCount, so a limit
     * can always be checked against the history that is kept.
     */
    private static final int maxRecords = 50;


    /**
     * These static formatters are shared by all calls. They only build debug log text in isBlocked
     * and the report timestamp in buildMessage.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH);
    private static final SimpleDateFormat zoneFormat = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH);

    private static final SimpleDateFormat stampFormat = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH);

    /**
     * 配置类, 封装节流策略
     */
    public static class ThrottleConfig {
        // 外层字段
        private boolean enabled;            // 是否开启
        /**
         * appendPayload appends this to the ad creator key while a block is active.
         */
        private String payload;             // 节流时追加的后缀

        // 内层等级限制字段
        private Limit shortLimit;
        private Limit longLimit;
        /**
         * Consulted only while a block is active; see isWhitelisted.
         */
        private List<String> whitelist; // 白名单

        /**
         * Hex digest of the raw policy JSON; loadConfig compares it to skip reparsing unchanged
         * text.
         */
        private String token; // 配置内容的摘要

        private static final String keyEnabled = StringDecoder.decode("", "");
        private static final String keyPayload = StringDecoder.decode("", "");
        private static final String keyShortLimit = StringDecoder.decode("", "");
        private static final String keyLongLimit = StringDecoder.decode("", "");
        private static final String keyWhitelist = StringDecoder.decode("", "");
        private static final String keyToken = StringDecoder.decode("", "");

        private static final String keyBlock = StringDecoder.decode("", "");
        private static final String keyExtra = StringDecoder.decode("", "");

        public boolean isEnabled() {
            return enabled;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public List<String> getWhitelist() {
            return whitelist;
        }

        public String getPayload() {
            return payload;
        }

        public String getToken() {
            return token;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public Limit getShortLimit() { return shortLimit; }

        public Limit getLongLimit() { return longLimit; }

        public void setShortLimit(Limit limit) { this.shortLimit = limit; }

        public void setLongLimit(Limit limit) { this.longLimit = limit; }

        public void setWhitelist(List<String> whitelist) { this.whitelist = whitelist; }

        public void setPayload(String payload) { this.payload = payload; }

        // 返回等级限制数据
        private static class Limit {
            /**
             * Each field stays zero when its key is absent, because parseLimit only sets keys that
             * exist.
             */
            private long windowMillis;
            private long maxCount;
            private long blockMillis;

            public long getWindowMillis() {
                return windowMillis;
            }

            public void setWindowMillis(long windowMillis) {
                this.windowMillis = windowMillis;
            }

            /**
             * Caps the configured count at maxRecords: a configured 80 yields 50, and a configured
             * 10 stays 10.
             */
            public long getMaxCount() {
                return Math.min(maxRecords, maxCount);
            }

            public void setMaxCount(long maxCount) {
                this.maxCount = maxCount;
            }

            public long getBlockMillis() {
                return blockMillis;
            }

            public void setBlockMillis(long blockMillis) {
                this.blockMillis = blockMillis;
            }
        }

    }

    private EventThrottler(Context context) {
        this.context = context;
    }

    /**
     * Resolves a stored block token to the current policy's limit. An unknown token or a missing
     * config yields null, which isBlocked treats as not blocked.
     */
    private ThrottleConfig.Limit findLimit(String token) {
        if(config != null) {
            if(TextUtils.equals(token, longLimitKey)) {
                return config.getLongLimit();
            }else if(TextUtils.equals(token, shortLimitKey)) {
                return config.getShortLimit();
            }
        }
        return null;
    }

    /**
     * 单例方法
     */
    public static EventThrottler getInstance(Context context) {
        // Locking on the class stops two threads from both seeing instance as null; createInstance
        // repeats the check under the same lock.
        synchronized (EventThrottler.class) {
            if (instance == null) {
                createInstance(context);
            }
        }
        return instance;
    }

    /**
     * Uses whatever policy the last loadConfig call left, because this method does not reload it.
     * While blocked, events are not recorded at all, so the history does not grow during a block.
     */
    private synchronized void recordPrimaryEvent() {
        // 开启的情况
        if(config != null && config.isEnabled()) {
            // 判断如果已经被封禁
            if(isBlocked()) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                return;
            }
            // 记录事件
            String key = primaryEventKey;
            LinkedList<Long> cacheList = loadTimestamps(key);
            cacheList.offer(System.currentTimeMillis());
            // offer appends at the tail and poll drops the head, so the list keeps the 50 newest
            // times in arrival order.
            if(cacheList.size() > maxRecords) {
                cacheList.poll();
            }
            saveTimestamps(key, cacheList);
            // Primary events are measured only against the short limit, and when it trips they are
            // stored under shortLimitKey.
            checkLimit(cacheList, config.shortLimit, shortLimitKey);
        }
    }

    /**
     * Starts a block when the last maxCount events all fall within windowMillis. Example: with
     * maxCount 5 and 8 stored times, index 3 is the oldest of the newest five. With a window of
     * 60000 and that entry 40000 ms old, delta 40000 ≤ 60000, so a block starts.
     */
    private void checkLimit(LinkedList<Long> cacheList, ThrottleConfig.Limit limit, String key) {
        if(limit == null || cacheList == null) {
            return;
        }
        long size = cacheList.size();
        long maxCount = limit.getMaxCount();
        // Fewer stored events than maxCount can never reach the limit.
        if(size < maxCount) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        long windowMillis = limit.getWindowMillis();

        // 取窗口内最早的一个时间戳
        long oldestTime = cacheList.get((int) (size - maxCount));
        long delta = currentTime - oldestTime;
        Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") +
                        currentTime + StringDecoder.decode("", "") + oldestTime + StringDecoder.decode("", "") + delta + StringDecoder.decode("", "") + windowMillis);

        // Saving overwrites any earlier block token and time, so the latest trip decides which
        // limit isBlocked uses.
        if(delta <= windowMillis) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            saveBlock(key, currentTime);
            reportThrottleBlock(key);
        }
    }


    /**
     * Returns a new list that may be empty. If reading the stored value throws, the stored entry
     * is reset to defaultValue so the next read starts from it.
     */
    private LinkedList<Long> loadTimestamps(String key) {
        LinkedList<Long> cacheTimestamps = new LinkedList<>();
        try {
            String json =  AppUtils.getString16(context, key, defaultValue);
            parseTimestamps(json, cacheTimestamps);
            int size = cacheTimestamps.size();
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + size);
        } catch(Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
            AppUtils.putStringAsync(context, key, defaultValue);
        }

        return cacheTimestamps;
    }

    /**
     * Unlike the primary path, this reloads the policy first and then records against the long
     * limit.
     */
    private synchronized void recordSecondaryEvent() {
        loadConfig();
        // 开启的情况
        if(config != null && config.isEnabled()) {
            // 判断如果已经被封禁
            if(isBlocked()) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                return;
            }

            // 记录事件
            String key = secondaryEventKey;
            LinkedList<Long> cacheList = loadTimestamps(key);
            cacheList.offer(System.currentTimeMillis());
            if(cacheList.size() > maxRecords) {
                cacheList.poll();
            }
            saveTimestamps(key, cacheList);

            checkLimit(cacheList, config.longLimit, longLimitKey);
        }
    }

    private static void createInstance(Context context) {
        synchronized (EventThrottler.class) {
            if (instance == null) {
                instance = new EventThrottler(context);
            }
        }
    }

    /**
     * Fills the format string with, in order: the stored value or its default, the user type, the
     * country, the limit token, the current time, then secondaryCount and primaryCount. This order
     * differs from the parameter order.
     */
    private String buildMessage( int primaryCount,  int secondaryCount, String token) {

        String snk = AppUtils.getStringOrNull(context, StringDecoder.decode("", ""));
        if (TextUtils.isEmpty(snk)) {
            snk = StringDecoder.decode("", "");
        }
        //国家
        String coun = getCountry(context);
        if (TextUtils.isEmpty(coun)) {
            coun = StringDecoder.decode("", "");
        }

        String userType = getUserTypeLabel();

        //时间戳
        String ts = stampFormat.format(new Date());

        String format = StringDecoder.decode("", "");
        return String.format(Locale.ENGLISH,
                format, snk, userType, coun, token, ts, secondaryCount, primaryCount);
    }

    /**
     * 返回国家
     */
    private static String getCountry(Context context) {
        String country = StringDecoder.decode("", "");
        try {
            Locale system;
            // Android N (API 24) moved the configuration locale into a LocaleList; the first entry
            // is the user's top choice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                system = context.getResources().getConfiguration().getLocales().get(0);
            } else {
                system = context.getResources().getConfiguration().locale;
            }
            // Any failure here leaves the default value in place.
            country = system.getCountry().toLowerCase(Locale.ENGLISH);
        } catch (Exception e) {
            // 忽略
        }
        return country;
    }

    /**
     * 按首次运行以来的天数返回用户分类标识
     */
    private String getUserTypeLabel() {
        // Zero days maps to one label and any positive count to another; a negative value keeps
        // the default.
        int daysSinceFirstRun = AnalyticsTracker.getInstance().getDaysSinceFirstRun();

        String userType = StringDecoder.decode("", "");
        if(daysSinceFirstRun == 0) {
            // 新用户
            userType = StringDecoder.decode("", "");
        } else if(daysSinceFirstRun > 0) {
            userType = StringDecoder.decode("", "");
        }
        return userType;
    }

    /**
     * 是否被封停
     */
    private boolean isBlocked() {
        // The stored token picks the limit, and that limit's blockMillis is measured from the
        // stored start time.
        String token = getStoredToken();
        boolean blocked = false;

        // 不存在配置的情况, 不封停
        if(!TextUtils.isEmpty(token)) {
            ThrottleConfig.Limit limit = findLimit(token);
            if(limit != null) {
                long storeTime = getStoredTime();
                long currentTime = System.currentTimeMillis();
                long delta = currentTime - storeTime;

                // Example: with blockMillis 600000 and a block saved 200000 ms ago, 400000 ms
                // remain, so blocked is true. After 600000 ms or more the value is zero or
                // negative, and the block lapses without any stored state being cleared.
                long blockTime = limit.getBlockMillis() - delta;
                blocked = blockTime > 0;

                // Affects only the log text built below, in which a negative remaining time is
                // printed as zero.
                zoneFormat.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("", "")));
                String log = StringDecoder.decode("", "") + timeFormat.format(new Date(currentTime)) +
                        StringDecoder.decode("", "") + timeFormat.format(new Date(storeTime)) +
                        StringDecoder.decode("", "") + zoneFormat.format(new Date(blockTime < 0 ? 0 :blockTime)) +
                        StringDecoder.decode("", "") + blockTime + StringDecoder.decode("", "");
                Logger.verboseIfDebug(StringDecoder.decode("", ""), log);
            }
        }

        Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") +
                token + StringDecoder.decode("", "") + blocked);

        return blocked;
    }

    /**
     * 加载配置
     */
    private void loadConfig() {
        // Policy text comes from AdManager under configKey. Empty text clears config, which turns
        // throttling off on every path.
        String configJson = AdManager.getInstance(context).getConfigValue(configKey);
        if(!TextUtils.isEmpty(configJson)) {
            // 配置文件发生变化才进行解析
            String newVersion = AppUtils.digestUtf8Hex(configJson);
            // Equal digests mean the text is unchanged, so the parsed object and its token are
            // reused.
            if(config != null
                    && TextUtils.equals(newVersion, config.getToken())) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                return;
            }
            // Parsing goes into a local object before the field is replaced. If a getter throws
            // midway, the partly filled object is still assigned; if the JSONObject constructor
            // fails, null is assigned.
            ThrottleConfig config = null;
            try {
                JSONObject jsonObject = new JSONObject(configJson);
                config = new ThrottleConfig();
                config.setToken(newVersion);
                // 解析enabled
                if(jsonObject.has(StringDecoder.decode("", ""))) {
                    config.setEnabled(jsonObject.getBoolean(StringDecoder.decode("", "")));
                }
                // 解析payload
                if(jsonObject.has(StringDecoder.decode("", ""))) {
                    config.setPayload(jsonObject.getString(StringDecoder.decode("", "")));
                }

                // 解析白名单
                if(jsonObject.has(StringDecoder.decode("", ""))) {
                    config.setWhitelist(parseWhitelist(jsonObject.getString(StringDecoder.decode("", ""))));
                }

                // 解析长限时配置
                if(jsonObject.has(StringDecoder.decode("", ""))) {
                    // Each limit is stored as a JSON string value and parsed separately. A
                    // malformed one becomes null, which checkLimit and findLimit treat as no
                    // limit.
                    config.setLongLimit(parseLimit(jsonObject.getString(StringDecoder.decode("", ""))));
                }

                // 解析短限时配置
                if(jsonObject.has(StringDecoder.decode("", ""))) {
                    config.setShortLimit(parseLimit(jsonObject.getString(StringDecoder.decode("", ""))));
                }
            } catch(Exception e) {
            }
            this.config = config;
        } else {
            config = null;
        }
    }

    /**
     * Returns null only when the text is not a JSON object.
     */
    private ThrottleConfig.Limit parseLimit(String limitJson) {
        try {
            JSONObject object = new JSONObject(limitJson);
            ThrottleConfig.Limit limit = new ThrottleConfig.Limit();
            if(object.has(StringDecoder.decode("", ""))) {
                limit.setWindowMillis(object.getLong(StringDecoder.decode("", "")));
            }
            if(object.has(StringDecoder.decode("", ""))) {
                limit.setMaxCount(object.getLong(StringDecoder.decode("", "")));
            }
            if(object.has(StringDecoder.decode("", ""))) {
                limit.setBlockMillis(object.getLong(StringDecoder.decode("", "")));
            }

            return limit;
        } catch(Exception e) {
        }
        return null;
    }

    /**
     * 解析多个白名单
     */
    private List<String> parseWhitelist(String whitelistArrayJson) {
        // An empty or unreadable array yields null rather than an empty list. Empty entries are
        // skipped, and an error partway through keeps the names already read.
        try {
            JSONArray array = new JSONArray(whitelistArrayJson);
            if(array.length() > 0) {
                List<String> whitelist = new ArrayList<>(array.length());
                try {
                    for (int i = 0; i < array.length(); i++) {
                        String bundle = array.getString(i);
                        if (!TextUtils.isEmpty(bundle)) {
                            whitelist.add(bundle);
                        }
                    }
                }catch(Exception e) {

                }
                return whitelist;
            }
        } catch(Exception e) {

        }
        return null;
    }

    /**
     * Writes the whole list as a JSON array of numbers under the given key, replacing the previous
     * value.
     */
    private void saveTimestamps(String key, LinkedList<Long> timestamps) {
        if(timestamps == null) {
            return;
        }

        Iterator<Long> iterator = timestamps.iterator();
        if(iterator == null) {
            return;
        }

        JSONArray array = new JSONArray();
        while(iterator.hasNext()) {
            array.put(iterator.next());
        }
        String json = array.toString();
        int size = array.length();
        Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + size);
        AppUtils.putStringAsync(context, key, json);
    }


    /**
     * isBlocked later reads this token and time back through getStoredToken and getStoredTime.
     */
    private void saveBlock(String token, long lastRejectTimestamp) {
        Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        AppUtils.putLongAsync(context, timestampsKey, lastRejectTimestamp);
        AppUtils.putStringAsync(context, blockKey, token);
    }

    /**
     * 上报节流事件
     */
    private void reportThrottleBlock(final String token) {
        // ResultRecorder's primary count is passed as the primary argument and its secondary count
        // as the secondary one, both cast to int.
        int failureSize = (int) ResultRecorder.getInstance(context).getPrimaryCount();
        int successSize = (int) ResultRecorder.getInstance(context).getSecondaryCount();
        String message = buildMessage(failureSize, successSize, token);
        Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + message);
        EventReporter.reportWithValue(context, StringDecoder.decode("", ""), message);
    }

    /**
     * Elements are read as strings and then parsed, so both numeric entries and numeric strings
     * load. Unparsable entries are dropped, and invalid JSON leaves the list unchanged.
     */
    private void parseTimestamps(String timestampsJson, LinkedList<Long> list) {
        try {
            JSONArray array = new JSONArray(timestampsJson);
            int length = array.length();
            if(length > 0) {
                for (int i = 0; i < length; i++) {
                    String timestamp = array.getString(i);
                    try {
                        long value = Long.parseLong(timestamp);
                        list.offer(value);
                    } catch(Exception e) {

                    }
                }
            }
        } catch(Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }
    }

    /**
     * 添加配置中的payload后缀
     */
    public String appendPayload(String adCreator) {
        // Returns the suffixed key only when throttling is on, a block is active, the payload is
        // non-empty and the suffixed key resolves. Otherwise the input comes back unchanged.
        String customPayload = adCreator;
        try {
            loadConfig();
            // 已经开启节流
            if(config != null && config.isEnabled()) {
                // 是否处于节流状态
                if(isBlocked()) {
                    String payload = config.getPayload();
                    Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + payload);
                    if(TextUtils.isEmpty(payload)) {
                        return adCreator;
                    }
                    customPayload = adCreator + payload;

                    // 检查拼接后的参数是否有对应条目
                    AdMeta adMeta = RemoteConfigManager.getInstance(context).getEntry(customPayload);
                    if(adMeta == null) {
                        ConfigSnapshot snapshot = RemoteConfigManager.getInstance(context).getSnapshot();
                        if(snapshot != null) {
                            adMeta = snapshot.lookup(customPayload);
                        }
                    }
                    if(adMeta == null) {
                        // 不会修改payload
                        customPayload = adCreator;
                    }
                    Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + customPayload +
                            StringDecoder.decode("", "") + adCreator);
                }
            }
        } catch(Exception e) {
            // If an exception is thrown after the suffix was added but before the lookup could
            // reset it, the suffixed value is returned.
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") +e);
        }
        return customPayload;
    }

    /**
     * 是否处于白名单
     */
    public boolean isWhitelisted(String adCreator) {
        // Returns true only while a block is active and adCreator is listed. With no policy, no
        // block or no whitelist, it returns false.
        loadConfig();

        // 已经开启节流
        if(config != null && config.isEnabled()) {
            // 是否处于节流状态
            if(isBlocked()) {
                List<String> whitelist = config.getWhitelist();
                if(whitelist != null) {
                    return whitelist.contains(adCreator);
                }
            }
        }

        return false;
    }

    /**
     * 记录一次主事件
     */
    public void trackPrimary(String category, String action, String label) {
        // The three arguments are only logged; every primary event counts the same toward the
        // short limit.
        Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "")
                + category +
                StringDecoder.decode("", "") + action +
                StringDecoder.decode("", "") + label);

        // Exceptions from recording are caught and logged, so callers never see them.
        try {
            recordPrimaryEvent();
        } catch(Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }

    }

    /**
     * 记录一次次要事件
     */
    public void trackSecondary(String category, String action, String label) {
        Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "")
                + category +
                StringDecoder.decode("", "") + action +
                StringDecoder.decode("", "") + label);

        // As with primary events, failures are logged here and not passed on to the caller.
        try {
            recordSecondaryEvent();
        } catch(Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }

    }

    /**
     * isBlocked treats an empty or missing token as not blocked.
     */
    private String getStoredToken() {
        return AppUtils.getString16(context, blockKey, null);
    }

    private long getStoredTime() {
        return AppUtils.getLongOrZero(context, timestampsKey);
    }
}
