/*
 * Resolves per-key values from a remotely supplied JSON configuration and caches the ones it
 * accepts, through a single shared instance. getConfigValue first checks valueCache; on a miss
 * with requestRefresh set it calls loadConfig, which parses the raw config into ConfigEntry
 * objects held in entries. It then applies a time test and a stored-count test before caching the
 * value. The time test uses a timestamp from RemoteConfigManager, and the count test reads a
 * per-key counter that incrementCount raises in storage. Any key without an accepted value
 * resolves to itself.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 远程配置缓存类，负责管理远程配置的加载和缓存
 * 该类采用单例模式，确保在应用程序中只有一个实例
 */
public class RemoteConfigCache {
    // 用于存储单例实例
    private static RemoteConfigCache instance;
    // 应用程序上下文
    private Context appContext;
    /**
     * Parsed entries by config key; null until the first parse, and replaced with a new map on
     * each reparse.
     */
    private Map<String,ConfigEntry> entries;
    /**
     * Accepted values by key; once a key is stored here, it is returned without rechecking
     * thresholds or reloading.
     */
    private Map<String, String> valueCache = new HashMap<>();
    /**
     * Pattern applied to a key to name the stored counter that hasReachedCount reads and
     * incrementCount raises; it is set once in the static initializer.
     */
    private static final String keyFormat;
    /**
     * Digest of the raw config last parsed, which lets loadConfig skip a config that has not
     * changed.
     */
    private String lastHash = null;


    /**
     * Inner holder for one key's parsed fields; fields absent from the JSON keep their defaults of
     * null, 0 and 0, and a time or count of zero disables that threshold.
     */
    public class ConfigEntry {

        public static final String KEY_VALUE = StringDecoder.decode("", "");
        public static final String KEY_TIME = StringDecoder.decode("", "");
        public static final String KEY_COUNT=StringDecoder.decode("", "");
        public static final String KEY_EXTRA = StringDecoder.decode("", "");

        /**
         * 设置值
         *
         * @param value 值
         */
        public void setValue(String value){
            this.value=value;
        }

        /**
         * 获取值
         *
         * @return 值
         */
        public String getValue(){
            return this.value;
        }
        /**
         * 设置时间戳
         *
         * @param time 时间戳
         */
        public void setTime(long time){
            this.time=time;
        }
        /**
         * 获取时间戳
         *
         * @return 时间戳
         */
        public long getTime(){
            return this.time;
        }
        /**
         * 设置计数
         *
         * @param count 计数
         */
        public void setCount(int count){
            this.count=count;
        }
        /**
         * 获取计数
         *
         * @return 计数
         */
        public int getCount(){
            return this.count;
        }

        // 重写toString方法，用于打印对象的属性
        @Override
        public String toString() {
            return StringDecoder.decode("", "")+value +"'"+StringDecoder.decode("", "")+time+StringDecoder.decode("", "")+count+"}";
        }

        private String value;
        private long time;
        private int count;

    }

    /**
     * 构造函数，私有化以实现单例模式
     *
     * @param context 应用程序上下文
     */
    private RemoteConfigCache(Context context) {
        // Context kept from the first getInstance call; contexts passed on later calls are
        // ignored.
        this.appContext = context;
    }

