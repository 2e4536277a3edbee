/*
 * Binds a LinearLayout row holding two FrameLayout containers, flMoments and flWechat, which
 * callers reach through public fields. inflate builds the row and passes it to bind. bind finds
 * each container by ID and creates the binding only if both are present; otherwise it throws with
 * the missing view's resource name.
 */
package com.example.dangerouscargodriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.dangerouscargodriver.R;

public final class ItemInteractionDetailsShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMoments;

  @NonNull
  public final FrameLayout flWechat;

  private ItemInteractionDetailsShareBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flMoments, @NonNull FrameLayout flWechat) {
    this.rootView = rootView;
    this.flMoments = flMoments;
    this.flWechat = flWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractionDetailsShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractionDetailsShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params, with attaching done separately below. A true
    // attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_interaction_details_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractionDetailsShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records the ID currently being looked up, fl_moments and then fl_wechat. A break
    // therefore reports the first container that is missing.
    missingId: {
      id = R.id.fl_moments;
      FrameLayout flMoments = ViewBindings.findChildViewById(rootView, id);
      if (flMoments == null) {
        break missingId;
      }

      id = R.id.fl_wechat;
      FrameLayout flWechat = ViewBindings.findChildViewById(rootView, id);
      if (flWechat == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemInteractionDetailsShareBinding((LinearLayout) rootView, flMoments, flWechat);
    }
    // If fl_wechat is missing, for instance, id still holds R.id.fl_wechat, and the message ends
    // with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
