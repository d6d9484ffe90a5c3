/*
 * Builds a Gson-serializable signature pair: a random salt as "key" and the hex MD5 of a fixed
 * secret followed by that salt as "skey". Both are fixed for the life of each instance.
 */
package com.evmetor.api;

import com.google.gson.annotations.SerializedName;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class api {
    @SerializedName("key")
    private final String salt = new StringBuilder().append(new SecureRandom().nextInt(900)).toString();
    @SerializedName("skey")
    private final String sign;

    public api() {
    String hash = null;
    // The salt initializer runs before this constructor body, so salt is already set here.
    String sach = "SIGN_SECRET_PLACEHOLDER"+salt;
    try
    {
        // Create MD5 Hash
        MessageDigest digest = java.security.MessageDigest
                .getInstance("MD5");
        digest.update(sach.getBytes());
        byte messageDigest[] = digest.digest();

        // Create Hex String
        StringBuilder hexString = new StringBuilder();
        // Each byte becomes two lowercase hex digits via %02x, giving a 32-character string.
        for (int i = 0; i<messageDigest.length; i++)
            hexString.append(String.format("%02x", messageDigest[i]));
        hash = hexString.toString();

    }
    catch (NoSuchAlgorithmException e)
    {
        e.printStackTrace();
    }
        this.sign = hash;
        getSign(sign);
    }

    public String getSign(String sign){
        return sign;
    }
}
