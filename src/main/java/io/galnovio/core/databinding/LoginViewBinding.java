/*
 * Binds the login_view screen, a CoordinatorLayout holding a FloatingActionButton and two
 * sub-layouts that LoginLayoutBinding and LoginRegisterLayoutBinding bind. bind finds each
 * window's view by id and passes it to that class's bind, so the nested fields come ready-made. A
 * child missing inside a window raises that window's own missing-view exception, which passes
 * straight out of this method.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.galnovio.core.R;

public final class LoginViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Refers to the root itself, the same CoordinatorLayout that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout clBackLogin;

  @NonNull
  public final LoginLayoutBinding loginWindow;

  @NonNull
  public final FloatingActionButton registerFab;

  @NonNull
  public final LoginRegisterLayoutBinding registerWindow;

  private LoginViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout clBackLogin, @NonNull LoginLayoutBinding loginWindow,
      @NonNull FloatingActionButton registerFab,
      @NonNull LoginRegisterLayoutBinding registerWindow) {
    this.rootView = rootView;
    this.clBackLogin = clBackLogin;
    this.loginWindow = loginWindow;
    this.registerFab = registerFab;
    this.registerWindow = registerWindow;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginViewBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      CoordinatorLayout clBackLogin = (CoordinatorLayout) rootView;

      id = R.id.login_window;
      View loginWindow = rootView.findViewById(id);
      if (loginWindow == null) {
        break missingId;
      }
      // The nested bind runs before register_fab is looked up. A missing or wrongly typed view
      // inside login_window therefore fails here first, even if register_fab or register_window is
      // also missing.
      LoginLayoutBinding binding_loginWindow = LoginLayoutBinding.bind(loginWindow);

      id = R.id.register_fab;
      FloatingActionButton registerFab = rootView.findViewById(id);
      if (registerFab == null) {
        break missingId;
      }

      id = R.id.register_window;
      View registerWindow = rootView.findViewById(id);
      if (registerWindow == null) {
        break missingId;
      }
      // Receives the view found by id, so the nested binding's root is register_window rather than
      // this screen's root.
      LoginRegisterLayoutBinding binding_registerWindow = LoginRegisterLayoutBinding.bind(registerWindow);

      return new LoginViewBinding((CoordinatorLayout) rootView, clBackLogin, binding_loginWindow,
          registerFab, binding_registerWindow);
    }
    // Names only ids looked up in this method, such as register_fab. Ids missing inside the
    // windows are named by the nested bind calls instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
