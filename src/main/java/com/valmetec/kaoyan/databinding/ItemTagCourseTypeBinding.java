/*
 * Binds item_tag_course_type, whose whole layout is a single RadioButton; the binding holds no
 * child fields, and getRoot returns that button.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;

public final class ItemTagCourseTypeBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private ItemTagCourseTypeBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagCourseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagCourseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; the view is attached only if
    // attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_tag_course_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagCourseTypeBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast unnoticed and yield a binding whose getRoot
    // returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTagCourseTypeBinding((RadioButton) rootView);
  }
}
