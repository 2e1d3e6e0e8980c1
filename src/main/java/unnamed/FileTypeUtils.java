/*
 * Classifies files by name and by MIME type. Some checks test the bare file name against a decoded
 * suffix or regex; getNormalizedPath and getFileName first strip the directories. Other checks
 * resolve a MIME type through getMimeType and compare it. getMimeType asks Android's MimeTypeMap
 * first, then the EXTRA_MIME_TYPES table filled once in the static block, and finally falls back
 * to a decoded default. Every member is static and the class cannot be instantiated.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

public final class FileTypeUtils {
    /**
     * Limit in bytes, 10 × 1024 × 1024. isOversized uses a strict greater-than, so a file of
     * exactly 10485760 bytes is not oversized.
     */
    private static final long MAX_FILE_SIZE = 10485760L; // 10 MB
    /**
     * Fallback from extension to MIME type, consulted only when MimeTypeMap has no entry. Only
     * keys in lowercase can ever be hit, because getMimeType lowercases the extension before the
     * lookup.
     */
    private static final HashMap<String, String> EXTRA_MIME_TYPES;

    static {
        // Filled once during class initialisation and only read afterwards; if a key repeats, the
        // later put replaces the earlier value.
        EXTRA_MIME_TYPES = new HashMap<>();
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        EXTRA_MIME_TYPES.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    /**
     * 파일 경로에서 파일명만 반환
     */
    public static String getNormalizedPath(File file) {
        // A null file yields null instead of throwing. The extension checks call endsWith on this
        // result, so they need a non-null file.
        if (file == null) return null;
        String path = file.getPath();
        // Only the last path segment is kept, so directory names never affect the suffix checks.
        return getFileName(path);
    }

    /**
     * 파일 확장자가 특수 확장자인지 확인
     */
    public static boolean hasApkExtension(File file) {
        String path = getNormalizedPath(file);
        String extensionPattern = StringDecoder.decode("", "");
        // endsWith is case-sensitive, unlike getMimeType, which lowercases the extension first.
        return path.endsWith(extensionPattern);
    }

    /**
     * MIME 타입이 일치하는지 확인
     */
    public static boolean isMimeTypeMatching(File file) {
        String mimeType = getMimeType(file);
        // A directory has a null MIME type and so returns false here.
        return mimeType != null && matchesPattern(
                StringDecoder.decode("", ""), mimeType);
    }

    /**
     * 파일의 확장자를 반환
     */
    public static String getExtension(String fileName) {
        int dotIndex = fileName.lastIndexOf(StringDecoder.decode("", ""));
        // If the delimiter is absent, the result is empty and never null. If the delimiter is the
        // last character, the substring starts at the length and is also empty.
        return dotIndex == -1 ? "" : fileName.substring(dotIndex + 1, fileName.length());
    }

    /**
     * MIME 타입이 알려진 타입인지 확인
     */
    public static boolean isDocumentMimeType(File file) {
        String mimeType = getMimeType(file);
        // Exact, case-sensitive comparison with four decoded MIME strings; a directory's null type
        // fails all of them.
        return mimeType != null && (
                mimeType.equals(StringDecoder.decode("", "")) ||
                        mimeType.equals(StringDecoder.decode("", "")) ||
                        mimeType.equals(StringDecoder.decode("", "")) ||
                        mimeType.equals(StringDecoder.decode("", "")));
    }

    /**
     * 파일의 MIME 타입을 반환
     */
    public static String getMimeType(File file) {
        // Directories have no type, and every caller in this class treats this null as a failed
        // match.
        if (file.isDirectory()) {
            return null;
        }

        String type = null;
        String extension = getExtension(file.getName());

        if (extension != null && !extension.isEmpty()) {
            // Lowercased so that an upper-case extension hits the same MimeTypeMap and
            // EXTRA_MIME_TYPES entries as its lowercase form.
            extension = extension.toLowerCase(Locale.getDefault());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

            // 기본 MIME 타입에서 찾지 못한 경우 추가 MIME 타입 확인
            if (type == null) {
                type = EXTRA_MIME_TYPES.get(extension);
            }
        }

        // For anything that is not a directory, the result is never null: absent or unknown
        // extensions get the decoded default type.
        return type != null ? type : StringDecoder.decode("", "");
    }

    /**
     * 두 확장자 중 하나를 가지고 있는지 확인
     */
    public static boolean hasDocumentExtension(File file) {
        String path = getNormalizedPath(file);
        // Either of two decoded suffixes qualifies, tested case-sensitively on the bare name.
        return path.endsWith(StringDecoder.decode("", "")) ||
                path.endsWith(StringDecoder.decode("", ""));
    }

    /**
     * 파일 경로에서 파일명만 추출
     */
    public static String getFileName(String path) {
        // Null and empty paths are returned unchanged.
        if (TextUtils.isEmpty(path)) return path;

        int lastSlash = path.lastIndexOf(File.separator);
        // With '/' as the separator, a/b/c.txt gives c.txt, a path ending in the separator gives
        // an empty name, and a path without a separator is returned whole.
        return lastSlash != -1 ? path.substring(lastSlash + 1) : path;
    }

    /**
     * 지정된 확장자를 가지고 있는지 확인
     */
    public static boolean hasVideoExtension(File file) {
        String path = getNormalizedPath(file);
        // Single decoded suffix, tested on the name only.
        return path.endsWith(StringDecoder.decode("", ""));
    }

    /**
     * 파일명이 지정된 패턴과 일치하는지 확인
     */
    public static boolean isNameMatching(File file) {
        StringDecoder.decode("", "");
        String pattern = StringDecoder.decode("", "");
        String fileName = file.getName();
        // String.matches requires the whole file name to fit the regex, not just part of it.
        // Because getName is used, the directory part of the path plays no role.
        return fileName.matches(pattern);
    }

    /**
     * 지정된 확장자를 가지고 있는지 확인
     */
    public static boolean hasImageExtension(File file) {
        String path = getNormalizedPath(file);
        // Same suffix test as the other extension checks, with its own decoded suffix.
        return path.endsWith(StringDecoder.decode("", ""));
    }

    /**
     * 파일의 MIME 타입이 지정된 패턴과 일치하는지 확인
     */
    public static boolean matchesMimeTypePattern(File file) {
        String mimeType = getMimeType(file);
        // Same flow as isMimeTypeMatching but with another decoded pattern, which matchesPattern
        // rewrites before matching.
        return mimeType != null && matchesPattern(
                StringDecoder.decode("", ""), mimeType);
    }

    /**
     * 지정된 확장자를 가지고 있는지 확인
     */
    public static boolean hasAudioExtension(File file) {
        String path = getNormalizedPath(file);
        // Case-sensitive suffix test on the bare name, so a differently cased suffix does not
        // match.
        return path.endsWith(StringDecoder.decode("", ""));
    }

    /**
     * 파일 크기가 최대 허용 크기를 초과하는지 확인
     */
    public static boolean isOversized(File file) {
        // File.length returns 0 for a missing file, so such a file is never reported as oversized.
        return file.length() > MAX_FILE_SIZE;
    }

    /**
     * 문자열이 지정된 패턴과 일치하는지 확인
     */
    private static boolean matchesPattern(String pattern, String value) {
        // Every occurrence of one decoded token in the pattern is replaced by another before the
        // regex is used, and the regex is compiled again on every call.
        pattern = pattern.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // Pattern.matches succeeds only if the entire MIME type matches, not just a prefix of it.
        return Pattern.matches(pattern, value);
    }

    private FileTypeUtils() {
        // 유틸리티 클래스의 인스턴스화 방지
    }
}
