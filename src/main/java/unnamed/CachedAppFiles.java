/*
 * Models one app's cached files as a selectable cleanup item: it turns stored path patterns into
 * real files under external storage, sums their sizes and deletes them. getFilePaths is the hub
 * that deleteFiles and getSize both call. It fills resolvedPaths lazily from pendingPaths via
 * resolvePath, which falls back to regex matching when searchRecursively is set, then merges in
 * extraPaths unchanged. setApplicationInfo must be called before loadIconInto can show an icon.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CachedAppFiles extends ChildItem {

    private static final String EMPTY = "";
    public String packageName;
    protected String label;
    private ApplicationInfo applicationInfo;
    public final List<String> pendingPaths = new ArrayList<>();
    public final List<String> extraPaths = new ArrayList<>();
    protected List<String> resolvedPaths = new ArrayList<>();
    private boolean searchRecursively;
    private static final String externalStorageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

    public CachedAppFiles(Context context, String packageName, String label, boolean enabled, boolean searchRecursively) {
        this.context = context;
        this.packageName = packageName;
        this.label = label;
        setEnabled(enabled);
        this.searchRecursively = searchRecursively;
        setChecked(isEnabled());
    }

    private List<String> resolvePath(String path) {
        List<String> result = new ArrayList<>();
        
        // Insert the package name into the path pattern
        if (path.contains(StringDecoder.decode("", ""))) {
            path = path.replace(StringDecoder.decode("", ""), 
                StringDecoder.decode("", "") + packageName + StringDecoder.decode("", ""));
        } else if (path.contains(StringDecoder.decode("", ""))) {
            path = path.replace(StringDecoder.decode("", ""), 
                StringDecoder.decode("", "") + packageName + StringDecoder.decode("", ""));
        } else if (path.contains(StringDecoder.decode("", ""))) {
            path = path.replace(StringDecoder.decode("", ""), 
                StringDecoder.decode("", "") + packageName + StringDecoder.decode("", ""));
        }

        String fullPath = externalStorageRoot + path;
        File file = new File(fullPath);
        
        // An exact hit is used alone; pattern matching runs only when the literal path is missing
        // and searchRecursively is true.
        if (file.exists()) {
            result.add(fullPath);
        } else if (searchRecursively) {
            List<String> patternResult = resolvePatternPath(path);
            if (patternResult != null) {
                result.addAll(patternResult);
            }
        }
        
        return result;
    }

    private List<String> listMatchingFiles(String basePath, String suffix, String pattern) {
        String fullBasePath = basePath.contains(externalStorageRoot) ? basePath : externalStorageRoot + basePath;
        File baseDir = new File(fullBasePath);
        
        // Null, not an empty list, signals a missing or empty directory, and resolvePath checks
        // for it.
        if (!baseDir.isDirectory()) return null;

        File[] files = baseDir.listFiles();
        if (files == null || files.length == 0) return null;

        List<String> result = new ArrayList<>();
        for (File file : files) {
            String fileName = file.getName();
            // Each entry name must match the regex in full; the suffix is then appended and the
            // combined path is kept only if it exists on disk.
            if (fileName.matches(pattern)) {
                String fullPath = fullBasePath + File.separator + fileName;
                if (suffix != null) {
                    fullPath += suffix;
                }
                if (new File(fullPath).exists()) {
                    result.add(fullPath);
                }
            }
        }
        return result;
    }

    private List<String> resolvePatternPath(String path) {
        if (TextUtils.isEmpty(path) || !path.contains(StringDecoder.decode("", ""))) {
            return null;
        }

        try {
            // split treats the marker as a regex; text before it is the base directory and text
            // after it is the file name pattern.
            String[] parts = path.split(StringDecoder.decode("", ""));
            String pattern = parts[1];
            String suffix = null;
            
            // Everything from a second marker onward becomes the suffix, including the marker
            // itself, and is cut from the pattern.
            int suffixIndex = pattern.indexOf(StringDecoder.decode("", ""));
            if (suffixIndex != -1) {
                suffix = pattern.substring(suffixIndex);
                pattern = pattern.substring(0, suffixIndex);
            }

            return listMatchingFiles(parts[0], suffix, pattern);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void deleteFiles() {
        // Goes through getFilePaths, so deleting also resolves the pending patterns if that has
        // not happened yet.
        List<String> paths = getFilePaths();
        for (String path : paths) {
            File file = new File(path);
            FileUtils.delete(file);
        }
    }

    @Override
    public long getSize() {
        // A negative cacheSize means not yet computed, and a zero total is never stored. For
        // example, files summing to 0 bytes cause a recomputation on every call, and the old
        // negative value is returned.
        if (cacheSize < 0) {
            long totalSize = 0;
            List<String> paths = getFilePaths();
            for (String path : paths) {
                totalSize += FileUtils.sizeOf(path);
            }
            if (totalSize > 0) {
                cacheSize = totalSize;
            }
        }
        return cacheSize;
    }

    @Override
    public void loadIconInto(ImageView iconView) {
        // No icon can load until setApplicationInfo supplies the app's info, and load errors are
        // ignored.
        if (iconView == null || applicationInfo == null) return;

        try {
            ((RequestBuilder) Glide.with(context)
                .as(Drawable.class)
                .format(DecodeFormat.DEFAULT))
                .load(applicationInfo.loadIcon(context.getPackageManager()))
                .into(iconView);
        } catch (Exception e) {
            // Silently fail
        }
    }

    public List<String> getFilePaths() {
        // If resolvedPaths is empty, try to resolve pendingPaths
        if (resolvedPaths.size() == 0) {
            if (pendingPaths.size() == 0) {
                return resolvedPaths;
            }
            
            for (String path : pendingPaths) {
                if (path != null) {
                    List<String> resolved = resolvePath(path);
                    resolvedPaths.addAll(resolved);
                }
            }
        }

        // Add extra paths that aren't already included
        for (String extraPath : extraPaths) {
            if (!resolvedPaths.contains(extraPath)) {
                resolvedPaths.add(extraPath);
            }
        }

        return resolvedPaths;
    }

    @Override
    public String getTitle() {
        return getLabel();
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setApplicationInfo(ApplicationInfo appInfo) {
        this.applicationInfo = appInfo;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("", "") + label + "'" + 
               StringDecoder.decode("", "") + packageName + "'}";
    }
}
