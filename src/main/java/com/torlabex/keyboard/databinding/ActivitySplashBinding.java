/*
 * Exposes the eight child views of the activity_splash layout, rooted in a ConstraintLayout, as
 * public final fields: two container layouts, two FrameLayouts, an image and three TextViews.
 * inflate produces the view tree and bind looks up each child by id in declaration order,
 * constructing the object once all are present. getRoot returns the same ConstraintLayout. A
 * missing child stops the lookups at that point and raises a NullPointerException naming its
 * resource.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlabex.keyboard.ResourceIds;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout agreeView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final FrameLayout btnAgree;

  @NonNull
  public final FrameLayout btnNot;

  @NonNull
  public final ImageView ivLogo2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every view has been found, so callers need no null checks on the
   * fields.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout agreeView, @NonNull LinearLayout bottomView,
      @NonNull FrameLayout btnAgree, @NonNull FrameLayout btnNot, @NonNull ImageView ivLogo2,
      @NonNull TextView tvContent, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.agreeView = agreeView;
    this.bottomView = bottomView;
    this.btnAgree = btnAgree;
    this.btnNot = btnNot;
    this.ivLogo2 = ivLogo2;
    this.tvContent = tvContent;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lends its layout parameters to the root. The root is added to it
    // only when attachToParent is true, and only after inflation, so bind is handed the layout
    // root in every case.
    View root = inflater.inflate(ResourceIds.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order listed. With agree_view present but bottom_view absent, the
      // second check breaks out and the message below names bottom_view; the remaining six ids are
      // never examined.
      id = ResourceIds.id.agree_view;
      RelativeLayout agreeView = ViewBindings.findChildViewById(rootView, id);
      if (agreeView == null) {
        break missingId;
      }

      id = ResourceIds.id.bottom_view;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_agree;
      FrameLayout btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_not;
      FrameLayout btnNot = ViewBindings.findChildViewById(rootView, id);
      if (btnNot == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_logo2;
      ImageView ivLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo2 == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, agreeView, bottomView, btnAgree,
          btnNot, ivLogo2, tvContent, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
