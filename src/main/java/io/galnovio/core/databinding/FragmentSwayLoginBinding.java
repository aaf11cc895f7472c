/*
 * Binds the views of another RelativeLayout-rooted layout: the inflate methods inflate it and hand
 * the root to bind, which looks up each child by id and builds the binding only when all are
 * present. Two EditText fields, edLogin and edPassword, sit beside MAButton and MAImageView
 * fields. scene1 is not a separate child but the root itself.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.view.MAButton;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MATextView;

/**
 * This class as been generate from layout{@link io.galnovio.core.R.layout#fragment_sway_login}
 */
public final class FragmentSwayLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MAImageView btBackSwayLogin;

  @NonNull
  public final MAButton btConnect;

  @NonNull
  public final MAButton btCreateAccount;

  @NonNull
  public final MAImageView btShowSetting;

  @NonNull
  public final EditText edLogin;

  @NonNull
  public final EditText edPassword;

  /**
   * Refers to the same object as rootView, so scene1 and getRoot return the identical view.
   */
  @NonNull
  public final RelativeLayout scene1;

  @NonNull
  public final MATextView tvForgotPassword;

  /**
   * Every argument has already passed a null check in bind except scene1, which is simply the cast
   * root and so cannot be null there.
   */
  private FragmentSwayLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull MAImageView btBackSwayLogin, @NonNull MAButton btConnect,
      @NonNull MAButton btCreateAccount, @NonNull MAImageView btShowSetting,
      @NonNull EditText edLogin, @NonNull EditText edPassword, @NonNull RelativeLayout scene1,
      @NonNull MATextView tvForgotPassword) {
    this.rootView = rootView;
    this.btBackSwayLogin = btBackSwayLogin;
    this.btConnect = btConnect;
    this.btCreateAccount = btCreateAccount;
    this.btShowSetting = btShowSetting;
    this.edLogin = edLogin;
    this.edPassword = edPassword;
    this.scene1 = scene1;
    this.tvForgotPassword = tvForgotPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwayLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwayLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens on the next line and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sway_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwayLoginBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btBackSwayLogin;
      MAImageView btBackSwayLogin = rootView.findViewById(id);
      if (btBackSwayLogin == null) {
        break missingId;
      }

      id = R.id.btConnect;
      MAButton btConnect = rootView.findViewById(id);
      if (btConnect == null) {
        break missingId;
      }

      id = R.id.btCreateAccount;
      MAButton btCreateAccount = rootView.findViewById(id);
      if (btCreateAccount == null) {
        break missingId;
      }

      id = R.id.btShowSetting;
      MAImageView btShowSetting = rootView.findViewById(id);
      if (btShowSetting == null) {
        break missingId;
      }

      id = R.id.edLogin;
      EditText edLogin = rootView.findViewById(id);
      if (edLogin == null) {
        break missingId;
      }

      id = R.id.edPassword;
      EditText edPassword = rootView.findViewById(id);
      if (edPassword == null) {
        break missingId;
      }

      // There is no findViewById call and no id assignment for this view: it is the root cast
      // directly. A root that is not a RelativeLayout therefore throws ClassCastException here,
      // before tvForgotPassword is checked.
      RelativeLayout scene1 = (RelativeLayout) rootView;

      id = R.id.tvForgotPassword;
      MATextView tvForgotPassword = rootView.findViewById(id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      return new FragmentSwayLoginBinding((RelativeLayout) rootView, btBackSwayLogin, btConnect,
          btCreateAccount, btShowSetting, edLogin, edPassword, scene1, tvForgotPassword);
    }
    // id still holds the last lookup attempted; because scene1 never updates id, a failure can
    // only name one of the seven looked-up views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
