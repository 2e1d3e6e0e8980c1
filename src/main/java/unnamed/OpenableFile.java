/*
 * Describes one file on disk (path, type code, name, timestamp, size, MIME type and extension)
 * that can be passed between Android components as a Parcelable, deleted, or opened in another
 * app. Opening resolves the MIME type from the extension through a static lookup table, turns the
 * path into a content or file Uri depending on the Android version, and sends an intent that
 * grants read access to that Uri. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, and open() overwrites any MIME type set earlier through setMimeType.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.lorbevel.tools.R;

import java.io.File;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.JvmField;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Instances start with empty strings, zero timestamp and size, and type 4; callers fill them
 * through the setters before calling open() or deleteFile().
 */
public class OpenableFile implements Parcelable {

    /**
     * Type codes 0 to 4, the same values that the static types list exposes; the class stores a
     * code in type but never reads it.
     */
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    /**
     * Holds the static tables so callers can reach them as OpenableFile.Companion.getTypes() and
     * getMimeTypes().
     */
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private static final String TAG;
    @NotNull
    private static final List<Integer> types;
    /**
     * Lookup from extension to MIME type, used by open(); an extension with no key gets the
     * fallback string there.
     */
    @NotNull
    private static final Map<String, String> mimeTypes;
    @JvmField
    @NotNull
    public static final Parcelable.Creator<OpenableFile> CREATOR;
    @NotNull
    private String filePath = "";
    /**
     * Defaults to 4, the value of TYPE_4.
     */
    private int type = 4;
    @NotNull
    private String name = "";
    @NotNull
    private String mimeType = "";
    @NotNull
    private String extension = "";
    /**
     * Timestamp and size are only stored, parcelled and returned; nothing in this class derives
     * them from the file.
     */
    private long timestamp;
    private long size;

    public OpenableFile() {
    }

    static {
        String simpleName = OpenableFile.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, StringDecoder.decode("", ""));
        TAG = simpleName;
        // Same values as TYPE_0 to TYPE_4, in that order.
        types = CollectionsKt.listOf(new Integer[]{0, 1, 2, 3, 4});
        // Kotlin's mapOf keeps the value of the last pair when two pairs share a key, so a
        // repeated key here takes the later entry.
        mimeTypes = MapsKt.mapOf(
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                TuplesKt.to(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        // Lets the platform rebuild instances from a Parcel through the Parcel constructor and
        // size arrays for bulk reads.
        CREATOR = new Parcelable.Creator<OpenableFile>() {
            @Override
            @NotNull
            public OpenableFile createFromParcel(@NotNull Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, StringDecoder.decode("", ""));
                return new OpenableFile(parcel);
            }

            @Override
            @NotNull
            public OpenableFile[] newArray(int i) {
                return new OpenableFile[i];
            }
        };
    }

