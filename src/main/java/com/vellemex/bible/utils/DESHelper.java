/*
 * Turns text into DES ciphertext and back in one method: the fixed key's bytes build both the
 * secret key and the CBC initial vector, PKCS5 padding fills the last block, and the ciphertext
 * travels as Base64 text.
 */
package com.vellemex.bible.utils;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 书库接口数据的DES加解密：明文为UTF-8文本，密文为Base64文本
 */
public class DESHelper {

    private static final String TAG = "Bible,DESHelper";
    // 密钥，同时作为CBC的初始向量
    private static final String KEY = "VmxBible";

    // encrypt为true时加密，false时解密；失败返回空串
    public static String doWork(String text, boolean encrypt) {
        try {
            byte[] key = KEY.getBytes(StandardCharsets.UTF_8);
            // Mode, chaining and padding must match the other side exactly, or decryption fails
            // and the catch below takes over.
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                    SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                    new IvParameterSpec(key));
            if (encrypt) {
                // NO_WRAP keeps the output on a single line, while decoding with DEFAULT accepts
                // text with or without line breaks.
                return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            }
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.d(TAG, "DES失败：" + e);
            return "";
        }
    }
}
