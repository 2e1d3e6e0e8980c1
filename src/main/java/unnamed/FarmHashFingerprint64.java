/*
 * Computes a 64-bit fingerprint of a byte range. hash checks the range and wraps the long from
 * hashBytes in a HashCode. hashBytes picks one of four routines by length, for 0-16, 17-32, 33-64
 * and 65 or more bytes. Each routine reads 64-bit or 32-bit words through ByteReader and folds
 * them together with multiplies, rotates and the xor-shifts in hashLen16 and shiftMix. The
 * routines keep all their state in locals, so calls share no data. INSTANCE holds a ready-made
 * instance.
 */
package unnamed;

@Internal
final class FarmHashFingerprint64 extends HashFunctionBase {
    static final HashFunction INSTANCE = new FarmHashFingerprint64();
    /**
     * All three constants are odd 64-bit multipliers used throughout the mixing steps.
     */
    private static final long K0 = -4348849565147123417L;
    private static final long K1 = -5435081209227447693L;
    private static final long K2 = -7286425919675154353L;

    /**
     * Expects the range [i, i + length) to lie inside input, which hash checks first. For example,
     * length 20 goes to hashLength17to32 and length 64 goes to hashLength33to64.
     */
    @Exposed
    static long hashBytes(byte[] input, int i, int length) {
        if (length <= 32) {
            if (length <= 16) {
                return hashLength0to16(input, i, length);
            } else {
                return hashLength17to32(input, i, length);
            }
        } else if (length <= 64) {
            return hashLength33to64(input, i, length);
        } else {
            return hashLength65Plus(input, i, length);
        }
    }

    private static long hashLength0to16(byte[] bytes, int offset, int len) {
        if (len >= 8) {
            // The multiplier depends on the length, so inputs whose words match but whose lengths
            // differ mix differently. For example, len 10 gives K2 + 20.
            long mul = (len * 2) + K2;
            long a = K2 + ByteReader.readLong(bytes, offset);
            // Reads the last 8 bytes, which overlap the first word when len is under 16. With len
            // 10, the two reads cover bytes 0-7 and 2-9.
            long b = ByteReader.readLong(bytes, (offset + len) - 8);
            return hashLen16((Long.rotateRight(b, 37) * mul) + a, (Long.rotateRight(a, 25) + b) * mul, mul);
        } else if (len >= 4) {
            // Masking with 4294967295L clears the sign extension, so each int counts as an
            // unsigned 32-bit value.
            return hashLen16(len + ((ByteReader.readInt(bytes, offset) & 4294967295L) << 3), ByteReader.readInt(bytes, (offset + len) - 4) & 4294967295L, K2 + (len * 2));
        } else {
            // An empty range reads no bytes and always returns K2.
            if (len <= 0) {
                return K2;
            }
            // Combines the first byte, the middle byte at index len>>1 and the last byte. With len
            // 3 these are bytes 0, 1 and 2; with len 1 all three are byte 0.
            return shiftMix(((bytes[offset] & 255) + ((bytes[(len >> 1) + offset] & 255) << 8)) * K2 ^ (len + ((bytes[offset + (len - 1)] & 255) << 2)) * K0) * K2;
        }
    }

    private static long hashLength17to32(byte[] bytes, int offset, int length) {
        long mul = (length * 2) + K2;
        // The reads at offset, offset+8, end-16 and end-8 together cover every byte for lengths 17
        // to 32. With length 17 they start at 0, 8, 1 and 9.
        long a = ByteReader.readLong(bytes, offset) * K1;
        long b = ByteReader.readLong(bytes, offset + 8);
        int end = offset + length;
        long c = ByteReader.readLong(bytes, end - 8) * mul;
        return hashLen16(ByteReader.readLong(bytes, end - 16) * K2 + (Long.rotateRight(a + b, 43) + Long.rotateRight(c, 30)), a + Long.rotateRight(b + K2, 18) + c, mul);
    }

    private static long hashLength33to64(byte[] bytes, int offset, int length) {
        long mul = (length * 2) + K2;
        long a = ByteReader.readLong(bytes, offset) * K2;
        long b = ByteReader.readLong(bytes, offset + 8);
        int end = offset + length;
        long c = ByteReader.readLong(bytes, end - 8) * mul;
        long d = K2 * ByteReader.readLong(bytes, end - 16);
        long rotated = Long.rotateRight(a + b, 43) + Long.rotateRight(c, 30) + d;
        // The first hashLen16 covers the outer 16 bytes at each end, and its result feeds the
        // second round over the inner words.
        long hashLen16 = hashLen16(rotated, c + (Long.rotateRight(b + K2, 18) + a), mul);
        long e = ByteReader.readLong(bytes, offset + 16) * mul;
        long f = ByteReader.readLong(bytes, offset + 24);
        // rotated is carried into g, which chains the two rounds instead of hashing them
        // separately.
        long g = (rotated + ByteReader.readLong(bytes, end - 32)) * mul;
        return hashLen16(((hashLen16 + ByteReader.readLong(bytes, end - 24)) * mul) + (Long.rotateRight(e + f, 43) + Long.rotateRight(g, 30)), e + Long.rotateRight(f + a, 18) + g, mul);
    }

