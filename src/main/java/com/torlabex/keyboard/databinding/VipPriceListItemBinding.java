/*
 * Gives typed access to a price row with title, price and description texts and a recommend image
 * under a ConstraintLayout root. inflate builds the tree from vip_price_list_item and passes it to
 * bind, which looks up the four children once. It reads the same child ids as
 * VipPriceListTwoItemBinding, which differs only in the layout it inflates.
 */
package com.torlabex.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.torlabex.keyboard.ResourceIds;

public final class VipPriceListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView priceDescTv;

  @NonNull
  public final TextView priceTitleTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final ImageView recommendIcon;

  private VipPriceListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView priceDescTv, @NonNull TextView priceTitleTv, @NonNull TextView priceTv,
      @NonNull ImageView recommendIcon) {
    this.rootView = rootView;
    this.priceDescTv = priceDescTv;
    this.priceTitleTv = priceTitleTv;
    this.priceTv = priceTv;
    this.recommendIcon = recommendIcon;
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
  public static VipPriceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipPriceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the row take its layout parameters while leaving attachment to
    // addView below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.vip_price_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPriceListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets every failed lookup jump straight to the error path while id keeps
    // the last id tried.
    missingId: {
      id = ResourceIds.id.price_desc_tv;
      TextView priceDescTv = ViewBindings.findChildViewById(rootView, id);
      if (priceDescTv == null) {
        break missingId;
      }

      id = ResourceIds.id.price_title_tv;
      TextView priceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTitleTv == null) {
        break missingId;
      }

      id = ResourceIds.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = ResourceIds.id.recommend_Icon;
      ImageView recommendIcon = ViewBindings.findChildViewById(rootView, id);
      if (recommendIcon == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, and the root must be a ConstraintLayout or
      // the cast throws.
      return new VipPriceListItemBinding((ConstraintLayout) rootView, priceDescTv, priceTitleTv,
          priceTv, recommendIcon);
    }
    // For example, if the three texts are found but recommend_Icon is not, id holds that id and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
