/*
 * Encrypts and decrypts UTF-8 text with AES in CBC mode with PKCS5 padding, exchanging ciphertext
 * as Base64 text. encrypt and decrypt are a matching pair: with a null appKey both use defaultKey
 * and defaultIv, otherwise both use the appKey bytes as the key and also as the IV, so text only
 * decrypts with the same appKey it was encrypted with. decryptWithKey picks its fallback key by
 * type and takes its IV separately. Every failure is printed and returned as null rather than
 * thrown.
 */
package unnamed;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AESAES/CBC/PKCS5Padding算法
 * 秘钥16位字符串
 * 偏移量16位字符串
 */
public class AesHelper {
    /**
     * Key and IV strings become bytes through the platform charset; AES accepts only 16, 24 or 32
     * key bytes and CBC needs a 16-byte IV, so a string of another length makes every call that
     * uses it fail and return null.
     */
    public String defaultKey = "PLACEHOLDER_KEY1";   //秘钥
    public String defaultIv = "PLACEHOLDER_IV01";    //偏移量
    public String iosKey = "PLACEHOLDER_KEY2";  //秘钥
    public String cardKey = "PLACEHOLDER_KEY1";   //秘钥
    /**
     * Shared instance, created on the first getInstance call and reused by later calls.
     */
    public static AesHelper instance;

    public static AesHelper getInstance(){
        if(instance == null){
            instance = new AesHelper();
        }
        return instance;
    }

    /**
     * 加密
     * @param content 加密的字符串
     * @param appKey  app的key
     */
    public String encrypt(String content,String appKey){
        String encryptString = "";                //加密后的字符串
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");  //使用CBC模式与PKCS5Padding
            byte[] key = appKey == null ? defaultKey.getBytes() : appKey.getBytes();
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            byte[] iv = appKey == null ? defaultIv.getBytes() : key;
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            byte[] encryption = cipher.doFinal(content.getBytes("utf-8"));
            // Base64.DEFAULT wraps the output into lines and ends it with a newline, so long
            // results are multi-line; decrypt decodes with the same flag.
            encryptString = new String(Base64.encode(encryption, Base64.DEFAULT), "utf-8");
        }catch (Exception e){
            e.printStackTrace();
            // Any failure, including a null content or a wrong key length, ends here with a null
            // result instead of the empty initial string.
            return null;
        }
        return encryptString;
    }

    /**
     * 解密
     * @param content   解密字符串
     * @param appKey    app的key
     */
    public String decrypt(String content,String appKey){
        try {
            byte[] key = appKey == null ? defaultKey.getBytes() : appKey.getBytes();
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] iv = appKey == null ? defaultIv.getBytes() : key;
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            // Malformed Base64 throws IllegalArgumentException, which the catch turns into null
            // just like a wrong key or bad padding.
            byte [] a = Base64.decode(content, Base64.DEFAULT);
            byte[] decryption = cipher.doFinal(a);
            return new String(decryption, "utf-8");
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密 默认的key由类别决定
     * @param content  解密的字符串
     * @param type     类别
     * @param appKey   app的key
     * @param appIv    iv
     */
    public String decryptWithKey(String content,int type,String appKey,String appIv){
        try {
            byte[] key;
            // Type 0 falls back to iosKey and every other value, negatives included, to cardKey;
            // unlike decrypt, appKey is only the key here and the IV comes from appIv or
            // defaultIv.
            if(type == 0){
                key = appKey == null ? iosKey.getBytes() : appKey.getBytes();
            }else{
                key = appKey == null ? cardKey.getBytes() : appKey.getBytes();
            }
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] iv = appIv == null ? defaultIv.getBytes() : appIv.getBytes();
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            byte [] a = Base64.decode(content, Base64.DEFAULT);
            byte[] decryption = cipher.doFinal(a);
            return new String(decryption, "utf-8");
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 生成随机数
     */
    public static String generateRandomDigits(){
        // Builds 16 decimal digits, each drawn uniformly from 0 to 9; leading zeros are kept, so
        // the result is always 16 ASCII characters, the length encrypt needs for appKey.
        String randomStr = "";
        SecureRandom secureRandom = new SecureRandom();
        for(int i = 0;i < 16;i++) {
            randomStr += String.valueOf(secureRandom.nextInt(10));
        }
        return randomStr;
    }
}
