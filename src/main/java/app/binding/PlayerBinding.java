/*
 * Binds the player layout: back and reload buttons, a status text and a WebView, with the
 * ConstraintLayout root also exposed as controlsLayout. inflate creates the tree from
 * LayoutResIds.player and passes it to bind. bind checks the four child IDs in order and builds
 * the holder, or throws with the name of the first ID that came back null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;
import app.res.LayoutResIds;
import app.res.ViewResIds;

public final class PlayerBinding {
  private final ConstraintLayout rootView;

  /**
   * This is not a separate child: bind fills it with the root itself, so it is the same object
   * that getRoot returns.
   */
  public final ConstraintLayout controlsLayout;

  public final ImageButton backButton;

  public final ImageButton reloadButton;

  public final TextView statusView;

  public final WebView webView;

  private PlayerBinding(ConstraintLayout rootView, ConstraintLayout controlsLayout,
      ImageButton backButton, ImageButton reloadButton, TextView statusView, WebView webView) {
    this.rootView = rootView;
    this.controlsLayout = controlsLayout;
    this.backButton = backButton;
    this.reloadButton = reloadButton;
    this.statusView = statusView;
    this.webView = webView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for the inflate call; attaching happens at the next step, which calls
    // addView on parent and so needs it non-null.
    View root = inflater.inflate(LayoutResIds.player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayerBinding bind(View rootView) {
    int id;
    missingId: {
      // This cast precedes every check, so a root of the wrong type fails with ClassCastException
      // before any ID is looked up.
      ConstraintLayout controlsLayout = (ConstraintLayout) rootView;
      id = ViewResIds.playButton;
      ImageButton backButton = (ImageButton) ViewFinder.findChildView(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = ViewResIds.pauseButton;
      ImageButton reloadButton = (ImageButton) ViewFinder.findChildView(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }
      // headerTitle is the same ID that ButtonTextBinding binds as titleView, ProfileBinding as
      // labelText and ListLoadingBinding as messageText. Here it fills statusView.
      id = ViewResIds.headerTitle;
      TextView statusView = (TextView) ViewFinder.findChildView(rootView, id);
      if (statusView == null) {
        break missingId;
      }
      id = ViewResIds.webView;
      WebView webView = (WebView) ViewFinder.findChildView(rootView, id);
      if (webView == null) {
        break missingId;
      }
      // The root appears twice in this call, once as rootView and once as controlsLayout, and
      // both refer to one view.
      return new PlayerBinding(controlsLayout, controlsLayout, backButton, reloadButton,
          statusView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
