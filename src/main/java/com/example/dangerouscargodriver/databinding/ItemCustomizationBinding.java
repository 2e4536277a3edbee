/*
 * Holds typed references to an image view and a text view inside a LinearLayout row, so callers
 * can set the row's content without their own view lookups. inflate builds the view tree and hands
 * it to bind, which finds both children by ID. bind throws if either child is absent, so a
 * returned binding never has null fields.
 */
package com.example.dangerouscargodriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.dangerouscargodriver.R;

public final class ItemCustomizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvText;

  private ItemCustomizationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to produce layout params; attaching happens separately below, so
    // the row is added once. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.item_customization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomizationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the ID being looked up, so breaking out of this block reports that child. iv_image
    // is checked before tv_text, and a missing iv_image stops the search before tv_text is looked
    // up.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemCustomizationBinding((LinearLayout) rootView, ivImage, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
