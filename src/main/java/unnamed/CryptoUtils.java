/*
 * Encrypts and decrypts strings with a symmetric cipher keyed by a string's bytes, which padKey
 * fits to 16 bytes. The results are carried as hex text or raw bytes. The algorithm names, hex
 * digits, flags and messages all come from StringDecoder.decode. main is a command-line front end
 * that reads the key, the mode and the text or an input file, then prints the hex result or writes
 * it to a file. The public helpers return null on failure.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    private static byte[] aesEncrypt(byte[] rawKey, byte[] data) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, StringDecoder.decode("", ""));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode("", ""));
        // The IV is a new array of the cipher's block size with every byte zero, so the same key
        // and text always give the same output. aesDecrypt builds the identical IV, which lets it
        // undo this.
        IvParameterSpec iv = new IvParameterSpec(new byte[cipher.getBlockSize()]);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        return cipher.doFinal(data);
    }

    private static void appendHexByte(StringBuffer buf, byte b) {
        // Each byte becomes two digits, high nibble first. For b = -1 (0xFF), (b >> 4) & 0x0f is
        // 15 and b & 0x0f is 15, so index 15 of the decoded digit string is appended twice.
        buf.append(StringDecoder.decode("", "").charAt((b >> 4) & 0x0f)).append(StringDecoder.decode("", "").charAt(b & 0x0f));
    }

    /**
     * Any failure, including a null key or content, is printed and turned into a null result
     * rather than thrown.
     */
    public static byte[] encrypt(String key, String content) {
        try {
            byte[] rawKey = padKey(key.getBytes());
            return aesEncrypt(rawKey, content.getBytes());
        } catch (Exception e) {
            System.out.println(StringDecoder.decode("", "") + e);
            return null;
        }
    }

    public static String decryptHexKey(String key, String content) {
        try {
            byte[] rawKey = padKey(key.getBytes());
            byte[] enc = hexToBytes(content);
            return new String(aesDecrypt(rawKey, enc));
        } catch (Exception e) {
            System.out.println(StringDecoder.decode("", "") + e);
            return null;
        }
    }

    public static String decryptRawKey(String key, byte[] content) {
        try {
            byte[] rawKey = padKey(key.getBytes());
            return new String(aesDecrypt(rawKey, content));
        } catch (Exception e) {
            System.out.println(StringDecoder.decode("", "") + e);
            return null;
        }
    }

    public static void main(String[] args) {
        String key = null, content = null, inputFile = null, outputFile = null;
        boolean encMode = true;
        for (int i = 0; i < args.length; i++) {
            // Flags that take a value read the next argument; the two mode flags take none. A
            // later repeat of a flag overrides an earlier one, and encryption is the default mode.
            if (StringDecoder.decode("", "").equals(args[i])) {
                key = args[i + 1];
            } else if (StringDecoder.decode("", "").equals(args[i])) {
                inputFile = args[i + 1];
            } else if (StringDecoder.decode("", "").equals(args[i])) {
                outputFile = args[i + 1];
            } else if (StringDecoder.decode("", "").equals(args[i])) {
                encMode = true;
            } else if (StringDecoder.decode("", "").equals(args[i])) {
                encMode = false;
            } else if (StringDecoder.decode("", "").equals(args[i])) {
                content = args[i + 1];
            }
        }
        if (isBlank(key)) {
            printUsage();
            return;
        }

        if (isBlank(inputFile) && isBlank(content)) {
            printUsage();
            return;
        }

        // A given input file replaces any text passed on the command line. A file that is missing,
        // unreadable or blank stops the run.
        if (!isBlank(inputFile)) {
            content = readFile(new File(inputFile));
            if (isBlank(content)) {
                System.out.println(StringDecoder.decode("", ""));
                return;
            }
        }
        if (isBlank(content)) {
            System.out.println(StringDecoder.decode("", ""));
            return;
        }

        String result = null;
        // Decrypt mode expects the content to be hex, as produced by encryptToHex.
        if (encMode) {
            result = encryptToHex(key, content);
        } else {
            result = decryptHexKey(key, content);
        }

        if (!isBlank(outputFile)) {
            writeFile(new File(outputFile), result);
        } else {
            System.out.println(result);
        }
    }

    public static byte[] aesDecrypt(byte[] rawKey, byte[] data) throws Exception {

        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, StringDecoder.decode("", ""));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode("", ""));
        IvParameterSpec iv = new IvParameterSpec(new byte[cipher.getBlockSize()]);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

        return cipher.doFinal(data);

    }

    public static String encryptToHex(String key, String content) {
        try {
            byte[] rawKey = padKey(key.getBytes());
            return bytesToHex(aesEncrypt(rawKey, content.getBytes()));
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Short keys are zero-filled to 16 bytes and longer keys are cut to their first 16. For
     * example, "abc" gives 0x61 0x62 0x63 followed by 13 zero bytes. A 20-byte key keeps bytes 0
     * to 15.
     */
    private static byte[] padKey(byte[] rawKey) throws Exception {
        byte[] theKey = new byte[16];
        if (rawKey == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }

        if (rawKey.length == 0) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }

        if (rawKey.length < 16) {
            for (int i = 0; i < 16; i++) {
                if (i < rawKey.length) {
                    theKey[i] = rawKey[i];
                } else {
                    theKey[i] = 0;
                }
            }
        } else {
            System.arraycopy(rawKey, 0, theKey, 0, 16);
        }
        return theKey;
    }

    private static String readFile(File file) {
        if (!file.exists()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try {

            byte[] buf = new byte[4096];
            FileInputStream fis = new FileInputStream(file);
            int read = 0;
            // Each chunk of up to 4096 bytes is decoded on its own with the platform charset. Any
            // exception makes the whole read return null.
            while ((read = fis.read(buf)) > 0) {
                sb.append(new String(buf, 0, read));
            }
            fis.close();
        } catch (Exception e) {
            return null;
        }
        return sb.toString();
    }

    public static byte[] hexToBytes(String str) {
        // Each pair of characters is parsed in base 16 and narrowed to a byte, so "ff" gives 255
        // and then -1. An odd trailing character is dropped. A non-hex pair throws
        // NumberFormatException.
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = Integer.valueOf(str.substring(2 * i, 2 * i + 2),
                    16).byteValue();
        }
        return bytes;
    }

    public static String bytesToHex(byte[] bytes) {
        // A null array gives an empty string rather than an exception.
        if (bytes == null) {
            return "";
        } else {
            StringBuffer buf = new StringBuffer(bytes.length * 2);

            for (int i = 0; i < bytes.length; i++) {
                appendHexByte(buf, bytes[i]);
            }

            return buf.toString();
        }
    }

    private static void printUsage() {
        String usage = StringDecoder.decode("", "");
        System.out.println(usage);
    }

    private static void writeFile(File file, String content) {
        try {
            // An existing file is replaced, not appended to. Write errors are swallowed, so the
            // caller never learns of a failure.
            if (file.exists()) file.delete();
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(content.getBytes());
            fos.close();
        } catch (Exception ignored) {
        }
    }

    public static String hexToString(String hexString) {
        return new String(hexToBytes(hexString));
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().equals("");
    }

    public static String stringToHex(String string) {
        return bytesToHex(string.getBytes());
    }
}
