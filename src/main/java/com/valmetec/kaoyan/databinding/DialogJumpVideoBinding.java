/*
 * Binds the dialog_jump_video layout, a root LinearLayout with the TextViews exitTv, hintTv and
 * jumpTv. Instances come only from the static methods: inflate creates the view tree from the
 * layout and passes its root to bind. bind can also wrap a tree the caller inflated some other
 * way, as long as its root is a LinearLayout containing all three ids.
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

public final class DialogJumpVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exitTv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView jumpTv;

  private DialogJumpVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView exitTv,
      @NonNull TextView hintTv, @NonNull TextView jumpTv) {
    this.rootView = rootView;
    this.exitTv = exitTv;
    this.hintTv = hintTv;
    this.jumpTv = jumpTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJumpVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJumpVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_jump_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJumpVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      TextView exitTv = rootView.findViewById(R.id.exit_tv);
      if (exitTv == null) {
        id = R.id.exit_tv;
        break missingId;
      }
      TextView hintTv = rootView.findViewById(R.id.hint_tv);
      if (hintTv == null) {
        id = R.id.hint_tv;
        break missingId;
      }
      TextView jumpTv = rootView.findViewById(R.id.jump_tv);
      if (jumpTv == null) {
        id = R.id.jump_tv;
        break missingId;
      }
      return new DialogJumpVideoBinding((LinearLayout) rootView, exitTv, hintTv, jumpTv);
    }
    // Every break assigns id first, which is how Java's definite-assignment check accepts its use
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
