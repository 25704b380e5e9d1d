/*
 * Computes the MD5 digest of a string as lowercase hex, two characters per byte. Null or empty
 * input and a missing MD5 provider both give "".
 */
package com.cyterix.lib_base_java.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtils {
    public static String encodeByMd5(String text){
        if (text==null||text.isEmpty()){
            return "";
        }
        // getBytes uses the platform default charset, so the digest of non-ASCII text depends on
        // that charset.
        byte[]bytes= text.getBytes();
        MessageDigest messageDigest=null;
        try {
            messageDigest=MessageDigest.getInstance("md5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if(messageDigest==null){
            return "";
        }
        messageDigest.update(bytes);
        byte[]bytes2=messageDigest.digest();
        StringBuilder stringBuilder=new StringBuilder();
        for(byte buf:bytes2){
            int ii=(buf&0xff);
            // A byte below 16 gives a single hex digit, e.g. 0x0a gives "a", so a "0" is prefixed
            // to keep two characters.
            if(Integer.toHexString(ii).length()==1){
                stringBuilder.append("0").append(Integer.toHexString(ii));
            }else {
                stringBuilder.append(Integer.toHexString(ii));
            }
        }
        return stringBuilder.toString();
    }
}
