/*
 * Binds a ConstraintLayout section that contains a DslTabLayout, tabDsl, and a ViewPager2,
 * vpTools, so callers can configure both through fields. inflate creates the views and passes the
 * root to bind. bind looks up tab_dsl and then vp_tools, and returns a binding only when both
 * exist. A missing child raises NullPointerException naming its resource.
 */
package com.example.dangerouscargodriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.example.dangerouscargodriver.R;

public final class ItemManagementToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DslTabLayout tabDsl;

  @NonNull
  public final ViewPager2 vpTools;

  private ItemManagementToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull DslTabLayout tabDsl, @NonNull ViewPager2 vpTools) {
    this.rootView = rootView;
    this.tabDsl = tabDsl;
    this.vpTools = vpTools;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagementToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagementToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; when attachToParent is true, the root is attached
    // afterwards by addView. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_management_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagementToolsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each lookup, a break reports the child that was not found. A
    // missing tab_dsl stops the search before vp_tools is checked.
    missingId: {
      id = R.id.tab_dsl;
      DslTabLayout tabDsl = ViewBindings.findChildViewById(rootView, id);
      if (tabDsl == null) {
        break missingId;
      }

      id = R.id.vp_tools;
      ViewPager2 vpTools = ViewBindings.findChildViewById(rootView, id);
      if (vpTools == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ItemManagementToolsBinding((ConstraintLayout) rootView, tabDsl, vpTools);
    }
    // This builds the error text from the resource name of the last ID tried, instead of returning
    // a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
