/*
 * Wraps the drawer screen's view tree in one object of typed handles: the root as a DrawerLayout,
 * plus one nested binding built from the content subview and one from the toolbar subview. Both
 * inflate overloads build the tree and pass it to bind. bind either returns the holder or throws,
 * naming the first required ID that came back null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import views.ViewFinder;
import app.res.LayoutResIds;
import app.res.ViewResIds;

public final class DrawerLayoutBinding {
  private final DrawerLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root once and passes it in both
   * positions.
   */
  public final DrawerLayout drawerLayout;

  public final MainScreenBinding mainLayout;

  public final ToolbarBinding navView;

  private DrawerLayoutBinding(DrawerLayout rootView, DrawerLayout drawerLayout,
      MainScreenBinding contentBinding, ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.mainLayout = contentBinding;
    this.navView = toolbarBinding;
  }

  public DrawerLayout getRoot() {
    return rootView;
  }

  public static DrawerLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DrawerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is passed as false here, and the attach is done by the addView below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutResIds.drawerLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DrawerLayoutBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so when a break jumps out of this block it still holds the ID
    // that failed. The shared exception below can then name that ID.
    missingId: {
      // This cast runs before any lookup, so a root that is not a DrawerLayout throws
      // ClassCastException rather than the missing-ID error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;
      id = ViewResIds.mainContent;
      View contentView = ViewFinder.findChildView(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      MainScreenBinding contentBinding = MainScreenBinding.bind(contentView);
      id = ViewResIds.toolbar;
      View toolbarView = ViewFinder.findChildView(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
      return new DrawerLayoutBinding(drawerLayout, drawerLayout, contentBinding,
          toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
