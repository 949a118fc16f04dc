/*
 * Pulls a user id out of a token string locally by decoding its middle segment as JSON. Any
 * malformed input yields null instead of an exception.
 */
package app;

import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.nio.charset.Charset;
import java.util.List;

import org.json.JSONObject;

public abstract class JwtUtils {
    // Reads the "uid" claim from the payload part of a JWT without verifying it
    public static final String extractUid(String token) {
        String uid = null;
        if (token != null && token.length() != 0) {
            // A JWT has a header, a payload and a signature. Any other segment count, such as
            // "a.b" giving two, returns null at once.
            List parts = StringsKt.split(token, new String[]{"."}, false, 0);
            if (parts.size() != 3) {
                return null;
            }
            try {
                // The base64url encoding a JWT uses.
                byte[] bytes = Base64.decode((String) parts.get(1), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                Intrinsics.checkNotNull(bytes);
                Charset charset = Charsets.UTF_8;
                String payload = new String(bytes, charset);
                // optString returns an empty string when the claim is absent, and the length check
                // turns that into null. A decoding or JSON error is caught below and also leaves
                // null.
                String value = new JSONObject(payload).optString("uid");
                Intrinsics.checkNotNull(value);
                if (value.length() > 0) {
                    uid = value;
                }
            } catch (Throwable e) {}
        }
        return uid;
    }
}
