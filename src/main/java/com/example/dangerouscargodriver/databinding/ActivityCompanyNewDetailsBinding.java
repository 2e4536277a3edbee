/*
 * Binds the company detail screen's layout to typed view fields. Either inflate overload turns the
 * layout resource into a view tree and hands the root to bind, which finds each required child by
 * ID and throws if any is absent. Only bind calls the private constructor, so an instance exists
 * only once all five children have been found; callers then reach the views through the public
 * final fields and the root through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.dangerouscargodriver.R;

/**
 * Views of R.layout.activity_company_new_details: the top bar, the list and the contact button.
 */
public final class ActivityCompanyNewDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final RecyclerView rvDsl;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvShare;

  private ActivityCompanyNewDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icBack, @NonNull RecyclerView rvDsl, @NonNull TextView tvCompanyName,
      @NonNull TextView tvContact, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.rvDsl = rvDsl;
    this.tvCompanyName = tvCompanyName;
    this.tvContact = tvContact;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyNewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyNewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so the parent only
    // supplies LayoutParams and bind receives the layout's own root rather than the parent;
    // attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_company_new_details, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyNewDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the last ID looked up, so a break reports the first missing child.
    missingId: {
      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.rv_dsl;
      RecyclerView rvDsl = ViewBindings.findChildViewById(rootView, id);
      if (rvDsl == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityCompanyNewDetailsBinding((LinearLayout) rootView, icBack, rvDsl,
          tvCompanyName, tvContact, tvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if ic_back is found but rv_dsl is not, id still holds R.id.rv_dsl and the
    // message ends with the resource name in the form package:id/rv_dsl.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
