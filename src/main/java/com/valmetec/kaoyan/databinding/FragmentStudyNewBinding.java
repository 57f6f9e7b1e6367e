/*
 * Binds the fragment_study_new layout, rooted at a RelativeLayout, which holds a top bar with a
 * title and an image, a SlidingTabLayout and a ViewPager. The inflate overloads build the tree and
 * delegate to bind. Bind looks up each id below the root and either builds the binding with final
 * fields or throws, naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.valmetec.kaoyan.R;

public final class FragmentStudyNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView offlinePlayBackIm;

  /**
   * The cast to SlidingTabLayout in bind is checked at runtime, so a different class under
   * sliding_tabs throws ClassCastException.
   */
  @NonNull
  public final SlidingTabLayout slidingTabs;

  @NonNull
  public final TextView titleTv;

  /**
   * A RelativeLayout found by id under the root, distinct from rootView, which is not looked up by
   * id.
   */
  @NonNull
  public final RelativeLayout topBarRl;

  @NonNull
  public final ViewPager viewpager;

  private FragmentStudyNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView offlinePlayBackIm, @NonNull SlidingTabLayout slidingTabs,
      @NonNull TextView titleTv, @NonNull RelativeLayout topBarRl, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.offlinePlayBackIm = offlinePlayBackIm;
    this.slidingTabs = slidingTabs;
    this.titleTv = titleTv;
    this.topBarRl = topBarRl;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called on it.
   */
  @NonNull
  public static FragmentStudyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching happens in the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_study_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentStudyNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.offline_play_back_im;
      ImageView offlinePlayBackIm = (ImageView) rootView.findViewById(id);
      if (offlinePlayBackIm == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      SlidingTabLayout slidingTabs = (SlidingTabLayout) rootView.findViewById(id);
      if (slidingTabs == null) {
        break missingId;
      }

      // title_tv is also an id in other layouts; the search is confined to this root's subtree, so
      // it finds this layout's view.
      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_bar_rl;
      RelativeLayout topBarRl = (RelativeLayout) rootView.findViewById(id);
      if (topBarRl == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = (ViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentStudyNewBinding((RelativeLayout) rootView, offlinePlayBackIm, slidingTabs,
          titleTv, topBarRl, viewpager);
    }
    // The name belongs to the last id assigned, which is the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
