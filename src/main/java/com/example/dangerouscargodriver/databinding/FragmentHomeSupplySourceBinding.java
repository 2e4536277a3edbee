/*
 * Binds the supply-source home tab's layout to a DslTabLayout and a ViewPager2 under a
 * LinearLayout root. inflate builds the view tree and passes its root to bind; bind checks tab_dsl
 * before vp_home and constructs the binding only when both are found, otherwise it throws with the
 * name of the first missing ID.
 */
package com.example.dangerouscargodriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.example.dangerouscargodriver.R;

/**
 * Views of R.layout.fragment_home_supply_source: a DslTabLayout holding its tabs in the layout
 * and a ViewPager2.
 */
public final class FragmentHomeSupplySourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DslTabLayout tabDsl;

  @NonNull
  public final ViewPager2 vpHome;

  /**
   * Private, so only bind, after both lookups succeed, creates instances.
   */
  private FragmentHomeSupplySourceBinding(@NonNull LinearLayout rootView,
      @NonNull DslTabLayout tabDsl, @NonNull ViewPager2 vpHome) {
    this.rootView = rootView;
    this.tabDsl = tabDsl;
    this.vpHome = vpHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeSupplySourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeSupplySourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so bind receives the layout root, not the
    // parent; a parent only provides LayoutParams.
    View root = inflater.inflate(R.layout.fragment_home_supply_source, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeSupplySourceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the last ID looked up, so a break reports the first missing child.
    missingId: {
      id = R.id.tab_dsl;
      DslTabLayout tabDsl = ViewBindings.findChildViewById(rootView, id);
      if (tabDsl == null) {
        break missingId;
      }

      id = R.id.vp_home;
      ViewPager2 vpHome = ViewBindings.findChildViewById(rootView, id);
      if (vpHome == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentHomeSupplySourceBinding((LinearLayout) rootView, tabDsl, vpHome);
    }
    // Example: a layout lacking tab_dsl fails on the first lookup, so id stays R.id.tab_dsl and
    // vp_home is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
