/*
 * Gives typed access to the three named views of an item layout whose root is a ConstraintLayout.
 * inflate creates the tree and passes it to bind. bind finds bgIcon, cate_content and itemName
 * under the root, throws with the name of the first one absent, and builds the instance only after
 * all three are found, casting the root to its layout type.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.torlabex.keyboard.ResourceIds;

public final class KeyboardHiCateItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgIcon;

  @NonNull
  public final FrameLayout cateContent;

  @NonNull
  public final AppCompatTextView itemName;

  private KeyboardHiCateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgIcon, @NonNull FrameLayout cateContent,
      @NonNull AppCompatTextView itemName) {
    this.rootView = rootView;
    this.bgIcon = bgIcon;
    this.cateContent = cateContent;
    this.itemName = itemName;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static KeyboardHiCateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardHiCateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the view is attached below when asked, so bind
    // gets the item root rather than the parent.
    View root = inflater.inflate(ResourceIds.layout.keyboard_hi_cate_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails at the first missing id in the order bgIcon, cate_content, itemName. A root that is not
   * a ConstraintLayout fails at the cast only after all three lookups have passed.
   */
  @NonNull
  public static KeyboardHiCateItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = ResourceIds.id.bgIcon;
      AppCompatImageView bgIcon = ViewBindings.findChildViewById(rootView, id);
      if (bgIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.cate_content;
      FrameLayout cateContent = ViewBindings.findChildViewById(rootView, id);
      if (cateContent == null) {
        break missingId;
      }

      id = ResourceIds.id.itemName;
      AppCompatTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      return new KeyboardHiCateItemBinding((ConstraintLayout) rootView, bgIcon, cateContent,
          itemName);
    }
    // id still holds the value set just before the failed null test, so the message names the view
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
