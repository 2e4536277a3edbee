/*
 * Binds a ConstraintLayout card with an inner layout, a FrameLayout, a LinearLayout and five text
 * views. inflate creates the card and passes its root to bind. bind takes clMain from the root
 * directly and looks up the other children by ID. The private constructor runs only when every
 * lookup succeeds. The resulting public final fields give callers direct access to each view in
 * the card.
 */
package com.example.dangerouscargodriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.dangerouscargodriver.R;

public final class ItemSetMealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clMain is not a separate child: bind assigns it the root itself, so clMain and getRoot return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FrameLayout flView;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTag;

  /**
   * Only bind calls this constructor, passing the root twice, as rootView and as clMain. The other
   * seven arguments are the children it has already found, so none is null.
   */
  private ItemSetMealBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull FrameLayout flView, @NonNull LinearLayout llMore,
      @NonNull TextView tvAmount, @NonNull TextView tvDesc, @NonNull TextView tvNum,
      @NonNull TextView tvOpen, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.flView = flView;
    this.llMore = llMore;
    this.tvAmount = tvAmount;
    this.tvDesc = tvDesc;
    this.tvNum = tvNum;
    this.tvOpen = tvOpen;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetMealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching. When attachToParent is true, addView
    // attaches the card once and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_set_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetMealBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the last ID looked up, so a break reports the first missing child. The seven children
    // are checked in the order below, and any one missing makes bind throw.
    missingId: {
      // The root is cast without an ID lookup, so clMain can never be reported missing. A root of
      // another type throws ClassCastException here, before any child is checked.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.fl_view;
      FrameLayout flView = ViewBindings.findChildViewById(rootView, id);
      if (flView == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // rootView is passed both as the root and as clMain, so both fields refer to one view.
      return new ItemSetMealBinding((ConstraintLayout) rootView, clMain, flView, llMore, tvAmount,
          tvDesc, tvNum, tvOpen, tvTag);
    }
    // For example, if tv_num is missing, id holds R.id.tv_num, and the message ends with a name
    // ending in id/tv_num. tv_open and tv_tag are then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
