/*
 * Stand-in for the QQ open SDK (Tencent Connect, not served by any registry), under the
 * obfuscated names that QQAuthHelper and LoginActivity call; called members only. A plain sign-in
 * stand-in: a login answers {openid, access_token} through the registered listener.
 */
package c5;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** The SDK's globals and utilities: its context, JSON parsing. */
public final class d_2 {
    public static Context b;

    private d_2() {}

    public static JSONObject q(String json) throws JSONException {
        return new JSONObject(json);
    }
}
