/*
 * Inflates or wraps the activity_register layout and holds typed, final references to its views so
 * callers skip repeated lookups. Both inflate overloads end in bind. bind finds each required view
 * by id under the root, hands the included toolbar view to LayoutToolbarBinding.bind, and only
 * then builds the instance. Instances share no state; each bind call yields a new object tied to
 * the given view tree. A missing view stops construction with an exception rather than leaving a
 * null field.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;

/**
 * Only bind calls the private constructor, and bind checks every lookup for null first, so a built
 * instance never holds a null view.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final EditText code;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final EditText inviteCode;

  @NonNull
  public final LinearLayout multipleStatusView;

  @NonNull
  public final EditText phone;

  @NonNull
  public final EditText pw2Et;

  @NonNull
  public final EditText pwEt;

  @NonNull
  public final ImageView qrIv;

  /**
   * Holds the nested binding of the included toolbar rather than its root view, so the toolbar's
   * inner views are reached through this object.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  private ActivityRegisterBinding(@NonNull RelativeLayout rootView, @NonNull TextView btn,
      @NonNull EditText code, @NonNull TextView getCode, @NonNull EditText inviteCode,
      @NonNull LinearLayout multipleStatusView, @NonNull EditText phone, @NonNull EditText pw2Et,
      @NonNull EditText pwEt, @NonNull ImageView qrIv, @NonNull LayoutToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btn = btn;
    this.code = code;
    this.getCode = getCode;
    this.inviteCode = inviteCode;
    this.multipleStatusView = multipleStatusView;
    this.phone = phone;
    this.pw2Et = pw2Et;
    this.pwEt = pwEt;
    this.qrIv = qrIv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater makes no layout params from a container for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be made for it. False here keeps
    // the inflater from adding the root, because attaching is done just below. A true
    // attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block to the error path after it. id still holds the
    // id that failed, and because lookups run in the order written, the first missing view is the
    // one reported.
    missingId: {
      id = R.id.btn;
      TextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.get_code;
      TextView getCode = rootView.findViewById(id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.invite_code;
      EditText inviteCode = rootView.findViewById(id);
      if (inviteCode == null) {
        break missingId;
      }

      id = R.id.multipleStatusView;
      LinearLayout multipleStatusView = rootView.findViewById(id);
      if (multipleStatusView == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.pw2_et;
      EditText pw2Et = rootView.findViewById(id);
      if (pw2Et == null) {
        break missingId;
      }

      id = R.id.pw_et;
      EditText pwEt = rootView.findViewById(id);
      if (pwEt == null) {
        break missingId;
      }

      id = R.id.qrIv;
      ImageView qrIv = rootView.findViewById(id);
      if (qrIv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only once the toolbar view has been found, so the nested binding is always built from
      // a non-null view.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityRegisterBinding((RelativeLayout) rootView, btn, code, getCode, inviteCode,
          multipleStatusView, phone, pw2Et, pwEt, qrIv, binding_toolbar);
    }
    // Reached only through a break. For example, a missing get_code leaves id at R.id.get_code,
    // and the message names it in package:type/entry form, such as
    // com.valmetec.kaoyan:id/get_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
