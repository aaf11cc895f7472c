/*
 * Holds typed references to every view the fragment_dash_honey layout needs: a ConstraintLayout
 * root, a background frame, four case frames, four shape image buttons with four matching text
 * views, two top-curve images and a header text. Callers can inflate the layout through either
 * inflate overload, both of which end in bind, or they can pass an already inflated tree straight
 * to bind. bind looks up each child by id and builds the immutable holder only when all of them
 * are found. Otherwise it throws, naming the first id it could not find.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MAShapeImageView;
import io.galnovio.genericui.view.MATextView;

public final class FragmentDashHoneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBgcontainer;

  @NonNull
  public final FrameLayout flCase1;

  @NonNull
  public final FrameLayout flCase2;

  @NonNull
  public final FrameLayout flCase3;

  @NonNull
  public final FrameLayout flCase4;

  /**
   * This field is not looked up by id: bind casts the root view itself into it, so it and
   * getRoot() return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout fragmentDashSwayContainer;

  @NonNull
  public final MAShapeImageView honeyBt1;

  @NonNull
  public final MAShapeImageView honeyBt2;

  @NonNull
  public final MAShapeImageView honeyBt3;

  @NonNull
  public final MAShapeImageView honeyBt4;

  @NonNull
  public final MAImageView imTopCurve;

  @NonNull
  public final MAImageView imTopCurveShader;

  @NonNull
  public final MATextView shapeTv1;

  @NonNull
  public final MATextView shapeTv2;

  @NonNull
  public final MATextView shapeTv3;

  @NonNull
  public final MATextView shapeTv4;

  @NonNull
  public final MATextView tvHeaderHoneyC;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each final
   * field stays non-null for the binding's lifetime.
   */
  private FragmentDashHoneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBgcontainer, @NonNull FrameLayout flCase1,
      @NonNull FrameLayout flCase2, @NonNull FrameLayout flCase3, @NonNull FrameLayout flCase4,
      @NonNull ConstraintLayout fragmentDashSwayContainer, @NonNull MAShapeImageView honeyBt1,
      @NonNull MAShapeImageView honeyBt2, @NonNull MAShapeImageView honeyBt3,
      @NonNull MAShapeImageView honeyBt4, @NonNull MAImageView imTopCurve,
      @NonNull MAImageView imTopCurveShader, @NonNull MATextView shapeTv1,
      @NonNull MATextView shapeTv2, @NonNull MATextView shapeTv3, @NonNull MATextView shapeTv4,
      @NonNull MATextView tvHeaderHoneyC) {
    this.rootView = rootView;
    this.flBgcontainer = flBgcontainer;
    this.flCase1 = flCase1;
    this.flCase2 = flCase2;
    this.flCase3 = flCase3;
    this.flCase4 = flCase4;
    this.fragmentDashSwayContainer = fragmentDashSwayContainer;
    this.honeyBt1 = honeyBt1;
    this.honeyBt2 = honeyBt2;
    this.honeyBt3 = honeyBt3;
    this.honeyBt4 = honeyBt4;
    this.imTopCurve = imTopCurve;
    this.imTopCurveShader = imTopCurveShader;
    this.shapeTv1 = shapeTv1;
    this.shapeTv2 = shapeTv2;
    this.shapeTv3 = shapeTv3;
    this.shapeTv4 = shapeTv4;
    this.tvHeaderHoneyC = tvHeaderHoneyC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashHoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashHoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and inflate returns
    // the layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_dash_honey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashHoneyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the failing id,
    // so the code after the block can report it. Lookups run in field order, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.fl_bgcontainer;
      // findViewById searches the root and all its descendants and returns the first match, so if
      // two views share an id, only the first one in the tree is bound.
      FrameLayout flBgcontainer = rootView.findViewById(id);
      if (flBgcontainer == null) {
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

      // A root of another type throws ClassCastException here rather than the missing-view error.
      ConstraintLayout fragmentDashSwayContainer = (ConstraintLayout) rootView;

      id = R.id.honeyBt1;
      MAShapeImageView honeyBt1 = rootView.findViewById(id);
      if (honeyBt1 == null) {
        break missingId;
      }

      id = R.id.honeyBt2;
      MAShapeImageView honeyBt2 = rootView.findViewById(id);
      if (honeyBt2 == null) {
        break missingId;
      }

      id = R.id.honeyBt3;
      MAShapeImageView honeyBt3 = rootView.findViewById(id);
      if (honeyBt3 == null) {
        break missingId;
      }

      id = R.id.honeyBt4;
      MAShapeImageView honeyBt4 = rootView.findViewById(id);
      if (honeyBt4 == null) {
        break missingId;
      }

      id = R.id.imTopCurve;
      MAImageView imTopCurve = rootView.findViewById(id);
      if (imTopCurve == null) {
        break missingId;
      }

      id = R.id.imTopCurveShader;
      MAImageView imTopCurveShader = rootView.findViewById(id);
      if (imTopCurveShader == null) {
        break missingId;
      }

      id = R.id.shapeTv1;
      MATextView shapeTv1 = rootView.findViewById(id);
      if (shapeTv1 == null) {
        break missingId;
      }

      id = R.id.shapeTv2;
      MATextView shapeTv2 = rootView.findViewById(id);
      if (shapeTv2 == null) {
        break missingId;
      }

      id = R.id.shapeTv3;
      MATextView shapeTv3 = rootView.findViewById(id);
      if (shapeTv3 == null) {
        break missingId;
      }

      id = R.id.shapeTv4;
      MATextView shapeTv4 = rootView.findViewById(id);
      if (shapeTv4 == null) {
        break missingId;
      }

      id = R.id.tvHeaderHoneyC;
      MATextView tvHeaderHoneyC = rootView.findViewById(id);
      if (tvHeaderHoneyC == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the root is cast again for the
      // rootView field.
      return new FragmentDashHoneyBinding((ConstraintLayout) rootView, flBgcontainer, flCase1,
          flCase2, flCase3, flCase4, fragmentDashSwayContainer, honeyBt1, honeyBt2, honeyBt3,
          honeyBt4, imTopCurve, imTopCurveShader, shapeTv1, shapeTv2, shapeTv3, shapeTv4,
          tvHeaderHoneyC);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
