/*
 * Gives typed access to the date and title text views of the item_notification_push layout, whose
 * root is an MAConstraintLayout. The inflate overloads build the tree from that layout and pass
 * the root to bind. bind resolves both children by id and returns a binding, or throws naming the
 * first id that was absent.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;

@SuppressWarnings("ALL")
public final class ItemNotificationPushBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView title;

  private ItemNotificationPushBinding(@NonNull MAConstraintLayout rootView, @NonNull TextView date,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.title = title;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationPushBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, and addView below attaches only on request; a null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.item_notification_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationPushBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its resource id for the error message.
    int id;
    // The date lookup comes first, so if both children are absent, the exception names the date
    // id.
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not an MAConstraintLayout.
      return new ItemNotificationPushBinding((MAConstraintLayout) rootView, date, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
