/*
 * Looks up the views of the interaction-details layout once and exposes them as final fields, so
 * callers skip repeated lookups. inflate builds the view tree and passes its root to bind, which
 * finds each required child by ID in a fixed order and throws on the first one absent. The
 * included title bar is found as a plain View and wrapped by IncludeTitleBinding.bind rather than
 * stored directly. getRoot returns the LinearLayout that bind received.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.dangerouscargodriver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of R.layout.activity_interaction_details. title is the included title bar, bound as an
 * IncludeTitleBinding.
 */
public final class ActivityInteractionDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the LinearLayout that bind cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLike;

  @NonNull
  public final FrameLayout flReview;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final RecyclerView rvDsl;

  @NonNull
  public final SmartRefreshLayout smlList;

  /**
   * Holds the wrapper for the included title bar, not the bar's View itself; reach its views
   * through this binding.
   */
  @NonNull
  public final IncludeTitleBinding title;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvReview;

  /**
   * Private so every instance comes from bind, which has already checked that each view exists.
   */
  private ActivityInteractionDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flLike, @NonNull FrameLayout flReview, @NonNull FrameLayout flShare,
      @NonNull RecyclerView rvDsl, @NonNull SmartRefreshLayout smlList,
      @NonNull IncludeTitleBinding title, @NonNull TextView tvLike, @NonNull TextView tvReview) {
    this.rootView = rootView;
    this.flLike = flLike;
    this.flReview = flReview;
    this.flShare = flShare;
    this.rvDsl = rvDsl;
    this.smlList = smlList;
    this.title = title;
    this.tvLike = tvLike;
    this.tvReview = tvReview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInteractionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInteractionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root, not the parent, is returned. Passing attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_interaction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree goes through bind, so a layout missing a required ID fails here.
    return bind(root);
  }

  @NonNull
  public static ActivityInteractionDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the last ID looked up, so a break reports the first missing child.
    missingId: {
      // Lookups run in this order; if both fl_like and rv_dsl were absent, the error names
      // fl_like, the first one reached.
      id = R.id.fl_like;
      FrameLayout flLike = ViewBindings.findChildViewById(rootView, id);
      if (flLike == null) {
        break missingId;
      }

      id = R.id.fl_review;
      FrameLayout flReview = ViewBindings.findChildViewById(rootView, id);
      if (flReview == null) {
        break missingId;
      }

      id = R.id.fl_share;
      FrameLayout flShare = ViewBindings.findChildViewById(rootView, id);
      if (flShare == null) {
        break missingId;
      }

      id = R.id.rv_dsl;
      RecyclerView rvDsl = ViewBindings.findChildViewById(rootView, id);
      if (rvDsl == null) {
        break missingId;
      }

      id = R.id.sml_list;
      SmartRefreshLayout smlList = ViewBindings.findChildViewById(rootView, id);
      if (smlList == null) {
        break missingId;
      }

      // A null title breaks out before IncludeTitleBinding.bind runs, so the wrapper is never
      // given a null view.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      IncludeTitleBinding binding_title = IncludeTitleBinding.bind(title);

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_review;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityInteractionDetailsBinding((LinearLayout) rootView, flLike, flReview,
          flShare, rvDsl, smlList, binding_title, tvLike, tvReview);
    }
    // Turns the numeric ID into its resource name for the message, so a missing tv_review gives a
    // name ending in id/tv_review.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers can rely on every field being non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
