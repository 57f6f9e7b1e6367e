/*
 * Holds typed references to the order-details screen's seventeen views plus the binding of its
 * included title bar, all found once in bind and kept in public final fields. Both inflate
 * overloads build the layout and send its root to bind, which can also be used on a root inflated
 * elsewhere. bind tries the ids one by one in a fixed order. The first absent id ends the search
 * and is reported in an exception, so the private constructor only ever receives non-null views.
 * The title bar is looked up last and is wrapped in its own binding object rather than kept as a
 * bare view.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.iwgang.countdownview.CountdownView;
import com.valmetec.kaoyan.R;
import com.valmetec.kaoyan.common.view.AppendViewAfterTextView;

/**
 * Views of activity_order_details: the status with its countdown, the package, the coupon, the order
 * number, time and pay method, and the two bottom buttons.
 */
public final class ActivityOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppendViewAfterTextView avaTv;

  @NonNull
  public final CountdownView cancelOrderCtv;

  @NonNull
  public final TextView chooseCouponTv;

  @NonNull
  public final TextView chooseOtherPayTypeTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView copyOrderNumTv;

  @NonNull
  public final TextView couponTv;

  @NonNull
  public final RelativeLayout courseInfoRl;

  @NonNull
  public final TextView coursePriceTitle;

  @NonNull
  public final TextView coursePriceTv;

  @NonNull
  public final TextView leftBtnTv;

  @NonNull
  public final TextView orderNumTv;

  @NonNull
  public final TextView orderTimeTv;

  @NonNull
  public final ImageView payTypeImg;

  @NonNull
  public final TextView payTypeTv;

  @NonNull
  public final TextView rightBtnTv;

  @NonNull
  public final TextView statusTv;

  /**
   * Holds a TitleBarBinding built from the included title view, not the view itself.
   */
  @NonNull
  public final TitleBarBinding title;

  private ActivityOrderDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppendViewAfterTextView avaTv, @NonNull CountdownView cancelOrderCtv,
      @NonNull TextView chooseCouponTv, @NonNull TextView chooseOtherPayTypeTv,
      @NonNull TextView contentTv, @NonNull TextView copyOrderNumTv, @NonNull TextView couponTv,
      @NonNull RelativeLayout courseInfoRl, @NonNull TextView coursePriceTitle,
      @NonNull TextView coursePriceTv, @NonNull TextView leftBtnTv, @NonNull TextView orderNumTv,
      @NonNull TextView orderTimeTv, @NonNull ImageView payTypeImg, @NonNull TextView payTypeTv,
      @NonNull TextView rightBtnTv, @NonNull TextView statusTv, @NonNull TitleBarBinding title) {
    this.rootView = rootView;
    this.avaTv = avaTv;
    this.cancelOrderCtv = cancelOrderCtv;
    this.chooseCouponTv = chooseCouponTv;
    this.chooseOtherPayTypeTv = chooseOtherPayTypeTv;
    this.contentTv = contentTv;
    this.copyOrderNumTv = copyOrderNumTv;
    this.couponTv = couponTv;
    this.courseInfoRl = courseInfoRl;
    this.coursePriceTitle = coursePriceTitle;
    this.coursePriceTv = coursePriceTv;
    this.leftBtnTv = leftBtnTv;
    this.orderNumTv = orderNumTv;
    this.orderTimeTv = orderTimeTv;
    this.payTypeImg = payTypeImg;
    this.payTypeTv = payTypeTv;
    this.rightBtnTv = rightBtnTv;
    this.statusTv = statusTv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the inflater never attaches. addView below does that only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // The first view that is missing stops the lookups and is named in the exception.
    int id;
    missingId: {
      // Lookups run in the order of the fields. If, say, ava_tv exists but cancel_order_ctv does
      // not, id holds cancel_order_ctv's id at the break and all later lookups are skipped.
      id = R.id.ava_tv;
      AppendViewAfterTextView avaTv = rootView.findViewById(id);
      if (avaTv == null) {
        break missingId;
      }

      id = R.id.cancel_order_ctv;
      // The lookup's return type is inferred from the variable, so a view of another class under
      // this id throws ClassCastException rather than reaching the break.
      CountdownView cancelOrderCtv = rootView.findViewById(id);
      if (cancelOrderCtv == null) {
        break missingId;
      }

      id = R.id.choose_coupon_tv;
      TextView chooseCouponTv = rootView.findViewById(id);
      if (chooseCouponTv == null) {
        break missingId;
      }

      id = R.id.choose_other_pay_type_tv;
      TextView chooseOtherPayTypeTv = rootView.findViewById(id);
      if (chooseOtherPayTypeTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.copy_order_num_tv;
      TextView copyOrderNumTv = rootView.findViewById(id);
      if (copyOrderNumTv == null) {
        break missingId;
      }

      id = R.id.coupon_tv;
      TextView couponTv = rootView.findViewById(id);
      if (couponTv == null) {
        break missingId;
      }

      id = R.id.course_info_rl;
      RelativeLayout courseInfoRl = rootView.findViewById(id);
      if (courseInfoRl == null) {
        break missingId;
      }

      id = R.id.course_price_title;
      TextView coursePriceTitle = rootView.findViewById(id);
      if (coursePriceTitle == null) {
        break missingId;
      }

      id = R.id.course_price_tv;
      TextView coursePriceTv = rootView.findViewById(id);
      if (coursePriceTv == null) {
        break missingId;
      }

      id = R.id.left_btn_tv;
      TextView leftBtnTv = rootView.findViewById(id);
      if (leftBtnTv == null) {
        break missingId;
      }

      id = R.id.order_num_tv;
      TextView orderNumTv = rootView.findViewById(id);
      if (orderNumTv == null) {
        break missingId;
      }

      id = R.id.order_time_tv;
      TextView orderTimeTv = rootView.findViewById(id);
      if (orderTimeTv == null) {
        break missingId;
      }

      id = R.id.pay_type_img;
      ImageView payTypeImg = rootView.findViewById(id);
      if (payTypeImg == null) {
        break missingId;
      }

      id = R.id.pay_type_tv;
      TextView payTypeTv = rootView.findViewById(id);
      if (payTypeTv == null) {
        break missingId;
      }

      id = R.id.right_btn_tv;
      TextView rightBtnTv = rootView.findViewById(id);
      if (rightBtnTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = rootView.findViewById(id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.title;
      // Fetched as a plain View because the id marks the included title layout; that root is then
      // handed to TitleBarBinding.bind.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The title bar is bound only after all seventeen views above were found, so a missing title
      // is reported only when everything else is present.
      TitleBarBinding binding_title = TitleBarBinding.bind(title);

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException.
      return new ActivityOrderDetailsBinding((LinearLayout) rootView, avaTv, cancelOrderCtv,
          chooseCouponTv, chooseOtherPayTypeTv, contentTv, copyOrderNumTv, couponTv, courseInfoRl,
          coursePriceTitle, coursePriceTv, leftBtnTv, orderNumTv, orderTimeTv, payTypeImg,
          payTypeTv, rightBtnTv, statusTv, binding_title);
    }
    // id still holds the failing lookup's id here. getResourceName renders it as a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
