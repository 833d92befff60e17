/*
 * Encrypts text with an RC4-style stream cipher and carries the result as hex: createKeyState
 * turns the key into a 256-byte permutation, crypt XORs each input byte with keystream drawn from
 * it, and the hex helpers convert between bytes and text. crypt rebuilds the state from the key on
 * each call, so the same key regenerates the same keystream and the same operation both encrypts
 * and decrypts.
 */
package com.quamedex.libcommon.util;

public class ByteCipher {

    private static byte[] crypt(byte[] input, String key) {
        byte[] state = createKeyState(key);
        byte[] output = new byte[input.length];
        int i = 0;
        int j = 0;
        // Each step advances j by one modulo 256, adds state[j] into i, swaps the two entries,
        // then XORs the entry at (state[j]+state[i]) mod 256 into the output; the 0xFF masks read
        // the signed bytes as 0..255.
        for (int k = 0;; k++) {
            if (k >= input.length) {
                return output;
            }
            j++;
            j &= 0xFF;
            i = 0xFF & i + (0xFF & state[j]);
            byte b2 = state[j];
            state[j] = state[i];
            state[i] = b2;
            int m = 0xFF & (0xFF & state[j]) + ((0xFF & state[i]));
            byte b1 = ((byte) (state[m] ^ input[k]));
            output[k] = b1;
        }
    }

    /**
     * Byte.decode reads each ASCII hex digit as 0..15; for example 'a','3' gives (0xa << 4) ^ 0x3
     * = 0xa3.
     */
    private static byte combineNibbles(byte high, byte low) {
        return ((byte) ((byte) ((byte) Byte.decode(
                "0x" + new String(new byte[] { high })).byteValue()
                << 4) ^ Byte.decode("0x" + new String(new byte[] { low })).byteValue()));
    }

    private static byte[] createKeyState(String key) {
        byte[] keyBytes = key.getBytes();
        byte[] state = new byte[256];
        for (int i = 0; i < 256; i++)
            state[i] = ((byte) i);
        if ((keyBytes == null) || (keyBytes.length == 0))
            return null;
        int j = 0;
        int n = 0;
        // For each position m, j gains the next key byte (cycling through the key) plus state[m],
        // then state[m] and state[j] swap; an empty key has already returned null above.
        for (int m = 0; m < 256; m++) {
            j = ((0xFF & keyBytes[n]) + (0xFF & state[m]) + j & 0xFF);
            byte b = state[m];
            state[m] = state[j];
            state[j] = b;

            n++;
            n %= keyBytes.length;
        }
        return state;
    }

    public static String decrypt(String hex, String key) {
        if ((hex == null) || (key == null))
            return null;
        return new String(crypt(hexStringToBytes(hex), key));
    }

    public static byte[] encryptToBytes(String text, String key) {
        if ((text == null) || (key == null))
            return null;
        return crypt(text.getBytes(), key);
    }

    public static String encryptToHex(String text, String key) {
        if ((text == null) || (key == null))
            return null;
        return toHexString(bytesToString(encryptToBytes(text, key)));
    }

    private static byte[] hexStringToBytes(String hex) {
        // The pair count is length/2, so with an odd length the last character is ignored.
        int j = hex.length() / 2;
        byte[] result = new byte[j];
        byte[] bytes = hex.getBytes();
        int i = 0;

        for (int k = 0;; k++) {
            if (k >= j)
                return result;
            result[k] = combineNibbles(bytes[(i++)],
                    bytes[(i++)]);
        }
    }

    /**
     * Each char is masked to its low byte and padded to two hex digits, so 0x05 becomes "05"
     * rather than "5".
     */
    private static String toHexString(String text) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            String str = Integer.toHexString(0xFF & text.charAt(i));
            if (str.length() == 1) {
                builder.append("0");
                builder.append(str);
            } else {
                builder.append(str);
            }
        }
        return builder.toString();
    }

    /**
     * A negative byte cast to char becomes a value such as 0xFF80; the 0xFF mask in toHexString
     * brings it back to 0x80.
     */
    private static String bytesToString(byte[] source) {
        StringBuffer stringBuffer = new StringBuffer(source.length);
        for (int i = 0; i < source.length; i++)
            stringBuffer.append((char) source[i]);
        return stringBuffer.toString();
    }
}
