/*
 * Binds item_tag_small, a single-TextView layout, and gives callers the inflated TextView through
 * getRoot with no child fields.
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

public final class ItemTagSmallBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemTagSmallBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView below does it only when attachToParent is true,
    // so a null parent is allowed only when that flag is false.
    View root = inflater.inflate(R.layout.item_tag_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagSmallBinding bind(@NonNull View rootView) {
    // Rejects null up front, since casting null to TextView would succeed and leave getRoot
    // returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTagSmallBinding((TextView) rootView);
  }
}