    /**
 * 加载配置信息并更新缓存
 * 本方法主要用于从远程配置管理器中获取最新的配置信息，并进行解析和缓存
 * 它首先尝试获取远程配置的值，如果成功，再进行后续处理；内容摘要未变且已有缓存时不重新解析
 */
private void loadConfig() {
    // An empty or null raw config leaves entries and lastHash untouched.
    String resolveValue = RemoteConfigManager.getInstance(this.appContext).resolveValue(StringDecoder.decode("", ""));
    if (!TextUtils.isEmpty(resolveValue)) {
        String digestUtf8Hex = AppUtils.digestUtf8Hex(resolveValue);
        // Reparsing is skipped only when the digest matches and entries already holds at least one
        // entry, so a config that yielded no entries is parsed again on every call.
        if (entries != null && !entries.isEmpty() && TextUtils.equals(digestUtf8Hex, this.lastHash)) {
            return;
        }
        // The hash is recorded before parsing, so it changes even if the JSON below fails to
        // parse.
        this.lastHash = digestUtf8Hex;
        try {
            JSONObject jSONObject = new JSONObject(resolveValue);
            // The old map is dropped before iteration; if the outer parse throws midway, entries
            // keeps only the keys handled so far.
            this.entries = new HashMap();
            Iterator<?> keys = jSONObject.keys();
            if (keys != null) {
                while (keys.hasNext()) {
                    String next = (String) keys.next();
                    if (!TextUtils.isEmpty(next)) {
                        // Each top-level value is itself a JSON string that describes one entry.
                        resolveValue = jSONObject.getString(next);
                        ConfigEntry configEntry = null;
                        if (!TextUtils.isEmpty(resolveValue)) {
                            try {
                                // If the nested JSON fails to parse, configEntry stays null and
                                // the key is skipped.
                                JSONObject jSONObject2 = new JSONObject(resolveValue);
                                configEntry = new ConfigEntry();
                                // A failure reading one field stops reading the rest, but the
                                // entry is still added with whatever fields were already set.
                                try {
                                    if (jSONObject2.has(StringDecoder.decode("", ""))) {
                                        configEntry.setValue(jSONObject2.getString(StringDecoder.decode("", "")));
                                    }
                                    if (jSONObject2.has(StringDecoder.decode("", ""))) {
                                        configEntry.setTime(jSONObject2.getLong(StringDecoder.decode("", "")));
                                    }
                                    if (jSONObject2.has(StringDecoder.decode("", ""))) {
                                        configEntry.setCount(jSONObject2.getInt(StringDecoder.decode("", "")));
                                    }
                                } catch (Exception ignored) {
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        if (configEntry != null) {
                            this.entries.put(next, configEntry);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }
}

/**
 * Called only from getInstance while it holds the class lock; Java monitors are reentrant, so this
 * nested synchronized block does not block.
 */
private static void init(Context context) {
    synchronized (RemoteConfigCache.class) {
        if (instance == null) {
            instance = new RemoteConfigCache( context);
        }
    }
}
    /**
     * 获取RemoteConfigCache的单例实例
     *
     * @param context 应用程序上下文
     * @return RemoteConfigCache实例
     */
    public static RemoteConfigCache getInstance(Context context){

        synchronized (RemoteConfigCache.class){
            if(instance==null){
                init(context);
            }
        }
        // Non-null here, because the block above creates the instance on the first call.
        return instance;
    }
    /**
 * 检查指定键的配置项是否已达到最大使用次数
 *
 * @param key 配置项的唯一标识符
 * @param configEntry 配置项的实体对象，包含预设的最大使用次数
 * @return 如果配置项已达到最大使用次数，则返回true；否则返回false
 */
private boolean hasReachedCount(String key, ConfigEntry configEntry) {
    if (configEntry != null) {
        long count = (long) configEntry.getCount();
        // 检查配置项的最大使用次数是否大于0
        if (count > 0) {
            // 构造配置项的存储键
            String format = String.format(Locale.ENGLISH, keyFormat, key);
            // 从存储中获取配置项的当前使用次数
            long long2 = AppUtils.getLong2(this.appContext, format, 0L);
            // 输出调试日志，记录当前使用次数和最大使用次数
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + long2 + StringDecoder.decode("", "") + count);
            // 检查当前使用次数是否已达到最大使用次数
            return long2 >= count;
        }
    }
    return false;
}
    private boolean hasTimeElapsed(ConfigEntry configEntry) {
        boolean z;
        if (configEntry == null) {
            return false;
        }
        long time = configEntry.getTime();
        // A time of zero or less disables this check.
        if (time > 0) {
            long storedTimestamp = RemoteConfigManager.getInstance(this.appContext).getStoredTimestamp();
            long currentTimeMillis = System.currentTimeMillis();
            // Example: a stored timestamp of 1000 and a current time of 6000 give 5000 elapsed,
            // which passes a configured time of 5000 because the comparison is inclusive.
            long j = currentTimeMillis - storedTimestamp;
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + storedTimestamp + StringDecoder.decode("", "") + currentTimeMillis + StringDecoder.decode("", "") + j);
            z = j >= time;
        } else {
            z = false;
        }

        return z;
    }
    /**
     * 增加指定键值的访问计数
     *
     * @param key 指定的键值
     */
    public void incrementCount(String key) {
        // Reads the current counter and writes it back plus one; any exception is swallowed, so a
        // failed increment leaves the counter unchanged without notice.
        try {
            // 获取键值对应的配置存储键
            String format = String.format(Locale.ENGLISH, keyFormat, key);
            // 获取当前键值的访问计数
            long long2 = AppUtils.getLong2(this.appContext, format, 0L);
            // 将访问计数加一并存储
            AppUtils.putLongAsync(this.appContext, format, long2 + 1);
        } catch (Exception e) {
            // 捕获并忽略任何异常
        }
    }
    public void release() {
    }
    /**
    * 获取指定key的配置值。
    * 本函数会首先尝试从valueCache中获取值，如果获取的值为空且requestRefresh为true，
    * 则会从远程配置管理器加载配置，然后根据条件（是否达到时间限制或计数限制）
    * 来决定是否更新缓存并返回值。如果最终获取的值仍然为空，则返回原始key值。
    *
    * @param key 配置项的key。
    * @param requestRefresh 是否加载配置。true表示尝试加载配置并查找对应的配置项。
    * @return 返回指定key的配置值。如果配置值为空，则返回原始key值。
    */
public String getConfigValue(String key, boolean requestRefresh) {
    String remoteValue;

    // valueCache is set when the instance is built. The else branch would set remoteValue to the
    // key, which skips the lookup below and is returned unchanged.
    if (this.valueCache != null) {
        remoteValue = this.valueCache.get(key);
    } else {
        remoteValue = key;
    }

    // If the cached value is empty, we try to look it up in the loaded configuration.
    if (TextUtils.isEmpty(remoteValue)) {
        // Load the configuration only if requested.
        if (requestRefresh) {
            // loadConfig runs on every cache miss with requestRefresh set, but it does not reparse
            // an unchanged config.
            loadConfig();
            if (this.entries != null) {
                ConfigEntry configEntry = this.entries.get(key);
                if (configEntry != null) {
                    String entryValue = configEntry.getValue();
                    // Cache and use the entry value if it is set, a time or count threshold is reached and the manager accepts it.
                    if (!TextUtils.isEmpty(entryValue) && (hasTimeElapsed(configEntry) || hasReachedCount(key, configEntry)) && RemoteConfigManager.getInstance(this.appContext).containsEntry(entryValue)) {
                        if (this.valueCache != null) {
                            this.valueCache.put(key, entryValue);
                        }
                        remoteValue = entryValue;
                    }
                }
            }
        }

        // Return the original key if no value is found.
        if (TextUtils.isEmpty(remoteValue)) {
            // Example: key "a" with no cached value and requestRefresh false returns "a".
            return key;
        }
    }

    return remoteValue;
}

    static {
        // Runs once at class load, before any instance exists, so keyFormat is ready for the first
        // count lookup.
        keyFormat = StringDecoder.decode("", "");
    }
}
