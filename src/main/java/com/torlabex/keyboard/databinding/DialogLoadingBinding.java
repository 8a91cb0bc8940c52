/*
 * Binds the dialog_loading layout, a LinearLayout root with a ProgressBar and a TextView for the
 * loading message, to typed fields. bind finds both views by id and throws, naming the first
 * missing one; the inflate methods create the tree and route it through bind. Nothing here sets
 * the message text or the progress.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.torlabex.keyboard.ResourceIds;

public final class DialogLoadingBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final TextView tvLoadingMessage;
    /**
     * Private; bind calls it only after both lookups returned views.
     */
    private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
            @NonNull TextView tvLoadingMessage) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.tvLoadingMessage = tvLoadingMessage;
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
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the root as the return value; attaching follows only when
        // requested.
        View root = inflater.inflate(ResourceIds.layout.dialog_loading, parent, false);
        // A null parent with attachToParent true throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadingBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the first missing view.
        int id;
        missingId: {
            id = ResourceIds.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ResourceIds.id.tv_loading_message;
            TextView tvLoadingMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingMessage == null) {
                break missingId;
            }

            // Reached when both views exist; the root must be a LinearLayout or the cast throws
            // ClassCastException.
            return new DialogLoadingBinding((LinearLayout) rootView, progressBar, tvLoadingMessage);
        }
        // If progress_bar is missing, the message names it and tv_loading_message is not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
