/*
 * Binds the item_taday_course layout, whose ConstraintLayout root holds address, name, time and
 * over-logo TextViews, a logo ImageView and a plain View line_1. inflate creates the view tree and
 * hands it to bind, which looks up all six children and stops at the first one that is missing.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;

public final class ItemTadayCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ImageView imgLogo;

  /**
   * Typed as plain View, so a widget of any class with the ID line_1 satisfies the lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView overLogoTv;

  @NonNull
  public final TextView timeTv;

  private ItemTadayCourseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressTv,
      @NonNull ImageView imgLogo, @NonNull View line1, @NonNull TextView nameTv,
      @NonNull TextView overLogoTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.imgLogo = imgLogo;
    this.line1 = line1;
    this.nameTv = nameTv;
    this.overLogoTv = overLogoTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTadayCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTadayCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, not by the inflater; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_taday_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTadayCourseBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in declaration order, and id is overwritten before each one; if
    // address_tv and img_logo exist but line_1 does not, the block exits with id equal to
    // R.id.line_1 and the message names that resource.
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = rootView.findViewById(id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.over_logo_tv;
      TextView overLogoTv = rootView.findViewById(id);
      if (overLogoTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException for a layout whose root has
      // another type.
      return new ItemTadayCourseBinding((ConstraintLayout) rootView, addressTv, imgLogo, line1,
          nameTv, overLogoTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
