/*
 * Binds one feature tile of the home list (layout color_item): the clickable container, the
 * icon whose background takes the item's colour, and the title.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltario.wifi.R;

import views.ViewFinder;

/**
 * Looks up the three child views once, so an adapter can reuse them on every bind instead of
 * searching the tile again.
 */
public final class ColorItemBinding {
  private final FrameLayout rootView;

  public final View itemContainer;

  public final ImageView iconImage;

  public final TextView titleText;

  private ColorItemBinding(FrameLayout rootView, View itemContainer, ImageView iconImage,
      TextView titleText) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ColorItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches the view itself, so the result is the tile's own root. When
    // attachToParent is true, parent must be non-null because the method adds the view to it.
    View root = inflater.inflate(R.layout.color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ColorItemBinding bind(View rootView) {
    // Each index here matches a cast in the constructor call below: 0 is the container, 1 the
    // ImageView, 2 the TextView. Reordering one side means reordering the other.
    int[] ids = {R.id.itemContainer, R.id.iconImage, R.id.titleText};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewFinder.findChildView(rootView, ids[i]);
      // The loop stops at the first id that is not found. The message carries that id's full
      // resource name from getResourceName.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root view must be a FrameLayout, and each found view must have the cast type, or a
    // ClassCastException is thrown instead.
    return new ColorItemBinding((FrameLayout) rootView, views[0], (ImageView) views[1],
        (TextView) views[2]);
  }
}
