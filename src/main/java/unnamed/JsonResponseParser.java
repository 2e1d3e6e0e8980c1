/*
 * Turns JSON text from configuration responses into ConfigSnapshot, AdMeta, AdConfig2 and AdInfo
 * objects, plus string maps and string lists, as the ConfigFactory implementation. The public
 * entry points (parseSection, parseRecord, parseMap, parseNestedMap, parseEntries) first pass
 * their input through normalizeJson. It re-serializes a valid object or array, and otherwise hands
 * the text to CryptoUtils.decryptHexKey. Nested values are read back with getString and parsed
 * again: a section holds a record list, and each record holds an item list whose items point back
 * to that record. Failures are logged through Logger.verboseIfDebug and produce null or a partly
 * filled object rather than an exception.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonResponseParser implements ConfigFactory {
	/**
	 * 从Json对象中解析ConfigSnapshot快照, 没有列表和映射时返回null
	 */
	private ConfigSnapshot parseSectionObject(String json){
		// Returns null unless the record-list key or the map key yields a non-null value. The
		// version and the enabled flag are applied only once a snapshot exists, so a root that has
		// only those two keys produces null.
		ConfigSnapshot result = null;
		List<AdMeta> data = null;
		String version = null;
		boolean github = false;
		Map<String, String> mets = null;
		try{
			JSONObject root = new JSONObject(json);
			if (root.has(StringDecoder.decode("", "")))
				data = parseRecordList(root.getString(StringDecoder.decode("", "")));
			if (root.has(StringDecoder.decode("", "")))
				mets = parseMap(root.getString(StringDecoder.decode("", "")));
			if (root.has(StringDecoder.decode("", "")))
				version = root.getString(StringDecoder.decode("", ""));
			// The flag is true only when the integer is exactly 1, so 0 or 2 both give false.
			if (root.has(StringDecoder.decode("", "")))
				github = root.getInt(StringDecoder.decode("", "")) == 1;
			// An empty record array makes parseRecordList return null, but a snapshot is still
			// built when the map parsed; its item list is then null.
			if (data != null || mets != null){
				result = new ConfigSnapshot();
				result.setItems(data);
				result.setGlobals(mets);
			}

			if(result != null) {
				result.setVersion(version);
				result.setEnabled(github);
			}
		}catch(Exception e){
			// An exception thrown before the snapshot is built, such as malformed JSON or getInt
			// on text, leaves result null.
			Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
		}
		return result;
	}
	/**
	 * The input is not normalized, so it must already be plain object JSON. The object is created
	 * before any key is read, so a failing key returns the fields set up to that point, while
	 * malformed JSON returns null.
	 */
	private AdConfig2 parseItem(String json) {
		AdConfig2 result = null;
		try {
			JSONObject element = new JSONObject(json);
			result = new AdConfig2();
			if (element.has(StringDecoder.decode("", "")))
				result.setName(element.getString(StringDecoder.decode("", "")));
			if (element.has(StringDecoder.decode("", ""))) {
				// Only the title and subtitle are trimmed; every other string is stored exactly as
				// read.
				String title = element.getString(StringDecoder.decode("", ""));
				result.setTitle(title != null ? title.trim() : title);
			}
			if (element.has(StringDecoder.decode("", ""))) {
				String subtitle = element.getString(StringDecoder.decode("", ""));
				result.setSubtitle(subtitle != null ? subtitle.trim() : subtitle);
			}
			if (element.has(StringDecoder.decode("", "")))
				result.setIcon(element.getString(StringDecoder.decode("", "")));			
			// Integer flags follow one rule: 1 gives true and any other number gives false.
			if (element.has(StringDecoder.decode("", "")))
				result.setEnabled(element.getInt(StringDecoder.decode("", "")) == 1);
			if (element.has(StringDecoder.decode("", "")))
				result.setStartTime(element.getLong(StringDecoder.decode("", "")));
			if (element.has(StringDecoder.decode("", "")))
				result.setEndTime(element.getLong(StringDecoder.decode("", "")));
			if (element.has(StringDecoder.decode("", "")))
				result.setInterval(element.getLong(StringDecoder.decode("", "")));
			if (element.has(StringDecoder.decode("", "")))
				result.setTimeout(element.getLong(StringDecoder.decode("", "")));
			if (element.has(StringDecoder.decode("", "")))
				result.setWeight(element.getDouble(StringDecoder.decode("", "")));
			if (element.has(StringDecoder.decode("", "")))
				result.setType(element.getString(StringDecoder.decode("", "")));
			if (element.has(StringDecoder.decode("", "")))
				result.setPriority(element.getInt(StringDecoder.decode("", "")));
			// List-valued keys are fetched as text and parsed again by parseStringList, which
			// returns null for an empty or non-array value.
			if (element.has(StringDecoder.decode("", "")))
				result.setTags(parseStringList(element.getString(StringDecoder.decode("", ""))));
			if (element.has(StringDecoder.decode("", "")))
				result.setKeywords(parseStringList(element.getString(StringDecoder.decode("", ""))));
			if (element.has(StringDecoder.decode("", "")))
				result.setPackages(parseStringList(element.getString(StringDecoder.decode("", ""))));
			if (element.has(StringDecoder.decode("", "")))
				result.setExcludes(parseStringList(element.getString(StringDecoder.decode("", ""))));
			if (element.has(StringDecoder.decode("", "")))
				result.setClickable(element.getInt(StringDecoder.decode("", "")) == 1);
			if (element.has(StringDecoder.decode("", "")))
				result.setRetryCount(element.getInt(StringDecoder.decode("", "")));
			// parseStringMap keeps empty keys and values and does not normalize, unlike parseMap.
			if (element.has(StringDecoder.decode("", "")))
				result.setExtras(parseStringMap(element.getString(StringDecoder.decode("", ""))));				
			if (element.has(StringDecoder.decode("", "")))
				result.setCategory(element.getInt(StringDecoder.decode("", "")));
			if (element.has(StringDecoder.decode("", "")))
				result.setHeaders(parseStringMap(element.getString(StringDecoder.decode("", ""))));
			if (element.has(StringDecoder.decode("", "")))
				result.setVisible(element.getInt(StringDecoder.decode("", "")) == 1);
			if (element.has(StringDecoder.decode("", "")))
				result.setOrder(element.getInt(StringDecoder.decode("", "")));
			if (element.has(StringDecoder.decode("", "")))
				result.setPlacement(element.getString(StringDecoder.decode("", "")));
			if (element.has(StringDecoder.decode("", "")))
				result.setMuted(element.getInt(StringDecoder.decode("", "")) == 1);
			if (element.has(StringDecoder.decode("", "")))
				result.setLevel(element.getInt(StringDecoder.decode("", "")));
			if (element.has(StringDecoder.decode("", "")))
				result.setAutoPlay(element.getInt(StringDecoder.decode("", "")) == 1);
			if (element.has(StringDecoder.decode("", "")))
				result.setFullscreen(element.getInt(StringDecoder.decode("", "")) == 1);
			if (element.has(StringDecoder.decode("", "")))
				result.setDuration(element.getInt(StringDecoder.decode("", "")));
			if (element.has(StringDecoder.decode("", "")))
				result.setReward(element.getInt(StringDecoder.decode("", "")) == 1);
			if (element.has(StringDecoder.decode("", "")))
				result.setClosable(element.getInt(StringDecoder.decode("", "")) == 1);
			if (element.has(StringDecoder.decode("", "")))
				result.setSkippable(element.getInt(StringDecoder.decode("", "")) == 1);
			if (element.has(StringDecoder.decode("", "")))
				result.setRepeatable(element.getInt(StringDecoder.decode("", "")) == 1);
			if (element.has(StringDecoder.decode("", "")))
				result.setDebug(element.getInt(StringDecoder.decode("", "")) == 1);
			if (element.has(StringDecoder.decode("", "")))
				result.setTracking(element.getInt(StringDecoder.decode("", "")) == 1);
		} catch (Exception e) {
			Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
		}
		return result;
	}

	/**
	 * Tries an object first, then an array, and returns the compact re-serialized form. For
	 * example, { "a" : 1 } becomes {"a":1}. Text that is neither goes to decryptHexKey, and
	 * callers parse whatever that returns.
	 */
	private String normalizeJson(String json) {
		JSONObject objRes = null;
		try {
			objRes = new JSONObject(json);
		} catch (Exception e) {
			Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
		}
		// Input that parses as an object is never tried as an array.
		if(objRes != null)
			return objRes.toString();
		JSONArray arrRes = null;
		try {
			arrRes = new JSONArray(json);
		} catch (Exception e) {
			Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
		}
		if(arrRes != null)
			return arrRes.toString();
		// 既不是对象也不是数组时交给CryptoUtils还原
		String key = StringDecoder.decode("", "");
		return CryptoUtils.decryptHexKey(key, json);
	}
	
	/**
	 * Every key is kept, including empty ones. getString turns numbers and nested values into
	 * their text, so a nested object comes back as a JSON string. {} gives an empty map,
	 * non-object text gives null, and a failure during the loop returns the entries read so far.
	 */
	private Map<String, String> parseStringMap(String json) {
		Map<String, String> result = null;
		try {
			JSONObject obj = new JSONObject(json);
			result = new HashMap<String,String>();
			Iterator<String> iter = obj.keys();
			while (iter.hasNext()) {
			    String key = iter.next();
			    String val = obj.getString(key);
			    result.put(key, val);
			}
		} catch (Exception e) {
			Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
		}
		return result;
	}

	/**
	 * Each item gets this record as its meta. An empty array gives null. Exceptions end the loop
	 * silently, and the items added so far are returned, because the list exists before the loop
	 * starts.
	 */
	private List<AdConfig2> parseItemList(AdMeta meta, String json) {
		List<AdConfig2> result = null;
		JSONArray array;
		try {
			array = new JSONArray(json);
			int total = array.length();
			if (total > 0) {
				result = new ArrayList<AdConfig2>();
				for (int i = 0; i < total; i++) {
					AdConfig2 item = parseItem(array.getString(i));
					item.setMeta(meta);
					result.add(item);
				}
			}
		} catch (Exception e) {
			
		}
		return result;
	}
	
	/**
	 * Each element is parsed through parseRecord, so every element is normalized on its own.
	 * getString on an object element returns its JSON text. A failed record adds a null, which
	 * keeps list positions aligned with the array.
	 */
	private List<AdMeta> parseRecordList(String json){
		List<AdMeta> result = null;
		try {
			JSONArray array = new JSONArray(json);
			int total = array.length();
			if (total > 0) {
				result = new ArrayList<AdMeta>(total);
				for (int i = 0; i < total; i++) {
					AdMeta item = parseRecord(array.getString(i));
					result.add(item);
				}
			}
		} catch (Exception e) {
			Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
		}		
		return result;
	}
	
	/**
	 * Uses opt getters, so missing keys give defaults instead of throwing: an empty string for
	 * text and 0 for numbers. A null object yields null.
	 */
	private AdInfo parseEntry(JSONObject e){
		AdInfo result = null;
		try{
			if (e != null){
				result = new AdInfo();
				result.setPackageName(e.optString(StringDecoder.decode("", "")));
				result.setAppName(e.optString(StringDecoder.decode("", "")));
				result.setVersionName(e.optString(StringDecoder.decode("", "")));
				result.setUrl(e.optString(StringDecoder.decode("", "")));
				result.setIconUrl(e.optString(StringDecoder.decode("", "")));
				result.setDownloadUrl(e.optString(StringDecoder.decode("", "")));
				result.setMd5(e.optString(StringDecoder.decode("", "")));
				// Installed is true only when the value is 1; a missing key reads as 0, so it
				// gives false.
				result.setInstalled(e.optInt(StringDecoder.decode("", "")) == 1);
				result.setExtras(parseMap(e.optString(StringDecoder.decode("", ""))));
				result.setSize(e.optLong(StringDecoder.decode("", "")));
				result.setSource(e.optString(StringDecoder.decode("", "")));
				// Enabled defaults to true when the key is absent or cannot be read as a boolean.
				result.setEnabled(e.optBoolean(StringDecoder.decode("", ""), true));
				result.setChannel(e.optString(StringDecoder.decode("", "")));
			}
		}catch(Exception ex){
			Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ex);
		}
		return result;
	}
	
	/**
	 * Parses the normalized text, then sets the signature last as a digest of that trimmed text.
	 * Because the text was re-serialized, whitespace differences in plain JSON input do not change
	 * the signature. A failure partway returns a record that is partly filled and has no
	 * signature.
	 */
	@Override
	public AdMeta parseRecord(String json) {
		AdMeta result = null;
		try {
			String sjson = normalizeJson(json);
			JSONObject element = new JSONObject(sjson);
			result = new AdMeta();
			if (element.has(StringDecoder.decode("", "")))
				result.setId(element.getString(StringDecoder.decode("", "")));
			if (element.has(StringDecoder.decode("", "")))
				result.setName(element.getString(StringDecoder.decode("", "")));
			if (element.has(StringDecoder.decode("", "")))
				result.setVersion(element.getInt(StringDecoder.decode("", "")));
			if (element.has(StringDecoder.decode("", "")))
				result.setStatus(element.getInt(StringDecoder.decode("", "")));			
			if (element.has(StringDecoder.decode("", "")))
				result.setTargets(parseStringList(element.getString(StringDecoder.decode("", ""))));
			if (element.has(StringDecoder.decode("", "")))
				result.setBlockedIds(parseStringList(element.getString(StringDecoder.decode("", ""))));	
			if (element.has(StringDecoder.decode("", "")))
				result.setTags(parseStringList(element.getString(StringDecoder.decode("", ""))));
			if (element.has(StringDecoder.decode("", "")))
				result.setChannels(parseStringList(element.getString(StringDecoder.decode("", ""))));
			// Passing the record under construction lets each item refer back to it; the items see
			// only the fields set before this line.
			if (element.has(StringDecoder.decode("", "")))
				result.setItems(parseItemList(result, element.getString(StringDecoder.decode("", ""))));
			if(element.has(StringDecoder.decode("", "")))
				result.setActive(element.getInt(StringDecoder.decode("", "")) == 1);
			if(element.has(StringDecoder.decode("", "")))
				result.setCreatedAt(element.getLong(StringDecoder.decode("", "")));
			// This flag uses getBoolean rather than the integer rule, so it accepts true or false,
			// or the strings "true" and "false".
			if(element.has(StringDecoder.decode("", "")))
				result.setVerified(element.getBoolean(StringDecoder.decode("", "")));
			if(element.has(StringDecoder.decode("", "")))
				result.setPaused(element.getInt(StringDecoder.decode("", "")) == 1);
			if(element.has(StringDecoder.decode("", "")))
				result.setExpireAt(element.getLong(StringDecoder.decode("", "")));
			if(element.has(StringDecoder.decode("", "")))
				result.setDirty(element.getInt(StringDecoder.decode("", "")) == 1);
			if(element.has(StringDecoder.decode("", "")))
				result.setUpdatedAt(element.getLong(StringDecoder.decode("", "")));
			if(element.has(StringDecoder.decode("", "")))
				result.setSource(element.getString(StringDecoder.decode("", "")));
			if(element.has(StringDecoder.decode("", "")))
				result.setRevision(element.getLong(StringDecoder.decode("", "")));
			if(element.has(StringDecoder.decode("", "")))
				result.setLimit(element.getInt(StringDecoder.decode("", "")));
			if(element.has(StringDecoder.decode("", "")))
				result.setLabel(element.getString(StringDecoder.decode("", "")));
			if(element.has(StringDecoder.decode("", "")))
				result.setCached(element.getInt(StringDecoder.decode("", "")) == 1);
			/** the sig generated by the normalized json */
			result.setSignature(AppUtils.digestUtf8Hex(sjson.trim()));
		} catch (Exception e) {
			Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
		}
		return result;
	}	


	/**
	 * 解析字符串映射, 跳过空的键和值
	 * @param json
	 * @return
	 */
	@Override
	public Map<String, String> parseMap(String json) {
		// Unlike parseStringMap, this normalizes its input first. It returns an empty map when no
		// entry survives, null when the text is not an object, and the entries read so far if a
		// value fails during the loop.
		Map<String, String> map = null;
		try {
			String sjson = normalizeJson(json);
			JSONObject obj = new JSONObject(sjson);
			map = new HashMap<String,String>();
			String key, val;
			for (Iterator<String> iterator = obj.keys(); iterator.hasNext(); ) {
				key = iterator.next();
				val = obj.getString(key);
				if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(val))
					map.put(key, val);
			}
		} catch (Exception ex) {
			Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ex);
		}
		return map;
	}

	/**
	 * Each value is parsed again by parseStringMap, and a non-object value maps to null without
	 * stopping the loop. For example, {"a":{"x":"1"},"b":"z"} gives a→{x=1} and b→null. An empty
	 * object gives null, not an empty map.
	 */
	@Override
	public Map<String, Map<String, String>> parseNestedMap(String json) {
		String sjson = normalizeJson(json);
		Map<String, Map<String, String>> result = null;
		JSONObject obj;
		try{
			obj = new JSONObject(sjson);
			if (obj.length() > 0) {
				result = new HashMap<String, Map<String,String>>();
				Iterator<String> iter = obj.keys();
				String key, val;
				while(iter.hasNext()){
					key=iter.next();
					val=obj.getString(key);
					result.put(key, parseStringMap(val));
				}
			}
		}catch(Exception e){
			Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
		}
		return result;
	}

	/**
	 * 从Json中解析一个ConfigSnapshot快照
	 * @param json
	 * @return
	 */
	@Override
	public ConfigSnapshot parseSection(String json) {
		// Empty or null normalized text is logged and yields null without any parsing.
		String sjson = normalizeJson(json);
		ConfigSnapshot snapshot = null;
		if (!TextUtils.isEmpty(sjson))
			snapshot = parseSectionObject(sjson);
		else 
			Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
		return snapshot;
	}

	/**
	 * 解析广告信息列表
	 */
	@Override
	public List<AdInfo> parseEntries(String json) {
		// Array input makes the JSONObject constructor throw, which sends control to the array
		// branch below.
		String sjson = normalizeJson(json);
		List<AdInfo> result = null;
		JSONArray arr;
		try {
			/*尝试解析广告信息 - 如果传过来的是单个Item */
			AdInfo entry = parseEntry(new JSONObject(sjson));
			result = new ArrayList<AdInfo>(1);
			result.add(entry);
		}catch (Exception e) {/* ignore */}
		
		// parseEntry returns non-null for any non-null object, so a successful single-object parse
		// always ends here as a one-element list. The array branch runs only when that first
		// attempt failed.
		if(result == null || result.isEmpty())
		try{
			/* 否则按数组解析 */
			arr = new JSONArray(sjson);
			int total = arr.length();
			if (total > 0){
				result = new ArrayList<AdInfo>(total);
				for (int i = 0; i < total; i++ ){
					// getJSONObject throws on a non-object element. That ends the loop, and the
					// entries collected so far are returned.
					AdInfo entry = parseEntry(arr.getJSONObject(i));
					if (entry != null)
						result.add(entry);
				}
			}
		}catch (Exception ex) {
			Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ex);
		}
		return result;	
	}

	/**
	 * Skips empty strings and turns numbers into text, so [1,"",2] gives ["1","2"]. An empty or
	 * non-array input gives null silently, while an array of only empty strings gives an empty
	 * list.
	 */
	private List<String> parseStringList(String json) {
		List<String> result = null;
		JSONArray array;
		try {
			array = new JSONArray(json);
			if (array.length() > 0){
				result = new ArrayList<String>(array.length());
				for (int i = 0; i < array.length(); i++){
					String val = array.getString(i);
					if (!TextUtils.isEmpty(val))
						result.add(val);
				}
			}
		} catch (Exception e) {/**/}

		return result;
	}
}
