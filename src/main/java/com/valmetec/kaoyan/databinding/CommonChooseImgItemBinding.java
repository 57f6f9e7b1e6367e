/*
 * Holds the common_choose_img_item layout's root RelativeLayout together with two ImageViews, del
 * and img, which are resolved once so callers can use the fields directly. The one-argument
 * inflate passes no parent to the three-argument one. That overload inflates, attaches if asked,
 * and then hands the root to bind for the lookups.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;

public final class CommonChooseImgItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView del;

  @NonNull
  public final ImageView img;

  private CommonChooseImgItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView del,
      @NonNull ImageView img) {
    this.rootView = rootView;
    this.del = del;
    this.img = img;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonChooseImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChooseImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself. With attachToParent true the root is added to parent
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.common_choose_img_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChooseImgItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      ImageView del = rootView.findViewById(R.id.del);
      if (del == null) {
        id = R.id.del;
        break missingId;
      }
      ImageView img = rootView.findViewById(R.id.img);
      if (img == null) {
        id = R.id.img;
        break missingId;
      }
      // The cast requires the root of the passed tree to be a RelativeLayout; any other root type
      // throws ClassCastException even when both children were found.
      return new CommonChooseImgItemBinding((RelativeLayout) rootView, del, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
