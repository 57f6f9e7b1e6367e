/*
 * Binds the activity_only_img layout to three typed views under a RelativeLayout root: two
 * ImageViews and a TextView. inflate builds the view tree and passes it to bind, which finds
 * backImg, hint_save_tv and img in that order and throws a NullPointerException naming the first
 * one absent.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;

public final class ActivityOnlyImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView hintSaveTv;

  @NonNull
  public final ImageView img;

  private ActivityOnlyImgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImg,
      @NonNull TextView hintSaveTv, @NonNull ImageView img) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.hintSaveTv = hintSaveTv;
    this.img = img;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlyImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlyImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; the addView below attaches,
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_only_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlyImgBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // The label lets any failed lookup jump past the return to the shared error path; when all
    // three views are found, the block returns and the lines after it are never run.
    missingId: {
      id = R.id.backImg;
      ImageView backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.hint_save_tv;
      TextView hintSaveTv = rootView.findViewById(id);
      if (hintSaveTv == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityOnlyImgBinding((RelativeLayout) rootView, backImg, hintSaveTv, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
