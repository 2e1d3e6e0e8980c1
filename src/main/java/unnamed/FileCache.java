/*
 * Represents one cache location as a checkable scan item. Its path is either a fixed path under
 * external storage or, when it contains a marker string from StringDecoder2, a parent directory
 * plus a filename regex and an optional suffix. getFilePaths resolves this into cachedPaths, and
 * getSize and deleteFiles both work from that list. Once resolved, the paths are kept, so later
 * filesystem changes are not seen.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lorbevel.tools.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FileCache extends ChildItem {
    /**
     * Absolute external storage root, read once when the class loads and prefixed to relative
     * paths.
     */
    private static final String rootDir;
    /**
     * Filled lazily by getFilePaths; while it stays empty, each call resolves the path again.
     */
    public List<String> cachedPaths;
    public String name;
    public String path;
    public List<String> sourcePaths;

    static {
        rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public FileCache(Context act, List<String> sources, String name, String path) {
        this.cachedPaths = new ArrayList<>();
        this.scanType = ScanType.CACHE;
        this.context = act;
        this.sourcePaths = sources;
        this.name = name;
        this.path = path;
        setChecked(isEnabled());
    }

    // Lists the entries of parentPath whose names match pattern, with suffix appended, that exist on disk.
    private List<String> findFiles(String parentPath, String suffix, String pattern) {
        // A parent that already contains the storage root is used as is; any other parent is
        // treated as relative to the root.
        if (!parentPath.contains(rootDir)) {
            parentPath = rootDir + parentPath;
        }
        File parent = new File(parentPath);
        if (!parent.isDirectory()) {
            return null;
        }
        File[] files = parent.listFiles();
        // Returns null rather than an empty list for a missing, unreadable or empty directory, so
        // callers must check for null.
        if (files == null || files.length == 0) {
            return null;
        }
        ArrayList<String> res = new ArrayList<>();
        for (File file : files) {
            String fileName = file.getName();
            // The pattern is a Java regex and must match the whole name; when a suffix is given,
            // only matches whose path plus suffix exists are kept.
            if (fileName.matches(pattern)) {
                String filePath = parentPath + File.separator + fileName;
                if (suffix != null) {
                    filePath = filePath + suffix;
                }
                if (new File(filePath).exists()) {
                    res.add(filePath);
                }
            }
        }
        return res;
    }

    private List<String> parsePattern(String path) {
        // The path is split on one marker, and the part after it is cut again at the first
        // occurrence of a second marker, which stays at the start of the suffix. If nothing
        // follows the first marker, strs[1] is missing and the caught exception yields null.
        if (TextUtils.isEmpty(path) || !path.contains(StringDecoder2.decode("", ""))) {
            return null;
        }
        try {
            String[] strs = path.split(StringDecoder2.decode("", ""));
            int index = strs[1].indexOf(StringDecoder2.decode("", ""));
            String suffix = null;
            String pattern = null;
            if (index == -1) {
                pattern = strs[1];
            } else {
                suffix = strs[1].substring(index);
                pattern = strs[1].substring(0, index);
            }
            return findFiles(strs[0], suffix, pattern);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void deleteFiles() {
        try {
            // An exception on one path ends the loop, so the remaining paths are not deleted.
            Iterator<String> it = getFilePaths().iterator();
            while (it.hasNext()) {
                String s = it.next();
                File file = new File(s);
                FileUtils.delete(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getSize() {
        // A negative cacheSize counts as not yet computed; a total of zero is never stored, so an
        // empty cache is measured again on every call.
        if (cacheSize < 0) {
            long totalSize = 0;
            Iterator<String> it = getFilePaths().iterator();
            while (it.hasNext()) {
                String s = it.next();
                totalSize += FileUtils.sizeOf(s);
            }
            if (totalSize > 0) {
                cacheSize = totalSize;
            }
        }
        return cacheSize;
    }

    @Override
    public void loadIconInto(ImageView iv) {
        if (iv != null) {
            Glide.with(iv.getContext()).load(R.mipmap.h).into(iv);
        }
    }

    public List<String> getFilePaths() {
        if (this.cachedPaths.size() == 0) {
            if (this.path != null && this.path.contains(StringDecoder2.decode("", ""))) {
                List<String> files = parsePattern(this.path);
                if (files != null) {
                    this.cachedPaths.addAll(files);
                }
            } else {
                // Plain paths are taken relative to the storage root and are added whether or not
                // they exist.
                this.cachedPaths.add(rootDir + this.path);
            }
        }
        return this.cachedPaths;
    }

    @Override
    public String getPath() {
        return this.path;
    }

    @Override
    public String getTitle() {
        return this.name;
    }
}
