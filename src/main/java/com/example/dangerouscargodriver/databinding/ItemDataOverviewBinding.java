/*
 * Binds a ConstraintLayout panel made of four radio buttons, the RadioGroup rgGroup, the
 * RecyclerView rvList and the title text tvTitleText. inflate creates the view tree and passes it
 * to bind. bind looks up each child by ID in a fixed order and calls the private constructor only
 * when all seven are found. The public final fields are set once, so a binding stays tied to the
 * view tree it was built from.
 */
package com.example.dangerouscargodriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.dangerouscargodriver.R;

public final class ItemDataOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbDay;

  @NonNull
  public final RadioButton rbMonth;

  @NonNull
  public final RadioButton rbWeek;

  @NonNull
  public final RadioButton rbYesterday;

  @NonNull
  public final RadioGroup rgGroup;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitleText;

  /**
   * Only bind calls this constructor, after every lookup has succeeded. Each of the eight
   * references is therefore non-null, and none is reassigned afterwards.
   */
  private ItemDataOverviewBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton rbDay,
      @NonNull RadioButton rbMonth, @NonNull RadioButton rbWeek, @NonNull RadioButton rbYesterday,
      @NonNull RadioGroup rgGroup, @NonNull RecyclerView rvList, @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.rbDay = rbDay;
    this.rbMonth = rbMonth;
    this.rbWeek = rbWeek;
    this.rbYesterday = rbYesterday;
    this.rgGroup = rgGroup;
    this.rvList = rvList;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true the panel is added once
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_data_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataOverviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order: rb_day, rb_month, rb_week, rb_yesterday, rg_group, rv_list,
    // tv_title_text. For example, if rb_week is absent, the break leaves id at R.id.rb_week, the
    // error names that view, and the IDs after it are never checked.
    missingId: {
      id = R.id.rb_day;
      RadioButton rbDay = ViewBindings.findChildViewById(rootView, id);
      if (rbDay == null) {
        break missingId;
      }

      id = R.id.rb_month;
      RadioButton rbMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbMonth == null) {
        break missingId;
      }

      id = R.id.rb_week;
      RadioButton rbWeek = ViewBindings.findChildViewById(rootView, id);
      if (rbWeek == null) {
        break missingId;
      }

      id = R.id.rb_yesterday;
      RadioButton rbYesterday = ViewBindings.findChildViewById(rootView, id);
      if (rbYesterday == null) {
        break missingId;
      }

      id = R.id.rg_group;
      RadioGroup rgGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgGroup == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all the
      // lookups have succeeded.
      return new ItemDataOverviewBinding((ConstraintLayout) rootView, rbDay, rbMonth, rbWeek,
          rbYesterday, rgGroup, rvList, tvTitleText);
    }
    // getResourceName turns the int ID into a readable package, type and name string for the
    // message. Throwing here means bind never returns a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
