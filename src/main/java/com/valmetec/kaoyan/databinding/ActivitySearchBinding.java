/*
 * Wraps the activity_search layout in an object that exposes six child views as typed final fields
 * under a LinearLayout root. Both inflate overloads pass the tree to bind. bind looks up back_iv,
 * cancel, clear_history_iv, flow_search, search_lay and search_title in that order and builds the
 * instance only when all six are present. The TagFlowLayout and BaseEditText fields get their
 * types from the cast findViewById's result receives on assignment.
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

import com.valmetec.kaoyan.R;
import com.valmetec.kaoyan.common.view.BaseEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Instances are made only by bind, which null-checks every lookup before constructing, so all six
 * fields are always set.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView clearHistoryIv;

  @NonNull
  public final TagFlowLayout flowSearch;

  @NonNull
  public final LinearLayout searchLay;

  @NonNull
  public final BaseEditText searchTitle;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView cancel, @NonNull ImageView clearHistoryIv,
      @NonNull TagFlowLayout flowSearch, @NonNull LinearLayout searchLay,
      @NonNull BaseEditText searchTitle) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.cancel = cancel;
    this.clearHistoryIv = clearHistoryIv;
    this.flowSearch = flowSearch;
    this.searchLay = searchLay;
    this.searchTitle = searchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params. Attaching happens in the next step, and a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup leaves this labeled block with id set to that view's id, which skips the
    // constructor entirely.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.clear_history_iv;
      ImageView clearHistoryIv = rootView.findViewById(id);
      if (clearHistoryIv == null) {
        break missingId;
      }

      id = R.id.flow_search;
      TagFlowLayout flowSearch = rootView.findViewById(id);
      if (flowSearch == null) {
        break missingId;
      }

      id = R.id.search_lay;
      LinearLayout searchLay = rootView.findViewById(id);
      if (searchLay == null) {
        break missingId;
      }

      id = R.id.search_title;
      // findViewById's result is cast to BaseEditText on assignment. A search_title view of
      // another class throws ClassCastException instead of taking the missing-view path.
      BaseEditText searchTitle = rootView.findViewById(id);
      if (searchTitle == null) {
        break missingId;
      }

      return new ActivitySearchBinding((LinearLayout) rootView, backIv, cancel, clearHistoryIv,
          flowSearch, searchLay, searchTitle);
    }
    // If flow_search were missing, id would still hold R.id.flow_search, and the exception message
    // would end with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
