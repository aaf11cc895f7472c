/*
 * Binds an inflated direction search bar layout whose root is a LinearLayout, exposing its
 * children, including two edit texts, their images, a progress bar and a result view, as typed
 * fields. inflate creates the tree and hands its root to bind. bind finds each child by id in a
 * fixed order and throws NullPointerException naming the first one absent. The root is exposed
 * twice, through getRoot and pellatroDirectionMainLayout, while pellatroDirectionBarLayout is a
 * separate ConstraintLayout inside it. Nothing beyond view references is stored.
 */
package io.galnovio.mod.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.mod.pellatro.R;
import io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.SearchResultView;

/**
 * Typed handles to the views of the pellatro_search_direction_bar layout;
 * pellatroDirectionMainLayout is the root itself, while pellatroDirectionBarLayout is a child found
 * by id.
 */
public final class PellatroSearchDirectionBarBinding implements ViewBinding {
  /**
   * The outermost LinearLayout; pellatroDirectionMainLayout points to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView dotsImageView;

  @NonNull
  public final AppCompatEditText fromEditText;

  @NonNull
  public final AppCompatImageView fromImageView;

  /**
   * This is a descendant of the root that bind finds by id, so it differs from the root even
   * though the names are alike.
   */
  @NonNull
  public final ConstraintLayout pellatroDirectionBarLayout;

  @NonNull
  public final LinearLayout pellatroDirectionMainLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SearchResultView searchResultView;

  @NonNull
  public final AppCompatEditText toEditText;

  @NonNull
  public final AppCompatImageView toImageView;

  /**
   * The constructor is private and performs no checks; the non-null guarantee comes entirely from
   * bind.
   */
  private PellatroSearchDirectionBarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView dotsImageView,
      @NonNull AppCompatEditText fromEditText, @NonNull AppCompatImageView fromImageView,
      @NonNull ConstraintLayout pellatroDirectionBarLayout,
      @NonNull LinearLayout pellatroDirectionMainLayout, @NonNull ProgressBar progressBar,
      @NonNull SearchResultView searchResultView, @NonNull AppCompatEditText toEditText,
      @NonNull AppCompatImageView toImageView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.dotsImageView = dotsImageView;
    this.fromEditText = fromEditText;
    this.fromImageView = fromImageView;
    this.pellatroDirectionBarLayout = pellatroDirectionBarLayout;
    this.pellatroDirectionMainLayout = pellatroDirectionMainLayout;
    this.progressBar = progressBar;
    this.searchResultView = searchResultView;
    this.toEditText = toEditText;
    this.toImageView = toImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PellatroSearchDirectionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PellatroSearchDirectionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the layout root rather than the parent; any
    // attaching happens below.
    View root = inflater.inflate(R.layout.pellatro_search_direction_bar, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PellatroSearchDirectionBarBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // The lookups run in the order written, so with back_button and dots_image_view present but
    // from_edit_text absent, the error names from_edit_text and the later children are never
    // searched. A child of the wrong class throws ClassCastException at its assignment instead.
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dots_image_view;
      AppCompatImageView dotsImageView = rootView.findViewById(id);
      if (dotsImageView == null) {
        break missingId;
      }

      id = R.id.from_edit_text;
      AppCompatEditText fromEditText = rootView.findViewById(id);
      if (fromEditText == null) {
        break missingId;
      }

      id = R.id.from_image_view;
      AppCompatImageView fromImageView = rootView.findViewById(id);
      if (fromImageView == null) {
        break missingId;
      }

      // The one ConstraintLayout child; its id is camel case, unlike the snake case ids around it.
      id = R.id.pellatroDirectionBarLayout;
      ConstraintLayout pellatroDirectionBarLayout = rootView.findViewById(id);
      if (pellatroDirectionBarLayout == null) {
        break missingId;
      }

      // This is a cast, not a lookup: a root that is not a LinearLayout throws ClassCastException
      // here, only after the five lookups above succeeded.
      LinearLayout pellatroDirectionMainLayout = (LinearLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_result_view;
      SearchResultView searchResultView = rootView.findViewById(id);
      if (searchResultView == null) {
        break missingId;
      }

      id = R.id.to_edit_text;
      AppCompatEditText toEditText = rootView.findViewById(id);
      if (toEditText == null) {
        break missingId;
      }

      id = R.id.to_image_view;
      AppCompatImageView toImageView = rootView.findViewById(id);
      if (toImageView == null) {
        break missingId;
      }

      // Reached only after all nine child lookups succeeded; the root and
      // pellatroDirectionMainLayout are passed as the same view.
      return new PellatroSearchDirectionBarBinding((LinearLayout) rootView, backButton,
          dotsImageView, fromEditText, fromImageView, pellatroDirectionBarLayout,
          pellatroDirectionMainLayout, progressBar, searchResultView, toEditText, toImageView);
    }
    // getResourceName expands the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
