/*
 * Glide bitmap transformation that rounds a bitmap's corners with a fixed radius by delegating to
 * TransformationUtils.roundedCorners. The radius feeds the disk cache key, equals and hashCode, so
 * results with different radii are cached apart.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * A {@link BitmapTransformation} which rounds the corners of the decoded bitmap.
 */
public final class RoundedCornersTransformation extends BitmapTransformation {
    private static final String ID =
            "com.bumptech.glide.load.resource.bitmap.RoundedCorners";
    private static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.RoundedCorners"
            .getBytes(Key.CHARSET);

    private final int roundingRadius;

    /**
     * @param roundingRadius the desired radius of the corners. Must be &gt; 0.
     */
    public RoundedCornersTransformation(int roundingRadius) {
        // A zero or negative radius is rejected at construction with an IllegalArgumentException.
        Preconditions.checkArgument(roundingRadius > 0, "roundingRadius must be greater than 0.");
        this.roundingRadius = roundingRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius follows the ID as 4 big-endian bytes, so a radius of 8 adds 00 00 00 08.
        // Transformations with different radii therefore get different disk cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(roundingRadius).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundedCornersTransformation) {
            RoundedCornersTransformation other = (RoundedCornersTransformation) o;
            // Only the radius is compared, so any two instances with the same radius are equal.
            return roundingRadius == other.roundingRadius;
        }
        return false;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth,
                               int outHeight) {
        // outWidth and outHeight are ignored; only the radius shapes the result.
        return TransformationUtils.roundedCorners(pool, toTransform, roundingRadius);
    }

    @Override
    public int hashCode() {
        return Util.hashCode(
                -569625254, Util.hashCode(roundingRadius));
    }
}
