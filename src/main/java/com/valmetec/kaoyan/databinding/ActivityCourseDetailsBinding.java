/*
 * Binds the activity_course_details layout, the largest here, with nineteen child views under a
 * RelativeLayout root. These include a custom coordinator, a NestedScrollView, two TagFlowLayouts,
 * a SlidingTabLayout with a ViewPager, and an included title bar. inflate creates the tree and
 * passes its root to bind, which looks up each child in field order, wraps the title include in a
 * TitleBarBinding and hands all nineteen references to the constructor. An instance exists only
 * when every lookup succeeded, so none of the public fields is ever null. The binding sets no
 * content or listeners; it only holds references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.valmetec.kaoyan.R;
import com.valmetec.kaoyan.common.view.AppendViewAfterTextView;
import com.valmetec.kaoyan.common.view.CustomCoordinatorLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityCourseDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final CustomCoordinatorLayout coordinator;

  @NonNull
  public final TextView courseLogoTv;

  @NonNull
  public final TextView coursePriceTv;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final TagFlowLayout labelTag;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView originalPriceTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final RelativeLayout rlPayInfo;

  @NonNull
  public final SlidingTabLayout slidingTabs;

  @NonNull
  public final TextView submitOrderTv;

  @NonNull
  public final TagFlowLayout switchMealTag;

  /**
   * This wraps the included title bar rather than holding its View, so the bar's inner views are
   * reached through this nested binding.
   */
  @NonNull
  public final TitleBarBinding title;

  /**
   * Typed as the app's AppendViewAfterTextView, so callers get that class's own methods without a
   * cast.
   */
  @NonNull
  public final AppendViewAfterTextView titleTv;

  /**
   * view1 and view2 are plain View references, so only View-level calls such as visibility or
   * layout changes are available without casting.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Parameters follow field order, and bind passes its arguments positionally, so reordering
   * either side silently swaps views of the same type, such as the TextViews.
   */
  private ActivityCourseDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentTv, @NonNull CustomCoordinatorLayout coordinator,
      @NonNull TextView courseLogoTv, @NonNull TextView coursePriceTv, @NonNull ImageView coverImg,
      @NonNull TagFlowLayout labelTag, @NonNull LinearLayout llTitle, @NonNull NestedScrollView nsv,
      @NonNull TextView originalPriceTv, @NonNull TextView priceTv,
      @NonNull RelativeLayout rlPayInfo, @NonNull SlidingTabLayout slidingTabs,
      @NonNull TextView submitOrderTv, @NonNull TagFlowLayout switchMealTag,
      @NonNull TitleBarBinding title, @NonNull AppendViewAfterTextView titleTv, @NonNull View view1,
      @NonNull View view2, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.coordinator = coordinator;
    this.courseLogoTv = courseLogoTv;
    this.coursePriceTv = coursePriceTv;
    this.coverImg = coverImg;
    this.labelTag = labelTag;
    this.llTitle = llTitle;
    this.nsv = nsv;
    this.originalPriceTv = originalPriceTv;
    this.priceTv = priceTv;
    this.rlPayInfo = rlPayInfo;
    this.slidingTabs = slidingTabs;
    this.submitOrderTv = submitOrderTv;
    this.switchMealTag = switchMealTag;
    this.title = title;
    this.titleTv = titleTv;
    this.view1 = view1;
    this.view2 = view2;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind receives the layout root; attaching
    // happens through addView when requested.
    View root = inflater.inflate(R.layout.activity_course_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nineteen lookups run in a fixed sequence; the first one that returns null ends the block
    // with id still set to that view's ID.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CustomCoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.course_logo_tv;
      TextView courseLogoTv = rootView.findViewById(id);
      if (courseLogoTv == null) {
        break missingId;
      }

      id = R.id.course_price_tv;
      TextView coursePriceTv = rootView.findViewById(id);
      if (coursePriceTv == null) {
        break missingId;
      }

      id = R.id.cover_img;
      ImageView coverImg = rootView.findViewById(id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.label_tag;
      TagFlowLayout labelTag = rootView.findViewById(id);
      if (labelTag == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = rootView.findViewById(id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.original_price_tv;
      TextView originalPriceTv = rootView.findViewById(id);
      if (originalPriceTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.rl_pay_info;
      RelativeLayout rlPayInfo = rootView.findViewById(id);
      if (rlPayInfo == null) {
        break missingId;
      }

      id = R.id.slidingTabs;
      SlidingTabLayout slidingTabs = rootView.findViewById(id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.submit_order_tv;
      TextView submitOrderTv = rootView.findViewById(id);
      if (submitOrderTv == null) {
        break missingId;
      }

      id = R.id.switch_meal_tag;
      TagFlowLayout switchMealTag = rootView.findViewById(id);
      if (switchMealTag == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The title bar is wrapped before title_tv and the later views are checked, so whatever
      // TitleBarBinding.bind does to that subtree has already happened if a later lookup then
      // fails.
      TitleBarBinding binding_title = TitleBarBinding.bind(title);

      id = R.id.title_tv;
      AppendViewAfterTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Arguments must line up with the constructor's parameter order; many are TextViews, so a
      // swap would still compile but bind views to the wrong fields.
      return new ActivityCourseDetailsBinding((RelativeLayout) rootView, contentTv, coordinator,
          courseLogoTv, coursePriceTv, coverImg, labelTag, llTitle, nsv, originalPriceTv, priceTv,
          rlPayInfo, slidingTabs, submitOrderTv, switchMealTag, binding_title, titleTv, view1, view2,
          viewpager);
    }
    // getResourceName gives the full package:type/entry name; for example, a missing nsv produces
    // a message ending with the app package's id/nsv entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
