/*
 * Stand-in for the QQ open SDK (Tencent Connect, not served by any registry), under the
 * obfuscated names that QQAuthHelper and LoginActivity call; called members only. A plain sign-in
 * stand-in: a login answers {openid, access_token} through the registered listener.
 */
package c5;

import java.io.File;

/** Reads a channel id from a package file; this stand-in's packages carry none. */
public final class c_2 {
    private c_2() {}

    public static String a(File apk) {
        return null;
    }
}
