/*
 * Stand-in for the QQ open SDK (Tencent Connect, not served by any registry), under the
 * obfuscated names that QQAuthHelper and LoginActivity call; called members only. A plain sign-in
 * stand-in: a login answers {openid, access_token} through the registered listener.
 */
package c5;

import android.content.Context;

/** Device info: the build model that the SDK reports. */
public class e_2 {
    public static final e_2 a = new e_2();

    public String c;

    /** Loads the stored build model. */
    public void w(Context context) {
        if (context != null && c == null) {
            c = context.getSharedPreferences("device_info_file", 4).getString("build_model", null);
        }
    }
}
