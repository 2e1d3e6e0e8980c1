/*
 * Turns picture files into groups of look-alikes. load hashes each path with hashOf, which decodes
 * a downsampled bitmap, shrinks it to 9x8 and passes the pixels to differenceHash; load then feeds
 * the surviving hashes to group and wraps each index list in a SimilarPhotoGroup. Pictures that
 * cannot be decoded are dropped before grouping, so group's indexes refer to the hashed list, not
 * to the input list. All methods are static and keep no state between calls.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Groups similar pictures by a 64-bit difference hash (9x8 luminance samples; a bit is set where a sample is brighter than
 * its right neighbour). A picture joins the first group whose first member's hash differs in at most MAX_DISTANCE bits.
 */
public final class SimilarPhotoGrouper {
    /**
     * Hamming distance limit out of 64 bits; for example, two hashes differing in 12 bits land in
     * different groups.
     */
    static final int MAX_DISTANCE = 10;
    private static final int HASH_WIDTH = 9;
    private static final int HASH_HEIGHT = 8;
    /**
     * Smallest side length the downsampled decode tries to keep before the final scale to 9x8.
     */
    private static final int SAMPLE_EDGE = 64;

    private SimilarPhotoGrouper() {
    }

    public static List<SimilarPhotoGroup> load(Context context, List<SimilarPhoto> entries) {
        List<SimilarPhoto> hashed = new ArrayList<>();
        List<Long> hashes = new ArrayList<>();
        for (SimilarPhoto entry : entries) {
            Long hash = hashOf(entry.getPath());
            if (hash != null) {
                hashed.add(entry);
                hashes.add(hash);
            }
        }
        // Unboxes the hashes in the same order as hashed, so index i of values maps back to
        // hashed.get(i).
        long[] values = new long[hashes.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = hashes.get(i);
        }
        List<SimilarPhotoGroup> groups = new ArrayList<>();
        for (List<Integer> members : group(values, MAX_DISTANCE)) {
            List<SimilarPhoto> groupEntries = new ArrayList<>();
            for (int index : members) {
                groupEntries.add(hashed.get(index));
            }
            SimilarPhotoGroup taskGroup = new SimilarPhotoGroup();
            taskGroup.setEntries(groupEntries);
            groups.add(taskGroup);
        }
        return groups;
    }

    /** Indexes of the hashes, grouped in order: each joins the first group whose first hash is within maxDistance bits. */
    static List<List<Integer>> group(long[] hashes, int maxDistance) {
        List<List<Integer>> groups = new ArrayList<>();
        for (int i = 0; i < hashes.length; i++) {
            List<Integer> target = null;
            for (List<Integer> candidate : groups) {
                // Compares only with each group's first member, so the result depends on input
                // order, and two members of one group can be more than maxDistance bits apart.
                if (Long.bitCount(hashes[candidate.get(0)] ^ hashes[i]) <= maxDistance) {
                    target = candidate;
                    break;
                }
            }
            if (target == null) {
                target = new ArrayList<>();
                groups.add(target);
            }
            target.add(i);
        }
        return groups;
    }

    /** Difference hash of 9x8 ARGB pixels given row by row. */
    static long differenceHash(int[] pixels) {
        long hash = 0L;
        for (int y = 0; y < HASH_HEIGHT; y++) {
            // Eight comparisons per row times eight rows fill exactly 64 bits, and after all the
            // shifts the first comparison sits in the highest bit; pixels must hold at least 72
            // entries.
            for (int x = 0; x < HASH_WIDTH - 1; x++) {
                hash <<= 1;
                if (luminance(pixels[y * HASH_WIDTH + x]) > luminance(pixels[y * HASH_WIDTH + x + 1])) {
                    hash |= 1L;
                }
            }
        }
        return hash;
    }

    private static int luminance(int color) {
        // Integer weighted sum of the channels scaled by 1000, giving 0..255 (white 255,255,255
        // gives 255000/1000 = 255); alpha is ignored.
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }

    /** The hash of a picture file, or null when it cannot be decoded. */
    private static Long hashOf(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(path, bounds);
        // A width or height that is not above zero means the bounds-only pass could not read the
        // file or its header.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the power-of-two sample size while the halved image would still keep both sides
        // at 64 or more; 4000x3000 stops at 32 and decodes about 125x93, while pictures under 128
        // on a side decode at full size.
        while (bounds.outWidth / (options.inSampleSize * 2) >= SAMPLE_EDGE
                && bounds.outHeight / (options.inSampleSize * 2) >= SAMPLE_EDGE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try {
            bitmap = decode(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, HASH_WIDTH, HASH_HEIGHT, true);
        int[] pixels = new int[HASH_WIDTH * HASH_HEIGHT];
        scaled.getPixels(pixels, 0, HASH_WIDTH, 0, 0, HASH_WIDTH, HASH_HEIGHT);
        // createScaledBitmap can return the source bitmap when the sizes already match, so only a
        // distinct scaled copy is recycled here, which keeps one bitmap from being recycled twice.
        if (scaled != bitmap) {
            scaled.recycle();
        }
        bitmap.recycle();
        return differenceHash(pixels);
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        // Each call opens its own stream, so the bounds pass and the real decode both read the
        // file from the start; an IOException yields null.
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
