/*
 * Stand-in for the carrier one-key login SDK (number authentication, not served by any registry),
 * called members only, as LoginTool uses it. A plain sign-in stand-in: its auth page shows the
 * registered custom views, a one-key button that hands a token (JSON with the
 * fields of OneKeyResponse) to the TokenResultListener, and a switch button that reports 700001.
 */
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

/** The auth page: the registered custom layouts, one-key and switch buttons. */
public class LoginAuthActivity extends Activity {
    static LoginAuthActivity current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        PhoneNumberAuthHelper helper = PhoneNumberAuthHelper.instance();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button login = new Button(this);
        login.setText("本机号码一键登录");
        login.setOnClickListener(v -> helper.listener.onTokenSuccess(result("600000", "获取token成功", PhoneNumberAuthHelper.DEVICE_TOKEN)));
        Button other = new Button(this);
        other.setText("其他方式登录");
        other.setOnClickListener(v -> helper.listener.onTokenFailed(result("700001", "用户切换其他登录方式", null)));
        for (View view : new View[] {login, other}) {
            root.addView(view);
        }
        // The first custom layout (the navigation bar) goes on top, the others below the buttons.
        for (int i = 0; i < helper.xmlConfigs.size(); i++) {
            AuthRegisterXmlConfig config = helper.xmlConfigs.get(i);
            View view = getLayoutInflater().inflate(config.layoutId, root, false);
            root.addView(view, i == 0 ? 0 : root.getChildCount(),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            config.delegate.onViewCreated(view);
        }
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (current == this) {
            current = null;
        }
    }

    private static String result(String code, String msg, String token) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).put("token", token)
                    .put("requestId", Long.toHexString(System.nanoTime())).put("vendorName", "stand-in")
                    .put("carrierFailedResultData", "").put("requestCode", 0).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
