/*
 * Binds the activity_nfcscan layout to typed fields: a cancel button, an ImageView, a TextView and
 * an MAImageView, all under a ConstraintLayout root. Callers can inflate the layout through either
 * inflate method, and both end in bind, or they can pass an already inflated view to bind
 * directly. bind looks up each view by id in a fixed order. It either builds the instance, so
 * every field is non-null, or throws a NullPointerException naming the first id it could not find.
 */
package io.galnovio.planner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.view.MAImageView;
import io.galnovio.planner.R;

public final class ActivityNfcscanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final ImageView imScan;

  @NonNull
  public final TextView tvMerci;

  @NonNull
  public final MAImageView tvNextBook;

  private ActivityNfcscanBinding(@NonNull ConstraintLayout rootView, @NonNull Button btCancel,
      @NonNull ImageView imScan, @NonNull TextView tvMerci, @NonNull MAImageView tvNextBook) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.imScan = imScan;
    this.tvMerci = tvMerci;
    this.tvNextBook = tvNextBook;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcscanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent without being attached, so it takes its layout params from
   * parent. When attachToParent is true, parent must be non-null, because addView is then called
   * on it.
   */
  @NonNull
  public static ActivityNfcscanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nfcscan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcscanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    missingId: {
      id = R.id.btCancel;
      Button btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.imScan;
      ImageView imScan = rootView.findViewById(id);
      if (imScan == null) {
        break missingId;
      }

      id = R.id.tvMerci;
      TextView tvMerci = rootView.findViewById(id);
      if (tvMerci == null) {
        break missingId;
      }

      id = R.id.tvNextBook;
      MAImageView tvNextBook = rootView.findViewById(id);
      if (tvNextBook == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound view is not a
      // ConstraintLayout.
      return new ActivityNfcscanBinding((ConstraintLayout) rootView, btCancel, imScan, tvMerci,
          tvNextBook);
    }
    // This line is reached only through a break, so id still holds the failing lookup. A missing
    // imScan, for example, gives a message ending in a resource name of the form
    // package:id/imScan, and tvMerci and tvNextBook are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
