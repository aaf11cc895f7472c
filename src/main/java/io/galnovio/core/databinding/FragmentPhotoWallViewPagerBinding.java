/*
 * Gives typed access to the views of the photo wall pager layout: the pager, a bottom bar with a
 * like button and three text views. Callers either inflate the layout through one of the inflate
 * methods or wrap an existing root with bind. Both paths end in bind, which looks up each required
 * view by id and builds the holder only when every one is found. The fields are final, so a
 * binding stays tied to the one view tree it was created from.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.like.LikeButton;

import io.galnovio.core.R;
import io.galnovio.core.photowall.photodetail.content.ViewPagerFixed;
import io.galnovio.genericui.view.MATextView;

public final class FragmentPhotoWallViewPagerBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, the ViewBinding accessor, so the root's concrete
   * ConstraintLayout type stays hidden from callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPhotoWallFullBottom;

  @NonNull
  public final ViewPagerFixed elementViewPager;

  @NonNull
  public final LikeButton lbPhotoWallFullFav;

  @NonNull
  public final MATextView tvPhotoWallFullLike;

  @NonNull
  public final MATextView tvPhotoWallFullTime;

  @NonNull
  public final TextView tvPhotoWallFullUser;

  private FragmentPhotoWallViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPhotoWallFullBottom, @NonNull ViewPagerFixed elementViewPager,
      @NonNull LikeButton lbPhotoWallFullFav, @NonNull MATextView tvPhotoWallFullLike,
      @NonNull MATextView tvPhotoWallFullTime, @NonNull TextView tvPhotoWallFullUser) {
    this.rootView = rootView;
    this.clPhotoWallFullBottom = clPhotoWallFullBottom;
    this.elementViewPager = elementViewPager;
    this.lbPhotoWallFullFav = lbPhotoWallFullFav;
    this.tvPhotoWallFullLike = tvPhotoWallFullLike;
    this.tvPhotoWallFullTime = tvPhotoWallFullTime;
    this.tvPhotoWallFullUser = tvPhotoWallFullUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoWallViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoWallViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attaching, because an attaching inflate returns the parent
    // instead of the layout root, and bind needs the layout root; attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_photo_wall_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoWallViewPagerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break out of the labelled block reports exactly
    // the view that failed and the later lookups are skipped.
    int id;
    missingId: {
      id = R.id.clPhotoWallFullBottom;
      ConstraintLayout clPhotoWallFullBottom = rootView.findViewById(id);
      if (clPhotoWallFullBottom == null) {
        break missingId;
      }

      id = R.id.element_view_pager;
      ViewPagerFixed elementViewPager = rootView.findViewById(id);
      if (elementViewPager == null) {
        break missingId;
      }

      id = R.id.lbPhotoWallFullFav;
      LikeButton lbPhotoWallFullFav = rootView.findViewById(id);
      if (lbPhotoWallFullFav == null) {
        break missingId;
      }

      id = R.id.tvPhotoWallFullLike;
      MATextView tvPhotoWallFullLike = rootView.findViewById(id);
      if (tvPhotoWallFullLike == null) {
        break missingId;
      }

      id = R.id.tvPhotoWallFullTime;
      MATextView tvPhotoWallFullTime = rootView.findViewById(id);
      if (tvPhotoWallFullTime == null) {
        break missingId;
      }

      id = R.id.tvPhotoWallFullUser;
      TextView tvPhotoWallFullUser = rootView.findViewById(id);
      if (tvPhotoWallFullUser == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error below.
      return new FragmentPhotoWallViewPagerBinding((ConstraintLayout) rootView,
          clPhotoWallFullBottom, elementViewPager, lbPhotoWallFullFav, tvPhotoWallFullLike,
          tvPhotoWallFullTime, tvPhotoWallFullUser);
    }
    // For example, if element_view_pager is absent, id still holds R.id.element_view_pager, and
    // getResourceName turns it into the package:type/entry name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
