/*
 * Static file helpers working on plain java.io files. They create folders, read and write whole
 * text files as UTF-8, list every file under a folder, and copy and delete files.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** File helpers of the photo vault and the similar-photo clean. */
public final class FileNames {
    private FileNames() {
    }

    public static void ensureDir(String dir) {
        if (dir != null) {
            // Missing parent folders are created too. The result is ignored, so a failure shows
            // only when the folder is later used.
            new File(dir).mkdirs();
        }
    }

    /** The whole text of the file, "" when it cannot be read. */
    public static String readFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing file also lands here, since FileNotFoundException is an IOException.
            return "";
        }
    }

    public static void writeFile(String text, String path, boolean append) {
        // append false replaces the file's content, and append true adds the text at its end.
        // Failures are logged, not thrown.
        try (OutputStream out = new FileOutputStream(path, append)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger.error(FileNames.class.getSimpleName(), String.valueOf(e));
        }
    }

    /** Every regular file under dir, recursively; empty when dir is missing. */
    public static List<File> listFiles(File dir) {
        List<File> result = new ArrayList<>();
        File[] children = dir.listFiles();
        if (children == null) {
            return result;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // The recursion flattens every level into one list, and hidden files are included.
                result.addAll(listFiles(child));
            } else if (child.isFile()) {
                result.add(child);
            }
        }
        return result;
    }

    public static void deleteFile(File file) {
        file.delete();
    }

    public static void copyFile(File src, File dst) throws IOException {
        // dst is overwritten. Both streams are closed by try-with-resources even when a read or
        // write throws, and the exception still reaches the caller.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    public static void removeFile(String path) {
        // A null path is ignored.
        if (path != null) {
            deleteFile(new File(path));
        }
    }
}
