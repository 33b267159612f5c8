/*
 * Binds the two text views of the two-text layout to typed fields, with the root exposed a second
 * time as layout. Only the three-argument inflate exists, so callers always pass a parent,
 * possibly null, and an attach flag. bind then resolves both texts and throws a
 * NullPointerException naming a missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutResIds;
import app.res.ViewResIds;
import views.ViewFinder;

public final class TwoTextBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the private root, exposed publicly; bind never looks it up by id.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  private TwoTextBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText) {
    this.rootView = rootView;
    this.layout = layout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResIds.twoTextLayout, parent, false);
    // With attachToParent true and a null parent, this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when both texts are missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewResIds.twoTextFirst;
      AppCompatTextView firstText = (AppCompatTextView) ViewFinder.findChildView(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewResIds.twoTextSecond;
      AppCompatTextView secondText = (AppCompatTextView) ViewFinder.findChildView(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // layout is passed as both the root and the public field, so the two always refer to the
      // same view.
      return new TwoTextBinding(layout, layout, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
