/*
 * Gives typed access to eight required child views of the role_cate_list_item layout, under a
 * ConstraintLayout root. inflate creates the tree without attaching it, optionally adds it to the
 * given parent, then calls bind. bind resolves the ids in a fixed order and stops at the first
 * absent one, throwing a NullPointerException that carries its resource name. A successful bind
 * yields a holder whose final fields are all non-null.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.torlabex.keyboard.ResourceIds;

public final class RoleCateListItemBinding {
  /**
   * getRoot returns this root widened to View, while getRootLayout keeps the ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomOne;

  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final AppCompatImageView hotIcon;

  @NonNull
  public final AppCompatTextView hotTitle;

  @NonNull
  public final AppCompatTextView itemContentText;

  @NonNull
  public final AppCompatImageView itemIcon;

  @NonNull
  public final AppCompatTextView itemTitle;

  @NonNull
  public final LinearLayout topOne;

  /**
   * Only bind calls this, after checking every argument for null; the eight child parameters
   * follow the same order as bind's lookups.
   */
  private RoleCateListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomOne, @NonNull AppCompatImageView checkIcon,
      @NonNull AppCompatImageView hotIcon, @NonNull AppCompatTextView hotTitle,
      @NonNull AppCompatTextView itemContentText, @NonNull AppCompatImageView itemIcon,
      @NonNull AppCompatTextView itemTitle, @NonNull LinearLayout topOne) {
    this.rootView = rootView;
    this.bottomOne = bottomOne;
    this.checkIcon = checkIcon;
    this.hotIcon = hotIcon;
    this.hotTitle = hotTitle;
    this.itemContentText = itemContentText;
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
    this.topOne = topOne;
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
  public static RoleCateListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not resolved against a parent, and the
    // caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoleCateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.role_cate_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoleCateListItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names exactly the lookup that failed.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: with checkIcon and
      // top_one both absent, the check stops at checkIcon, which comes first.
      id = ResourceIds.id.bottom_one;
      RelativeLayout bottomOne = ViewBindings.findChildViewById(rootView, id);
      if (bottomOne == null) {
        break missingId;
      }

      id = ResourceIds.id.checkIcon;
      AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.hotIcon;
      AppCompatImageView hotIcon = ViewBindings.findChildViewById(rootView, id);
      if (hotIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.hotTitle;
      AppCompatTextView hotTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.itemContentText;
      AppCompatTextView itemContentText = ViewBindings.findChildViewById(rootView, id);
      if (itemContentText == null) {
        break missingId;
      }

      // itemIcon is also a required id in other item layouts, but the lookup only searches under
      // this rootView, so a match in another tree does not count here.
      id = ResourceIds.id.itemIcon;
      AppCompatImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.itemTitle;
      AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.top_one;
      LinearLayout topOne = ViewBindings.findChildViewById(rootView, id);
      if (topOne == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root that is not a ConstraintLayout
      // throws ClassCastException here instead of a missing-view error.
      return new RoleCateListItemBinding((ConstraintLayout) rootView, bottomOne, checkIcon, hotIcon,
          hotTitle, itemContentText, itemIcon, itemTitle, topOne);
    }
    // id still holds the failed lookup's id, so the message names the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
