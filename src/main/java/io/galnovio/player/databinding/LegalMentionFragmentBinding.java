/*
 * Binds the legal_mention_fragment layout, whose root is itself the WebView, so no child lookup is
 * done. inflate builds the tree and passes it to bind, and bind wraps the root as both rootView
 * and wvLegalMentionContent.
 */
package io.galnovio.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.player.R;

public final class LegalMentionFragmentBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView wvLegalMentionContent;

  private LegalMentionFragmentBinding(@NonNull WebView rootView,
      @NonNull WebView wvLegalMentionContent) {
    this.rootView = rootView;
    this.wvLegalMentionContent = wvLegalMentionContent;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static LegalMentionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegalMentionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done by hand below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.legal_mention_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalMentionFragmentBinding bind(@NonNull View rootView) {
    // The null check gives a NullPointerException with the message rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a WebView. The same object is stored
    // in both fields.
    WebView wvLegalMentionContent = (WebView) rootView;

    return new LegalMentionFragmentBinding((WebView) rootView, wvLegalMentionContent);
  }
}
