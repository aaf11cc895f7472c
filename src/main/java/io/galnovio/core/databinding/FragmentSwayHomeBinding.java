/*
 * Holds typed references to the views of one inflated RelativeLayout-rooted layout, so callers
 * reach them without repeated lookups. Both inflate methods produce a view tree and pass its root
 * to bind. Callers may also pass an already inflated view to bind directly. bind resolves every
 * view by id, stops at the first absent one, and only then calls the private constructor. The
 * object keeps no other state: each field is final and refers to a view inside the tree under the
 * root.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MAShapeImageView;
import io.galnovio.genericui.view.MATextView;

/**
 * This class as been generate from layout{@link io.galnovio.core.R.layout#fragment_sway_home}
 */
public final class FragmentSwayHomeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object that was passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clSwayHome;

  /**
   * The eight FrameLayout fields flCase1 to flCase8 are resolved from ids of the same names, and
   * each must exist in the layout or bind throws before any binding is built.
   */
  @NonNull
  public final FrameLayout flCase1;

  @NonNull
  public final FrameLayout flCase2;

  @NonNull
  public final FrameLayout flCase3;

  @NonNull
  public final FrameLayout flCase4;

  @NonNull
  public final FrameLayout flCase5;

  @NonNull
  public final FrameLayout flCase6;

  @NonNull
  public final FrameLayout flCase7;

  @NonNull
  public final FrameLayout flCase8;

  /**
   * Resolved from the id home_button rather than an id spelled like the field, so the field and
   * the id are linked only through the lookup in bind.
   */
  @NonNull
  public final MAImageView homeButton;

  /**
   * Buttons and text views come in eight numbered pairs, shapeNButton with shapeNTextView, looked
   * up in bind from ids shape_N_button and shape_N_text_view in that alternating order.
   */
  @NonNull
  public final MAShapeImageView shape1Button;

  @NonNull
  public final MATextView shape1TextView;

  @NonNull
  public final MAShapeImageView shape2Button;

  @NonNull
  public final MATextView shape2TextView;

  @NonNull
  public final MAShapeImageView shape3Button;

  @NonNull
  public final MATextView shape3TextView;

  @NonNull
  public final MAShapeImageView shape4Button;

  @NonNull
  public final MATextView shape4TextView;

  @NonNull
  public final MAShapeImageView shape5Button;

  @NonNull
  public final MATextView shape5TextView;

  @NonNull
  public final MAShapeImageView shape6Button;

  @NonNull
  public final MATextView shape6TextView;

  @NonNull
  public final MAShapeImageView shape7Button;

  @NonNull
  public final MATextView shape7TextView;

  @NonNull
  public final MAShapeImageView shape8Button;

  @NonNull
  public final MATextView shape8TextView;

  @NonNull
  public final MATextView showConnectTextView;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * every argument; each argument is copied into its same-named field.
   */
  private FragmentSwayHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clSwayHome, @NonNull FrameLayout flCase1,
      @NonNull FrameLayout flCase2, @NonNull FrameLayout flCase3, @NonNull FrameLayout flCase4,
      @NonNull FrameLayout flCase5, @NonNull FrameLayout flCase6, @NonNull FrameLayout flCase7,
      @NonNull FrameLayout flCase8, @NonNull MAImageView homeButton,
      @NonNull MAShapeImageView shape1Button, @NonNull MATextView shape1TextView,
      @NonNull MAShapeImageView shape2Button, @NonNull MATextView shape2TextView,
      @NonNull MAShapeImageView shape3Button, @NonNull MATextView shape3TextView,
      @NonNull MAShapeImageView shape4Button, @NonNull MATextView shape4TextView,
      @NonNull MAShapeImageView shape5Button, @NonNull MATextView shape5TextView,
      @NonNull MAShapeImageView shape6Button, @NonNull MATextView shape6TextView,
      @NonNull MAShapeImageView shape7Button, @NonNull MATextView shape7TextView,
      @NonNull MAShapeImageView shape8Button, @NonNull MATextView shape8TextView,
      @NonNull MATextView showConnectTextView) {
    this.rootView = rootView;
    this.clSwayHome = clSwayHome;
    this.flCase1 = flCase1;
    this.flCase2 = flCase2;
    this.flCase3 = flCase3;
    this.flCase4 = flCase4;
    this.flCase5 = flCase5;
    this.flCase6 = flCase6;
    this.flCase7 = flCase7;
    this.flCase8 = flCase8;
    this.homeButton = homeButton;
    this.shape1Button = shape1Button;
    this.shape1TextView = shape1TextView;
    this.shape2Button = shape2Button;
    this.shape2TextView = shape2TextView;
    this.shape3Button = shape3Button;
    this.shape3TextView = shape3TextView;
    this.shape4Button = shape4Button;
    this.shape4TextView = shape4TextView;
    this.shape5Button = shape5Button;
    this.shape5TextView = shape5TextView;
    this.shape6Button = shape6Button;
    this.shape6TextView = shape6TextView;
    this.shape7Button = shape7Button;
    this.shape7TextView = shape7TextView;
    this.shape8Button = shape8Button;
    this.shape8TextView = shape8TextView;
    this.showConnectTextView = showConnectTextView;
  }

  /**
   * Returns the view passed to bind, typed as RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout attributes get no parent
   * to interpret them and the caller must add the root to a container itself.
   */
  @NonNull
  public static FragmentSwayHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it directly.
   */
  @NonNull
  public static FragmentSwayHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent build layout parameters for the
    // root without adding it, and makes inflate return the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_sway_home, parent, false);
    // The root is attached before bind runs, so if a required view is missing the root stays added
    // to parent when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top of this layout's tree: findViewById searches that view and its
   * descendants. The final cast needs a RelativeLayout, or it throws ClassCastException after all
   * lookups have passed.
   */
  @NonNull
  public static FragmentSwayHomeBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the value that was not found; control cannot fall off the end of the block because
    // its last statement returns.
    missingId: {
      // id is assigned before each lookup so that a break leaves the failing id in place; dropping
      // one assignment would make the error name the previous view instead.
      id = R.id.clSwayHome;
      ConstraintLayout clSwayHome = rootView.findViewById(id);
      if (clSwayHome == null) {
        break missingId;
      }

      id = R.id.flCase1;
      FrameLayout flCase1 = rootView.findViewById(id);
      if (flCase1 == null) {
        break missingId;
      }

      id = R.id.flCase2;
      FrameLayout flCase2 = rootView.findViewById(id);
      if (flCase2 == null) {
        break missingId;
      }

      id = R.id.flCase3;
      FrameLayout flCase3 = rootView.findViewById(id);
      if (flCase3 == null) {
        break missingId;
      }

      id = R.id.flCase4;
      FrameLayout flCase4 = rootView.findViewById(id);
      if (flCase4 == null) {
        break missingId;
      }

      id = R.id.flCase5;
      FrameLayout flCase5 = rootView.findViewById(id);
      if (flCase5 == null) {
        break missingId;
      }

      id = R.id.flCase6;
      FrameLayout flCase6 = rootView.findViewById(id);
      if (flCase6 == null) {
        break missingId;
      }

      id = R.id.flCase7;
      FrameLayout flCase7 = rootView.findViewById(id);
      if (flCase7 == null) {
        break missingId;
      }

      id = R.id.flCase8;
      FrameLayout flCase8 = rootView.findViewById(id);
      if (flCase8 == null) {
        break missingId;
      }

      id = R.id.home_button;
      MAImageView homeButton = rootView.findViewById(id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.shape_1_button;
      MAShapeImageView shape1Button = rootView.findViewById(id);
      if (shape1Button == null) {
        break missingId;
      }

      id = R.id.shape_1_text_view;
      MATextView shape1TextView = rootView.findViewById(id);
      if (shape1TextView == null) {
        break missingId;
      }

      id = R.id.shape_2_button;
      MAShapeImageView shape2Button = rootView.findViewById(id);
      if (shape2Button == null) {
        break missingId;
      }

      id = R.id.shape_2_text_view;
      MATextView shape2TextView = rootView.findViewById(id);
      if (shape2TextView == null) {
        break missingId;
      }

      id = R.id.shape_3_button;
      MAShapeImageView shape3Button = rootView.findViewById(id);
      if (shape3Button == null) {
        break missingId;
      }

      id = R.id.shape_3_text_view;
      MATextView shape3TextView = rootView.findViewById(id);
      if (shape3TextView == null) {
        break missingId;
      }

      id = R.id.shape_4_button;
      MAShapeImageView shape4Button = rootView.findViewById(id);
      if (shape4Button == null) {
        break missingId;
      }

      id = R.id.shape_4_text_view;
      MATextView shape4TextView = rootView.findViewById(id);
      if (shape4TextView == null) {
        break missingId;
      }

      id = R.id.shape_5_button;
      MAShapeImageView shape5Button = rootView.findViewById(id);
      if (shape5Button == null) {
        break missingId;
      }

      id = R.id.shape_5_text_view;
      MATextView shape5TextView = rootView.findViewById(id);
      if (shape5TextView == null) {
        break missingId;
      }

      id = R.id.shape_6_button;
      MAShapeImageView shape6Button = rootView.findViewById(id);
      if (shape6Button == null) {
        break missingId;
      }

      id = R.id.shape_6_text_view;
      MATextView shape6TextView = rootView.findViewById(id);
      if (shape6TextView == null) {
        break missingId;
      }

      id = R.id.shape_7_button;
      MAShapeImageView shape7Button = rootView.findViewById(id);
      if (shape7Button == null) {
        break missingId;
      }

      id = R.id.shape_7_text_view;
      MATextView shape7TextView = rootView.findViewById(id);
      if (shape7TextView == null) {
        break missingId;
      }

      id = R.id.shape_8_button;
      MAShapeImageView shape8Button = rootView.findViewById(id);
      if (shape8Button == null) {
        break missingId;
      }

      id = R.id.shape_8_text_view;
      MATextView shape8TextView = rootView.findViewById(id);
      if (shape8TextView == null) {
        break missingId;
      }

      id = R.id.show_connect_text_view;
      MATextView showConnectTextView = rootView.findViewById(id);
      if (showConnectTextView == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null, so every constructor argument meets
      // its @NonNull contract.
      return new FragmentSwayHomeBinding((RelativeLayout) rootView, clSwayHome, flCase1, flCase2,
          flCase3, flCase4, flCase5, flCase6, flCase7, flCase8, homeButton, shape1Button,
          shape1TextView, shape2Button, shape2TextView, shape3Button, shape3TextView, shape4Button,
          shape4TextView, shape5Button, shape5TextView, shape6Button, shape6TextView, shape7Button,
          shape7TextView, shape8Button, shape8TextView, showConnectTextView);
    }
    // getResourceName turns the integer id into its package-qualified resource name. Example: if
    // shape_3_button is absent, id still holds R.id.shape_3_button, so the message names that
    // resource while shape_3_text_view and every later view go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix, so a caller can read which view is absent
    // from the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
