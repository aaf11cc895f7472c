/*
 * Holds typed references to the views of the fragment_detail_generic layout, so callers need no id
 * lookups of their own. Either inflate overload builds the view tree and hands its root to bind.
 * Bind looks up each required id below that root in a fixed order and passes the found views to
 * the private constructor, wrapping the included toolbar layout in its own
 * LeftActionToolbarBinding. If an id is absent, bind throws a NullPointerException naming it, so a
 * returned binding has every field set. The fields are final and set once, and getRoot returns the
 * layout's RelativeLayout root.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galnovio.app.view.web.HtmlWebParser;
import com.galnovio.app.view.web.GalnovioWebView;
import com.galnovio.genericui.databinding.LeftActionToolbarBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.layout.MALinearLayout;
import io.galnovio.genericui.layout.MARelativeLayout;
import io.galnovio.genericui.view.MAIconView;
import io.galnovio.genericui.view.MATextView;

/**
 * Instances come only from bind, because the constructor is private and both inflate overloads
 * route through bind.
 */
public final class FragmentDetailGenericBinding implements ViewBinding {
  /**
   * The layout root, exposed through getRoot; it is the same view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MAIconView agendaIconView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A ConstraintLayout helper that places other children relative to the edges of the views it
   * references; it draws nothing itself.
   */
  @NonNull
  public final Barrier barrier5;

  @NonNull
  public final LinearLayout bottomActionsLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MAConstraintLayout dateLayout;

  @NonNull
  public final MATextView dateTextView;

  /**
   * Typed as plain View, so callers get only the View API on it, such as visibility and layout
   * params; toolbarBottomView is held the same way.
   */
  @NonNull
  public final View fakeViewUp;

  @NonNull
  public final LinearLayout floatActionsLayout;

  @NonNull
  public final Toolbar fragmentListGenericToolbar;

  /**
   * A ConstraintLayout helper that other children can be constrained to; it is not drawn.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final MAIconView hourIconView;

  @NonNull
  public final MATextView hourTextView;

  @NonNull
  public final HtmlWebParser htmlWebParser;

  @NonNull
  public final AppCompatImageView largeImageView;

  /**
   * Not a View but the binding of an included layout, so that layout's children are reached
   * through this object's fields; bind builds it from the view with id leftToolbarGeneric.
   */
  @NonNull
  public final LeftActionToolbarBinding leftToolbarGeneric;

  @NonNull
  public final MAIconView liveIconView;

  @NonNull
  public final MATextView liveTextView;

  @NonNull
  public final MARelativeLayout loadingLayout;

  @NonNull
  public final MAIconView moreIconView;

  @NonNull
  public final MATextView moreTextView;

  @NonNull
  public final MATextView noContentTextView;

  @NonNull
  public final MAIconView placeIconView;

  @NonNull
  public final MATextView placeTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView shadowToolbar;

  @NonNull
  public final MATextView subtitle;

  @NonNull
  public final GalnovioWebView galnovioWebView;

  @NonNull
  public final MATextView title;

  @NonNull
  public final View toolbarBottomView;

  @NonNull
  public final AppCompatImageView toolbarLargeImageView;

  @NonNull
  public final MATextView toolbarTitle;

  @NonNull
  public final MAConstraintLayout topContainer;

  @NonNull
  public final MALinearLayout webviewContainer;

