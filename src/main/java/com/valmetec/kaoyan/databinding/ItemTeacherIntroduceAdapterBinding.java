/*
 * Binds item_teacher_introduce_adapter, whose ConstraintLayout root holds a CircleImageView
 * civ_photo and three TextViews: des_tv, introduce_tv and name_tv. Callers obtain an instance only
 * through inflate or bind. bind looks up the four children in a fixed order and throws if any is
 * absent, so every public field is non-null once construction succeeds.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;
import com.valmetec.kaoyan.common.view.CircleImageView;

public final class ItemTeacherIntroduceAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civPhoto;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final TextView introduceTv;

  @NonNull
  public final TextView nameTv;

  private ItemTeacherIntroduceAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civPhoto, @NonNull TextView desTv, @NonNull TextView introduceTv,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.civPhoto = civPhoto;
    this.desTv = desTv;
    this.introduceTv = introduceTv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherIntroduceAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherIntroduceAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; when attachToParent is true the view is added to
    // parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_teacher_introduce_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherIntroduceAdapterBinding bind(@NonNull View rootView) {
    int id;
    // The first missing child ends the block: with civ_photo and des_tv present but introduce_tv
    // absent, id is left as R.id.introduce_tv and name_tv is never looked up.
    missingId: {
      id = R.id.civ_photo;
      CircleImageView civPhoto = rootView.findViewById(id);
      if (civPhoto == null) {
        break missingId;
      }

      id = R.id.des_tv;
      TextView desTv = rootView.findViewById(id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.introduce_tv;
      TextView introduceTv = rootView.findViewById(id);
      if (introduceTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      return new ItemTeacherIntroduceAdapterBinding((ConstraintLayout) rootView, civPhoto, desTv,
          introduceTv, nameTv);
    }
    // getResourceName turns the numeric ID into a package:id/entry string, so the exception
    // message names the view, such as one ending in id/introduce_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
