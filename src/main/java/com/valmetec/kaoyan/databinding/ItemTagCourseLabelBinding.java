/*
 * Binds item_tag_course_label, a layout that is a single TextView with no children, and exposes
 * that view both through getRoot and through nameTv.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;

public final class ItemTagCourseLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView nameTv;

  private ItemTagCourseLabelBinding(@NonNull TextView rootView, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagCourseLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagCourseLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag_course_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagCourseLabelBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast below without error and the binding
    // would hold null fields, so it is rejected up front.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // nameTv is the root itself, so both fields point to one TextView; a root that is not a
    // TextView throws ClassCastException.
    TextView nameTv = (TextView) rootView;

    return new ItemTagCourseLabelBinding((TextView) rootView, nameTv);
  }
}
