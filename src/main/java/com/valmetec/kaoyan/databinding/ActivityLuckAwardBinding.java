/*
 * Binds the activity_luck_award layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up eight required views by id and wraps the title view in a
 * TitleBarBinding. The private constructor sets every field once, so an instance exists only after
 * bind has found all views, and callers then read views directly instead of calling findViewById.
 * A missing view stops binding with an exception that names its id.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.valmetec.kaoyan.R;

public final class ActivityLuckAwardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout noticeLay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView readNum;

  @NonNull
  public final TextView time;

  @NonNull
  public final TitleBarBinding title;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final QMUIRadiusImageView topImg;

  @NonNull
  public final WebView webView;

  private ActivityLuckAwardBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout noticeLay, @NonNull ProgressBar progressBar,
      @NonNull TextView readNum, @NonNull TextView time, @NonNull TitleBarBinding title,
      @NonNull TextView titleTv, @NonNull QMUIRadiusImageView topImg, @NonNull WebView webView) {
    this.rootView = rootView;
    this.noticeLay = noticeLay;
    this.progressBar = progressBar;
    this.readNum = readNum;
    this.time = time;
    this.title = title;
    this.titleTv = titleTv;
    this.topImg = topImg;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLuckAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not resolved against a
    // container and the caller must attach the root, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLuckAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so parent only supplies layout params here;
    // the addView below does the attaching, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_luck_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLuckAwardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Each step stores the id before its lookup, so after a break id names the first absent view
    // in this order; if read_num and webView are both missing, only read_num is reported.
    missingId: {
      id = R.id.notice_lay;
      RelativeLayout noticeLay = rootView.findViewById(id);
      if (noticeLay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.read_num;
      TextView readNum = rootView.findViewById(id);
      if (readNum == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      TitleBarBinding binding_title = TitleBarBinding.bind(title);

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_img;
      QMUIRadiusImageView topImg = rootView.findViewById(id);
      if (topImg == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityLuckAwardBinding((LinearLayout) rootView, noticeLay, progressBar, readNum,
          time, binding_title, titleTv, topImg, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
