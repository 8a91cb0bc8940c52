/*
 * Binds the activity_add_keyboard layout, whose root is a FrameLayout, to six typed views,
 * including a media3 PlayerView. inflate builds the tree and passes it to bind. bind resolves each
 * id in a fixed order and either returns a complete binding or throws naming the first absent id,
 * so callers never get a half-filled instance.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlabex.keyboard.R;

public final class ActivityAddKeyboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * In this layout btn_back is a LinearLayout, unlike the ImageView with the same id in the about
   * and algorithm bindings, so the view type must match per layout.
   */
  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final Button buttonFirst;

  @NonNull
  public final Button buttonSecond;

  @NonNull
  public final ImageView homeHeaderIcon;

  @NonNull
  public final TextView howChange;

  @NonNull
  public final PlayerView playerView;

  private ActivityAddKeyboardBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnBack,
      @NonNull Button buttonFirst, @NonNull Button buttonSecond, @NonNull ImageView homeHeaderIcon,
      @NonNull TextView howChange, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
    this.homeHeaderIcon = homeHeaderIcon;
    this.howChange = howChange;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching is wanted. Adding happens once, below, so
    // the root is never added twice.
    View root = inflater.inflate(R.layout.activity_add_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddKeyboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.buttonFirst;
      // The result is cast to Button at this assignment, so a view with this id of another class
      // throws ClassCastException rather than being reported as missing.
      Button buttonFirst = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = R.id.buttonSecond;
      Button buttonSecond = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecond == null) {
        break missingId;
      }

      id = R.id.home_header_icon;
      ImageView homeHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderIcon == null) {
        break missingId;
      }

      id = R.id.howChange;
      TextView howChange = ViewBindings.findChildViewById(rootView, id);
      if (howChange == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The bound view itself is cast to FrameLayout, which matches getRoot's declared return
      // type.
      return new ActivityAddKeyboardBinding((FrameLayout) rootView, btnBack, buttonFirst,
          buttonSecond, homeHeaderIcon, howChange, playerView);
    }
    // Reached only through a break, with id holding the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
