/*
 * Adapts four LoginActivity callbacks to Kotlin's one-argument function type, choosing the handler
 * by the variant and returning its result.
 */
package com.torlabex.keyboard;

import com.torlabex.keyboard.netApiService.ApiResponse;

/**
 * Function-lambda adapter for LoginActivity callbacks.
 */
public final class LoginResponseMapper implements kotlin.jvm.functions.Function1<Object, Object> {

    public final int variant;
    public final LoginActivity activity;

    public LoginResponseMapper(LoginActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        switch (variant) {
            case 0:
                return LoginActivity.onLoginResponse(activity, (ApiResponse) value);
            case 1:
                return LoginActivity.onQqLoginResponse(activity, (ApiResponse) value);
            case 2:
                return LoginActivity.onWxLoginResponse(activity, (ApiResponse) value);
            default:
                // Variants 0 to 2 cast to ApiResponse, but this default casts the argument to
                // String, so a mismatched pairing throws ClassCastException.
                return LoginActivity.onWeChatCodeReceived(activity, (String) value);
        }
    }
}
