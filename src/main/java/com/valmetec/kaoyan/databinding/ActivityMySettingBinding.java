/*
 * Binds the activity_my_setting layout to nine typed fields under a RelativeLayout root. inflate
 * builds the view tree and passes its root to bind, which looks up each view by id, wraps the
 * title in a TitleBarBinding and throws on the first view absent. The private constructor fixes
 * all references, so an instance exists only after every view was found.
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

public final class ActivityMySettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout aboutUsLay;

  @NonNull
  public final TextView currentVersionTv;

  @NonNull
  public final LinearLayout listLl;

  @NonNull
  public final TextView logOffTv;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TitleBarBinding title;

  @NonNull
  public final LinearLayout userAgreementLay;

  @NonNull
  public final LinearLayout userPrivacyLay;

  @NonNull
  public final LinearLayout versionCodeLay;

  private ActivityMySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout aboutUsLay, @NonNull TextView currentVersionTv,
      @NonNull LinearLayout listLl, @NonNull TextView logOffTv, @NonNull TextView logout,
      @NonNull TitleBarBinding title, @NonNull LinearLayout userAgreementLay,
      @NonNull LinearLayout userPrivacyLay, @NonNull LinearLayout versionCodeLay) {
    this.rootView = rootView;
    this.aboutUsLay = aboutUsLay;
    this.currentVersionTv = currentVersionTv;
    this.listLl = listLl;
    this.logOffTv = logOffTv;
    this.logout = logout;
    this.title = title;
    this.userAgreementLay = userAgreementLay;
    this.userPrivacyLay = userPrivacyLay;
    this.versionCodeLay = versionCodeLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes are not resolved against a container and
    // the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps parent to layout params only; the addView below
    // attaches when requested, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.activity_my_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Checks run in the order written, so if both logout and version_code_lay are absent, the
    // exception names logout, the earlier check.
    missingId: {
      id = R.id.about_us_lay;
      LinearLayout aboutUsLay = rootView.findViewById(id);
      if (aboutUsLay == null) {
        break missingId;
      }

      id = R.id.current_version_tv;
      TextView currentVersionTv = rootView.findViewById(id);
      if (currentVersionTv == null) {
        break missingId;
      }

      id = R.id.list_ll;
      LinearLayout listLl = rootView.findViewById(id);
      if (listLl == null) {
        break missingId;
      }

      id = R.id.log_off_tv;
      TextView logOffTv = rootView.findViewById(id);
      if (logOffTv == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The title is bound only after its null check passed, so TitleBarBinding.bind receives a
      // view that was found.
      TitleBarBinding binding_title = TitleBarBinding.bind(title);

      id = R.id.user_agreement_lay;
      LinearLayout userAgreementLay = rootView.findViewById(id);
      if (userAgreementLay == null) {
        break missingId;
      }

      id = R.id.user_privacy_lay;
      LinearLayout userPrivacyLay = rootView.findViewById(id);
      if (userPrivacyLay == null) {
        break missingId;
      }

      id = R.id.version_code_lay;
      LinearLayout versionCodeLay = rootView.findViewById(id);
      if (versionCodeLay == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups succeeded.
      return new ActivityMySettingBinding((RelativeLayout) rootView, aboutUsLay, currentVersionTv,
          listLl, logOffTv, logout, binding_title, userAgreementLay, userPrivacyLay,
          versionCodeLay);
    }
    // Reached only through a break, so id holds the missing view's id; getResourceName turns it
    // into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
