/*
 * Builds an uppercase identifier from ten bytes of time, a shared counter and the process id,
 * followed by the first 12 characters of an encoded identifier value. The constructor fills fixed
 * byte slots through the write helpers, hex-encodes them and keeps the result for toString.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

class UuidGenerator {
    /**
     * Shared by all instances; each construction takes the next value, so ids made in the same
     * millisecond differ in bytes 6-7 until the 16-bit slot wraps.
     */
    private final static AtomicLong counter = new AtomicLong(0);

    private final String uuid;


    UuidGenerator(final Identifier identifier) {
        byte[] version2 = new byte[10];
        writeTimestamp(version2);
        // write sequence into bytes 6-7
        writeSequence(version2);
        // write process id into bytes 8-9
        writeProcessId(version2);
        String node = HexUtils.encodeIdentifier(identifier.getValue());

        String gen = HexUtils.encode(version2);

        // The three substrings together cover characters 0 to 20 of the encoded bytes.
        uuid = String.format(Locale.US,"%s%s%s%s",
                gen.substring(0, 12),
                gen.substring(12, 16),
                gen.subSequence(16, 20),
                node.substring(0, 12))
                .toUpperCase(Locale.US);

    }

    /**
     * Keeps only the low 32 bits; ByteBuffer is big-endian by default, so the most significant
     * byte comes first.
     */
    private static byte[] toBigEndianInt(long i) {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.putInt((int) i);
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        return buffer.array();
    }

    private static byte[] toBigEndianShort(long i) {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.putShort((short) i);
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        return buffer.array();
    }

    private void writeSequence(byte[] version2) {
        long sequenceId = counter.incrementAndGet();
        byte[] sequence = toBigEndianShort(sequenceId);
        version2[6] = sequence[0];
        version2[7] = sequence[1];

    }


    private void writeProcessId(byte[] version2) {

        long si = android.os.Process.myPid();
        // Only the low 16 bits of the pid reach bytes 8-9.
        int pid = (short) si;
        byte[] pBytes = toBigEndianShort(pid);
        version2[8] = pBytes[0];
        version2[9] = pBytes[1];


    }

    private void writeTimestamp(byte[] version2) {
        // For 1234 ms since the epoch, sec is 1 and mse2 is 234, giving bytes 00 00 00 01 then 00
        // EA.
        long timestamp = new Date().getTime();
        long sec = timestamp / 1000;
        long mse2 = timestamp % 1000;
        byte[] secBytes = toBigEndianInt(sec);
        version2[0] = secBytes[0];
        version2[1] = secBytes[1];
        version2[2] = secBytes[2];
        version2[3] = secBytes[3];
        //毫秒数列按2字节计算
            byte[] milBytes = toBigEndianShort(mse2);
            version2[4] = milBytes[0];
            version2[5] = milBytes[1];


    }

    @Override
    public String toString() {
        return uuid;
    }
}