    /**
     * Returns a content Uri from FileProvider on Android 7.0 (API 24) and later, where passing a
     * file Uri to another app fails with an exception, and a plain file Uri on older versions.
     */
    private final Uri buildUri(File file, Context context) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus a fixed suffix, so it must match a
            // FileProvider declared in the manifest; FileProvider throws IllegalArgumentException
            // for a file outside the paths that provider is configured to share.
            Uri value = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode("", ""), file);
            Intrinsics.checkNotNullExpressionValue(value, StringDecoder.decode("", ""));
            uri = value;
        } else {
            uri = Uri.fromFile(file);
            Intrinsics.checkNotNullExpressionValue(uri, StringDecoder.decode("", ""));
        }
        return uri;
    }

    /**
     * Deletes only an existing regular file, so a directory or a missing path is left alone; the
     * boolean result of delete() is ignored, so a failed delete is silent.
     */
    public final void deleteFile() {
        File file = new File(this.filePath);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /**
     * Builds a view intent for the file and either hands it to ShareHelper or starts it directly;
     * the file is not checked for existence first.
     */
    public final void open(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode("", ""));
        // An extension that is not a key in the table, including the empty default, falls back to
        // a fixed MIME string.
        String str = mimeTypes.get(this.extension);
        if (str == null) {
            str = StringDecoder.decode("", "");
        }
        // Stores the resolved type in the field, replacing whatever setMimeType or the Parcel put
        // there.
        this.mimeType = str;
        File file = new File(this.filePath);
        Uri buildUri = buildUri(file, context);
        Intent intent = new Intent(StringDecoder.decode("", ""));
        // Without this flag the receiving app could not read a content Uri returned by
        // FileProvider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(StringDecoder.decode("", ""));
        sb2.append(this.mimeType);
        sb2.append(StringDecoder.decode("", ""));
        sb2.append(buildUri);
        Log.d(TAG, sb2.toString());
        intent.setDataAndType(buildUri, this.mimeType);
        // When the remote flag is set, context is cast to Activity, so on this branch the caller
        // must pass an Activity; this path returns without the try/catch used below.
        if (FeatureFlags.readRemoteFlag(context)) {
            ShareHelper.startShareIntent((Activity) context, intent, ((Activity) context).getResources().getString(R.string.O8));
            return;
        }
        // Exceptions from startActivity, such as no app handling the MIME type, are only logged,
        // so the caller gets no signal that opening failed.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Writes filePath, type, name, timestamp, size, mimeType, extension; the Parcel constructor
     * reads back in this order, so adding a field means changing both in step.
     */
    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, StringDecoder.decode("", ""));
        parcel.writeString(this.filePath);
        parcel.writeInt(this.type);
        parcel.writeString(this.name);
        parcel.writeLong(this.timestamp);
        parcel.writeLong(this.size);
        parcel.writeString(this.mimeType);
        parcel.writeString(this.extension);
    }

    /**
     * Each string read is required to be non-null by checkNotNull, so a Parcel whose strings were
     * written as null makes it throw NullPointerException.
     */
    public OpenableFile(@NotNull Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, StringDecoder.decode("", ""));
        String readString = parcel.readString();
        Intrinsics.checkNotNull(readString);
        this.filePath = readString;
        this.type = parcel.readInt();
        String readString2 = parcel.readString();
        Intrinsics.checkNotNull(readString2);
        this.name = readString2;
        this.timestamp = parcel.readLong();
        this.size = parcel.readLong();
        String readString3 = parcel.readString();
        Intrinsics.checkNotNull(readString3);
        this.mimeType = readString3;
        String readString4 = parcel.readString();
        Intrinsics.checkNotNull(readString4);
        this.extension = readString4;
    }

    /**
     * Static bridges that let Companion return the private static tables.
     */
    public static final Map access$getMimeTypes$cp() {
        return mimeTypes;
    }

    public static final List access$getTypes$cp() {
        return types;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final Map<String, String> getMimeTypes() {
            return OpenableFile.access$getMimeTypes$cp();
        }

        @NotNull
        public final List<Integer> getTypes() {
            return OpenableFile.access$getTypes$cp();
        }
    }

    @NotNull
    public final String getMimeType() {
        return this.mimeType;
    }

    @NotNull
    public final String getFilePath() {
        return this.filePath;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @NotNull
    public final String getExtension() {
        return this.extension;
    }

    public final int getType() {
        return this.type;
    }

    public final long getSize() {
        return this.size;
    }

    public final void setExtension(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode("", ""));
        this.extension = str;
    }

    public final void setName(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode("", ""));
        this.name = str;
    }

    public final void setTimestamp(long j) {
        this.timestamp = j;
    }

    /**
     * Zero because nothing written to the Parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The value set here lasts only until the next open(), which recomputes it from extension.
     */
    public final void setMimeType(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode("", ""));
        this.mimeType = str;
    }

    public final void setSize(long j) {
        this.size = j;
    }

    public final void setFilePath(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode("", ""));
        this.filePath = str;
    }

    public final void setType(int i) {
        this.type = i;
    }
}
