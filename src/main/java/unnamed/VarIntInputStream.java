/*
 * Reads base-128 integers, low seven bits first, and bit-packed boolean arrays prefixed by such a
 * length.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class VarIntInputStream extends DataInputStream {
    /**
     * Booleans are packed eight per byte, lowest bit first.
     */
    public boolean[] readBooleanArray() throws IOException {
        int len = this.readVarInt();
        boolean[] array = new boolean[len];

        int mask = 0;
        for (int i = 0; i < array.length; i++) {
            if (i % 8 == 0) mask = readByte();
            array[i] = (mask & 1) != 0;
            mask >>>= 1;
        }
        return array;
    }

    /**
     * Bytes 0xAC 0x02 give 0x2C | 2<<7 = 300; bits shifted past 32 are lost.
     */
    public int readVarInt() throws IOException {
        int value = (int) this.readByte() & 0xFF;
        if ((value & 0x80) != 0) {
            return (value & 0x7F) | readVarInt() << 7;
        }
        return value;
    }

    public VarIntInputStream(InputStream in) {
        super(in);
    }
}
