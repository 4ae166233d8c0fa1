/*
 * Computes the HMAC-SHA1 of the UTF-8 value keyed with the UTF-8 key. Each of the 20 digest bytes
 * becomes two lowercase hex digits, so the result is 40 characters long.
 */
package it.zalrotia.mylib.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

// Signature (s parameter) of a request: HMAC-SHA1 of the value with the key, in hex.
public class Signature {

    public static String sign(String key, String value) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] digest = mac.doFinal(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest)
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (GeneralSecurityException e) {
            // The checked algorithm and key errors are rethrown unchecked, so callers need no try
            // block.
            throw new IllegalStateException(e);
        }
    }
}
