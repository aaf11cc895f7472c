/*
 * Binds the item_content_detail_news layout, whose root is the only view and is a WebView, so bind
 * looks up no IDs and only checks and casts the root.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;

import java.util.Objects;

public final class ItemContentDetailNewsBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView webview;

  private ItemContentDetailNewsBinding(@NonNull WebView rootView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentDetailNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentDetailNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_content_detail_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentDetailNewsBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast. A root that is not a
    // WebView throws ClassCastException on the next line.
    Objects.requireNonNull(rootView, "rootView");

    WebView webview = (WebView) rootView;

    // rootView and webview are the same object.
    return new ItemContentDetailNewsBinding((WebView) rootView, webview);
  }
}