    /**
     * Requires length above 64, so the loop has at least one full block before the final 64 bytes.
     */
    private static long hashLength65Plus(byte[] s, int offset, int length) {
        int seed = 81;
        long y = (K1 * seed) + 113;
        long z = shiftMix(y * K2 + 113) * K2;
        long[] v = new long[2];
        long[] w = new long[2];
        long x = (seed * K2) + ByteReader.readLong(s, offset);

        // Process 64-byte blocks up to the last full block boundary.
        int end = length - 1;
        // With length 100, end is 99, last64offset is offset+64, last64delta is 35 and offsetEnd
        // is offset+36, which is exactly offset + length - 64.
        int last64offset = offset + (end / 64) * 64;
        int last64delta = end & 63;
        int offsetEnd = last64offset + last64delta - 63;
        // A do-while is needed because the first block must always be processed; last64offset is
        // at least offset+64 here.
        do {
            x = Long.rotateRight(x + y + v[0] + ByteReader.readLong(s, offset + 8), 37) * K1;
            y = Long.rotateRight(y + v[1] + ByteReader.readLong(s, offset + 48), 42) * K1;
            x ^= w[1];
            y += v[0] + ByteReader.readLong(s, offset + 40);
            z = Long.rotateRight(z + w[0], 33) * K1;
            // v is rebuilt from the old w[0] before the next line overwrites w, so these two calls
            // must stay in this order.
            weakHashLen32WithSeeds(s, offset, v[1] * K1, x + w[0], v);
            weakHashLen32WithSeeds(s, offset + 32, z + w[1], y + ByteReader.readLong(s, offset + 16), w);
            // Swaps z and x so that each block mixes the lanes in a different role.
            long temp = z;
            z = x;
            x = temp;
            offset += 64;
        } while (offset != last64offset);
        // K1 is odd and the added term is even, so mul stays odd whatever z holds.
        long mul = K1 + ((z & 255) << 1);
        // Point to the last 64 bytes of input.
        offset = offsetEnd;
        // Adding last64delta makes inputs that differ only in how far the tail runs end in
        // different states.
        w[0] += last64delta;
        v[0] += w[0];
        w[0] += v[0];
        x = Long.rotateRight(x + y + v[0] + ByteReader.readLong(s, offset + 8), 37) * mul;
        y = Long.rotateRight(y + v[1] + ByteReader.readLong(s, offset + 48), 42) * mul;
        // The factor of 9 makes this final round differ from a plain loop iteration.
        x ^= w[1] * 9;
        y += v[0] * 9L + ByteReader.readLong(s, offset + 40);
        z = Long.rotateRight(z + w[0], 33) * mul;
        weakHashLen32WithSeeds(s, offset, v[1] * mul, x + w[0], v);
        weakHashLen32WithSeeds(s, offset + 32, z + w[1], y + ByteReader.readLong(s, offset + 16), w);
        // Folds v, w, x, y and z into one long with three hashLen16 calls.
        return hashLen16(
                hashLen16(v[0], w[0], mul) + (shiftMix(y) * K0) + x,
                hashLen16(v[1], w[1], mul) + z,
                mul);
    }

    /**
     * Computes a 16-byte hash of the 32 bytes starting at "s[offset]" and stores it in output.
     */

    private static void weakHashLen32WithSeeds(
            byte[] s, int offset, long a, long b, long[] output) {
        // Reads the four words at offset to offset+31 and writes two longs into output, which must
        // have at least two slots. Callers reuse v and w here.
        long w = ByteReader.readLong(s, offset);
        long x = ByteReader.readLong(s, offset + 8);
        long y = ByteReader.readLong(s, offset + 16);
        long z = ByteReader.readLong(s, offset + 24);
        a += w;
        b = Long.rotateRight(b + a + z, 21);
        // c keeps a after w is added but before x and y are, and it is added back into the second
        // output.
        long c = a;
        a += x;
        a += y;
        b += Long.rotateRight(a, 44);
        output[0] = a + z;
        output[1] = b + c;
    }

    private static long hashLen16(long u, long v, long mul) {
        // Combines u and v with a multiply, then xor-shifts by 47 twice so the high bits reach the
        // low bits before the final multiply.
        long a = (u ^ v) * mul;
        a ^= (a >>> 47);
        long b = (v ^ a) * mul;
        b ^= (b >>> 47);
        b *= mul;
        return b;
    }

    /**
     * Mixes the high bits of the value into its low bits.
     */
    private static long shiftMix(long val) {
        return val ^ (val >>> 47);
    }

    @Override
    public HashCode hash(byte[] input, int off, int len) {
        // The range is checked before any read, so the helpers can index the array without checks
        // of their own.
        Preconditions3.checkPositionIndexes(off, off + len, input.length);
        return HashCode.fromLong(hashBytes(input, off, len));
    }

    @Override
    public int bits() {
        // Matches the single long that hashBytes returns.
        return 64;
    }

    @Override
    public String toString() {
        return "Hashing.farmHashFingerprint64()";
    }
}
