/*
 * Binds the two-item price row layout, a ConstraintLayout with title, price and description texts
 * and a recommend image, to typed fields. inflate loads vip_price_list_two_item and calls bind,
 * which resolves each child once by the same ids VipPriceListItemBinding uses, so a row from
 * either layout exposes the same four fields.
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

public final class VipPriceListTwoItemBinding {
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

  private VipPriceListTwoItemBinding(@NonNull ConstraintLayout rootView,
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
    // Returns the same root as getRootLayout, widened to View.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static VipPriceListTwoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipPriceListTwoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. When it is true, the root is added on the
    // next line instead, so parent must then be non-null.
    View root = inflater.inflate(ResourceIds.layout.vip_price_list_two_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPriceListTwoItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in declaration order: price_desc_tv, price_title_tv, price_tv, then
      // recommend_Icon, and the first null stops the rest.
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

      // Every field is set only from a successful lookup, so none of them is null once the holder
      // exists.
      return new VipPriceListTwoItemBinding((ConstraintLayout) rootView, priceDescTv, priceTitleTv,
          priceTv, recommendIcon);
    }
    // id is the id whose lookup returned null, and its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
