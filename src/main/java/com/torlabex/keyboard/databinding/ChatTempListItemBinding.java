/*
 * Binds the chat_temp_list_item layout, a LinearLayout row with an avatar image, a message
 * container and a content text, to typed fields. bind looks the three views up in order and
 * throws, naming the first absent one; the inflate methods create the row and route it through
 * bind.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.torlabex.keyboard.ResourceIds;

public final class ChatTempListItemBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull public final ImageView ivAvatar;
    @NonNull public final LinearLayout messageContainer;
    @NonNull public final TextView tvContent;
    /**
     * Private: only bind constructs it, after all three views were found.
     */
    private ChatTempListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
            @NonNull LinearLayout messageContainer, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.messageContainer = messageContainer;
        this.tvContent = tvContent;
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
    public static ChatTempListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatTempListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // For a row created inside a list container, passing that container as parent with
        // attachToParent false gives the root layout params from it without adding it.
        View root = inflater.inflate(ResourceIds.layout.chat_temp_list_item, parent, false);
        // attachToParent true with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatTempListItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the first missing view.
        int id;
        missingId: {
            id = ResourceIds.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = ResourceIds.id.message_container;
            LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
            if (messageContainer == null) {
                break missingId;
            }

            id = ResourceIds.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Reached only when ivAvatar, messageContainer and tvContent are all non-null; a root
            // that is not a LinearLayout throws ClassCastException.
            return new ChatTempListItemBinding((LinearLayout) rootView, ivAvatar, messageContainer,
                    tvContent);
        }
        // If message_container is absent, iv_avatar has already passed, tv_content is never
        // searched, and the message names message_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
