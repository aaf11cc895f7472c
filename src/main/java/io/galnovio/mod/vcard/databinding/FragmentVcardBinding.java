/*
 * Wraps the inflated fragment_vcard layout and exposes its views as fields. inflate(...) creates
 * the view tree and hands it to bind(...). bind(...) finds each required view by id in a fixed
 * order and either builds the binding or throws, naming the first id not found. The root view
 * serves both as the binding root and as the clVcard field.
 */
package io.galnovio.mod.vcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import io.github.florent37.shapeofview.shapes.CircleView;

import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAButton;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.mod.vcard.R;

/**
 * A view binding class for the layout file 'fragment_vcard.xml'.
 */
public final class FragmentVcardBinding implements ViewBinding {
  /**
   * Same object as clVcard, since bind casts the passed root to MAConstraintLayout for both.
   */
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final MAButton btVcardScan;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final MAConstraintLayout clVcard;

  @NonNull
  public final ImageView ivVcardQrCode;

  @NonNull
  public final ImageView ivVcardUserPicture;

  @NonNull
  public final CircleView shapeVcardUserPicture;

  @NonNull
  public final MATextView tvVcardUserEmail;

  @NonNull
  public final MATextView tvVcardUserFunction;

  @NonNull
  public final MATextView tvVcardUserLabel;

  @NonNull
  public final MATextView tvVcardUserPhone;

  private FragmentVcardBinding(@NonNull MAConstraintLayout rootView, @NonNull MAButton btVcardScan,
      @NonNull CardView cardView, @NonNull MAConstraintLayout clVcard,
      @NonNull ImageView ivVcardQrCode, @NonNull ImageView ivVcardUserPicture,
      @NonNull CircleView shapeVcardUserPicture, @NonNull MATextView tvVcardUserEmail,
      @NonNull MATextView tvVcardUserFunction, @NonNull MATextView tvVcardUserLabel,
      @NonNull MATextView tvVcardUserPhone) {
    this.rootView = rootView;
    this.btVcardScan = btVcardScan;
    this.cardView = cardView;
    this.clVcard = clVcard;
    this.ivVcardQrCode = ivVcardQrCode;
    this.ivVcardUserPicture = ivVcardUserPicture;
    this.shapeVcardUserPicture = shapeVcardUserPicture;
    this.tvVcardUserEmail = tvVcardUserEmail;
    this.tvVcardUserFunction = tvVcardUserFunction;
    this.tvVcardUserLabel = tvVcardUserLabel;
    this.tvVcardUserPhone = tvVcardUserPhone;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVcardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater cannot apply the root's layout_ attributes against a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching and adds the view afterwards, so the returned
    // root is the inflated layout itself rather than the parent. When attachToParent is true, a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_vcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVcardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, starting with btVcardScan, so when several views are absent
      // only the first one is reported.
      id = R.id.btVcardScan;
      MAButton btVcardScan = rootView.findViewById(id);
      if (btVcardScan == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // clVcard is not searched for: the root itself is cast, which throws ClassCastException if
      // the layout's root is any other type.
      MAConstraintLayout clVcard = (MAConstraintLayout) rootView;

      id = R.id.ivVcardQrCode;
      ImageView ivVcardQrCode = rootView.findViewById(id);
      if (ivVcardQrCode == null) {
        break missingId;
      }

      id = R.id.ivVcardUserPicture;
      ImageView ivVcardUserPicture = rootView.findViewById(id);
      if (ivVcardUserPicture == null) {
        break missingId;
      }

      id = R.id.shapeVcardUserPicture;
      CircleView shapeVcardUserPicture = rootView.findViewById(id);
      if (shapeVcardUserPicture == null) {
        break missingId;
      }

      id = R.id.tvVcardUserEmail;
      MATextView tvVcardUserEmail = rootView.findViewById(id);
      if (tvVcardUserEmail == null) {
        break missingId;
      }

      id = R.id.tvVcardUserFunction;
      MATextView tvVcardUserFunction = rootView.findViewById(id);
      if (tvVcardUserFunction == null) {
        break missingId;
      }

      id = R.id.tvVcardUserLabel;
      MATextView tvVcardUserLabel = rootView.findViewById(id);
      if (tvVcardUserLabel == null) {
        break missingId;
      }

      id = R.id.tvVcardUserPhone;
      MATextView tvVcardUserPhone = rootView.findViewById(id);
      if (tvVcardUserPhone == null) {
        break missingId;
      }

      // Reached only when all nine findViewById calls returned non-null views.
      return new FragmentVcardBinding((MAConstraintLayout) rootView, btVcardScan, cardView, clVcard,
          ivVcardQrCode, ivVcardUserPicture, shapeVcardUserPicture, tvVcardUserEmail,
          tvVcardUserFunction, tvVcardUserLabel, tvVcardUserPhone);
    }
    // Turns the numeric id of the failed lookup into its full resource name, so the message shows
    // a package:id/name entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
