/*
 * Exposes one file as a payload source: buildResult reads it through getStream, gzips the whole
 * content in memory and wraps the bytes in an entry named by cacheKey. A missing file, a directory
 * or any read error yields a null entry instead of an exception.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

class CompressedFileSource implements PayloadSource {
    @NonNull private final String cacheKey;
    @NonNull private final String contentType;
    @NonNull private final File file;

    // 构造函数
    CompressedFileSource(@NonNull String cacheKey,
                         @NonNull String contentType,
                         @NonNull File file) {
        this.cacheKey = cacheKey;
        this.contentType = contentType;
        this.file = file;
    }

    //构建GZIP压缩后的文件条目
    @Nullable
    @Override
    public ReportPayload.Files.Entry buildResult() {
        // A failed compression becomes a null entry, never an empty one.
        byte[] gzipped = gzipFileBytes();
        return gzipped != null
                ? ReportPayload.Files.Entry.builder().setContents(gzipped).setName(cacheKey).build()
                : null;
    }

    //获取输入流
    @Nullable
    @Override
    public InputStream getStream() {
        // 返回文件的输入流   file.exists() && file.isFile() 检查文件是否存在且为文件
        if (file.exists() && file.isFile()) {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                // The file can vanish between the existence check and the open, so this case also
                // yields null.
                return null;
            }
        }
        return null;
    }

    //返回内容类型
    @NonNull @Override public String getContentType() { return contentType; }

    //GZIP压缩
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    @Nullable
    private byte[] gzipFileBytes() {
        // Try-with-resources closes the three streams in reverse order and skips closing a null
        // input, so an absent file simply falls through to return null.
        try (InputStream in = getStream();
             ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
             GZIPOutputStream gzipStream = new GZIPOutputStream(byteStream)) {
            if (in != null) {
                //字节缓冲区
                byte[] buffer = new byte[8192];
                int bytesRead;
                // Each read takes up to 8192 bytes and returns -1 at the end; finish has to run
                // before toByteArray, or the gzip trailer would be missing from byteStream.
                while ((bytesRead = in.read(buffer)) > 0) {
                    gzipStream.write(buffer, 0, bytesRead);
                }
                //压缩结束操作
                gzipStream.finish();
                //字节流并返回字节数组
                return byteStream.toByteArray();
            }
        } catch (IOException ignored) {
        }
        return null;
    }
}
