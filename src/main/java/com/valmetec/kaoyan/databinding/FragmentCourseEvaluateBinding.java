/*
 * Holds typed references to the views of the fragment_course_evaluate layout, so callers can reach
 * them without doing their own lookups. Either inflate overload creates the view tree and hands it
 * to bind. bind finds the nine child views by id, throws at the first one that is absent, and
 * otherwise wraps them with the root in one instance. The fields are final and set once by the
 * private constructor, so an instance always refers to the single tree it was bound from.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;
import com.valmetec.kaoyan.common.view.StarBar;

public final class FragmentCourseEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar chapingEvaPb;

  @NonNull
  public final TextView chapingEvaPercentage;

  @NonNull
  public final LinearLayout evaluateInfoLl;

  @NonNull
  public final ProgressBar haopingEvaPb;

  @NonNull
  public final TextView haopingEvaPercentage;

  @NonNull
  public final RecyclerView rvEvaluate;

  @NonNull
  public final StarBar starBar1;

  @NonNull
  public final ProgressBar zhongpingEvaPb;

  @NonNull
  public final TextView zhongpingEvaPercentage;

  private FragmentCourseEvaluateBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar chapingEvaPb, @NonNull TextView chapingEvaPercentage,
      @NonNull LinearLayout evaluateInfoLl, @NonNull ProgressBar haopingEvaPb,
      @NonNull TextView haopingEvaPercentage, @NonNull RecyclerView rvEvaluate,
      @NonNull StarBar starBar1, @NonNull ProgressBar zhongpingEvaPb,
      @NonNull TextView zhongpingEvaPercentage) {
    this.rootView = rootView;
    this.chapingEvaPb = chapingEvaPb;
    this.chapingEvaPercentage = chapingEvaPercentage;
    this.evaluateInfoLl = evaluateInfoLl;
    this.haopingEvaPb = haopingEvaPb;
    this.haopingEvaPercentage = haopingEvaPercentage;
    this.rvEvaluate = rvEvaluate;
    this.starBar1 = starBar1;
    this.zhongpingEvaPb = zhongpingEvaPb;
    this.zhongpingEvaPercentage = zhongpingEvaPercentage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params from a parent, so
    // the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, because with true the inflater
    // returns the parent instead of the layout root, and bind needs the root; the parent still
    // supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_course_evaluate, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseEvaluateBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first absent view is the one reported: if both
      // rv_evaluate and star_bar1 are missing, the message names rv_evaluate.
      id = R.id.chaping_eva_pb;
      ProgressBar chapingEvaPb = rootView.findViewById(id);
      if (chapingEvaPb == null) {
        break missingId;
      }

      id = R.id.chaping_eva_percentage;
      TextView chapingEvaPercentage = rootView.findViewById(id);
      if (chapingEvaPercentage == null) {
        break missingId;
      }

      id = R.id.evaluate_info_ll;
      LinearLayout evaluateInfoLl = rootView.findViewById(id);
      if (evaluateInfoLl == null) {
        break missingId;
      }

      id = R.id.haoping_eva_pb;
      ProgressBar haopingEvaPb = rootView.findViewById(id);
      if (haopingEvaPb == null) {
        break missingId;
      }

      id = R.id.haoping_eva_percentage;
      TextView haopingEvaPercentage = rootView.findViewById(id);
      if (haopingEvaPercentage == null) {
        break missingId;
      }

      id = R.id.rv_evaluate;
      RecyclerView rvEvaluate = rootView.findViewById(id);
      if (rvEvaluate == null) {
        break missingId;
      }

      id = R.id.star_bar1;
      StarBar starBar1 = rootView.findViewById(id);
      if (starBar1 == null) {
        break missingId;
      }

      id = R.id.zhongping_eva_pb;
      ProgressBar zhongpingEvaPb = rootView.findViewById(id);
      if (zhongpingEvaPb == null) {
        break missingId;
      }

      id = R.id.zhongping_eva_percentage;
      TextView zhongpingEvaPercentage = rootView.findViewById(id);
      if (zhongpingEvaPercentage == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException, even after all nine lookups succeed.
      return new FragmentCourseEvaluateBinding((LinearLayout) rootView, chapingEvaPb,
          chapingEvaPercentage, evaluateInfoLl, haopingEvaPb, haopingEvaPercentage, rvEvaluate,
          starBar1, zhongpingEvaPb, zhongpingEvaPercentage);
    }
    // Every break comes right after its id is assigned, so id here is the failed lookup, which is
    // turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
