/*
 * Binds the fragment_player_login layout: a ConstraintLayout root with text fields paired with
 * TextInputLayout wrappers for code, log and password. It also holds several Buttons, a
 * RelativeLayout under the login_button ID, a card form, a Lottie animation view, images, a title
 * and a constraint Barrier. inflate builds the tree and hands it to bind. bind checks seventeen
 * IDs in order and returns an instance only when every one is found.
 */
package io.galnovio.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputLayout;

import io.galnovio.player.R;

public final class FragmentPlayerLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  /**
   * A ConstraintLayout helper rather than a visible control. It is still required like every other
   * child, so a layout without it makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * This field and codeInputLayout are looked up separately by their own IDs. Nothing here checks
   * that the text field sits inside that layout.
   */
  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final TextInputLayout codeInputLayout;

  /**
   * Same object as the root, obtained by cast rather than by ID.
   */
  @NonNull
  public final ConstraintLayout fragmentLoginLayout;

  @NonNull
  public final EditText logEditText;

  @NonNull
  public final TextInputLayout logInputLayout;

  /**
   * Typed as RelativeLayout rather than Button, so no Button methods are available on it and its
   * children are not exposed here.
   */
  @NonNull
  public final RelativeLayout loginButton;

  @NonNull
  public final ConstraintLayout loginContentLayout;

  @NonNull
  public final Button loginForgotButton;

  @NonNull
  public final CardView loginForm;

  @NonNull
  public final LottieAnimationView logoAnimation;

  @NonNull
  public final Button passwordChangeButton;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final Button passwordForgotButton;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final ImageView galnovioLogo;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances only come from bind after every lookup has returned a non-null view.
   */
  private FragmentPlayerLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImage, @NonNull Barrier barrier, @NonNull EditText codeEditText,
      @NonNull TextInputLayout codeInputLayout, @NonNull ConstraintLayout fragmentLoginLayout,
      @NonNull EditText logEditText, @NonNull TextInputLayout logInputLayout,
      @NonNull RelativeLayout loginButton, @NonNull ConstraintLayout loginContentLayout,
      @NonNull Button loginForgotButton, @NonNull CardView loginForm,
      @NonNull LottieAnimationView logoAnimation, @NonNull Button passwordChangeButton,
      @NonNull EditText passwordEditText, @NonNull Button passwordForgotButton,
      @NonNull TextInputLayout passwordInputLayout, @NonNull ImageView galnovioLogo,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.barrier = barrier;
    this.codeEditText = codeEditText;
    this.codeInputLayout = codeInputLayout;
    this.fragmentLoginLayout = fragmentLoginLayout;
    this.logEditText = logEditText;
    this.logInputLayout = logInputLayout;
    this.loginButton = loginButton;
    this.loginContentLayout = loginContentLayout;
    this.loginForgotButton = loginForgotButton;
    this.loginForm = loginForm;
    this.logoAnimation = logoAnimation;
    this.passwordChangeButton = passwordChangeButton;
    this.passwordEditText = passwordEditText;
    this.passwordForgotButton = passwordForgotButton;
    this.passwordInputLayout = passwordInputLayout;
    this.galnovioLogo = galnovioLogo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. A null parent with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.fragment_player_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was not found. A view
    // of another class under one of these IDs fails at its assignment with ClassCastException.
    missingId: {
      id = R.id.arrow_image;
      ImageView arrowImage = rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.code_edit_text;
      EditText codeEditText = rootView.findViewById(id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.code_input_layout;
      TextInputLayout codeInputLayout = rootView.findViewById(id);
      if (codeInputLayout == null) {
        break missingId;
      }

      // No ID lookup is needed, because this field is the root. Any root other than a
      // ConstraintLayout throws ClassCastException at this cast.
      ConstraintLayout fragmentLoginLayout = (ConstraintLayout) rootView;

      id = R.id.log_edit_text;
      EditText logEditText = rootView.findViewById(id);
      if (logEditText == null) {
        break missingId;
      }

      id = R.id.log_input_layout;
      TextInputLayout logInputLayout = rootView.findViewById(id);
      if (logInputLayout == null) {
        break missingId;
      }

      id = R.id.login_button;
      RelativeLayout loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_content_layout;
      ConstraintLayout loginContentLayout = rootView.findViewById(id);
      if (loginContentLayout == null) {
        break missingId;
      }

      id = R.id.login_forgot_button;
      Button loginForgotButton = rootView.findViewById(id);
      if (loginForgotButton == null) {
        break missingId;
      }

      id = R.id.login_form;
      CardView loginForm = rootView.findViewById(id);
      if (loginForm == null) {
        break missingId;
      }

      id = R.id.logo_animation;
      LottieAnimationView logoAnimation = rootView.findViewById(id);
      if (logoAnimation == null) {
        break missingId;
      }

      id = R.id.password_change_button;
      Button passwordChangeButton = rootView.findViewById(id);
      if (passwordChangeButton == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      EditText passwordEditText = rootView.findViewById(id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.password_forgot_button;
      Button passwordForgotButton = rootView.findViewById(id);
      if (passwordForgotButton == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      TextInputLayout passwordInputLayout = rootView.findViewById(id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.galnovio_logo;
      ImageView galnovioLogo = rootView.findViewById(id);
      if (galnovioLogo == null) {
        break missingId;
      }

      // findViewById returns the first match in the tree. If another view nested in this layout
      // also uses the title ID, that view may be the one bound.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed, so every field of the new instance is
      // non-null.
      return new FragmentPlayerLoginBinding((ConstraintLayout) rootView, arrowImage, barrier,
          codeEditText, codeInputLayout, fragmentLoginLayout, logEditText, logInputLayout,
          loginButton, loginContentLayout, loginForgotButton, loginForm, logoAnimation,
          passwordChangeButton, passwordEditText, passwordForgotButton, passwordInputLayout,
          galnovioLogo, title);
    }
    // Example: if only title is missing, sixteen lookups succeed and id holds R.id.title. The
    // message then ends with id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
