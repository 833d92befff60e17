// Replacement of the app's backend for tests (start: Backend.start() or Backend.shared()):
// standard RC4 with lower-case hex, as the app's ByteCipher uses it for `value`/`par` fields and
// the encrypted AppFace/IndexV2/ requests.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

final class Rc4 {
    /** The two literal keys in the app's code; a field is decrypted with whichever yields JSON. */
    static final String K1 = "RC4_KEY_PLACEHOLDER";
    static final String K2 = "YOUR_RC4_KEY";

    private Rc4() {
    }

    static byte[] crypt(byte[] key, byte[] data) {
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) s[i] = i;
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (key[i % key.length] & 0xff)) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
        }
        byte[] out = new byte[data.length];
        for (int k = 0, i = 0, j = 0; k < data.length; k++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
            out[k] = (byte) (data[k] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }

    static String encryptHex(String text, String key) {
        byte[] b = crypt(key.getBytes(StandardCharsets.UTF_8), text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte x : b) sb.append(Character.forDigit((x >> 4) & 0xf, 16)).append(Character.forDigit(x & 0xf, 16));
        return sb.toString();
    }

    /** Decrypts hex of either case; null when the text is not hex. */
    static String decryptHex(String hex, String key) {
        if (hex == null || hex.isEmpty() || hex.length() % 2 != 0) return null;
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16), lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) return null;
            b[i] = (byte) (hi << 4 | lo);
        }
        return new String(crypt(key.getBytes(StandardCharsets.UTF_8), b), StandardCharsets.UTF_8);
    }

    /** Decrypts a `value` field with K1, then K2; the JSON object of the first that parses, else null. */
    static JsonObject decryptJson(String hex) {
        for (String key : new String[]{K1, K2}) {
            String text = decryptHex(hex, key);
            if (text == null || !text.trim().startsWith("{")) continue;
            try {
                return JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException ignored) {
                // wrong key: not JSON
            }
        }
        return null;
    }
}
