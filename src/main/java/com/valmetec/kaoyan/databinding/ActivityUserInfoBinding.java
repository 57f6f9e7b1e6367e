/*
 * Binds the activity_user_info layout, under a LinearLayout root, to fourteen fields: LinearLayout
 * containers, text views, a detail image, a rounded avatar image and a nested title bar binding.
 * Each inflate overload passes the new tree to bind. bind resolves ids in alphabetical order and
 * builds the TitleBarBinding as soon as the title view is found. It then continues through the
 * remaining user lookups before constructing the instance. A missing view at any step throws, so
 * no partly filled instance is ever returned.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.valmetec.kaoyan.R;

/**
 * Fields are final and set once by the private constructor, which bind reaches only after every
 * lookup has passed its null check.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ageLay;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final LinearLayout nickNameLay;

  @NonNull
  public final TextView personalProfileTv;

  @NonNull
  public final LinearLayout sexLay;

  @NonNull
  public final TextView sexTv;

  @NonNull
  public final ImageView teacherDetailsImg;

  @NonNull
  public final LinearLayout teacherLay;

  @NonNull
  public final TextView teacherName;

  /**
   * Holds the title bar's own binding, built inside bind, rather than the raw included view.
   */
  @NonNull
  public final TitleBarBinding title;

  @NonNull
  public final LinearLayout userIdLay;

  @NonNull
  public final QMUIRadiusImageView userImg;

  @NonNull
  public final LinearLayout userImgLay;

  /**
   * bind passes arguments by position, so this order must stay in step with the call at the end of
   * bind. Many neighbouring parameters share a type, such as the LinearLayout and TextView fields,
   * so a mismatch would compile and silently swap views.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ageLay,
      @NonNull TextView ageTv, @NonNull TextView nickName, @NonNull LinearLayout nickNameLay,
      @NonNull TextView personalProfileTv, @NonNull LinearLayout sexLay, @NonNull TextView sexTv,
      @NonNull ImageView teacherDetailsImg, @NonNull LinearLayout teacherLay,
      @NonNull TextView teacherName, @NonNull TitleBarBinding title, @NonNull LinearLayout userIdLay,
      @NonNull QMUIRadiusImageView userImg, @NonNull LinearLayout userImgLay) {
    this.rootView = rootView;
    this.ageLay = ageLay;
    this.ageTv = ageTv;
    this.nickName = nickName;
    this.nickNameLay = nickNameLay;
    this.personalProfileTv = personalProfileTv;
    this.sexLay = sexLay;
    this.sexTv = sexTv;
    this.teacherDetailsImg = teacherDetailsImg;
    this.teacherLay = teacherLay;
    this.teacherName = teacherName;
    this.title = title;
    this.userIdLay = userIdLay;
    this.userImg = userImg;
    this.userImgLay = userImgLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Adding the root to it is done separately below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from any check jumps to the exception code after this block, with id left at the
    // lookup that failed.
    missingId: {
      id = R.id.age_lay;
      LinearLayout ageLay = rootView.findViewById(id);
      if (ageLay == null) {
        break missingId;
      }

      id = R.id.age_tv;
      TextView ageTv = rootView.findViewById(id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = rootView.findViewById(id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.nick_name_lay;
      LinearLayout nickNameLay = rootView.findViewById(id);
      if (nickNameLay == null) {
        break missingId;
      }

      id = R.id.personal_profile_tv;
      TextView personalProfileTv = rootView.findViewById(id);
      if (personalProfileTv == null) {
        break missingId;
      }

      id = R.id.sex_lay;
      LinearLayout sexLay = rootView.findViewById(id);
      if (sexLay == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      TextView sexTv = rootView.findViewById(id);
      if (sexTv == null) {
        break missingId;
      }

      id = R.id.teacher_details_img;
      ImageView teacherDetailsImg = rootView.findViewById(id);
      if (teacherDetailsImg == null) {
        break missingId;
      }

      id = R.id.teacher_lay;
      LinearLayout teacherLay = rootView.findViewById(id);
      if (teacherLay == null) {
        break missingId;
      }

      id = R.id.teacher_name;
      TextView teacherName = rootView.findViewById(id);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // Runs between lookups, so TitleBarBinding.bind executes before user_id_lay, user_img and
      // user_img_lay are checked. If one of those is missing, the nested binding is dropped and
      // the exception still names that later id.
      TitleBarBinding binding_title = TitleBarBinding.bind(title);

      id = R.id.user_id_lay;
      LinearLayout userIdLay = rootView.findViewById(id);
      if (userIdLay == null) {
        break missingId;
      }

      id = R.id.user_img;
      QMUIRadiusImageView userImg = rootView.findViewById(id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.user_img_lay;
      LinearLayout userImgLay = rootView.findViewById(id);
      if (userImgLay == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; another root class throws
      // ClassCastException here.
      return new ActivityUserInfoBinding((LinearLayout) rootView, ageLay, ageTv, nickName,
          nickNameLay, personalProfileTv, sexLay, sexTv, teacherDetailsImg, teacherLay, teacherName,
          binding_title, userIdLay, userImg, userImgLay);
    }
    // For example, with sex_lay present but sex_tv missing, id is left at R.id.sex_tv, so the
    // message names sex_tv rather than any later view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
