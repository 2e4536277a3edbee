/*
 * Binds the enterprise contact form's layout to typed fields: three EditTexts for demand, name and
 * phone, the submit TextView tv_up and the nested title-bar binding. inflate builds the view tree
 * and passes its root to bind, which looks up each child by ID in turn, wraps the title view in
 * IncludeTitleBinding, and throws naming the first ID it cannot find.
 */
package com.example.dangerouscargodriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.dangerouscargodriver.R;

/**
 * Views of R.layout.activity_contact_enterprise. title is the included title bar, bound as an
 * IncludeTitleBinding.
 */
public final class ActivityContactEnterpriseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDemand;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  /**
   * Holds a binding rather than a View, so the title bar's own views are reached through this
   * object.
   */
  @NonNull
  public final IncludeTitleBinding title;

  @NonNull
  public final TextView tvUp;

  private ActivityContactEnterpriseBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDemand, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull IncludeTitleBinding title, @NonNull TextView tvUp) {
    this.rootView = rootView;
    this.etDemand = etDemand;
    this.etName = etName;
    this.etPhone = etPhone;
    this.title = title;
    this.tvUp = tvUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactEnterpriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here; the parent only lends LayoutParams, and the root is
    // added by hand below so bind sees the layout's root.
    View root = inflater.inflate(R.layout.activity_contact_enterprise, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactEnterpriseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the last ID looked up, so a break reports the first missing child.
    missingId: {
      id = R.id.et_demand;
      EditText etDemand = ViewBindings.findChildViewById(rootView, id);
      if (etDemand == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View; the nested binding is built from it on the next step.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      IncludeTitleBinding binding_title = IncludeTitleBinding.bind(title);

      // id moves on only after the title binding has been made, so a missing tv_up is reported as
      // tv_up, not as title.
      id = R.id.tv_up;
      TextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      return new ActivityContactEnterpriseBinding((LinearLayout) rootView, etDemand, etName,
          etPhone, binding_title, tvUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
