/*
 * Binds the fragment_questions_modal layout. inflate builds the views from the resource, and bind
 * looks up the ignore and validate buttons, the image, the question and title texts, the recycler
 * view and the spinner by id. The root is kept both as rootView and as container. Binding stops at
 * the first absent id with a NullPointerException that names it, so the layout must keep every one
 * of these ids.
 */
package io.galnovio.questions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.view.MATextView;
import io.galnovio.questions.R;

public final class FragmentQuestionsModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root returned by getRoot, because bind casts the root view
   * itself into this field.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MATextView ignoreButton;

  @NonNull
  public final AppCompatImageView modalImageView;

  @NonNull
  public final MATextView question;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final MATextView title;

  @NonNull
  public final MATextView validateButton;

  private FragmentQuestionsModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull MATextView ignoreButton,
      @NonNull AppCompatImageView modalImageView, @NonNull MATextView question,
      @NonNull RecyclerView recyclerView, @NonNull ProgressBar spinner, @NonNull MATextView title,
      @NonNull MATextView validateButton) {
    this.rootView = rootView;
    this.container = container;
    this.ignoreButton = ignoreButton;
    this.modalImageView = modalImageView;
    this.question = question;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.title = title;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionsModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionsModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Setting attachToParent to true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_questions_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionsModalBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in a fixed order and the first miss wins. A layout lacking both spinner and
      // title reports spinner, since it is checked first.
      id = R.id.ignore_button;
      MATextView ignoreButton = rootView.findViewById(id);
      if (ignoreButton == null) {
        break missingId;
      }

      id = R.id.modal_image_view;
      AppCompatImageView modalImageView = rootView.findViewById(id);
      if (modalImageView == null) {
        break missingId;
      }

      id = R.id.question;
      MATextView question = rootView.findViewById(id);
      if (question == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.title;
      MATextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.validate_button;
      MATextView validateButton = rootView.findViewById(id);
      if (validateButton == null) {
        break missingId;
      }

      return new FragmentQuestionsModalBinding((ConstraintLayout) rootView, container, ignoreButton,
          modalImageView, question, recyclerView, spinner, title, validateButton);
    }
    // getResourceName turns the id into its package:type/name form for the message. For example, a
    // missing title gives a name ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
