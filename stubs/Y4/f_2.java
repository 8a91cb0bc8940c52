/*
 * Stand-in for the QQ open SDK (Tencent Connect, not served by any registry), under the
 * obfuscated names that QQAuthHelper and LoginActivity call; called members only. A plain sign-in
 * stand-in: a login answers {openid, access_token} through the registered listener.
 */
package Y4;

/** QQAuth: the auth agent and the session token. */
public class f_2 {
    public final T4.i c = new T4.i();
    public final T4.g_2 b = new T4.g_2(c);
}
