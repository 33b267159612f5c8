/*
 * Looks a view up by id among the children of a root view, the way generated view bindings do:
 * each child subtree is searched with findViewById, and the root itself is never matched.
 */
package views;

import android.view.View;
import android.view.ViewGroup;

public final class ViewFinder {
  private ViewFinder() {
  }

  /**
   * Returns the first view with the given id under rootView's children, or null when rootView is
   * not a ViewGroup or no child holds that id.
   */
  public static View findChildView(View rootView, int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup rootViewGroup = (ViewGroup) rootView;
    int childCount = rootViewGroup.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View view = rootViewGroup.getChildAt(i).findViewById(id);
      if (view != null) {
        return view;
      }
    }
    return null;
  }
}
