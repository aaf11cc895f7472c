/*
 * Binds the right-hand action toolbar layout, whose root is a LinearLayout, to nine typed button
 * fields. Either inflate overload creates the layout and passes its root to bind, which resolves
 * each button by id and throws on the first one absent. Callers then configure buttons through the
 * fields and place the toolbar through getRoot.
 */
package com.galnovio.genericui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.R;

import io.galnovio.genericui.view.MAIconView;
import io.galnovio.genericui.view.MAImageView;

public final class RightActionToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MAImageView buttonAction;

  @NonNull
  public final MAImageView buttonAuthent;

  @NonNull
  public final MAImageView buttonCamera;

  @NonNull
  public final MAImageView buttonClose;

  @NonNull
  public final MAImageView buttonOpenIn;

  /**
   * The only button typed MAIconView; the other eight are MAImageView, so code treating all
   * buttons alike must allow for this one.
   */
  @NonNull
  public final MAIconView buttonQRCode;

  @NonNull
  public final MAImageView buttonQuestion;

  @NonNull
  public final MAImageView buttonSave;

  @NonNull
  public final MAImageView buttonTweet;

  private RightActionToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull MAImageView buttonAction, @NonNull MAImageView buttonAuthent,
      @NonNull MAImageView buttonCamera, @NonNull MAImageView buttonClose,
      @NonNull MAImageView buttonOpenIn, @NonNull MAIconView buttonQRCode,
      @NonNull MAImageView buttonQuestion, @NonNull MAImageView buttonSave,
      @NonNull MAImageView buttonTweet) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonAuthent = buttonAuthent;
    this.buttonCamera = buttonCamera;
    this.buttonClose = buttonClose;
    this.buttonOpenIn = buttonOpenIn;
    this.buttonQRCode = buttonQRCode;
    this.buttonQuestion = buttonQuestion;
    this.buttonSave = buttonSave;
    this.buttonTweet = buttonTweet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached toolbar; the caller must add getRoot to a parent itself.
   */
  @NonNull
  public static RightActionToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * layout parameters, and attaching happens separately through addView. Passing true with a null
   * parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static RightActionToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.right_action_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is checked before the next, and id keeps the last id tried, so the error names the
   * first missing button in field order.
   */
  @NonNull
  public static RightActionToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonAction;
      MAImageView buttonAction = rootView.findViewById(id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.buttonAuthent;
      MAImageView buttonAuthent = rootView.findViewById(id);
      if (buttonAuthent == null) {
        break missingId;
      }

      id = R.id.buttonCamera;
      MAImageView buttonCamera = rootView.findViewById(id);
      if (buttonCamera == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      MAImageView buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonOpenIn;
      MAImageView buttonOpenIn = rootView.findViewById(id);
      if (buttonOpenIn == null) {
        break missingId;
      }

      id = R.id.buttonQRCode;
      MAIconView buttonQRCode = rootView.findViewById(id);
      if (buttonQRCode == null) {
        break missingId;
      }

      id = R.id.buttonQuestion;
      MAImageView buttonQuestion = rootView.findViewById(id);
      if (buttonQuestion == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      MAImageView buttonSave = rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.buttonTweet;
      MAImageView buttonTweet = rootView.findViewById(id);
      if (buttonTweet == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all nine buttons are found, so a root of another
      // type fails with ClassCastException, not with the missing-id error.
      return new RightActionToolbarBinding((LinearLayout) rootView, buttonAction, buttonAuthent,
          buttonCamera, buttonClose, buttonOpenIn, buttonQRCode, buttonQuestion, buttonSave,
          buttonTweet);
    }
    // Reached only through a break; converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
