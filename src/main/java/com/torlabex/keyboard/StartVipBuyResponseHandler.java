/*
 * Adapts StartVipBuyActivity's three static response handlers to a Kotlin Function1 callback,
 * casting the incoming value to ApiResponse and returning whatever the chosen handler returns.
 */
package com.torlabex.keyboard;

import com.torlabex.keyboard.netApiService.ApiResponse;

import kotlin.jvm.functions.Function1;

public final class StartVipBuyResponseHandler implements Function1 {
    public final int mode;
    public final StartVipBuyActivity activity;

    public StartVipBuyResponseHandler(StartVipBuyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        // Modes other than 0 and 1 go to onAlipayResponse.
        switch (mode) {
            case 0:
                return StartVipBuyActivity.onPriceResponse(activity, (ApiResponse) value);
            case 1:
                return StartVipBuyActivity.onWxPayResponse(activity, (ApiResponse) value);
            default:
                return StartVipBuyActivity.onAlipayResponse(activity, (ApiResponse) value);
        }
    }
}
