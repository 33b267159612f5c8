/*
 * Exposes the header text and RecyclerView of the recycler layout as typed fields. inflate builds
 * the tree from LayoutResIds.recyclerLayout, and bind finds both children, throwing a
 * NullPointerException that names whichever id is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutResIds;
import app.res.ViewResIds;
import views.ViewFinder;

public final class RecyclerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up with ViewResIds.headerText, shared with the thirdText of ButtonsBinding.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so bind always gets the layout root. Attaching, if
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(LayoutResIds.recyclerLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Checked first: if both children are missing, the message names ViewResIds.headerText and
      // the RecyclerView is never searched.
      id = ViewResIds.headerText;
      TextView titleText = (TextView) ViewFinder.findChildView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewResIds.listRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new RecyclerBinding((ConstraintLayout) rootView, titleText, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
