/*
 * Holds the feedback screen's views: bind finds the send button, the text field, the
 * WarpLinearLayout of picked pictures, the type tag layout and the included title bar, binding
 * that bar through TitleBarBinding, and builds the holder only when all are found; inflate reads
 * activity_feedback and hands its root to bind.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;
import com.valmetec.kaoyan.common.view.WarpLinearLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Views of activity_feedback: the type tags, the text, the picked pictures and the send button.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final EditText contentEt;

  /**
   * Declared as the app's WarpLinearLayout, so pictures added to it wrap into rows by its layout
   * rules.
   */
  @NonNull
  public final WarpLinearLayout imgFlexbox;

  @NonNull
  public final TagFlowLayout tagFeedbackType;

  @NonNull
  public final TitleBarBinding title;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView commit,
      @NonNull EditText contentEt, @NonNull WarpLinearLayout imgFlexbox,
      @NonNull TagFlowLayout tagFeedbackType, @NonNull TitleBarBinding title) {
    this.rootView = rootView;
    this.commit = commit;
    this.contentEt = contentEt;
    this.imgFlexbox = imgFlexbox;
    this.tagFeedbackType = tagFeedbackType;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the root gets the parent's layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The first view that is missing stops the lookups and is named in the exception.
    int id;
    // Order is commit, content_et, img_flexbox, tag_feedback_type, title; the first missing id
    // ends the block and names the view in the exception.
    missingId: {
      id = R.id.commit;
      TextView commit = rootView.findViewById(id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.content_et;
      EditText contentEt = rootView.findViewById(id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.img_flexbox;
      // A view with this id that is not a WarpLinearLayout fails the assignment with
      // ClassCastException rather than the missing-view exception.
      WarpLinearLayout imgFlexbox = rootView.findViewById(id);
      if (imgFlexbox == null) {
        break missingId;
      }

      id = R.id.tag_feedback_type;
      TagFlowLayout tagFeedbackType = rootView.findViewById(id);
      if (tagFeedbackType == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      TitleBarBinding binding_title = TitleBarBinding.bind(title);

      // Reached only when all five lookups succeeded.
      return new ActivityFeedbackBinding((LinearLayout) rootView, commit, contentEt, imgFlexbox,
          tagFeedbackType, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
