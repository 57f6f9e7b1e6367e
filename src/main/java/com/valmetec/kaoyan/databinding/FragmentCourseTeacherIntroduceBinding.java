/*
 * Binds the fragment_course_teacher_introduce layout, a NestedScrollView root with one
 * RecyclerView child that is reached by id. inflate creates the tree, and bind checks that
 * rv_teacher_introduce exists, throwing with its resource name when it does not, then wraps root
 * and child in an instance.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;

public final class FragmentCourseTeacherIntroduceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvTeacherIntroduce;

  private FragmentCourseTeacherIntroduceBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvTeacherIntroduce) {
    this.rootView = rootView;
    this.rvTeacherIntroduce = rvTeacherIntroduce;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseTeacherIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseTeacherIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; addView attaches it only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_course_teacher_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseTeacherIntroduceBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.rv_teacher_introduce;
      RecyclerView rvTeacherIntroduce = rootView.findViewById(id);
      if (rvTeacherIntroduce == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new FragmentCourseTeacherIntroduceBinding((NestedScrollView) rootView,
          rvTeacherIntroduce);
    }
    // With only one lookup, id here can only be rv_teacher_introduce.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
