/*
 * Binds the number-keyboard layout's views to typed fields, so callers reach each digit key, its
 * square container and the two auxiliary buttons without repeated lookups. inflate always adds the
 * layout's views directly into a caller-supplied parent and then binds that parent, so getRoot
 * returns the parent itself. bind resolves every view by id in a fixed order and throws on the
 * first one that is absent. A returned binding therefore holds a non-null reference for every
 * field, and none is reassigned afterwards.
 */
package com.galnovio.genericui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.R;

import io.galnovio.genericui.view.numberkeyboard.SquareFrameLayout;

import java.util.Objects;

/**
 * Digit keys key0 to key9 are TextViews, each paired with a SquareFrameLayout container. The left
 * auxiliary button is an ImageView and the right one a TextView, and each of those also has its
 * own container.
 */
public final class NumberkeyboardLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind. When the binding comes from inflate, this is the caller's parent, not
   * a view created by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView key0;

  @NonNull
  public final SquareFrameLayout key0Container;

  @NonNull
  public final TextView key1;

  @NonNull
  public final SquareFrameLayout key1Container;

  @NonNull
  public final TextView key2;

  @NonNull
  public final SquareFrameLayout key2Container;

  @NonNull
  public final TextView key3;

  @NonNull
  public final SquareFrameLayout key3Container;

  @NonNull
  public final TextView key4;

  @NonNull
  public final SquareFrameLayout key4Container;

  @NonNull
  public final TextView key5;

  @NonNull
  public final SquareFrameLayout key5Container;

  @NonNull
  public final TextView key6;

  @NonNull
  public final SquareFrameLayout key6Container;

  @NonNull
  public final TextView key7;

  @NonNull
  public final SquareFrameLayout key7Container;

  @NonNull
  public final TextView key8;

  @NonNull
  public final SquareFrameLayout key8Container;

  @NonNull
  public final TextView key9;

  @NonNull
  public final SquareFrameLayout key9Container;

  @NonNull
  public final ImageView leftAuxBtn;

  @NonNull
  public final SquareFrameLayout leftAuxBtnContainer;

  @NonNull
  public final TextView rightAuxBtn;

  @NonNull
  public final SquareFrameLayout rightAuxBtnContainer;

  /**
   * Private, so instances come only from bind, which has already found every argument in the
   * hierarchy.
   */
  private NumberkeyboardLayoutBinding(@NonNull View rootView, @NonNull TextView key0,
      @NonNull SquareFrameLayout key0Container, @NonNull TextView key1,
      @NonNull SquareFrameLayout key1Container, @NonNull TextView key2,
      @NonNull SquareFrameLayout key2Container, @NonNull TextView key3,
      @NonNull SquareFrameLayout key3Container, @NonNull TextView key4,
      @NonNull SquareFrameLayout key4Container, @NonNull TextView key5,
      @NonNull SquareFrameLayout key5Container, @NonNull TextView key6,
      @NonNull SquareFrameLayout key6Container, @NonNull TextView key7,
      @NonNull SquareFrameLayout key7Container, @NonNull TextView key8,
      @NonNull SquareFrameLayout key8Container, @NonNull TextView key9,
      @NonNull SquareFrameLayout key9Container, @NonNull ImageView leftAuxBtn,
      @NonNull SquareFrameLayout leftAuxBtnContainer, @NonNull TextView rightAuxBtn,
      @NonNull SquareFrameLayout rightAuxBtnContainer) {
    this.rootView = rootView;
    this.key0 = key0;
    this.key0Container = key0Container;
    this.key1 = key1;
    this.key1Container = key1Container;
    this.key2 = key2;
    this.key2Container = key2Container;
    this.key3 = key3;
    this.key3Container = key3Container;
    this.key4 = key4;
    this.key4Container = key4Container;
    this.key5 = key5;
    this.key5Container = key5Container;
    this.key6 = key6;
    this.key6Container = key6Container;
    this.key7 = key7;
    this.key7Container = key7Container;
    this.key8 = key8;
    this.key8Container = key8Container;
    this.key9 = key9;
    this.key9Container = key9Container;
    this.leftAuxBtn = leftAuxBtn;
    this.leftAuxBtnContainer = leftAuxBtnContainer;
    this.rightAuxBtn = rightAuxBtn;
    this.rightAuxBtnContainer = rightAuxBtnContainer;
  }

  /**
   * Returned as a plain View because the root is whatever the caller handed to bind, with no
   * layout type imposed.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a parent and takes no attach flag, because LayoutInflater.inflate with a non-null
   * root attaches the inflated views to it. bind then searches from the parent, so a same-id view
   * the parent already held earlier in traversal can be matched instead.
   */
  @NonNull
  public static NumberkeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflation, so nothing is
    // created.
    Objects.requireNonNull(parent, "parent");
    // The return value is ignored. With a non-null root, LayoutInflater returns that root, and the
    // binding is built from parent directly.
    inflater.inflate(R.layout.numberkeyboard_layout, parent);
    return bind(parent);
  }

  /**
   * findViewById checks rootView itself and all its descendants. Lookups run in field order, and a
   * view of the wrong type fails with ClassCastException at the assignment rather than with the
   * missing-id message.
   */
  @NonNull
  public static NumberkeyboardLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the most recent lookup, so after a break it names exactly the view that was
    // not found.
    int id;
    // Breaking out of this block is the only route to the error below. A complete set of lookups
    // returns from inside it.
    missingId: {
      id = R.id.key0;
      TextView key0 = rootView.findViewById(id);
      if (key0 == null) {
        break missingId;
      }

      id = R.id.key0Container;
      SquareFrameLayout key0Container = rootView.findViewById(id);
      if (key0Container == null) {
        break missingId;
      }

      id = R.id.key1;
      TextView key1 = rootView.findViewById(id);
      if (key1 == null) {
        break missingId;
      }

      id = R.id.key1Container;
      SquareFrameLayout key1Container = rootView.findViewById(id);
      if (key1Container == null) {
        break missingId;
      }

      id = R.id.key2;
      TextView key2 = rootView.findViewById(id);
      if (key2 == null) {
        break missingId;
      }

      id = R.id.key2Container;
      SquareFrameLayout key2Container = rootView.findViewById(id);
      if (key2Container == null) {
        break missingId;
      }

      id = R.id.key3;
      TextView key3 = rootView.findViewById(id);
      if (key3 == null) {
        break missingId;
      }

      id = R.id.key3Container;
      SquareFrameLayout key3Container = rootView.findViewById(id);
      if (key3Container == null) {
        break missingId;
      }

      id = R.id.key4;
      TextView key4 = rootView.findViewById(id);
      if (key4 == null) {
        break missingId;
      }

      id = R.id.key4Container;
      SquareFrameLayout key4Container = rootView.findViewById(id);
      if (key4Container == null) {
        break missingId;
      }

      id = R.id.key5;
      TextView key5 = rootView.findViewById(id);
      if (key5 == null) {
        break missingId;
      }

      id = R.id.key5Container;
      SquareFrameLayout key5Container = rootView.findViewById(id);
      if (key5Container == null) {
        break missingId;
      }

      id = R.id.key6;
      TextView key6 = rootView.findViewById(id);
      if (key6 == null) {
        break missingId;
      }

      id = R.id.key6Container;
      SquareFrameLayout key6Container = rootView.findViewById(id);
      if (key6Container == null) {
        break missingId;
      }

      id = R.id.key7;
      TextView key7 = rootView.findViewById(id);
      if (key7 == null) {
        break missingId;
      }

      id = R.id.key7Container;
      SquareFrameLayout key7Container = rootView.findViewById(id);
      if (key7Container == null) {
        break missingId;
      }

      id = R.id.key8;
      TextView key8 = rootView.findViewById(id);
      if (key8 == null) {
        break missingId;
      }

      id = R.id.key8Container;
      SquareFrameLayout key8Container = rootView.findViewById(id);
      if (key8Container == null) {
        break missingId;
      }

      id = R.id.key9;
      TextView key9 = rootView.findViewById(id);
      if (key9 == null) {
        break missingId;
      }

      id = R.id.key9Container;
      SquareFrameLayout key9Container = rootView.findViewById(id);
      if (key9Container == null) {
        break missingId;
      }

      id = R.id.leftAuxBtn;
      ImageView leftAuxBtn = rootView.findViewById(id);
      if (leftAuxBtn == null) {
        break missingId;
      }

      id = R.id.leftAuxBtnContainer;
      SquareFrameLayout leftAuxBtnContainer = rootView.findViewById(id);
      if (leftAuxBtnContainer == null) {
        break missingId;
      }

      id = R.id.rightAuxBtn;
      TextView rightAuxBtn = rootView.findViewById(id);
      if (rightAuxBtn == null) {
        break missingId;
      }

      id = R.id.rightAuxBtnContainer;
      SquareFrameLayout rightAuxBtnContainer = rootView.findViewById(id);
      if (rightAuxBtnContainer == null) {
        break missingId;
      }

      // Reached only when all 24 lookups found a view, so every constructor argument is non-null.
      return new NumberkeyboardLayoutBinding(rootView, key0, key0Container, key1, key1Container,
          key2, key2Container, key3, key3Container, key4, key4Container, key5, key5Container, key6,
          key6Container, key7, key7Container, key8, key8Container, key9, key9Container, leftAuxBtn,
          leftAuxBtnContainer, rightAuxBtn, rightAuxBtnContainer);
    }
    // Turns the numeric id into its resource name for the message; for example, a missing
    // key3Container is reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