  /**
   * Parameters follow the same order as the fields. Bind is the only caller, so the non-null
   * contract rests on bind's checks, not on any check here.
   */
  private FragmentDetailGenericBinding(@NonNull RelativeLayout rootView,
      @NonNull MAIconView agendaIconView, @NonNull AppBarLayout appBarLayout,
      @NonNull Barrier barrier5, @NonNull LinearLayout bottomActionsLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull MAConstraintLayout dateLayout,
      @NonNull MATextView dateTextView, @NonNull View fakeViewUp,
      @NonNull LinearLayout floatActionsLayout, @NonNull Toolbar fragmentListGenericToolbar,
      @NonNull Guideline guideline4, @NonNull MAIconView hourIconView,
      @NonNull MATextView hourTextView, @NonNull HtmlWebParser htmlWebParser,
      @NonNull AppCompatImageView largeImageView,
      @NonNull LeftActionToolbarBinding leftToolbarGeneric, @NonNull MAIconView liveIconView,
      @NonNull MATextView liveTextView, @NonNull MARelativeLayout loadingLayout,
      @NonNull MAIconView moreIconView, @NonNull MATextView moreTextView,
      @NonNull MATextView noContentTextView, @NonNull MAIconView placeIconView,
      @NonNull MATextView placeTextView, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollView, @NonNull ImageView shadowToolbar,
      @NonNull MATextView subtitle, @NonNull GalnovioWebView galnovioWebView, @NonNull MATextView title,
      @NonNull View toolbarBottomView, @NonNull AppCompatImageView toolbarLargeImageView,
      @NonNull MATextView toolbarTitle, @NonNull MAConstraintLayout topContainer,
      @NonNull MALinearLayout webviewContainer) {
    this.rootView = rootView;
    this.agendaIconView = agendaIconView;
    this.appBarLayout = appBarLayout;
    this.barrier5 = barrier5;
    this.bottomActionsLayout = bottomActionsLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.constraintLayout = constraintLayout;
    this.dateLayout = dateLayout;
    this.dateTextView = dateTextView;
    this.fakeViewUp = fakeViewUp;
    this.floatActionsLayout = floatActionsLayout;
    this.fragmentListGenericToolbar = fragmentListGenericToolbar;
    this.guideline4 = guideline4;
    this.hourIconView = hourIconView;
    this.hourTextView = hourTextView;
    this.htmlWebParser = htmlWebParser;
    this.largeImageView = largeImageView;
    this.leftToolbarGeneric = leftToolbarGeneric;
    this.liveIconView = liveIconView;
    this.liveTextView = liveTextView;
    this.loadingLayout = loadingLayout;
    this.moreIconView = moreIconView;
    this.moreTextView = moreTextView;
    this.noContentTextView = noContentTextView;
    this.placeIconView = placeIconView;
    this.placeTextView = placeTextView;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.shadowToolbar = shadowToolbar;
    this.subtitle = subtitle;
    this.galnovioWebView = galnovioWebView;
    this.title = title;
    this.toolbarBottomView = toolbarBottomView;
    this.toolbarLargeImageView = toolbarLargeImageView;
    this.toolbarTitle = toolbarTitle;
    this.topContainer = topContainer;
    this.webviewContainer = webviewContainer;
  }

