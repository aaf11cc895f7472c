/*
 * Wraps the item_even_and_odd layout. inflate builds it, and bind resolves the required children
 * by ID into typed fields, throwing NullPointerException with the resource name of the first
 * absent one. The root must be a ConstraintLayout and is stored both privately for getRoot and as
 * clCircleLineMain. Every child is required, including the guideline, imHeaderShape, and both
 * hwpContent and wvContent, so the layout must declare each one with the exact type given here.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.galnovio.app.view.web.HtmlWebParser;
import com.galnovio.app.view.web.GalnovioWebView;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MATextView;

public final class ItemEvenAndOddBinding implements ViewBinding {
  /**
   * This is the same object as clCircleLineMain; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final MAConstraintLayout clCircleLineContent;

  @NonNull
  public final ConstraintLayout clCircleLineMain;

  /**
   * The guideline is treated like any other required child, so a layout without the guideline ID
   * fails to bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final HtmlWebParser hwpContent;

  @NonNull
  public final ImageView imHeader;

  @NonNull
  public final RoundRectView imHeaderShape;

  @NonNull
  public final RelativeLayout rlCardContent;

  @NonNull
  public final MATextView tvSubTitle;

  @NonNull
  public final MATextView tvTitle;

  @NonNull
  public final GalnovioWebView wvContent;

  private ItemEvenAndOddBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull MAConstraintLayout clCircleLineContent, @NonNull ConstraintLayout clCircleLineMain,
      @NonNull Guideline guideline, @NonNull HtmlWebParser hwpContent, @NonNull ImageView imHeader,
      @NonNull RoundRectView imHeaderShape, @NonNull RelativeLayout rlCardContent,
      @NonNull MATextView tvSubTitle, @NonNull MATextView tvTitle, @NonNull GalnovioWebView wvContent) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clCircleLineContent = clCircleLineContent;
    this.clCircleLineMain = clCircleLineMain;
    this.guideline = guideline;
    this.hwpContent = hwpContent;
    this.imHeader = imHeader;
    this.imHeaderShape = imHeaderShape;
    this.rlCardContent = rlCardContent;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvenAndOddBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams when it
    // is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvenAndOddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so parent only influences the root's layout params.
    // The addView below performs the attach and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_even_and_odd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvenAndOddBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break reports the first missing child in the order
    // card_view, clCircleLineContent, guideline, hwpContent, imHeader, imHeaderShape,
    // rlCardContent, tvSubTitle, tvTitle, wvContent.
    missingId: {
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clCircleLineContent;
      MAConstraintLayout clCircleLineContent = rootView.findViewById(id);
      if (clCircleLineContent == null) {
        break missingId;
      }

      // This cast sits between the lookups: if card_view or clCircleLineContent is missing,
      // binding fails before the root's type is ever checked. Otherwise, a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout clCircleLineMain = (ConstraintLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hwpContent;
      HtmlWebParser hwpContent = rootView.findViewById(id);
      if (hwpContent == null) {
        break missingId;
      }

      id = R.id.imHeader;
      ImageView imHeader = rootView.findViewById(id);
      if (imHeader == null) {
        break missingId;
      }

      id = R.id.imHeaderShape;
      // The view with the imHeaderShape ID must be a RoundRectView, since the result is assigned
      // to that type.
      RoundRectView imHeaderShape = rootView.findViewById(id);
      if (imHeaderShape == null) {
        break missingId;
      }

      id = R.id.rlCardContent;
      RelativeLayout rlCardContent = rootView.findViewById(id);
      if (rlCardContent == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      MATextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MATextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wvContent;
      GalnovioWebView wvContent = rootView.findViewById(id);
      if (wvContent == null) {
        break missingId;
      }

      // All twelve arguments are non-null here; the root is passed both as rootView and as
      // clCircleLineMain.
      return new ItemEvenAndOddBinding((ConstraintLayout) rootView, cardView, clCircleLineContent,
          clCircleLineMain, guideline, hwpContent, imHeader, imHeaderShape, rlCardContent,
          tvSubTitle, tvTitle, wvContent);
    }
    // Converts the numeric ID left by the failed lookup into a resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
