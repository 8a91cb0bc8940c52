/*
 * Binds the activity_sexsetting layout, whose LinearLayout root holds a back image, a
 * RelativeLayout, a Toolbar and two TextViews. inflate creates the tree and defers to bind, which
 * resolves the five children by id before constructing the instance, so a returned object never
 * holds a null view. getRoot returns the root that bind received, narrowed to LinearLayout.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlabex.keyboard.ResourceIds;

public final class ActivitySexsettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout sexSelect;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvTitle;

  private ActivitySexsettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull RelativeLayout sexSelect, @NonNull Toolbar toolbar, @NonNull TextView tvSex,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.sexSelect = sexSelect;
    this.toolbar = toolbar;
    this.tvSex = tvSex;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySexsettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySexsettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the top view of the inflated layout is kept in root. When attachToParent is true, root
    // is added to parent here, so parent must not be null in that case.
    View root = inflater.inflate(ResourceIds.layout.activity_sexsetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySexsettingBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early skips the constructor and falls through to the exception,
    // with id set to whichever lookup failed.
    missingId: {
      id = ResourceIds.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ResourceIds.id.sex_select;
      RelativeLayout sexSelect = ViewBindings.findChildViewById(rootView, id);
      if (sexSelect == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout. It runs only after all five lookups succeed,
      // so a wrong root type surfaces as a ClassCastException here, not as a missing-id error.
      return new ActivitySexsettingBinding((LinearLayout) rootView, btnBack, sexSelect, toolbar,
          tvSex, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
