/*
 * Stand-in for the QQ open SDK (Tencent Connect, not served by any registry), under the
 * obfuscated names that QQAuthHelper and LoginActivity call; called members only. A plain sign-in
 * stand-in: a login answers {openid, access_token} through the registered listener.
 */
package T4;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/** The auth agent (AuthAgent): here the QQ app's side too, which signs the user in at once. */
public class g_2 {
    private final i token;

    public g_2(i token) {
        this.token = token;
    }

    /** login: keeps the new session and hands {openid, access_token} to the listener. */
    public void O(Activity activity, f5.c_2 listener) {
        token.a = UUID.randomUUID().toString().replace("-", "");
        token.b = "openid_" + token.a.substring(0, 16);
        try {
            listener.onComplete(new JSONObject().put("openid", token.b).put("access_token", token.a));
        } catch (JSONException e) {
            listener.onError(new f5.e_2(-4, e.getMessage(), null));
        }
    }
}
