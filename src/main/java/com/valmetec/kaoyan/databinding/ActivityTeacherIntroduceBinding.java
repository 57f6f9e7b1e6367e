/*
 * Binds the activity_teacher_introduce layout, under a LinearLayout root, to eighteen typed view
 * references. They cover a title area, follow controls, teacher text fields, a scroll view, a
 * sliding tab strip and a view pager. inflate builds the view tree and passes it to bind, which
 * resolves the ids one at a time in alphabetical order and stops at the first miss with an
 * exception naming it. On success the private constructor stores every reference, and getRoot
 * returns the root that bind was given.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.valmetec.kaoyan.R;
import com.valmetec.kaoyan.common.view.CustomCoordinatorLayout;

/**
 * The fields span platform, AndroidX, third-party and app widget classes. Each lookup is cast to
 * its field's type on assignment, so the layout must declare a compatible class for every id, or
 * bind throws ClassCastException.
 */
public final class ActivityTeacherIntroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final CustomCoordinatorLayout coordinator;

  @NonNull
  public final ImageView followImg1;

  @NonNull
  public final ImageView followImg2;

  @NonNull
  public final LinearLayout followLl;

  /**
   * Typed only as View, so any widget class under line_1 satisfies this lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final QMUIRadiusImageView photoImg;

  @NonNull
  public final SlidingTabLayout slidingTabs;

  @NonNull
  public final TextView teacherDesTv;

  @NonNull
  public final TextView teacherIntroduceTitle;

  @NonNull
  public final TextView teacherIntroduceTv;

  @NonNull
  public final TextView teacherNameTv;

  @NonNull
  public final TextView teacherTeamTv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ViewPager viewpager;

  /**
   * bind passes its arguments by position in lookup order. Reordering only one side would still
   * compile while swapping views of the same type, such as the TextViews or the two follow images.
   */
  private ActivityTeacherIntroduceBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImg,
      @NonNull ConstraintLayout clTitle, @NonNull CustomCoordinatorLayout coordinator,
      @NonNull ImageView followImg1, @NonNull ImageView followImg2,
      @NonNull LinearLayout followLl, @NonNull View line1, @NonNull NestedScrollView nsv,
      @NonNull QMUIRadiusImageView photoImg, @NonNull SlidingTabLayout slidingTabs,
      @NonNull TextView teacherDesTv, @NonNull TextView teacherIntroduceTitle,
      @NonNull TextView teacherIntroduceTv, @NonNull TextView teacherNameTv,
      @NonNull TextView teacherTeamTv, @NonNull RelativeLayout titleRl, @NonNull TextView titleTv,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.clTitle = clTitle;
    this.coordinator = coordinator;
    this.followImg1 = followImg1;
    this.followImg2 = followImg2;
    this.followLl = followLl;
    this.line1 = line1;
    this.nsv = nsv;
    this.photoImg = photoImg;
    this.slidingTabs = slidingTabs;
    this.teacherDesTv = teacherDesTv;
    this.teacherIntroduceTitle = teacherIntroduceTitle;
    this.teacherIntroduceTv = teacherIntroduceTv;
    this.teacherNameTv = teacherNameTv;
    this.teacherTeamTv = teacherTeamTv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, already narrowed to LinearLayout by the cast in
    // bind.
    return rootView;
  }

  @NonNull
  public static ActivityTeacherIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater makes no layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; attachToParent is handled next, and a true value
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_teacher_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherIntroduceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The label lets any missing view skip the remaining lookups and the constructor with a single
    // break, while id remembers which lookup failed.
    missingId: {
      id = R.id.back_img;
      ImageView backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CustomCoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      // follow_img_1 and follow_img_2 are separate ids bound to two ImageView fields, so both must
      // be present for bind to succeed.
      id = R.id.follow_img_1;
      ImageView followImg1 = rootView.findViewById(id);
      if (followImg1 == null) {
        break missingId;
      }

      id = R.id.follow_img_2;
      ImageView followImg2 = rootView.findViewById(id);
      if (followImg2 == null) {
        break missingId;
      }

      id = R.id.follow_ll;
      LinearLayout followLl = rootView.findViewById(id);
      if (followLl == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = rootView.findViewById(id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.photo_img;
      QMUIRadiusImageView photoImg = rootView.findViewById(id);
      if (photoImg == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      SlidingTabLayout slidingTabs = rootView.findViewById(id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.teacher_des_tv;
      TextView teacherDesTv = rootView.findViewById(id);
      if (teacherDesTv == null) {
        break missingId;
      }

      id = R.id.teacher_introduce_title;
      TextView teacherIntroduceTitle = rootView.findViewById(id);
      if (teacherIntroduceTitle == null) {
        break missingId;
      }

      id = R.id.teacher_introduce_tv;
      TextView teacherIntroduceTv = rootView.findViewById(id);
      if (teacherIntroduceTv == null) {
        break missingId;
      }

      id = R.id.teacher_name_tv;
      TextView teacherNameTv = rootView.findViewById(id);
      if (teacherNameTv == null) {
        break missingId;
      }

      id = R.id.teacher_team_tv;
      TextView teacherTeamTv = rootView.findViewById(id);
      if (teacherTeamTv == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = rootView.findViewById(id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The root cast requires the
      // layout's top element to be a LinearLayout.
      return new ActivityTeacherIntroduceBinding((LinearLayout) rootView, backImg, clTitle,
          coordinator, followImg1, followImg2, followLl, line1, nsv, photoImg, slidingTabs,
          teacherDesTv, teacherIntroduceTitle, teacherIntroduceTv, teacherNameTv, teacherTeamTv,
          titleRl, titleTv, viewpager);
    }
    // For a missing nsv, id still equals R.id.nsv, so the message ends with nsv's resource name,
    // not that of any view checked later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
