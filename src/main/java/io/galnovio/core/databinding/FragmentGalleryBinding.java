/*
 * Binds the fragment_gallery layout, using its MARelativeLayout root both as rootView and as the
 * constraintGalleryContainer field. Both inflate overloads inflate without attaching and then call
 * bind. Bind looks up a text view, a recycler view and an included spinner layout, which it wraps
 * in SpinnerBinding. It throws a NullPointerException naming the first absent id, so a returned
 * binding has every field set.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MARecyclerView;
import io.galnovio.genericui.layout.MARelativeLayout;
import io.galnovio.genericui.view.MATextView;

public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final MARelativeLayout rootView;

  /**
   * The very same object as rootView: bind takes it from the root itself rather than from an id
   * lookup.
   */
  @NonNull
  public final MARelativeLayout constraintGalleryContainer;

  @NonNull
  public final MATextView fragmentRssNoItem;

  @NonNull
  public final MARecyclerView galleryRecyclerView;

  /**
   * The binding of the included spinner layout rather than its view; the spinner's children are
   * reached through it.
   */
  @NonNull
  public final SpinnerBinding spinner;

  private FragmentGalleryBinding(@NonNull MARelativeLayout rootView,
      @NonNull MARelativeLayout constraintGalleryContainer,
      @NonNull MATextView fragmentRssNoItem, @NonNull MARecyclerView galleryRecyclerView,
      @NonNull SpinnerBinding spinner) {
    this.rootView = rootView;
    this.constraintGalleryContainer = constraintGalleryContainer;
    this.fragmentRssNoItem = fragmentRssNoItem;
    this.galleryRecyclerView = galleryRecyclerView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public MARelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the new root rather than the parent; addView below attaches it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another class throws a ClassCastException
      // before any missing-id check. Id is still unassigned here, which compiles because no break
      // can happen before id is first set.
      MARelativeLayout constraintGalleryContainer = (MARelativeLayout) rootView;

      id = R.id.fragment_rss_no_item;
      MATextView fragmentRssNoItem = rootView.findViewById(id);
      if (fragmentRssNoItem == null) {
        break missingId;
      }

      id = R.id.gallery_recycler_view;
      MARecyclerView galleryRecyclerView = rootView.findViewById(id);
      if (galleryRecyclerView == null) {
        break missingId;
      }

      id = R.id.spinner;
      // The include's root is found as a plain View and null-checked before SpinnerBinding.bind,
      // so a missing include is reported under the spinner id.
      View spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }
      SpinnerBinding binding_spinner = SpinnerBinding.bind(spinner);

      return new FragmentGalleryBinding((MARelativeLayout) rootView, constraintGalleryContainer,
          fragmentRssNoItem, galleryRecyclerView, binding_spinner);
    }
    // Id holds whichever lookup failed; for example, if the text view exists but
    // gallery_recycler_view does not, the message names gallery_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
