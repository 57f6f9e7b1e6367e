/*
 * Binds item_teacher_adapter, a LinearLayout root holding a teacher_name_tv TextView and a
 * teacher_photo_civ CircleImageView. Both inflate overloads pass the inflated view to bind, which
 * resolves the two children and exposes them as public final fields.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;
import com.valmetec.kaoyan.common.view.CircleImageView;

public final class ItemTeacherAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView teacherNameTv;

  @NonNull
  public final CircleImageView teacherPhotoCiv;

  private ItemTeacherAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView teacherNameTv, @NonNull CircleImageView teacherPhotoCiv) {
    this.rootView = rootView;
    this.teacherNameTv = teacherNameTv;
    this.teacherPhotoCiv = teacherPhotoCiv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attachment happens in the next step, and only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_teacher_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherAdapterBinding bind(@NonNull View rootView) {
    int id;
    // The name view is checked first, so if both children are missing the exception reports only
    // teacher_name_tv.
    missingId: {
      id = R.id.teacher_name_tv;
      TextView teacherNameTv = rootView.findViewById(id);
      if (teacherNameTv == null) {
        break missingId;
      }

      id = R.id.teacher_photo_civ;
      // findViewById is generic, so the result is typed as CircleImageView without a written cast;
      // a view with this ID of another class fails with ClassCastException at this assignment.
      CircleImageView teacherPhotoCiv = rootView.findViewById(id);
      if (teacherPhotoCiv == null) {
        break missingId;
      }

      return new ItemTeacherAdapterBinding((LinearLayout) rootView, teacherNameTv, teacherPhotoCiv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
