/*
 * Binds the activity_course_evaluate layout, a LinearLayout root with seven required children: an
 * image view, an EditText, three text views, a WarpLinearLayout and a plain View. inflate creates
 * the tree, and bind checks each child by ID and only then builds the immutable binding, throwing
 * with the missing ID's name if one is absent. Reading input or counting characters is left to
 * callers; the binding only holds references.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;
import com.valmetec.kaoyan.common.view.WarpLinearLayout;

public final class ActivityCourseEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * This is the only editable view here; reading its text or limiting its length is left to the
   * caller.
   */
  @NonNull
  public final EditText evaluateContentEt;

  @NonNull
  public final TextView evaluateTvBtn;

  /**
   * Typed as the app's WarpLinearLayout, so callers get that class's own methods without casting.
   */
  @NonNull
  public final WarpLinearLayout imgFlexbox;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView wordLimitTv;

  private ActivityCourseEvaluateBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull EditText evaluateContentEt, @NonNull TextView evaluateTvBtn,
      @NonNull WarpLinearLayout imgFlexbox, @NonNull View line1, @NonNull TextView titleTv,
      @NonNull TextView wordLimitTv) {
    this.rootView = rootView;
    this.back = back;
    this.evaluateContentEt = evaluateContentEt;
    this.evaluateTvBtn = evaluateTvBtn;
    this.imgFlexbox = imgFlexbox;
    this.line1 = line1;
    this.titleTv = titleTv;
    this.wordLimitTv = wordLimitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // This produces a detached tree; the caller must still add getRoot to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_course_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseEvaluateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes id first, so after a break the value names the view that was missing.
    // For example, a layout lacking word_limit_tv gets past the six earlier checks and reports
    // R.id.word_limit_tv.
    missingId: {
      id = androidx.camera.view.R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.evaluate_content_et;
      EditText evaluateContentEt = rootView.findViewById(id);
      if (evaluateContentEt == null) {
        break missingId;
      }

      id = R.id.evaluate_tv_btn;
      TextView evaluateTvBtn = rootView.findViewById(id);
      if (evaluateTvBtn == null) {
        break missingId;
      }

      id = R.id.img_flexbox;
      WarpLinearLayout imgFlexbox = rootView.findViewById(id);
      if (imgFlexbox == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.word_limit_tv;
      TextView wordLimitTv = rootView.findViewById(id);
      if (wordLimitTv == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, matching this layout's top element.
      return new ActivityCourseEvaluateBinding((LinearLayout) rootView, back, evaluateContentEt,
          evaluateTvBtn, imgFlexbox, line1, titleTv, wordLimitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing a NullPointerException here means a missing view fails at bind time rather than
    // later, when a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
