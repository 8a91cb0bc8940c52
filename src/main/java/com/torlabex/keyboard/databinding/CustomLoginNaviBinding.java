/*
 * Binds the custom_login_navi layout, rooted in a ConstraintLayout, to an ImageButton found by
 * ibtn_back and a view found by state_view. bind looks both up in that order and throws, naming
 * the first absent id; the inflate methods feed their new tree into bind.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.torlabex.keyboard.ResourceIds;

public final class CustomLoginNaviBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull public final ImageButton ibtnBack;
    /**
     * Typed as plain View, so any widget carrying state_view satisfies the lookup; only its
     * absence fails.
     */
    @NonNull public final View stateView;
    private CustomLoginNaviBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton ibtnBack, @NonNull View stateView) {
        this.rootView = rootView;
        this.ibtnBack = ibtnBack;
        this.stateView = stateView;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static CustomLoginNaviBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomLoginNaviBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is this layout's root, not parent.
        View root = inflater.inflate(ResourceIds.layout.custom_login_navi, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomLoginNaviBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the first missing view.
        int id;
        missingId: {
            id = ResourceIds.id.ibtn_back;
            ImageButton ibtnBack = ViewBindings.findChildViewById(rootView, id);
            if (ibtnBack == null) {
                break missingId;
            }

            id = ResourceIds.id.state_view;
            View stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }

            // Both views were found; a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new CustomLoginNaviBinding((ConstraintLayout) rootView, ibtnBack, stateView);
        }
        // If ibtn_back is missing, state_view is never searched, and the message names ibtn_back
        // even when state_view is absent too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
