/*
 * Encrypts and decrypts with Triple DES in ECB mode without padding, using a key held by the
 * object. Both ciphers are set up once in the constructor and reused for every call. Decryption
 * takes hex text, converts it to bytes, decrypts, and builds a String with the platform default
 * charset. With no padding, inputs must be a multiple of 8 bytes (16 hex characters), otherwise
 * doFinal throws IllegalBlockSizeException.
 */
package com.welrolix.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class TripleDesCipher {

    private static String CIPHER_TRANSFORMATION = "DESede/ECB/Nopadding";
    private static String ALGORITHM = "DESede";
    // 密钥字节数组  
    private byte[] key;
    private Cipher encryptCipher;
    private Cipher decryptCipher;

    public TripleDesCipher() throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException, InvalidKeyException {
        this.key = "".getBytes();
        SecretKey k = new SecretKeySpec(this.key, ALGORITHM);
        encryptCipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        encryptCipher.init(Cipher.ENCRYPT_MODE, k);
        decryptCipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        decryptCipher.init(Cipher.DECRYPT_MODE, k);
    }

    public byte[] encrypt(byte[] data) throws IllegalBlockSizeException, BadPaddingException {
        // Cipher objects are not thread-safe, so calls sharing one instance must not run
        // concurrently.
        return encryptCipher.doFinal(data);
    }

    private byte[] decryptHex(String hexdata) throws IllegalBlockSizeException, BadPaddingException {
        return decryptCipher.doFinal(hexToBytes(hexdata));
    }

    public String decryptHexToString(String hexdata) throws IllegalBlockSizeException, BadPaddingException {
        // Bytes are decoded with the platform default charset, so the result depends on that
        // setting.
        return new String(decryptHex(hexdata));
    }

    /**
     * Odd-length input or any non-hex character raises IllegalArgumentException. Each pair of
     * digits becomes one byte, upper or lower case: "4f" gives 4 << 4 | 15 = 0x4F (79).
     */
    private byte[] hexToBytes(String str) {
        if ((str.length() & 1) == 1) {
            throw new IllegalArgumentException();
        }
        byte[] result = new byte[str.length() / 2];
        for (int i = 0; i < result.length; i++) {
            int tmp = Character.digit((int) str.charAt(2 * i), 16);
            int tmp1 = Character.digit((int) str.charAt(2 * i + 1), 16);
            if (tmp < 0 || tmp1 < 0) {
                throw new IllegalArgumentException();
            } else {
                result[i] = ((byte) (tmp << 4 | tmp1));
            }
        }
        return result;
    }
}