  /**
   * The narrower RelativeLayout return type still satisfies ViewBinding's View-returning getRoot,
   * because Java allows covariant return types.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a container
   * itself. With no parent, the inflater has no container to build the root's layout params from.
   */
  @NonNull
  public static FragmentDetailGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static FragmentDetailGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because LayoutInflater.inflate returns the parent
    // rather than the new root when told to attach, and bind needs the root. Passing the parent
    // still lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.fragment_detail_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that carries these ids, not only one built by inflate. Each lookup
   * searches the whole subtree under rootView, and id holds the id of the lookup in progress.
   * Example: if agenda_icon_view is found but app_bar_layout is not, id equals R.id.app_bar_layout
   * when control leaves the block, and the message names it.
   */
  @NonNull
  public static FragmentDetailGenericBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labelled block lets each failed check jump straight to the error path below without
    // nesting. Reaching the return inside it means every lookup succeeded.
    missingId: {
      id = R.id.agenda_icon_view;
      // The generic findViewById result is cast to the variable's type. A view that has this id
      // but another class therefore fails with a ClassCastException here, not at the null check.
      MAIconView agendaIconView = rootView.findViewById(id);
      if (agendaIconView == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.barrier5;
      Barrier barrier5 = rootView.findViewById(id);
      if (barrier5 == null) {
        break missingId;
      }

      id = R.id.bottom_actions_layout;
      LinearLayout bottomActionsLayout = rootView.findViewById(id);
      if (bottomActionsLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.date_layout;
      MAConstraintLayout dateLayout = rootView.findViewById(id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.date_text_view;
      MATextView dateTextView = rootView.findViewById(id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.fakeViewUp;
      View fakeViewUp = rootView.findViewById(id);
      if (fakeViewUp == null) {
        break missingId;
      }

      id = R.id.float_actions_layout;
      LinearLayout floatActionsLayout = rootView.findViewById(id);
      if (floatActionsLayout == null) {
        break missingId;
      }

      id = R.id.fragment_list_generic_toolbar;
      Toolbar fragmentListGenericToolbar = rootView.findViewById(id);
      if (fragmentListGenericToolbar == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.hour_icon_view;
      MAIconView hourIconView = rootView.findViewById(id);
      if (hourIconView == null) {
        break missingId;
      }

      id = R.id.hour_text_view;
      MATextView hourTextView = rootView.findViewById(id);
      if (hourTextView == null) {
        break missingId;
      }

      id = R.id.html_web_parser;
      HtmlWebParser htmlWebParser = rootView.findViewById(id);
      if (htmlWebParser == null) {
        break missingId;
      }

      id = R.id.large_image_view;
      AppCompatImageView largeImageView = rootView.findViewById(id);
      if (largeImageView == null) {
        break missingId;
      }

      id = R.id.leftToolbarGeneric;
      // Fetched as a plain View because it is the root of an included layout. The null check comes
      // before LeftActionToolbarBinding.bind, so a missing include is reported under this id.
      View leftToolbarGeneric = rootView.findViewById(id);
      if (leftToolbarGeneric == null) {
        break missingId;
      }
      // Whatever this call does with the include's children happens before the remaining lookups
      // here. It is not covered by this method's missing-id path.
      LeftActionToolbarBinding binding_leftToolbarGeneric = LeftActionToolbarBinding.bind(leftToolbarGeneric);

      id = R.id.live_icon_view;
      MAIconView liveIconView = rootView.findViewById(id);
      if (liveIconView == null) {
        break missingId;
      }

      id = R.id.live_text_view;
      MATextView liveTextView = rootView.findViewById(id);
      if (liveTextView == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      MARelativeLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.more_icon_view;
      MAIconView moreIconView = rootView.findViewById(id);
      if (moreIconView == null) {
        break missingId;
      }

      id = R.id.more_text_view;
      MATextView moreTextView = rootView.findViewById(id);
      if (moreTextView == null) {
        break missingId;
      }

      id = R.id.no_content_text_view;
      MATextView noContentTextView = rootView.findViewById(id);
      if (noContentTextView == null) {
        break missingId;
      }

      id = R.id.place_icon_view;
      MAIconView placeIconView = rootView.findViewById(id);
      if (placeIconView == null) {
        break missingId;
      }

      id = R.id.place_text_view;
      MATextView placeTextView = rootView.findViewById(id);
      if (placeTextView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shadow_toolbar;
      ImageView shadowToolbar = rootView.findViewById(id);
      if (shadowToolbar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MATextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.galnovio_web_view;
      GalnovioWebView galnovioWebView = rootView.findViewById(id);
      if (galnovioWebView == null) {
        break missingId;
      }

      id = R.id.title;
      MATextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_bottom_view;
      View toolbarBottomView = rootView.findViewById(id);
      if (toolbarBottomView == null) {
        break missingId;
      }

      id = R.id.toolbar_large_image_view;
      AppCompatImageView toolbarLargeImageView = rootView.findViewById(id);
      if (toolbarLargeImageView == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      MATextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.top_container;
      MAConstraintLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.webview_container;
      MALinearLayout webviewContainer = rootView.findViewById(id);
      if (webviewContainer == null) {
        break missingId;
      }

      // The cast of rootView runs only after every lookup has succeeded. A tree with all the ids
      // but a root that is not a RelativeLayout fails here with a ClassCastException, not with the
      // missing-id message. Arguments must follow the constructor's parameter order, because many
      // parameters share a type and a swap would still compile.
      return new FragmentDetailGenericBinding((RelativeLayout) rootView, agendaIconView,
          appBarLayout, barrier5, bottomActionsLayout, collapsingToolbarLayout, constraintLayout,
          dateLayout, dateTextView, fakeViewUp, floatActionsLayout, fragmentListGenericToolbar,
          guideline4, hourIconView, hourTextView, htmlWebParser, largeImageView,
          binding_leftToolbarGeneric, liveIconView, liveTextView, loadingLayout, moreIconView,
          moreTextView, noContentTextView, placeIconView, placeTextView, progressBar, scrollView,
          shadowToolbar, subtitle, galnovioWebView, title, toolbarBottomView, toolbarLargeImageView,
          toolbarTitle, topContainer, webviewContainer);
    }
    // Turns the numeric id into its resource name, in the form package:id/name, so the message
    // points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
