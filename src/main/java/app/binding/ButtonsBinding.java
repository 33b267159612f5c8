/*
 * Binds the buttons layout to typed fields: two AppCompatButtons, a nested ConstraintLayout and
 * three text views. The inflate overloads create the tree from LayoutResIds.buttonsLayout and pass
 * the root to bind. bind checks each child in turn and builds the instance only when all six
 * exist; otherwise it throws a NullPointerException that names the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutResIds;
import app.res.ViewResIds;
import views.ViewFinder;

public final class ButtonsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  /**
   * A nested layout found by id, distinct from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Bound from ViewResIds.headerText, the same id RecyclerBinding uses for its titleText.
   */
  @NonNull
  public final TextView thirdText;

  private ButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton,
      @NonNull ConstraintLayout buttonLayout, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.buttonLayout = buttonLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; the inflater never attaches, so the
    // returned view is always the layout root.
    View root = inflater.inflate(LayoutResIds.buttonsLayout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonsBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // If both buttons are found but buttonLayout is not, id is ViewResIds.buttonLayout at the
    // break and the three text lookups are skipped.
    missingId: {
      id = ViewResIds.firstButton;
      AppCompatButton firstButton = (AppCompatButton) ViewFinder.findChildView(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewResIds.secondButton;
      AppCompatButton secondButton = (AppCompatButton) ViewFinder.findChildView(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ViewResIds.buttonLayout;
      ConstraintLayout buttonLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = ViewResIds.buttonsFirstText;
      TextView firstText = (TextView) ViewFinder.findChildView(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewResIds.buttonsSecondText;
      TextView secondText = (TextView) ViewFinder.findChildView(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewResIds.headerText;
      TextView thirdText = (TextView) ViewFinder.findChildView(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root cast comes last and throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new ButtonsBinding((ConstraintLayout) rootView, firstButton, secondButton,
          buttonLayout, firstText, secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
