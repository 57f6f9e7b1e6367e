/*
 * Binds item_test_list, a ConstraintLayout root containing the TextViews logo_tv, name_tv and
 * question_bank_num_tv and the LinearLayout title_ll. inflate builds the view tree and delegates
 * to bind, which resolves these four children and stores them in public final fields for direct
 * access.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;

public final class ItemTestListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView logoTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView questionBankNumTv;

  @NonNull
  public final LinearLayout titleLl;

  private ItemTestListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView logoTv,
      @NonNull TextView nameTv, @NonNull TextView questionBankNumTv,
      @NonNull LinearLayout titleLl) {
    this.rootView = rootView;
    this.logoTv = logoTv;
    this.nameTv = nameTv;
    this.questionBankNumTv = questionBankNumTv;
    this.titleLl = titleLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false); the returned root is unattached and gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given; attaching is a separate step, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_test_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestListBinding bind(@NonNull View rootView) {
    int id;
    // Checks follow a fixed order, starting with logo_tv; if logo_tv exists but name_tv and
    // title_ll are both missing, the exception names only name_tv, the first one reached.
    missingId: {
      id = R.id.logo_tv;
      TextView logoTv = rootView.findViewById(id);
      if (logoTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.question_bank_num_tv;
      TextView questionBankNumTv = rootView.findViewById(id);
      if (questionBankNumTv == null) {
        break missingId;
      }

      id = R.id.title_ll;
      LinearLayout titleLl = rootView.findViewById(id);
      if (titleLl == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout's root is not a ConstraintLayout.
      return new ItemTestListBinding((ConstraintLayout) rootView, logoTv, nameTv, questionBankNumTv,
          titleLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
