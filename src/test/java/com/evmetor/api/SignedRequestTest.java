/*
 * Checks the request as sent: its skey must be the lowercase hex MD5 of a fixed prefix followed by
 * its key field, and Crypto.encrypt must give URL-safe Base64 text that decodes back to the same
 * JSON object.
 */
package com.evmetor.api;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import org.junit.Test;

import crypto.Crypto;

public class SignedRequestTest {

    @Test
    public void signedRequestTravelsAsTheServerReadsIt() throws Exception {
        JsonObject request = (JsonObject) new Gson().toJsonTree(new api());
        request.addProperty("name", "live");

        String salt = request.get("key").getAsString();
        byte[] md5 = MessageDigest.getInstance("MD5")
                .digest(("SIGN_SECRET_PLACEHOLDER" + salt).getBytes(StandardCharsets.UTF_8));
        // Signum 1 reads the digest as non-negative and %032x pads to 32 digits, so a digest that
        // starts with a zero byte keeps its leading zeros.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), request.get("skey").getAsString());

        String wire = Crypto.encrypt(request.toString());
        String read = new String(Base64.getUrlDecoder().decode(wire), StandardCharsets.UTF_8);
        assertEquals(request, JsonParser.parseString(read));
        assertEquals("live", JsonParser.parseString(read).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void wireTextNeedsNoEscapingInAUrl() {
        // Bytes that plain Base64 turns into '+' and '/' must come out URL-safe.
        String wire = Crypto.encrypt("{\"search_text\":\"??>>~~\"}");
        // Stripping every character outside the URL-safe alphabet must change nothing, which also
        // rules out '=' padding.
        assertEquals(wire, wire.replaceAll("[^A-Za-z0-9_-]", ""));
    }
}
