/*
 * Binds the role_cate_item layout, a ConstraintLayout root with two required image views found by
 * id. inflate builds the tree and defers to bind, which returns a binding or throws
 * NullPointerException naming the id it could not find.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.torlabex.keyboard.ResourceIds;

public final class RoleCateItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemBgIcon;

  @NonNull
  public final AppCompatImageView itemIcon;

  private RoleCateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemBgIcon, @NonNull AppCompatImageView itemIcon) {
    this.rootView = rootView;
    this.itemBgIcon = itemBgIcon;
    this.itemIcon = itemIcon;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RoleCateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoleCateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind receives the item root itself; with attachToParent true,
    // the parent must be non-null.
    View root = inflater.inflate(ResourceIds.layout.role_cate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoleCateItemBinding bind(@NonNull View rootView) {
    int id;
    // itemBgIcon is checked before itemIcon, so if both are absent the message names itemBgIcon.
    missingId: {
      id = ResourceIds.id.itemBgIcon;
      AppCompatImageView itemBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemBgIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.itemIcon;
      AppCompatImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      return new RoleCateItemBinding((ConstraintLayout) rootView, itemBgIcon, itemIcon);
    }
    // Runs only after a break, when id still holds the failed lookup's id; getResourceName turns
    // it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
