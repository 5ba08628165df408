package com.quavizo.qfish.utils.chuyou;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the request data: DES/CBC/PKCS5Padding with AppConfig.key as both key and IV, UTF-8
 * text in, Base64 without line breaks out. The server decodes the same way.
 */
public class Des {

    public static String encode(String plain) {
        try {
            byte[] key = AppConfig.key.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"), new IvParameterSpec(key));
            byte[] bytes = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            // Only happens when the platform lacks DES or the key is not 8 bytes.
            throw new IllegalStateException(e);
        }
    }
}
