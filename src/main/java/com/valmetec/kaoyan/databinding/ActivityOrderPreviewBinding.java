/*
 * Holds typed references to the order-preview screen's twenty views and the binding of its
 * included title bar, resolved once by id in bind and kept in public final fields. The inflate
 * overloads only create the layout and forward its root to bind, and bind can also wrap an
 * existing root. Lookups run in a fixed order, and the first absent id aborts with an exception
 * naming it. An instance therefore exists only when all twenty-one lookups succeeded. Callers then
 * work on the fields directly; nothing here fills the list, the prices or the radio buttons.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;
import com.valmetec.kaoyan.common.view.AppendViewAfterTextView;

/**
 * Views of activity_order_preview: the package, the recruiting teacher, the coupon, the prices, the
 * instalment plans, the pay-type radios and the pay bar.
 */
public final class ActivityOrderPreviewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppendViewAfterTextView avaTv;

  @NonNull
  public final LinearLayout byStagesLl;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView couponHintTv;

  @NonNull
  public final TextView couponUserInfoTv;

  @NonNull
  public final RelativeLayout courseInfoRl;

  @NonNull
  public final TextView coursePriceTv;

  @NonNull
  public final TextView coursePriceTv1;

  @NonNull
  public final TextView currentStagesPriceTitle;

  @NonNull
  public final TextView currentStagesPriceTv;

  @NonNull
  public final TextView goPayTv;

  @NonNull
  public final TextView payMoneyTv;

  @NonNull
  public final TextView payPriceTv1;

  @NonNull
  public final TextView payPriceTv1Title;

  @NonNull
  public final RadioButton rbWeixin;

  @NonNull
  public final RadioButton rbZhifibao;

  @NonNull
  public final RelativeLayout stagesRl;

  /**
   * Bound without an adapter or layout manager; the RecyclerView shows no rows until a holder of
   * this binding sets both.
   */
  @NonNull
  public final RecyclerView stagesRv;

  @NonNull
  public final ImageView teacherDetailsImg;

  @NonNull
  public final TextView teacherInfoTv;

  /**
   * Holds a TitleBarBinding, not a view, so the title bar's contents are reached through that
   * object.
   */
  @NonNull
  public final TitleBarBinding title;

  private ActivityOrderPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppendViewAfterTextView avaTv, @NonNull LinearLayout byStagesLl,
      @NonNull TextView contentTv, @NonNull TextView couponHintTv,
      @NonNull TextView couponUserInfoTv, @NonNull RelativeLayout courseInfoRl,
      @NonNull TextView coursePriceTv, @NonNull TextView coursePriceTv1,
      @NonNull TextView currentStagesPriceTitle, @NonNull TextView currentStagesPriceTv,
      @NonNull TextView goPayTv, @NonNull TextView payMoneyTv, @NonNull TextView payPriceTv1,
      @NonNull TextView payPriceTv1Title, @NonNull RadioButton rbWeixin,
      @NonNull RadioButton rbZhifibao, @NonNull RelativeLayout stagesRl,
      @NonNull RecyclerView stagesRv, @NonNull ImageView teacherDetailsImg,
      @NonNull TextView teacherInfoTv, @NonNull TitleBarBinding title) {
    this.rootView = rootView;
    this.avaTv = avaTv;
    this.byStagesLl = byStagesLl;
    this.contentTv = contentTv;
    this.couponHintTv = couponHintTv;
    this.couponUserInfoTv = couponUserInfoTv;
    this.courseInfoRl = courseInfoRl;
    this.coursePriceTv = coursePriceTv;
    this.coursePriceTv1 = coursePriceTv1;
    this.currentStagesPriceTitle = currentStagesPriceTitle;
    this.currentStagesPriceTv = currentStagesPriceTv;
    this.goPayTv = goPayTv;
    this.payMoneyTv = payMoneyTv;
    this.payPriceTv1 = payPriceTv1;
    this.payPriceTv1Title = payPriceTv1Title;
    this.rbWeixin = rbWeixin;
    this.rbZhifibao = rbZhifibao;
    this.stagesRl = stagesRl;
    this.stagesRv = stagesRv;
    this.teacherDetailsImg = teacherDetailsImg;
    this.teacherInfoTv = teacherInfoTv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, typed narrower than View.
    return rootView;
  }

  @NonNull
  public static ActivityOrderPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. The addView below runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_order_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderPreviewBinding bind(@NonNull View rootView) {
    // The first view that is missing stops the lookups and is named in the exception.
    int id;
    missingId: {
      // id changes before each lookup. For example, if the first twelve views exist and
      // pay_price_tv1 does not, the break leaves id set to pay_price_tv1 and the message names it.
      id = R.id.ava_tv;
      AppendViewAfterTextView avaTv = rootView.findViewById(id);
      if (avaTv == null) {
        break missingId;
      }

      id = R.id.by_stages_ll;
      // A view found under this id but of another class fails the implicit cast with
      // ClassCastException instead of reaching the break.
      LinearLayout byStagesLl = rootView.findViewById(id);
      if (byStagesLl == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.coupon_hint_tv;
      TextView couponHintTv = rootView.findViewById(id);
      if (couponHintTv == null) {
        break missingId;
      }

      id = R.id.coupon_user_info_tv;
      TextView couponUserInfoTv = rootView.findViewById(id);
      if (couponUserInfoTv == null) {
        break missingId;
      }

      id = R.id.course_info_rl;
      RelativeLayout courseInfoRl = rootView.findViewById(id);
      if (courseInfoRl == null) {
        break missingId;
      }

      id = R.id.course_price_tv;
      TextView coursePriceTv = rootView.findViewById(id);
      if (coursePriceTv == null) {
        break missingId;
      }

      id = R.id.course_price_tv1;
      TextView coursePriceTv1 = rootView.findViewById(id);
      if (coursePriceTv1 == null) {
        break missingId;
      }

      id = R.id.current_stages_price_title;
      TextView currentStagesPriceTitle = rootView.findViewById(id);
      if (currentStagesPriceTitle == null) {
        break missingId;
      }

      id = R.id.current_stages_price_tv;
      TextView currentStagesPriceTv = rootView.findViewById(id);
      if (currentStagesPriceTv == null) {
        break missingId;
      }

      id = R.id.go_pay_tv;
      TextView goPayTv = rootView.findViewById(id);
      if (goPayTv == null) {
        break missingId;
      }

      id = R.id.pay_money_tv;
      TextView payMoneyTv = rootView.findViewById(id);
      if (payMoneyTv == null) {
        break missingId;
      }

      id = R.id.pay_price_tv1;
      TextView payPriceTv1 = rootView.findViewById(id);
      if (payPriceTv1 == null) {
        break missingId;
      }

      id = R.id.pay_price_tv1_title;
      TextView payPriceTv1Title = rootView.findViewById(id);
      if (payPriceTv1Title == null) {
        break missingId;
      }

      id = R.id.rb_weixin;
      RadioButton rbWeixin = rootView.findViewById(id);
      if (rbWeixin == null) {
        break missingId;
      }

      id = R.id.rb_zhifibao;
      RadioButton rbZhifibao = rootView.findViewById(id);
      if (rbZhifibao == null) {
        break missingId;
      }

      id = R.id.stages_rl;
      RelativeLayout stagesRl = rootView.findViewById(id);
      if (stagesRl == null) {
        break missingId;
      }

      id = R.id.stages_rv;
      // Looked up as RecyclerView, so the view under stages_rv must be a RecyclerView or a
      // subclass of it.
      RecyclerView stagesRv = rootView.findViewById(id);
      if (stagesRv == null) {
        break missingId;
      }

      id = R.id.teacher_details_img;
      ImageView teacherDetailsImg = rootView.findViewById(id);
      if (teacherDetailsImg == null) {
        break missingId;
      }

      id = R.id.teacher_info_tv;
      TextView teacherInfoTv = rootView.findViewById(id);
      if (teacherInfoTv == null) {
        break missingId;
      }

      id = R.id.title;
      // The included title bar is fetched as a plain View and only then wrapped by
      // TitleBarBinding.bind, after all twenty views above were found.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      TitleBarBinding binding_title = TitleBarBinding.bind(title);

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityOrderPreviewBinding((LinearLayout) rootView, avaTv, byStagesLl, contentTv,
          couponHintTv, couponUserInfoTv, courseInfoRl, coursePriceTv, coursePriceTv1,
          currentStagesPriceTitle, currentStagesPriceTv, goPayTv, payMoneyTv, payPriceTv1,
          payPriceTv1Title, rbWeixin, rbZhifibao, stagesRl, stagesRv, teacherDetailsImg,
          teacherInfoTv, binding_title);
    }
    // Reached only through a break. getResourceName converts the failing id into its
    // package:type/entry name, and would itself throw Resources.NotFoundException for an id
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
