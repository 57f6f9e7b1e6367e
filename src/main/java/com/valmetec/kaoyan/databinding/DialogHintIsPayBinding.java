/*
 * Binds the dialog_hint_is_pay layout: a root LinearLayout holding four TextViews, hadPayTv,
 * hintTv, resetPayTv and tvTitle, exposed as final public fields. The fields are in alphabetical
 * order, and bind checks the ids in that same order. So when several ids are missing, the
 * exception names had_pay_tv first if it is among them.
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

public final class DialogHintIsPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hadPayTv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView resetPayTv;

  @NonNull
  public final TextView tvTitle;

  private DialogHintIsPayBinding(@NonNull LinearLayout rootView, @NonNull TextView hadPayTv,
      @NonNull TextView hintTv, @NonNull TextView resetPayTv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.hadPayTv = hadPayTv;
    this.hintTv = hintTv;
    this.resetPayTv = resetPayTv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHintIsPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHintIsPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false keeps the parent from receiving the view twice
    // when attachToParent is true and addView runs below.
    View root = inflater.inflate(R.layout.dialog_hint_is_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHintIsPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      TextView hadPayTv = rootView.findViewById(R.id.had_pay_tv);
      if (hadPayTv == null) {
        id = R.id.had_pay_tv;
        break missingId;
      }
      TextView hintTv = rootView.findViewById(R.id.hint_tv);
      if (hintTv == null) {
        id = R.id.hint_tv;
        break missingId;
      }
      // The four lookups do not depend on each other; only their order decides which missing id is
      // reported.
      TextView resetPayTv = rootView.findViewById(R.id.reset_pay_tv);
      if (resetPayTv == null) {
        id = R.id.reset_pay_tv;
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      // The argument order must match the constructor's parameter list exactly. All four are
      // TextViews, so a swap would still compile.
      return new DialogHintIsPayBinding((LinearLayout) rootView, hadPayTv, hintTv, resetPayTv, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
