/*
 * Binds the teacher login layout to typed view fields. inflate builds the tree from the layout
 * resource and hands its root to bind. bind resolves each required child by ID in a fixed order
 * and constructs the binding only when every one is found. The first missing view stops the search
 * and raises an exception naming its ID. The root must be a RelativeLayout. It is reachable only
 * through getRoot, separate from the loginLayout child.
 */
package com.ralbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbera.R;

public final class ActivityTeacherLoginBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. No public field refers to the root itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnLogin;

  @NonNull
  public final EditText etEmailLogin;

  @NonNull
  public final EditText etPasswordLogin;

  @NonNull
  public final ImageView iconPasswordLogin;

  @NonNull
  public final ImageView iconUsernameLogin;

  @NonNull
  public final CardView layoutUsernameLogin;

  /**
   * Found among the root's descendants by ID, so it is a different view from rootView even though
   * both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout loginLayout;

  @NonNull
  public final CardView passwordLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout pswrdLL;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvPasswordResetLogin;

  /**
   * Called only from bind, after all lookups have succeeded, so each field is non-null.
   */
  private ActivityTeacherLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnLogin, @NonNull EditText etEmailLogin,
      @NonNull EditText etPasswordLogin, @NonNull ImageView iconPasswordLogin,
      @NonNull ImageView iconUsernameLogin, @NonNull CardView layoutUsernameLogin,
      @NonNull RelativeLayout loginLayout, @NonNull CardView passwordLayout,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout pswrdLL, @NonNull TextView textView,
      @NonNull TextView tvPasswordResetLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etEmailLogin = etEmailLogin;
    this.etPasswordLogin = etPasswordLogin;
    this.iconPasswordLogin = iconPasswordLogin;
    this.iconUsernameLogin = iconUsernameLogin;
    this.layoutUsernameLogin = layoutUsernameLogin;
    this.loginLayout = loginLayout;
    this.passwordLayout = passwordLayout;
    this.progressBar = progressBar;
    this.pswrdLL = pswrdLL;
    this.textView = textView;
    this.tvPasswordResetLogin = tvPasswordResetLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is unattached and has no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root. The parent, when given, only
    // provides layout parameters until addView attaches the root.
    View root = inflater.inflate(R.layout.activity_teacher_login, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherLoginBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it names the missing view for the
    // exception message.
    int id;
    // Each null result breaks out here, skipping the constructor call and reaching the throw.
    missingId: {
      // The order of these lookups decides which view is reported. If btn_login and textView are
      // both missing, only btn_login's ID appears in the message.
      id = R.id.btn_login;
      LinearLayout btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_email_login;
      EditText etEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (etEmailLogin == null) {
        break missingId;
      }

      id = R.id.et_password_login;
      EditText etPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordLogin == null) {
        break missingId;
      }

      id = R.id.icon_password_login;
      ImageView iconPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (iconPasswordLogin == null) {
        break missingId;
      }

      id = R.id.icon_username_login;
      ImageView iconUsernameLogin = ViewBindings.findChildViewById(rootView, id);
      if (iconUsernameLogin == null) {
        break missingId;
      }

      id = R.id.layout_username_login;
      CardView layoutUsernameLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsernameLogin == null) {
        break missingId;
      }

      id = R.id.login_layout;
      RelativeLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      CardView passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pswrdLL;
      LinearLayout pswrdLL = ViewBindings.findChildViewById(rootView, id);
      if (pswrdLL == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_passwordReset_login;
      TextView tvPasswordResetLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordResetLogin == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a RelativeLayout. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityTeacherLoginBinding((RelativeLayout) rootView, btnLogin, etEmailLogin,
          etPasswordLogin, iconPasswordLogin, iconUsernameLogin, layoutUsernameLogin, loginLayout,
          passwordLayout, progressBar, pswrdLL, textView, tvPasswordResetLogin);
    }
    // Reached only by a break. getResourceName converts the failing numeric ID into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
