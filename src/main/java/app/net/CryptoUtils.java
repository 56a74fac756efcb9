/*
 * Runs AES in CBC mode with PKCS5 padding over a byte array, using a fixed IV; encryption output
 * is turned into lowercase hex and decryption output into a String.
 */
package app.net;

/**
 * AES encrypt/decrypt helpers
 */
public final class CryptoUtils {

    public static final byte[] IV = "0000000000000000".getBytes();

    /**
     * The key string's bytes are the AES key, so they must be 16, 24 or 32 bytes long; any
     * failure, including a wrong key length or bad padding, returns null.
     */
    public static String aesCrypt(String key, byte[] raw, boolean encrypt) {
        byte[] k = key.getBytes();
        try {
            javax.crypto.spec.SecretKeySpec keySpec = new javax.crypto.spec.SecretKeySpec(k, "AES");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            javax.crypto.spec.IvParameterSpec iv = new javax.crypto.spec.IvParameterSpec(IV);
            if(encrypt) cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, keySpec, iv);
            else cipher.init(javax.crypto.Cipher.DECRYPT_MODE, keySpec, iv);
            byte[] result = cipher.doFinal(raw);
            // Decrypted bytes become a String in the platform default charset.
            if(encrypt) return bytesToHex(result);
            else return new String(result);
        }catch(Exception e) {
            return null;
        }
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for(byte b: bytes) {
            // Masking with 0xFF stops sign extension, so byte -1 gives "ff"; byte 10 gives "a",
            // which the next line pads to "0a".
            String hex = Integer.toHexString(b & 0xFF);
            if(hex.length() == 1) sb.append('0');
            sb.append(hex);
        }
        return sb.toString();
    }
}
