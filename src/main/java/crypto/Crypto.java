/*
 * encrypt is a keyless, reversible encoding; for example, the text {} becomes e30, with no
 * trailing = because padding is left off.
 */
package crypto;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The request's wire encoding: the UTF-8 JSON, Base64 in its URL-safe alphabet, so that it can
 * stand in the data query parameter as it is.
 */
public final class Crypto {

    private Crypto() {
    }

    public static String encrypt(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
