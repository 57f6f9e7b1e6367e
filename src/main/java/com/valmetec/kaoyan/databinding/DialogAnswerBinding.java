/*
 * Binds the dialog_answer layout, exposing six views under a root LinearLayout: two TextViews, an
 * ImageView, a RecyclerView, a WebView and viewPointFlag, which is a bare View. bind checks them
 * one by one in the order the fields are declared and stops at the first id that findViewById
 * cannot resolve. An instance of this class therefore always has every field non-null. The private
 * constructor only copies references; nothing is inflated or looked up there.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;

public final class DialogAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answerTypeTv;

  @NonNull
  public final ImageView exitImg;

  @NonNull
  public final TextView exitTv;

  @NonNull
  public final RecyclerView rvAnswer;

  @NonNull
  public final View viewPointFlag;

  @NonNull
  public final WebView webView;

  private DialogAnswerBinding(@NonNull LinearLayout rootView, @NonNull TextView answerTypeTv,
      @NonNull ImageView exitImg, @NonNull TextView exitTv, @NonNull RecyclerView rvAnswer,
      @NonNull View viewPointFlag, @NonNull WebView webView) {
    this.rootView = rootView;
    this.answerTypeTv = answerTypeTv;
    this.exitImg = exitImg;
    this.exitTv = exitTv;
    this.rvAnswer = rvAnswer;
    this.viewPointFlag = viewPointFlag;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent and never attaches, so the caller must add getRoot() to a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      TextView answerTypeTv = rootView.findViewById(R.id.answer_type_tv);
      if (answerTypeTv == null) {
        id = R.id.answer_type_tv;
        break missingId;
      }
      ImageView exitImg = rootView.findViewById(R.id.exit_img);
      if (exitImg == null) {
        id = R.id.exit_img;
        break missingId;
      }
      TextView exitTv = rootView.findViewById(R.id.exit_tv);
      if (exitTv == null) {
        id = R.id.exit_tv;
        break missingId;
      }
      RecyclerView rvAnswer = rootView.findViewById(R.id.rv_answer);
      if (rvAnswer == null) {
        id = R.id.rv_answer;
        break missingId;
      }
      // viewPointFlag is typed as a plain View, so any widget with the view_point_flag id
      // satisfies this lookup. The other five lookups assign to narrower types, and a wrong widget
      // type under one of those ids would throw ClassCastException at assignment instead of the
      // missing-id exception.
      View viewPointFlag = rootView.findViewById(R.id.view_point_flag);
      if (viewPointFlag == null) {
        id = R.id.view_point_flag;
        break missingId;
      }
      WebView webView = rootView.findViewById(R.id.webView);
      if (webView == null) {
        id = R.id.webView;
        break missingId;
      }
      return new DialogAnswerBinding((LinearLayout) rootView, answerTypeTv, exitImg, exitTv, rvAnswer,
          viewPointFlag, webView);
    }
    // Reached only through a break, with id holding the first missing resource id. A numeric id
    // unknown to the resources would make getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
