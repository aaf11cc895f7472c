/*
 * Gives typed access to the item_photo_wall layout: a square frame root holding a content image, a
 * bottom bar, a like button and a like-count text. The inflate overloads build the tree and hand
 * the root to bind. bind finds the four children by id and also exposes the root through the
 * public root field. It returns a binding once every child is found, and otherwise throws, naming
 * the first id that was missing.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.like.LikeButton;

import gun0912.tedbottompicker.view.TedSquareFrameLayout;

import io.galnovio.core.R;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.genericui.view.SquareImageView;

@SuppressWarnings("ALL")
public final class ItemPhotoWallBinding implements ViewBinding {
  @NonNull
  private final TedSquareFrameLayout rootView;

  @NonNull
  public final ConstraintLayout clItemPhotoWallBottom;

  @NonNull
  public final SquareImageView ivItemPhotoWallContent;

  @NonNull
  public final LikeButton lbItemPhotoWallFav;

  /**
   * Same object as rootView and getRoot, because bind fills it by casting the root, not by looking
   * up an id.
   */
  @NonNull
  public final TedSquareFrameLayout root;

  @NonNull
  public final MATextView tvItemPhotoWallLike;

  private ItemPhotoWallBinding(@NonNull TedSquareFrameLayout rootView,
      @NonNull ConstraintLayout clItemPhotoWallBottom,
      @NonNull SquareImageView ivItemPhotoWallContent, @NonNull LikeButton lbItemPhotoWallFav,
      @NonNull TedSquareFrameLayout root, @NonNull MATextView tvItemPhotoWallLike) {
    this.rootView = rootView;
    this.clItemPhotoWallBottom = clItemPhotoWallBottom;
    this.ivItemPhotoWallContent = ivItemPhotoWallContent;
    this.lbItemPhotoWallFav = lbItemPhotoWallFav;
    this.root = root;
    this.tvItemPhotoWallLike = tvItemPhotoWallLike;
  }

  @Override
  @NonNull
  public TedSquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; attaching is done by addView on request, and throws
    // if parent is null.
    View root = inflater.inflate(R.layout.item_photo_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoWallBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its resource id for the error message.
    int id;
    // Children are checked in the order clItemPhotoWallBottom, ivItemPhotoWallContent,
    // lbItemPhotoWallFav, tvItemPhotoWallLike. The first null result breaks out and names that id.
    missingId: {
      id = R.id.clItemPhotoWallBottom;
      ConstraintLayout clItemPhotoWallBottom = rootView.findViewById(id);
      if (clItemPhotoWallBottom == null) {
        break missingId;
      }

      id = R.id.ivItemPhotoWallContent;
      SquareImageView ivItemPhotoWallContent = rootView.findViewById(id);
      if (ivItemPhotoWallContent == null) {
        break missingId;
      }

      id = R.id.lbItemPhotoWallFav;
      LikeButton lbItemPhotoWallFav = rootView.findViewById(id);
      if (lbItemPhotoWallFav == null) {
        break missingId;
      }

      // This cast sits between the lookups, so a root of the wrong type throws ClassCastException
      // only after the first three children have been found. Had one of them been missing, the
      // missing-id error would be thrown first.
      TedSquareFrameLayout root = (TedSquareFrameLayout) rootView;

      id = R.id.tvItemPhotoWallLike;
      MATextView tvItemPhotoWallLike = rootView.findViewById(id);
      if (tvItemPhotoWallLike == null) {
        break missingId;
      }

      return new ItemPhotoWallBinding((TedSquareFrameLayout) rootView, clItemPhotoWallBottom,
          ivItemPhotoWallContent, lbItemPhotoWallFav, root, tvItemPhotoWallLike);
    }
    // Only a failed lookup reaches this point, so id still holds the resource id of the missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
