/*
 * Holds typed references to the login screen's eight views, looked up once in bind and kept in
 * public final fields. The inflate overloads create the layout and route its root through bind.
 * bind checks each id in turn and only then calls the private constructor, so a returned instance
 * never has a null field. The root itself must be a LinearLayout, which bind assumes when it
 * casts.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;

/**
 * Views of activity_login: phone and code fields, the send-code and login buttons, the agreement box and its two links.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox agreeCb;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final ImageView exitImg;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final TextView login;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView url1;

  @NonNull
  public final TextView url2;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox agreeCb,
      @NonNull EditText codeEt, @NonNull ImageView exitImg, @NonNull TextView getCode,
      @NonNull TextView login, @NonNull EditText phoneEt, @NonNull TextView url1,
      @NonNull TextView url2) {
    this.rootView = rootView;
    this.agreeCb = agreeCb;
    this.codeEt = codeEt;
    this.exitImg = exitImg;
    this.getCode = getCode;
    this.login = login;
    this.phoneEt = phoneEt;
    this.url1 = url1;
    this.url2 = url2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root is returned without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching. The parent, if any, still shapes the
    // root's layout params, and addView below attaches only on request.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first view that is missing stops the lookups and is named in the exception.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it still holds the id that failed.
      // For example, if the first five views exist but phone_et does not, the message names the
      // phone_et id.
      id = R.id.agree_cb;
      CheckBox agreeCb = rootView.findViewById(id);
      if (agreeCb == null) {
        break missingId;
      }

      id = R.id.code_et;
      EditText codeEt = rootView.findViewById(id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.exit_img;
      ImageView exitImg = rootView.findViewById(id);
      if (exitImg == null) {
        break missingId;
      }

      id = R.id.get_code;
      TextView getCode = rootView.findViewById(id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = rootView.findViewById(id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.url_1;
      TextView url1 = rootView.findViewById(id);
      if (url1 == null) {
        break missingId;
      }

      id = R.id.url_2;
      TextView url2 = rootView.findViewById(id);
      if (url2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLoginBinding((LinearLayout) rootView, agreeCb, codeEt, exitImg, getCode,
          login, phoneEt, url1, url2);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
