/*
 * Exposes the eight child views of login_layout under a RevealFrameLayout root: two
 * MaterialEditText fields, three TextViews, a FrameLayout, a CardView and an MALinearLayout.
 * inflate creates the layout detached, optionally adds it to a parent and passes the root to bind.
 * bind checks the children in a fixed order before calling the private constructor. bind also runs
 * on an already inflated subtree, as LoginViewBinding does with its login_window view.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.rengwuxian.materialedittext.MaterialEditText;

import io.codetail.widget.RevealFrameLayout;
import io.galnovio.core.R;
import io.galnovio.genericui.layout.MALinearLayout;

public final class LoginLayoutBinding implements ViewBinding {
  /**
   * Set from the view given to bind, cast to RevealFrameLayout. When LoginViewBinding binds a
   * nested window, this is that window view, not the root of the whole screen.
   */
  @NonNull
  private final RevealFrameLayout rootView;

  @NonNull
  public final FrameLayout flBtLogin;

  @NonNull
  public final MALinearLayout llBgLogin;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final CardView loginCard;

  @NonNull
  public final MaterialEditText loginPass;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final MaterialEditText loginUser;

  @NonNull
  public final TextView tvForgotPassword;

  private LoginLayoutBinding(@NonNull RevealFrameLayout rootView, @NonNull FrameLayout flBtLogin,
      @NonNull MALinearLayout llBgLogin, @NonNull TextView loginBtn, @NonNull CardView loginCard,
      @NonNull MaterialEditText loginPass, @NonNull TextView loginTitle,
      @NonNull MaterialEditText loginUser, @NonNull TextView tvForgotPassword) {
    this.rootView = rootView;
    this.flBtLogin = flBtLogin;
    this.llBgLogin = llBgLogin;
    this.loginBtn = loginBtn;
    this.loginCard = loginCard;
    this.loginPass = loginPass;
    this.loginTitle = loginTitle;
    this.loginUser = loginUser;
    this.tvForgotPassword = tvForgotPassword;
  }

  @Override
  @NonNull
  public RevealFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters at this point. Adding the root is left to
    // attachToParent, and a true value with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Every field here is a descendant found by id. The root is cast only when the binding is
      // built, so a root of the wrong type fails with ClassCastException after all eight lookups
      // have succeeded.
      id = R.id.fl_bt_login;
      FrameLayout flBtLogin = rootView.findViewById(id);
      if (flBtLogin == null) {
        break missingId;
      }

      id = R.id.llBgLogin;
      MALinearLayout llBgLogin = rootView.findViewById(id);
      if (llBgLogin == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_card;
      CardView loginCard = rootView.findViewById(id);
      if (loginCard == null) {
        break missingId;
      }

      id = R.id.login_pass;
      MaterialEditText loginPass = rootView.findViewById(id);
      if (loginPass == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.login_user;
      MaterialEditText loginUser = rootView.findViewById(id);
      if (loginUser == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = rootView.findViewById(id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      return new LoginLayoutBinding((RevealFrameLayout) rootView, flBtLogin, llBgLogin, loginBtn,
          loginCard, loginPass, loginTitle, loginUser, tvForgotPassword);
    }
    // For example, if fl_bt_login through login_pass resolve but login_title does not, id is
    // R.id.login_title and the exception names it. The later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
