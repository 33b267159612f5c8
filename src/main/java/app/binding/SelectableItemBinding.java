/*
 * Binds one history row: the row container, which takes taps and long presses, and the texts for
 * upload, download, ping and date. The container is the layout root; bind resolves the four texts
 * and throws a NullPointerException naming a missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltario.wifi.R;

import app.res.ViewResIds;
import views.ViewFinder;

/**
 * The layout root doubles as the tappable container, so the class keeps no separate root field and
 * getRoot returns itemContainer.
 */
public final class SelectableItemBinding {
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView dateText;

  private SelectableItemBinding(@NonNull ConstraintLayout itemContainer,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView detailText,
      @NonNull TextView dateText) {
    this.itemContainer = itemContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.dateText = dateText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return itemContainer;
  }

  @NonNull
  public static SelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the view is inflated unattached and then added by hand. Parent may
    // be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.selectable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectableItemBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the id about to be searched. So when a lookup fails, id
    // still names the view that was not found.
    int id;
    // A labeled block replaces a chain of nested ifs: any failed lookup breaks out to the throw
    // below. Only when all four are found is the return inside the block reached.
    missingId: {
      id = ViewResIds.titleText;
      // The cast runs before the null check. A view of another type under this id therefore fails
      // with ClassCastException, not the "missing view" message.
      TextView titleText = (TextView) ViewFinder.findChildView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewResIds.subtitleText;
      TextView subtitleText = (TextView) ViewFinder.findChildView(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewResIds.detailText;
      TextView detailText = (TextView) ViewFinder.findChildView(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ViewResIds.dateText;
      TextView dateText = (TextView) ViewFinder.findChildView(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The root is cast rather than looked up by id; it must be a ConstraintLayout.
      return new SelectableItemBinding((ConstraintLayout) rootView, titleText, subtitleText,
          detailText, dateText);
    }
    // Reached only through a break. Example: if the title and subtitle are found but the detail
    // text is not, id holds the detail text's id, and the message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
