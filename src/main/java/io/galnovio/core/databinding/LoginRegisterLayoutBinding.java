/*
 * Gives typed access to the twelve child views of login_register_layout under a RevealFrameLayout
 * root: six MaterialEditText fields, two TextViews, an ImageView, a CardView, a LinearLayout and a
 * FrameLayout. inflate builds the layout and hands its root to bind. bind checks every child by id
 * in a fixed order and then builds the binding through the private constructor. LoginViewBinding
 * calls bind directly on its register_window view, so failures here also surface from that method.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.rengwuxian.materialedittext.MaterialEditText;

import io.codetail.widget.RevealFrameLayout;
import io.galnovio.core.R;

public final class LoginRegisterLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given, cast to RevealFrameLayout. For a nested window this is the
   * window view, not the root of the enclosing layout.
   */
  @NonNull
  private final RevealFrameLayout rootView;

  @NonNull
  public final FrameLayout flBtRegister;

  @NonNull
  public final LinearLayout llBgRegister;

  @NonNull
  public final MaterialEditText metRegFirstname;

  @NonNull
  public final MaterialEditText metRegLogin;

  @NonNull
  public final MaterialEditText metRegMail;

  @NonNull
  public final MaterialEditText metRegName;

  @NonNull
  public final MaterialEditText metRegPass;

  @NonNull
  public final MaterialEditText metRegTel;

  @NonNull
  public final TextView registerBtn;

  @NonNull
  public final ImageView registerCancel;

  @NonNull
  public final CardView registerCard;

  @NonNull
  public final TextView registerTitle;

  /**
   * Private, so instances come only from bind after every argument has passed its null check. The
   * constructor itself checks nothing.
   */
  private LoginRegisterLayoutBinding(@NonNull RevealFrameLayout rootView,
      @NonNull FrameLayout flBtRegister, @NonNull LinearLayout llBgRegister,
      @NonNull MaterialEditText metRegFirstname, @NonNull MaterialEditText metRegLogin,
      @NonNull MaterialEditText metRegMail, @NonNull MaterialEditText metRegName,
      @NonNull MaterialEditText metRegPass, @NonNull MaterialEditText metRegTel,
      @NonNull TextView registerBtn, @NonNull ImageView registerCancel,
      @NonNull CardView registerCard, @NonNull TextView registerTitle) {
    this.rootView = rootView;
    this.flBtRegister = flBtRegister;
    this.llBgRegister = llBgRegister;
    this.metRegFirstname = metRegFirstname;
    this.metRegLogin = metRegLogin;
    this.metRegMail = metRegMail;
    this.metRegName = metRegName;
    this.metRegPass = metRegPass;
    this.metRegTel = metRegTel;
    this.registerBtn = registerBtn;
    this.registerCancel = registerCancel;
    this.registerCard = registerCard;
    this.registerTitle = registerTitle;
  }

  @Override
  @NonNull
  public RevealFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the null parent never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters, while adding the
    // root stays with attachToParent. A true value with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.login_register_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginRegisterLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters. The first absent id ends the
      // block, so at most one missing id is ever reported.
      id = R.id.fl_bt_register;
      FrameLayout flBtRegister = rootView.findViewById(id);
      if (flBtRegister == null) {
        break missingId;
      }

      id = R.id.llBgRegister;
      LinearLayout llBgRegister = rootView.findViewById(id);
      if (llBgRegister == null) {
        break missingId;
      }

      // Each of the six MaterialEditText lookups is checked on its own, so the message can name
      // exactly which field is absent.
      id = R.id.met_reg_firstname;
      MaterialEditText metRegFirstname = rootView.findViewById(id);
      if (metRegFirstname == null) {
        break missingId;
      }

      id = R.id.met_reg_login;
      MaterialEditText metRegLogin = rootView.findViewById(id);
      if (metRegLogin == null) {
        break missingId;
      }

      id = R.id.met_reg_mail;
      MaterialEditText metRegMail = rootView.findViewById(id);
      if (metRegMail == null) {
        break missingId;
      }

      id = R.id.met_reg_name;
      MaterialEditText metRegName = rootView.findViewById(id);
      if (metRegName == null) {
        break missingId;
      }

      id = R.id.met_reg_pass;
      MaterialEditText metRegPass = rootView.findViewById(id);
      if (metRegPass == null) {
        break missingId;
      }

      id = R.id.met_reg_tel;
      MaterialEditText metRegTel = rootView.findViewById(id);
      if (metRegTel == null) {
        break missingId;
      }

      id = R.id.register_btn;
      TextView registerBtn = rootView.findViewById(id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.register_cancel;
      ImageView registerCancel = rootView.findViewById(id);
      if (registerCancel == null) {
        break missingId;
      }

      id = R.id.register_card;
      CardView registerCard = rootView.findViewById(id);
      if (registerCard == null) {
        break missingId;
      }

      id = R.id.register_title;
      TextView registerTitle = rootView.findViewById(id);
      if (registerTitle == null) {
        break missingId;
      }

      // The cast comes after all twelve lookups. A root that is not a RevealFrameLayout therefore
      // throws ClassCastException only once every child has been found.
      return new LoginRegisterLayoutBinding((RevealFrameLayout) rootView, flBtRegister, llBgRegister,
          metRegFirstname, metRegLogin, metRegMail, metRegName, metRegPass, metRegTel, registerBtn,
          registerCancel, registerCard, registerTitle);
    }
    // For example, if met_reg_mail is absent while the views before it resolve, id was last set to
    // R.id.met_reg_mail. getResourceName turns it into its full resource name, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
