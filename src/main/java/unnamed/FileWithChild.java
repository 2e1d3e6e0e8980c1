/*
 * Exception for a file operation on a file and an optional second file, carrying an optional
 * reason, with a non-null check on the file.
 */
package unnamed;

import kotlin.io.FileSystemException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.File;

public final class FileWithChild extends FileSystemException {
    /**
     * Bridge for default arguments: mask bit 2 nulls child and bit 4 nulls error, so a mask of 6
     * passes null for both.
     */
    public FileWithChild(File file, File child, String error, int mask, DefaultConstructorMarker marker) {
        this(file, (mask & 2) != 0 ? null : child, (mask & 4) != 0 ? null : error);
    }

    public FileWithChild(@NotNull File file, @Nullable File child, @Nullable String error) {
        super(file, child, error);
        Intrinsics.checkNotNullParameter(file, "file");
    }
}
