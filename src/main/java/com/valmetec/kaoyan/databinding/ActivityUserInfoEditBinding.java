/*
 * Wraps the activity_user_info_edit layout, rooted at a RelativeLayout, holding a confirm text
 * view, a BaseEditText input, a LinearLayout and the nested title bar binding. inflate builds the
 * tree and calls bind. bind looks up confirm, info_et, lay and title in that order, binds the
 * title view through TitleBarBinding.bind, and constructs the instance. If any id is missing, it
 * throws instead, naming the first one it could not find.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;
import com.valmetec.kaoyan.common.view.BaseEditText;

public final class ActivityUserInfoEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final BaseEditText infoEt;

  @NonNull
  public final LinearLayout lay;

  /**
   * Same title bar binding type as in the other user screens here; the title bar's views are
   * reached through this object.
   */
  @NonNull
  public final TitleBarBinding title;

  private ActivityUserInfoEditBinding(@NonNull RelativeLayout rootView, @NonNull TextView confirm,
      @NonNull BaseEditText infoEt, @NonNull LinearLayout lay, @NonNull TitleBarBinding title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.infoEt = infoEt;
    this.lay = lay;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a true attachToParent adds the root just below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_user_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.info_et;
      // BaseEditText is an app widget class. The assignment casts the found view, so the layout
      // must declare that class for info_et or a ClassCastException is thrown.
      BaseEditText infoEt = rootView.findViewById(id);
      if (infoEt == null) {
        break missingId;
      }

      id = R.id.lay;
      LinearLayout lay = rootView.findViewById(id);
      if (lay == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      TitleBarBinding binding_title = TitleBarBinding.bind(title);

      // The cast requires the layout's root to be a RelativeLayout.
      return new ActivityUserInfoEditBinding((RelativeLayout) rootView, confirm, infoEt, lay,
          binding_title);
    }
    // For example, a missing lay leaves id at R.id.lay, so the message ends with lay's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
