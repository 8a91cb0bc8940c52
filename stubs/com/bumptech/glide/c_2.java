package com.bumptech.glide;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Stand-in under the short name that the databinding classes call: viewbinding's
 * ViewBindings.findChildViewById with the arguments in the callers' order.
 */
public final class c_2 {
    private c_2() {}

    public static <T extends View> T g(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
