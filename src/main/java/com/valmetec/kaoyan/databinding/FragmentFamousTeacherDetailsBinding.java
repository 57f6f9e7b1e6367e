/*
 * Gives typed references to the seven child views of the fragment_famous_teacher_details layout,
 * under a RelativeLayout root. inflate builds the tree and calls bind, which resolves a
 * CircleImageView and six TextViews by id in a set order. The first view that is absent makes bind
 * throw, so a returned instance never holds a missing view. The final fields stay tied to the one
 * tree that was bound.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;
import com.valmetec.kaoyan.common.view.CircleImageView;

public final class FragmentFamousTeacherDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civPhoto;

  @NonNull
  public final TextView courseNameTv;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final TextView introduceTv;

  @NonNull
  public final TextView moreCourseTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView titleTv;

  private FragmentFamousTeacherDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civPhoto, @NonNull TextView courseNameTv, @NonNull TextView desTv,
      @NonNull TextView introduceTv, @NonNull TextView moreCourseTv, @NonNull TextView nameTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.civPhoto = civPhoto;
    this.courseNameTv = courseNameTv;
    this.desTv = desTv;
    this.introduceTv = introduceTv;
    this.moreCourseTv = moreCourseTv;
    this.nameTv = nameTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamousTeacherDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root comes back unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamousTeacherDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the inflater returns the layout root for bind; addView attaches it only
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_famous_teacher_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamousTeacherDetailsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      // civ_photo is checked first and title_tv last, so with both missing the error names
      // civ_photo.
      id = R.id.civ_photo;
      CircleImageView civPhoto = rootView.findViewById(id);
      if (civPhoto == null) {
        break missingId;
      }

      id = R.id.course_name_tv;
      TextView courseNameTv = rootView.findViewById(id);
      if (courseNameTv == null) {
        break missingId;
      }

      id = R.id.des_tv;
      TextView desTv = rootView.findViewById(id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.introduce_tv;
      TextView introduceTv = rootView.findViewById(id);
      if (introduceTv == null) {
        break missingId;
      }

      id = R.id.more_course_tv;
      TextView moreCourseTv = rootView.findViewById(id);
      if (moreCourseTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // title_tv is also looked up by FragmentCourseTableBinding; findViewById searches only this
      // root and its descendants, so each binding gets the view from its own tree.
      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a RelativeLayout.
      return new FragmentFamousTeacherDetailsBinding((RelativeLayout) rootView, civPhoto,
          courseNameTv, desTv, introduceTv, moreCourseTv, nameTv, titleTv);
    }
    // id is the failed lookup, since each break follows its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
