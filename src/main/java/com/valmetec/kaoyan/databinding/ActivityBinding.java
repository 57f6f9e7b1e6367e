/*
 * Holds the views of R.layout.activity: bind looks up the back button, the rvKaoyanTime list and
 * the right title text, and the holder exists only when all three are found; getRoot returns the
 * LinearLayout root passed to bind.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;

/**
 * Views of R.layout.activity: a back button and a right title over one list.
 */
public final class ActivityBinding implements ViewBinding {
  /**
   * The root stays private and is reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView rvKaoyanTime;

  @NonNull
  public final TextView tvTitleRight;

  private ActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView rvKaoyanTime, @NonNull TextView tvTitleRight) {
    this.rootView = rootView;
    this.back = back;
    this.rvKaoyanTime = rvKaoyanTime;
    this.tvTitleRight = tvTitleRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller adds the root where it wants.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity, parent, false);
    // attachToParent needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBinding bind(@NonNull View rootView) {
    // The first view that is missing stops the lookups and is named in the exception.
    int id;
    // The first of back, rv_kaoyan_time and tv_title_right that is missing ends the block; its id
    // is then turned into a resource name for the exception.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rv_kaoyan_time;
      RecyclerView rvKaoyanTime = rootView.findViewById(id);
      if (rvKaoyanTime == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView tvTitleRight = rootView.findViewById(id);
      if (tvTitleRight == null) {
        break missingId;
      }

      // Throws ClassCastException when the inflated root is not a LinearLayout.
      return new ActivityBinding((LinearLayout) rootView, back, rvKaoyanTime, tvTitleRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
