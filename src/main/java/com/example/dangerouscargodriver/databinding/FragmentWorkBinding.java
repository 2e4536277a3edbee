/*
 * Gives typed access to five views of the fragment_work layout: the refresh layout, its
 * RecyclerView, the clHit container and two text views. inflate inflates the layout without
 * attaching it, adds it to the parent only on request, and hands the root to bind. bind fetches
 * the children one at a time in a fixed order and builds the binding only when all of them are
 * found. Otherwise it throws a NullPointerException that names the first missing ID.
 */
package com.example.dangerouscargodriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.dangerouscargodriver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of R.layout.fragment_work: the refresh layout with its list and the training hint bar.
 */
public final class FragmentWorkBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clHit;

  @NonNull
  public final RecyclerView rvWork;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvTitleTraining;

  @NonNull
  public final TextView tvTraining;

  private FragmentWorkBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clHit,
      @NonNull RecyclerView rvWork, @NonNull SmartRefreshLayout srlRefresh,
      @NonNull TextView tvTitleTraining, @NonNull TextView tvTraining) {
    this.rootView = rootView;
    this.clHit = clHit;
    this.rvWork = rvWork;
    this.srlRefresh = srlRefresh;
    this.tvTitleTraining = tvTitleTraining;
    this.tvTraining = tvTraining;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is not attached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that inflate returns this layout's root, not the parent,
    // and bind receives that root.
    View root = inflater.inflate(R.layout.fragment_work, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the last ID looked up, so a break reports the first missing child.
    missingId: {
      // Lookups run in this order and the first null skips the rest, so if both rv_work and
      // tv_training are absent, only rv_work is reported.
      id = R.id.cl_hit;
      ConstraintLayout clHit = ViewBindings.findChildViewById(rootView, id);
      if (clHit == null) {
        break missingId;
      }

      id = R.id.rv_work;
      RecyclerView rvWork = ViewBindings.findChildViewById(rootView, id);
      if (rvWork == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tv_title_training;
      TextView tvTitleTraining = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTraining == null) {
        break missingId;
      }

      id = R.id.tv_training;
      TextView tvTraining = ViewBindings.findChildViewById(rootView, id);
      if (tvTraining == null) {
        break missingId;
      }

      // Reached only when all five children exist; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentWorkBinding((LinearLayout) rootView, clHit, rvWork, srlRefresh,
          tvTitleTraining, tvTraining);
    }
    // getResourceName gives the full name, in the form package:id/rv_work, so the message shows
    // which ID was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
