/*
 * Wraps the languages alert layout, a ConstraintLayout root with a header image, a header text and
 * a RecyclerView list, as typed fields. inflate() creates the layout and hands the root to bind().
 * bind() looks up the three IDs in order and throws at the first missing one, naming it. No
 * instance exists with a null field.
 */
package io.galnovio.mod.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.mod.pellatro.R;

/**
 * Binds R.layout.pellatro_languages_alert, holding its header image, header text and language list.
 * All three are required.
 */
public final class PellatroLanguagesAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView pellatroLanguagesImageViewHeader;

  /**
   * Only the list view itself is bound. bind() sets no adapter or layout manager on it, so the
   * caller must provide both before it shows any items.
   */
  @NonNull
  public final RecyclerView pellatroLanguagesList;

  @NonNull
  public final AppCompatTextView pellatroLanguagesTextViewHeader;

  private PellatroLanguagesAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView pellatroLanguagesImageViewHeader,
      @NonNull RecyclerView pellatroLanguagesList,
      @NonNull AppCompatTextView pellatroLanguagesTextViewHeader) {
    this.rootView = rootView;
    this.pellatroLanguagesImageViewHeader = pellatroLanguagesImageViewHeader;
    this.pellatroLanguagesList = pellatroLanguagesList;
    this.pellatroLanguagesTextViewHeader = pellatroLanguagesTextViewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PellatroLanguagesAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PellatroLanguagesAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the returned view is the layout's root rather than the parent. The parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.pellatro_languages_alert, parent, false);
    // A null parent is not allowed when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PellatroLanguagesAlertBinding bind(@NonNull View rootView) {
    // Remembers the ID being looked up, so the exception names the one that failed.
    int id;
    missingId: {
      id = R.id.pellatroLanguagesImageViewHeader;
      AppCompatImageView pellatroLanguagesImageViewHeader = rootView.findViewById(id);
      if (pellatroLanguagesImageViewHeader == null) {
        break missingId;
      }

      id = R.id.pellatroLanguagesList;
      RecyclerView pellatroLanguagesList = rootView.findViewById(id);
      if (pellatroLanguagesList == null) {
        break missingId;
      }

      id = R.id.pellatroLanguagesTextViewHeader;
      AppCompatTextView pellatroLanguagesTextViewHeader = rootView.findViewById(id);
      if (pellatroLanguagesTextViewHeader == null) {
        break missingId;
      }

      // Runs only after all three views were found. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new PellatroLanguagesAlertBinding((ConstraintLayout) rootView,
          pellatroLanguagesImageViewHeader, pellatroLanguagesList, pellatroLanguagesTextViewHeader);
    }
    // getResourceName converts the failed numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
