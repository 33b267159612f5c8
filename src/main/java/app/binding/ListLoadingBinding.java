/*
 * Binds the list-loading layout: a progress bar, a close button, a title, a retry button, a
 * message and a RecyclerView under a ConstraintLayout root. inflate creates the tree from
 * LayoutResIds.listLoading, attaches it on request, and passes it to bind. bind checks six IDs in
 * order and returns the holder, or throws with the name of the first ID that came back null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;
import app.res.LayoutResIds;
import app.res.ViewResIds;

public final class ListLoadingBinding {
  private final ConstraintLayout rootView;

  public final ProgressBar progressBar;

  /**
   * Read from ViewResIds.headerButton, the same ID that ButtonTextBinding binds as actionButton.
   */
  public final ImageButton closeButton;

  /**
   * Read from ViewResIds.headerText, while messageText below comes from headerTitle. The IDs, not
   * the field names, decide which view lands in which field.
   */
  public final TextView titleText;

  /**
   * The AppCompat type is enforced by the cast in bind, so a plain Button under this ID would
   * raise ClassCastException rather than the missing-ID message.
   */
  public final AppCompatButton retryButton;

  public final TextView messageText;

  public final RecyclerView itemsList;

  private ListLoadingBinding(ConstraintLayout rootView, ProgressBar progressBar,
      ImageButton closeButton, TextView titleText, AppCompatButton retryButton,
      TextView messageText, RecyclerView itemsList) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.retryButton = retryButton;
    this.messageText = messageText;
    this.itemsList = itemsList;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, and the attach is done by the addView below, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutResIds.listLoading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListLoadingBinding bind(View rootView) {
    int id;
    // Lookups stop at the first null. If the progress bar is absent, id is
    // ViewResIds.loadingProgress at the throw, and none of the five later views are looked up.
    missingId: {
      id = ViewResIds.loadingProgress;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findChildView(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = ViewResIds.headerButton;
      ImageButton closeButton = (ImageButton) ViewFinder.findChildView(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = ViewResIds.headerText;
      TextView titleText = (TextView) ViewFinder.findChildView(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = ViewResIds.retryButton;
      AppCompatButton retryButton = (AppCompatButton) ViewFinder.findChildView(rootView, id);
      if (retryButton == null) {
        break missingId;
      }
      id = ViewResIds.headerTitle;
      TextView messageText = (TextView) ViewFinder.findChildView(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = ViewResIds.itemsList;
      RecyclerView itemsList = (RecyclerView) ViewFinder.findChildView(rootView, id);
      if (itemsList == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout only after all six children have been found.
      return new ListLoadingBinding((ConstraintLayout) rootView, progressBar, closeButton, titleText, retryButton, messageText, itemsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
