/*
 * Gives typed access to the seven child views of the fragment_course_table layout, whose root is a
 * NestedScrollView. The inflate overloads build the tree and pass it to bind, which looks the
 * children up by id in a fixed order and throws on the first one that is absent. Only when all
 * seven are found does bind wrap them with the root in a new instance, and each instance keeps
 * final references to that one tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;

public final class FragmentCourseTableBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView auditionCourseRv;

  @NonNull
  public final ImageView detailsSwitchImg;

  @NonNull
  public final LinearLayout llAudition;

  @NonNull
  public final LinearLayout llRvAudition;

  @NonNull
  public final RelativeLayout rlSwitch;

  @NonNull
  public final RecyclerView rvCourseList;

  @NonNull
  public final TextView titleTv;

  private FragmentCourseTableBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView auditionCourseRv, @NonNull ImageView detailsSwitchImg,
      @NonNull LinearLayout llAudition, @NonNull LinearLayout llRvAudition,
      @NonNull RelativeLayout rlSwitch, @NonNull RecyclerView rvCourseList,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.auditionCourseRv = auditionCourseRv;
    this.detailsSwitchImg = detailsSwitchImg;
    this.llAudition = llAudition;
    this.llRvAudition = llRvAudition;
    this.rlSwitch = rlSwitch;
    this.rvCourseList = rvCourseList;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseTableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects;
    // attaching happens through addView below, only on request and only with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_course_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseTableBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      // This view is checked first, so if audition_course_rv and title_tv are both missing, the
      // error names audition_course_rv and the later lookups never run.
      id = R.id.audition_course_rv;
      RecyclerView auditionCourseRv = rootView.findViewById(id);
      if (auditionCourseRv == null) {
        break missingId;
      }

      id = R.id.details_switch_img;
      ImageView detailsSwitchImg = rootView.findViewById(id);
      if (detailsSwitchImg == null) {
        break missingId;
      }

      id = R.id.ll_audition;
      LinearLayout llAudition = rootView.findViewById(id);
      if (llAudition == null) {
        break missingId;
      }

      id = R.id.ll_rv_audition;
      LinearLayout llRvAudition = rootView.findViewById(id);
      if (llRvAudition == null) {
        break missingId;
      }

      id = R.id.rl_switch;
      RelativeLayout rlSwitch = rootView.findViewById(id);
      if (rlSwitch == null) {
        break missingId;
      }

      id = R.id.rv_course_list;
      RecyclerView rvCourseList = rootView.findViewById(id);
      if (rvCourseList == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // A root of any type other than NestedScrollView makes this cast throw ClassCastException.
      return new FragmentCourseTableBinding((NestedScrollView) rootView, auditionCourseRv,
          detailsSwitchImg, llAudition, llRvAudition, rlSwitch, rvCourseList, titleTv);
    }
    // id still holds the failed lookup, since each break follows its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
