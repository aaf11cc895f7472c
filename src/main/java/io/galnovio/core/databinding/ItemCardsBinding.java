/*
 * Wraps the item_cards layout in typed fields. inflate creates the tree, and bind resolves the
 * required children by ID, throwing a NullPointerException that names the first absent one. The
 * root must be a FrameLayout and is stored twice, as the private root and as clItemCards, so both
 * point to one object. Lookups run in field order, and the root cast needs no ID.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.galnovio.app.view.web.HtmlWebParser;
import com.galnovio.app.view.web.GalnovioWebView;

import io.galnovio.core.R;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.genericui.view.MAView;

public final class ItemCardsBinding implements ViewBinding {
  /**
   * This is the same object as clItemCards; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout clItemCards;

  @NonNull
  public final FrameLayout fmWidget;

  @NonNull
  public final HtmlWebParser hwpContent;

  @NonNull
  public final ImageView imExpand;

  @NonNull
  public final ImageView imHeader;

  @NonNull
  public final RelativeLayout rlCardContent;

  @NonNull
  public final MAView spacer;

  @NonNull
  public final MATextView tvSubTitle;

  @NonNull
  public final MATextView tvTitle;

  @NonNull
  public final GalnovioWebView wvContent;

  private ItemCardsBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull FrameLayout clItemCards, @NonNull FrameLayout fmWidget,
      @NonNull HtmlWebParser hwpContent, @NonNull ImageView imExpand, @NonNull ImageView imHeader,
      @NonNull RelativeLayout rlCardContent, @NonNull MAView spacer, @NonNull MATextView tvSubTitle,
      @NonNull MATextView tvTitle, @NonNull GalnovioWebView wvContent) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clItemCards = clItemCards;
    this.fmWidget = fmWidget;
    this.hwpContent = hwpContent;
    this.imExpand = imExpand;
    this.imHeader = imHeader;
    this.rlCardContent = rlCardContent;
    this.spacer = spacer;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no ViewGroup to build LayoutParams from, so the root's
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent shape the root's layout params without adding
    // the view. The explicit addView below does the attaching, so a null parent combined with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.item_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so leaving this block early carries the ID of the first
    // missing child to the error below. The order is card_view, fmWidget, hwpContent, imExpand,
    // imHeader, rlCardContent, spacer, tvSubTitle, tvTitle, wvContent.
    missingId: {
      // card_view is checked first, so if it is missing, the root cast below never runs and the
      // error names card_view.
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a FrameLayout; it runs only after
      // card_view has been found.
      FrameLayout clItemCards = (FrameLayout) rootView;

      id = R.id.fmWidget;
      FrameLayout fmWidget = rootView.findViewById(id);
      if (fmWidget == null) {
        break missingId;
      }

      id = R.id.hwpContent;
      HtmlWebParser hwpContent = rootView.findViewById(id);
      if (hwpContent == null) {
        break missingId;
      }

      id = R.id.imExpand;
      ImageView imExpand = rootView.findViewById(id);
      if (imExpand == null) {
        break missingId;
      }

      id = R.id.imHeader;
      ImageView imHeader = rootView.findViewById(id);
      if (imHeader == null) {
        break missingId;
      }

      id = R.id.rlCardContent;
      RelativeLayout rlCardContent = rootView.findViewById(id);
      if (rlCardContent == null) {
        break missingId;
      }

      id = R.id.spacer;
      MAView spacer = rootView.findViewById(id);
      if (spacer == null) {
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

      // Every reference is non-null at this point; the root is passed twice, as rootView and as
      // clItemCards.
      return new ItemCardsBinding((FrameLayout) rootView, cardView, clItemCards, fmWidget, hwpContent,
          imExpand, imHeader, rlCardContent, spacer, tvSubTitle, tvTitle, wvContent);
    }
    // Converts the numeric ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
