/*
 * Gives typed access to the views of the activity_roleedit layout: a LinearLayout root plus a back
 * image, a RecyclerView, two buttons, a Toolbar and a title TextView. Both inflate overloads build
 * the tree and pass its root to bind. bind looks up each child by id in a fixed order and
 * constructs the object only when all six exist; the first absent one causes an exception instead.
 * Because the constructor is private, every instance comes through bind and holds only non-null
 * views.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlabex.keyboard.ResourceIds;

public final class ActivityRoleeditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView rcyRoleView;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final Button toRoleBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the sole caller and each argument has already passed its null check.
   */
  private ActivityRoleeditBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull RecyclerView rcyRoleView, @NonNull Button sureBtn, @NonNull Button toRoleBtn,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rcyRoleView = rcyRoleView;
    this.sureBtn = sureBtn;
    this.toRoleBtn = toRoleBtn;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoleeditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoleeditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout parameters for the root.
    // Attaching is done by hand because inflating with attach set to true would return parent, not
    // the new root that bind needs. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.activity_roleedit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoleeditBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that was not found.
    missingId: {
      id = ResourceIds.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ResourceIds.id.rcy_role_view;
      RecyclerView rcyRoleView = ViewBindings.findChildViewById(rootView, id);
      if (rcyRoleView == null) {
        break missingId;
      }

      id = ResourceIds.id.sureBtn;
      Button sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = ResourceIds.id.toRoleBtn;
      Button toRoleBtn = ViewBindings.findChildViewById(rootView, id);
      if (toRoleBtn == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityRoleeditBinding((LinearLayout) rootView, btnBack, rcyRoleView, sureBtn,
          toRoleBtn, toolbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
