/*
 * Binds a custom state view: a LinearLayout holding an icon, a title, a description and a button.
 * inflate creates the layout and hands its root to bind. bind resolves the four children by id in
 * a fixed order and throws naming the first one missing, so a returned binding always has all
 * four.
 */
package com.galnovio.genericui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.R;

public final class StateCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button stateButton;

  @NonNull
  public final TextView stateDescription;

  @NonNull
  public final AppCompatImageView stateIcon;

  @NonNull
  public final TextView stateTitle;

  private StateCustomBinding(@NonNull LinearLayout rootView, @NonNull Button stateButton,
      @NonNull TextView stateDescription, @NonNull AppCompatImageView stateIcon,
      @NonNull TextView stateTitle) {
    this.rootView = rootView;
    this.stateButton = stateButton;
    this.stateDescription = stateDescription;
    this.stateIcon = stateIcon;
    this.stateTitle = stateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens in the next step. A true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.state_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.state_button;
      Button stateButton = rootView.findViewById(id);
      if (stateButton == null) {
        break missingId;
      }

      id = R.id.state_description;
      TextView stateDescription = rootView.findViewById(id);
      if (stateDescription == null) {
        break missingId;
      }

      id = R.id.state_icon;
      // Typed AppCompatImageView, so the view under state_icon must be that class or a subclass,
      // or the assignment throws ClassCastException.
      AppCompatImageView stateIcon = rootView.findViewById(id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.state_title;
      TextView stateTitle = rootView.findViewById(id);
      if (stateTitle == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after every child is found.
      return new StateCustomBinding((LinearLayout) rootView, stateButton, stateDescription,
          stateIcon, stateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
