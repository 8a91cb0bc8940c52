/*
 * Stand-in for the carrier one-key login SDK (number authentication, not served by any registry),
 * called members only, as LoginTool uses it. A plain sign-in stand-in: its auth page shows the
 * registered custom views, a one-key button that hands a token (JSON with the
 * fields of OneKeyResponse) to the TokenResultListener, and a switch button that reports 700001.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The SDK entry: one instance, its listener, the auth page's custom layouts. */
public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;
    /** The token that stands for this device's number (the carrier maps it to the number). */
    static final String DEVICE_TOKEN = UUID.randomUUID().toString().replace("-", "");

    TokenResultListener listener;
    final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();

    private PhoneNumberAuthHelper() {}

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    /** Opens the auth page; the token arrives when its one-key button is pressed. */
    public void getLoginToken(Context context, int timeout) {
        context.startActivity(new Intent(context, LoginAuthActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void quitLoginPage() {
        if (LoginAuthActivity.current != null) {
            LoginAuthActivity.current.finish();
        }
    }

    static PhoneNumberAuthHelper instance() {
        return instance;
    }
}
