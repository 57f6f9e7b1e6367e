/*
 * Binds the common_tab_viewpager layout: a root LinearLayout with a SlidingTabLayout, an included
 * title bar and a ViewPager. Unlike the plain view fields, title holds a nested TitleBarBinding
 * built from the included view during bind, so the title bar's own children are reached through
 * it. Lookups happen in the order sliding_tabs, title, viewpager, and the first absent id aborts
 * the bind with a NullPointerException carrying its resource name.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.valmetec.kaoyan.R;

public final class CommonTabViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout slidingTabs;

  @NonNull
  public final TitleBarBinding title;

  @NonNull
  public final ViewPager viewpager;

  private CommonTabViewpagerBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout slidingTabs, @NonNull TitleBarBinding title,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.slidingTabs = slidingTabs;
    this.title = title;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTabViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTabViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_tab_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTabViewpagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      SlidingTabLayout slidingTabs = rootView.findViewById(R.id.sliding_tabs);
      if (slidingTabs == null) {
        id = R.id.sliding_tabs;
        break missingId;
      }
      // The title is found as a plain View because TitleBarBinding.bind takes a View. If the title
      // is missing, bind stops before that call is made.
      View title = rootView.findViewById(R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      // The nested binding is created before viewpager is checked, so any exception from
      // TitleBarBinding.bind surfaces ahead of a missing viewpager.
      TitleBarBinding binding_title = TitleBarBinding.bind(title);
      ViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        id = R.id.viewpager;
        break missingId;
      }
      return new CommonTabViewpagerBinding((LinearLayout) rootView, slidingTabs, binding_title,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
