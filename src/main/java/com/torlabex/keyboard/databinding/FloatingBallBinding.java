/*
 * Wraps a layout that is a single ImageView, the ball itself, giving the same inflate and bind
 * entry points as the other bindings but with no child lookups.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.torlabex.keyboard.ResourceIds;

public final class FloatingBallBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView floatingBall;

  private FloatingBallBinding(@NonNull ImageView rootView, @NonNull ImageView floatingBall) {
    this.rootView = rootView;
    this.floatingBall = floatingBall;
  }

  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.floating_ball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingBallBinding bind(@NonNull View rootView) {
    // No child lookup runs, so this check is the only guard against a null root, and it throws
    // before the cast below could.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Since the root is the ball, no search is made and rootView and floatingBall end up as the
    // same object. A root that is not an ImageView throws ClassCastException here.
    ImageView floatingBall = (ImageView) rootView;

    return new FloatingBallBinding((ImageView) rootView, floatingBall);
  }
}
