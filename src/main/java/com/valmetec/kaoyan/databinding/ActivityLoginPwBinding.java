/*
 * Holds typed references to the password-login screen's six text views, found once by id in bind
 * and kept in public final fields. The inflate overloads only create the layout and pass its root
 * to bind, so every path to an instance runs the same checks. bind looks the ids up in a fixed
 * order and stops at the first absent one, throwing before the private constructor can run. A
 * returned object therefore has no null field.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;

/**
 * Views of activity_login_pw: the login and forgotten-password buttons, QQ and WeChat login and the two agreement links.
 */
public final class ActivityLoginPwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView forgetPW;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView qqLogin;

  @NonNull
  public final TextView url1;

  @NonNull
  public final TextView url2;

  @NonNull
  public final TextView weChatLogin;

  private ActivityLoginPwBinding(@NonNull LinearLayout rootView, @NonNull TextView forgetPW,
      @NonNull TextView login, @NonNull TextView qqLogin, @NonNull TextView url1,
      @NonNull TextView url2, @NonNull TextView weChatLogin) {
    this.rootView = rootView;
    this.forgetPW = forgetPW;
    this.login = login;
    this.qqLogin = qqLogin;
    this.url1 = url1;
    this.url2 = url2;
    this.weChatLogin = weChatLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is returned with its LinearLayout type, narrower than the View that ViewBinding
    // declares.
    return rootView;
  }

  @NonNull
  public static ActivityLoginPwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, and addView runs only when requested. This keeps
    // parent-dependent layout params while leaving attachment to the caller's flag.
    View root = inflater.inflate(R.layout.activity_login_pw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPwBinding bind(@NonNull View rootView) {
    // The first view that is missing stops the lookups and is named in the exception.
    int id;
    missingId: {
      id = R.id.forget_p_w;
      // findViewById searches the root and its descendants and returns the first match, so a
      // repeated id binds the first view found.
      TextView forgetPW = rootView.findViewById(id);
      if (forgetPW == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.qq_login;
      TextView qqLogin = rootView.findViewById(id);
      if (qqLogin == null) {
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

      id = R.id.we_chat_login;
      TextView weChatLogin = rootView.findViewById(id);
      if (weChatLogin == null) {
        break missingId;
      }

      return new ActivityLoginPwBinding((LinearLayout) rootView, forgetPW, login, qqLogin, url1,
          url2, weChatLogin);
    }
    // Reached only by a break, when id still holds the last id tried. getResourceName gives its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
