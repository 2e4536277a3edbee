/*
 * Binds the views of the item_work_sg_list layout to typed public fields. Both inflate overloads
 * build the view tree and pass its root to bind, which looks up each child by id and hands every
 * found view to the private constructor. bind stops at the first id it cannot find and throws a
 * NullPointerException carrying that id's resource name, so any binding it returns has all fields
 * filled. The layout root must be a LinearLayout, because bind casts it; that same object backs
 * both getRoot and llMain.
 */
package com.example.dangerouscargodriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.dangerouscargodriver.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Holds one reference per view of the layout; the fields are final and set only once, by the
 * constructor that bind calls.
 */
public final class ItemWorkSgListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as llMain.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of two BannerViewPager widgets from the com.zhpan.bannerview library, found under the id
   * banner; the other is vpMarquee.
   */
  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final ImageView ivCommodityManagement;

  @NonNull
  public final ImageView ivDispatchOrder;

  @NonNull
  public final ImageView ivProductText;

  @NonNull
  public final ImageView ivProductsText;

  @NonNull
  public final ImageView ivSupplyImage;

  @NonNull
  public final ImageView ivSupplyText;

  @NonNull
  public final ImageView ivSupplyTextBig;

  @NonNull
  public final ImageView ivVehicleText;

  /**
   * Not found by id: bind fills it by casting the root view itself, so it always equals rootView.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RelativeLayout rlCommodityManagement;

  @NonNull
  public final RelativeLayout rlDispatchOrder;

  @NonNull
  public final RelativeLayout rlProduct;

  @NonNull
  public final RelativeLayout rlProducts;

  @NonNull
  public final RelativeLayout rlSupply;

  @NonNull
  public final RelativeLayout rlSupplyBig;

  @NonNull
  public final RelativeLayout rlVehicle;

  @NonNull
  public final TextView tvBigTextNum;

  @NonNull
  public final TextView tvSupplyNum;

  @NonNull
  public final BannerViewPager vpMarquee;

  /**
   * Private, so the only way to get an instance is through bind, either directly or via inflate,
   * after every lookup has succeeded.
   */
  private ItemWorkSgListBinding(@NonNull LinearLayout rootView, @NonNull BannerViewPager banner,
      @NonNull ImageView ivCommodityManagement, @NonNull ImageView ivDispatchOrder,
      @NonNull ImageView ivProductText, @NonNull ImageView ivProductsText,
      @NonNull ImageView ivSupplyImage, @NonNull ImageView ivSupplyText,
      @NonNull ImageView ivSupplyTextBig, @NonNull ImageView ivVehicleText,
      @NonNull LinearLayout llMain, @NonNull RelativeLayout rlCommodityManagement,
      @NonNull RelativeLayout rlDispatchOrder, @NonNull RelativeLayout rlProduct,
      @NonNull RelativeLayout rlProducts, @NonNull RelativeLayout rlSupply,
      @NonNull RelativeLayout rlSupplyBig, @NonNull RelativeLayout rlVehicle,
      @NonNull TextView tvBigTextNum, @NonNull TextView tvSupplyNum,
      @NonNull BannerViewPager vpMarquee) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivCommodityManagement = ivCommodityManagement;
    this.ivDispatchOrder = ivDispatchOrder;
    this.ivProductText = ivProductText;
    this.ivProductsText = ivProductsText;
    this.ivSupplyImage = ivSupplyImage;
    this.ivSupplyText = ivSupplyText;
    this.ivSupplyTextBig = ivSupplyTextBig;
    this.ivVehicleText = ivVehicleText;
    this.llMain = llMain;
    this.rlCommodityManagement = rlCommodityManagement;
    this.rlDispatchOrder = rlDispatchOrder;
    this.rlProduct = rlProduct;
    this.rlProducts = rlProducts;
    this.rlSupply = rlSupply;
    this.rlSupplyBig = rlSupplyBig;
    this.rlVehicle = rlVehicle;
    this.tvBigTextNum = tvBigTextNum;
    this.tvSupplyNum = tvSupplyNum;
    this.vpMarquee = vpMarquee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkSgListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so layout params that a parent would supply are
    // not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkSgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand, so that root is the
    // layout's own root rather than the parent that an attaching inflate returns. bind needs that
    // root. When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.item_work_sg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkSgListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // Labelled block: each failed lookup breaks out of it, skipping the return, and control falls
    // through to the throw with id still holding the id that failed.
    missingId: {
      // Lookups run in this fixed order, so only the first missing id is reported. If both banner
      // and vp_marquee are absent, the error names banner.
      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_commodity_management;
      ImageView ivCommodityManagement = ViewBindings.findChildViewById(rootView, id);
      if (ivCommodityManagement == null) {
        break missingId;
      }

      id = R.id.iv_dispatch_order;
      ImageView ivDispatchOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivDispatchOrder == null) {
        break missingId;
      }

      id = R.id.iv_product_text;
      ImageView ivProductText = ViewBindings.findChildViewById(rootView, id);
      if (ivProductText == null) {
        break missingId;
      }

      id = R.id.iv_products_text;
      ImageView ivProductsText = ViewBindings.findChildViewById(rootView, id);
      if (ivProductsText == null) {
        break missingId;
      }

      id = R.id.iv_supply_image;
      ImageView ivSupplyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSupplyImage == null) {
        break missingId;
      }

      id = R.id.iv_supply_text;
      ImageView ivSupplyText = ViewBindings.findChildViewById(rootView, id);
      if (ivSupplyText == null) {
        break missingId;
      }

      id = R.id.iv_supply_text_big;
      ImageView ivSupplyTextBig = ViewBindings.findChildViewById(rootView, id);
      if (ivSupplyTextBig == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_text;
      ImageView ivVehicleText = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleText == null) {
        break missingId;
      }

      // Cast rather than looked up; a root that is not a LinearLayout fails here with a
      // ClassCastException instead of the missing-view error.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.rl_commodity_management;
      RelativeLayout rlCommodityManagement = ViewBindings.findChildViewById(rootView, id);
      if (rlCommodityManagement == null) {
        break missingId;
      }

      id = R.id.rl_dispatch_order;
      RelativeLayout rlDispatchOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlDispatchOrder == null) {
        break missingId;
      }

      id = R.id.rl_product;
      RelativeLayout rlProduct = ViewBindings.findChildViewById(rootView, id);
      if (rlProduct == null) {
        break missingId;
      }

      id = R.id.rl_products;
      RelativeLayout rlProducts = ViewBindings.findChildViewById(rootView, id);
      if (rlProducts == null) {
        break missingId;
      }

      id = R.id.rl_supply;
      RelativeLayout rlSupply = ViewBindings.findChildViewById(rootView, id);
      if (rlSupply == null) {
        break missingId;
      }

      id = R.id.rl_supply_big;
      RelativeLayout rlSupplyBig = ViewBindings.findChildViewById(rootView, id);
      if (rlSupplyBig == null) {
        break missingId;
      }

      id = R.id.rl_vehicle;
      RelativeLayout rlVehicle = ViewBindings.findChildViewById(rootView, id);
      if (rlVehicle == null) {
        break missingId;
      }

      id = R.id.tv_big_text_num;
      TextView tvBigTextNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBigTextNum == null) {
        break missingId;
      }

      id = R.id.tv_supply_num;
      TextView tvSupplyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSupplyNum == null) {
        break missingId;
      }

      id = R.id.vp_marquee;
      BannerViewPager vpMarquee = ViewBindings.findChildViewById(rootView, id);
      if (vpMarquee == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null views.
      return new ItemWorkSgListBinding((LinearLayout) rootView, banner, ivCommodityManagement,
          ivDispatchOrder, ivProductText, ivProductsText, ivSupplyImage, ivSupplyText,
          ivSupplyTextBig, ivVehicleText, llMain, rlCommodityManagement, rlDispatchOrder, rlProduct,
          rlProducts, rlSupply, rlSupplyBig, rlVehicle, tvBigTextNum, tvSupplyNum, vpMarquee);
    }
    // getResourceName gives the "package:type/entry" form of the id, so the message shows a
    // readable name instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
