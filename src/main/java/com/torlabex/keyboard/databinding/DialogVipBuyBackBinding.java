/*
 * Wraps an inflated dialog layout whose root is a LinearLayout and gives typed access to its image
 * view and its loading-message text view. Both inflate overloads end in bind, and callers can also
 * call bind on a view they already hold. bind checks that both children exist before building the
 * object, so a finished binding never holds a null view.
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

public final class DialogVipBuyBackBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDialogImage;

  @NonNull
  public final TextView tvLoadingMessage;

  /**
   * Private, so every instance comes from bind after all of its lookups have succeeded.
   */
  private DialogVipBuyBackBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDialogImage, @NonNull TextView tvLoadingMessage) {
    this.rootView = rootView;
    this.ivDialogImage = ivDialogImage;
    this.tvLoadingMessage = tvLoadingMessage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipBuyBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipBuyBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when attaching is requested, so parent
    // only supplies layout parameters here. The addView below does the attaching and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.dialog_vip_buy_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipBuyBackBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups stop at the first null from findChildViewById. If several views are missing, only the first
    // one's id is reported.
    missingId: {
      id = ResourceIds.id.ivDialogImage;
      ImageView ivDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogImage == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_loading_message;
      TextView tvLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new DialogVipBuyBackBinding((LinearLayout) rootView, ivDialogImage, tvLoadingMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
