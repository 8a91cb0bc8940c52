/*
 * Binds the custom_auth_buttons layout: a LinearLayout root that is also exposed as
 * customAuthButtons, plus one AppCompatImageView found by wx_login_btn. The inflate methods build
 * the tree and pass it to bind, whose missing-view error can come only from that single lookup.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.torlabex.keyboard.ResourceIds;

public final class CustomAuthButtonsBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Same object as rootView, so changes made through either field affect the same view.
     */
    @NonNull public final LinearLayout customAuthButtons;
    @NonNull public final AppCompatImageView wxLoginBtn;
    /**
     * Private; bind passes the root twice, once as rootView and once as customAuthButtons.
     */
    private CustomAuthButtonsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout customAuthButtons, @NonNull AppCompatImageView wxLoginBtn) {
        this.rootView = rootView;
        this.customAuthButtons = customAuthButtons;
        this.wxLoginBtn = wxLoginBtn;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static CustomAuthButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomAuthButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflate keeps the result as this layout's root; attaching is done below only on
        // request.
        View root = inflater.inflate(ResourceIds.layout.custom_auth_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomAuthButtonsBinding bind(@NonNull View rootView) {
        // The root layout doubles as the customAuthButtons container.
        int id;
        missingId: {
            // No lookup is done for the container, so it cannot trigger the missing-view error;
            // the cast runs first and throws ClassCastException if the root is not a LinearLayout.
            LinearLayout customAuthButtons = (LinearLayout) rootView;

            id = ResourceIds.id.wx_login_btn;
            AppCompatImageView wxLoginBtn = ViewBindings.findChildViewById(rootView, id);
            if (wxLoginBtn == null) {
                break missingId;
            }

            return new CustomAuthButtonsBinding((LinearLayout) rootView, customAuthButtons,
                    wxLoginBtn);
        }
        // Reached only when wx_login_btn is absent, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
