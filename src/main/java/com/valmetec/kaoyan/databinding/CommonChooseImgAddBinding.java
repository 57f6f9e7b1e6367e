/*
 * Wraps the common_choose_img_add layout in a typed holder that exposes its root RelativeLayout
 * and two child views, chooseImg and indexTv. Callers either inflate the layout through one of the
 * inflate overloads, which both end in bind, or call bind on a view tree they already have. bind
 * resolves every child once, so later code reads the public fields instead of repeating lookups.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;

public final class CommonChooseImgAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout chooseImg;

  @NonNull
  public final TextView indexTv;

  private CommonChooseImgAddBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chooseImg, @NonNull TextView indexTv) {
    this.rootView = rootView;
    this.chooseImg = chooseImg;
    this.indexTv = indexTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonChooseImgAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChooseImgAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout parameters without attaching the view.
    // Attaching is done separately below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.common_choose_img_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChooseImgAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order, so when both ids are absent the exception names only the
      // first, choose_img.
      RelativeLayout chooseImg = rootView.findViewById(R.id.choose_img);
      if (chooseImg == null) {
        id = R.id.choose_img;
        break missingId;
      }
      TextView indexTv = rootView.findViewById(R.id.index_tv);
      if (indexTv == null) {
        id = R.id.index_tv;
        break missingId;
      }
      return new CommonChooseImgAddBinding((RelativeLayout) rootView, chooseImg, indexTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
