/*
 * Binds the dialog_hint layout, a root LinearLayout with three TextViews: hintTv, tvTitle and
 * uploadTv. Both inflate overloads end in bind, which resolves the three ids in that order. bind
 * throws NullPointerException naming the first missing id, and otherwise returns a holder whose
 * fields are all set.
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

public final class DialogHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView uploadTv;

  private DialogHintBinding(@NonNull LinearLayout rootView, @NonNull TextView hintTv,
      @NonNull TextView tvTitle, @NonNull TextView uploadTv) {
    this.rootView = rootView;
    this.hintTv = hintTv;
    this.tvTitle = tvTitle;
    this.uploadTv = uploadTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. When requested, addView below
    // attaches the root, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      TextView hintTv = rootView.findViewById(R.id.hint_tv);
      if (hintTv == null) {
        id = R.id.hint_tv;
        break missingId;
      }
      // tv_title and hint_tv are also looked up by other bindings in this package. Each binding
      // searches only inside the root it is given, so the shared ids do not collide across
      // layouts.
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      TextView uploadTv = rootView.findViewById(R.id.upload_tv);
      if (uploadTv == null) {
        id = R.id.upload_tv;
        break missingId;
      }
      return new DialogHintBinding((LinearLayout) rootView, hintTv, tvTitle, uploadTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
