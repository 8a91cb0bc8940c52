/*
 * Binds the activity_player layout, which has a FrameLayout root, to a back-button container and a
 * media3 PlayerView. inflate creates the tree and passes it to bind. bind looks up both ids,
 * throws with the resource name of whichever is absent first, and otherwise builds the binding
 * through the private constructor.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlabex.keyboard.ResourceIds;

public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final PlayerView playerView;

  private ActivityPlayerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnBack,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without the root being attached. Attachment happens on the
    // next line only on request, and that line needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Either failed lookup breaks to the throw. btn_back is checked first, so it is the one named
    // when both views are missing.
    missingId: {
      id = ResourceIds.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ResourceIds.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both views have been found, and it throws
      // ClassCastException for a root of another type.
      return new ActivityPlayerBinding((FrameLayout) rootView, btnBack, playerView);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
