/*
 * Binds the home interaction tab's layout to typed fields: the message icon, the unread-count
 * TextView, a DslTabLayout tab strip and the ViewPager2 beneath it. inflate turns the layout
 * resource into a view tree and hands the root to bind, which resolves the four IDs in order and
 * builds the binding only when all are found, else throws with the first missing ID's name.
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
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.example.dangerouscargodriver.R;

/**
 * Views of R.layout.fragment_home_interaction: tabs, pager, message icon and its unread count.
 */
public final class FragmentHomeInteractionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final DslTabLayout tabDsl;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final ViewPager2 vpMain;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentHomeInteractionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMessage, @NonNull DslTabLayout tabDsl, @NonNull TextView tvNum,
      @NonNull ViewPager2 vpMain) {
    this.rootView = rootView;
    this.ivMessage = ivMessage;
    this.tabDsl = tabDsl;
    this.tvNum = tvNum;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind sees this layout's root; a supplied parent only
    // shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_home_interaction, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeInteractionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the last ID looked up, so a break reports the first missing child.
    missingId: {
      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.tab_dsl;
      DslTabLayout tabDsl = ViewBindings.findChildViewById(rootView, id);
      if (tabDsl == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.vp_main;
      ViewPager2 vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentHomeInteractionBinding((LinearLayout) rootView, ivMessage, tabDsl, tvNum,
          vpMain);
    }
    // For instance, when the icon, tabs and count are present but vp_main is absent, the message
    // ends with :id/vp_main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
