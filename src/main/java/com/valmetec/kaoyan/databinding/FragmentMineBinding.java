/*
 * Binds the views of the fragment_mine layout to typed final fields, so callers reach each view
 * without their own lookups. Callers either let an inflate overload build the layout or pass an
 * already inflated root to bind, and both paths end in bind. Bind looks up each required id under
 * the root and hands the results to the private constructor, which stores them once. If any id is
 * absent, bind throws instead of returning a partly filled binding, so each field of a returned
 * instance is non-null.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;
import com.valmetec.kaoyan.common.view.CircleImageView;

/**
 * Instances come only from bind, since the constructor is private; getRoot exposes the root that
 * bind cast to NestedScrollView.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * This is the view passed to bind itself, not a child found by id, and it is read through
   * getRoot as ViewBinding requires.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout aboutValmetecRl;

  @NonNull
  public final TextView aboutValmetecTv;

  /**
   * Typed as the app's CircleImageView, so bind's cast throws ClassCastException if the layout
   * puts a different view class under civ_user_photo.
   */
  @NonNull
  public final CircleImageView civUserPhoto;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final RelativeLayout classReminderRl;

  @NonNull
  public final TextView classReminderTv;

  @NonNull
  public final RelativeLayout connectServiceRl;

  @NonNull
  public final TextView connectServiceTv;

  @NonNull
  public final ImageView detailsImg;

  @NonNull
  public final RelativeLayout examCountdownRl;

  @NonNull
  public final TextView examCountdownTv;

  @NonNull
  public final RelativeLayout feedbackRl;

  @NonNull
  public final TextView feedbackTv;

  @NonNull
  public final RelativeLayout giveMeGoodRl;

  @NonNull
  public final TextView giveMeGoodTv;

  @NonNull
  public final TextView idTv;

  @NonNull
  public final ImageView mineActivityImg;

  @NonNull
  public final TextView myByStages;

  @NonNull
  public final TextView myCollectTv;

  @NonNull
  public final TextView myCouponTv;

  @NonNull
  public final TextView myLatelyPlayTv;

  @NonNull
  public final TextView myMeal;

  @NonNull
  public final TextView myOrderTv;

  @NonNull
  public final RelativeLayout settingRl;

  @NonNull
  public final TextView settingTv;

  @NonNull
  public final TextView userNameTv;

  /**
   * Stores references without checks, so bind is what guarantees non-null views. Many parameters
   * share the TextView or RelativeLayout type, so a swapped argument in bind's call would still
   * compile; keep the parameter order and the call's argument order aligned.
   */
  private FragmentMineBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout aboutValmetecRl, @NonNull TextView aboutValmetecTv,
      @NonNull CircleImageView civUserPhoto, @NonNull ConstraintLayout clUserInfo,
      @NonNull RelativeLayout classReminderRl, @NonNull TextView classReminderTv,
      @NonNull RelativeLayout connectServiceRl, @NonNull TextView connectServiceTv,
      @NonNull ImageView detailsImg, @NonNull RelativeLayout examCountdownRl,
      @NonNull TextView examCountdownTv, @NonNull RelativeLayout feedbackRl,
      @NonNull TextView feedbackTv, @NonNull RelativeLayout giveMeGoodRl,
      @NonNull TextView giveMeGoodTv, @NonNull TextView idTv, @NonNull ImageView mineActivityImg,
      @NonNull TextView myByStages, @NonNull TextView myCollectTv, @NonNull TextView myCouponTv,
      @NonNull TextView myLatelyPlayTv, @NonNull TextView myMeal, @NonNull TextView myOrderTv,
      @NonNull RelativeLayout settingRl, @NonNull TextView settingTv,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.aboutValmetecRl = aboutValmetecRl;
    this.aboutValmetecTv = aboutValmetecTv;
    this.civUserPhoto = civUserPhoto;
    this.clUserInfo = clUserInfo;
    this.classReminderRl = classReminderRl;
    this.classReminderTv = classReminderTv;
    this.connectServiceRl = connectServiceRl;
    this.connectServiceTv = connectServiceTv;
    this.detailsImg = detailsImg;
    this.examCountdownRl = examCountdownRl;
    this.examCountdownTv = examCountdownTv;
    this.feedbackRl = feedbackRl;
    this.feedbackTv = feedbackTv;
    this.giveMeGoodRl = giveMeGoodRl;
    this.giveMeGoodTv = giveMeGoodTv;
    this.idTv = idTv;
    this.mineActivityImg = mineActivityImg;
    this.myByStages = myByStages;
    this.myCollectTv = myCollectTv;
    this.myCouponTv = myCouponTv;
    this.myLatelyPlayTv = myLatelyPlayTv;
    this.myMeal = myMeal;
    this.myOrderTv = myOrderTv;
    this.settingRl = settingRl;
    this.settingTv = settingTv;
    this.userNameTv = userNameTv;
  }

  /**
   * Narrows the return type to NestedScrollView, which Java allows as a covariant override of
   * ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Gives no parent, so the inflater has nothing to build the root's layout params from, and the
   * caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent may be null only when attachToParent is false; with true, parent.addView runs on it and
   * a null parent throws.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach but still gets parent, so the root receives layout params
    // generated by that parent; attaching is left to the explicit addView below, and bind runs
    // after that.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // ViewGroup.addView with no index puts root after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, such as a root inflated elsewhere;
   * rootView itself must be a NestedScrollView or the cast in the return throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump past the return to the error path; the views
    // declared inside are out of scope there, so only id carries over.
    missingId: {
      id = R.id.about_valmetec_rl;
      // findViewById searches rootView and its descendants and returns null on no match. The cast
      // is checked at runtime, so a view of another class under this id raises ClassCastException
      // rather than taking the null path.
      RelativeLayout aboutValmetecRl = (RelativeLayout) rootView.findViewById(id);
      if (aboutValmetecRl == null) {
        break missingId;
      }

      id = R.id.about_valmetec_tv;
      TextView aboutValmetecTv = (TextView) rootView.findViewById(id);
      if (aboutValmetecTv == null) {
        break missingId;
      }

      id = R.id.civ_user_photo;
      CircleImageView civUserPhoto = (CircleImageView) rootView.findViewById(id);
      if (civUserPhoto == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = (ConstraintLayout) rootView.findViewById(id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.class_reminder_rl;
      RelativeLayout classReminderRl = (RelativeLayout) rootView.findViewById(id);
      if (classReminderRl == null) {
        break missingId;
      }

      id = R.id.class_reminder_tv;
      TextView classReminderTv = (TextView) rootView.findViewById(id);
      if (classReminderTv == null) {
        break missingId;
      }

      id = R.id.connect_service_rl;
      RelativeLayout connectServiceRl = (RelativeLayout) rootView.findViewById(id);
      if (connectServiceRl == null) {
        break missingId;
      }

      id = R.id.connect_service_tv;
      TextView connectServiceTv = (TextView) rootView.findViewById(id);
      if (connectServiceTv == null) {
        break missingId;
      }

      id = R.id.details_img;
      ImageView detailsImg = (ImageView) rootView.findViewById(id);
      if (detailsImg == null) {
        break missingId;
      }

      id = R.id.exam_countdown_rl;
      RelativeLayout examCountdownRl = (RelativeLayout) rootView.findViewById(id);
      if (examCountdownRl == null) {
        break missingId;
      }

      id = R.id.exam_countdown_tv;
      TextView examCountdownTv = (TextView) rootView.findViewById(id);
      if (examCountdownTv == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss. For example, if both feedback_tv
      // and setting_rl are absent, the break fires at feedback_tv and only that id is reported.
      id = R.id.feedback_rl;
      RelativeLayout feedbackRl = (RelativeLayout) rootView.findViewById(id);
      if (feedbackRl == null) {
        break missingId;
      }

      id = R.id.feedback_tv;
      TextView feedbackTv = (TextView) rootView.findViewById(id);
      if (feedbackTv == null) {
        break missingId;
      }

      id = R.id.give_me_good_rl;
      RelativeLayout giveMeGoodRl = (RelativeLayout) rootView.findViewById(id);
      if (giveMeGoodRl == null) {
        break missingId;
      }

      id = R.id.give_me_good_tv;
      TextView giveMeGoodTv = (TextView) rootView.findViewById(id);
      if (giveMeGoodTv == null) {
        break missingId;
      }

      id = R.id.id_tv;
      TextView idTv = (TextView) rootView.findViewById(id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.mine_activity_img;
      ImageView mineActivityImg = (ImageView) rootView.findViewById(id);
      if (mineActivityImg == null) {
        break missingId;
      }

      id = R.id.my_by_stages;
      TextView myByStages = (TextView) rootView.findViewById(id);
      if (myByStages == null) {
        break missingId;
      }

      id = R.id.my_collect_tv;
      TextView myCollectTv = (TextView) rootView.findViewById(id);
      if (myCollectTv == null) {
        break missingId;
      }

      id = R.id.my_coupon_tv;
      TextView myCouponTv = (TextView) rootView.findViewById(id);
      if (myCouponTv == null) {
        break missingId;
      }

      id = R.id.my_lately_play_tv;
      TextView myLatelyPlayTv = (TextView) rootView.findViewById(id);
      if (myLatelyPlayTv == null) {
        break missingId;
      }

      id = R.id.my_meal;
      TextView myMeal = (TextView) rootView.findViewById(id);
      if (myMeal == null) {
        break missingId;
      }

      id = R.id.my_order_tv;
      TextView myOrderTv = (TextView) rootView.findViewById(id);
      if (myOrderTv == null) {
        break missingId;
      }

      id = R.id.setting_rl;
      RelativeLayout settingRl = (RelativeLayout) rootView.findViewById(id);
      if (settingRl == null) {
        break missingId;
      }

      id = R.id.setting_tv;
      TextView settingTv = (TextView) rootView.findViewById(id);
      if (settingTv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = (TextView) rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      // Reached only after all lookups found a view, so no argument here is null.
      return new FragmentMineBinding((NestedScrollView) rootView, aboutValmetecRl, aboutValmetecTv,
          civUserPhoto, clUserInfo, classReminderRl, classReminderTv, connectServiceRl,
          connectServiceTv, detailsImg, examCountdownRl, examCountdownTv, feedbackRl, feedbackTv,
          giveMeGoodRl, giveMeGoodTv, idTv, mineActivityImg, myByStages, myCollectTv, myCouponTv,
          myLatelyPlayTv, myMeal, myOrderTv, settingRl, settingTv, userNameTv);
    }
    // The name has the package:type/entry form. For example, it ends in "id/about_valmetec_rl" when
    // the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught here: the exception reaches whoever called bind or inflate, and no binding
    // exists for that root.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
