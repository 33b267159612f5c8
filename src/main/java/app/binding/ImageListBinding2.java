/*
 * Binds the image-list layout: an ImageView, a RecyclerView and a TextView under a
 * ConstraintLayout root. inflate creates the tree from LayoutResIds.imageList2, attaches it to the
 * parent if asked, and hands it to bind. bind checks the three IDs in order and either builds the
 * holder or throws with the failing ID's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;
import app.res.LayoutResIds;
import app.res.ViewResIds;

public final class ImageListBinding2 {
  private final ConstraintLayout rootView;

  public final ImageView imageView;

  public final RecyclerView recyclerView;

  public final TextView titleView;

  private ImageListBinding2(ConstraintLayout rootView, ImageView imageView,
      RecyclerView recyclerView, TextView titleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageListBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageListBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view itself. The attach happens below only when requested,
    // and then parent must not be null.
    View root = inflater.inflate(LayoutResIds.imageList2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageListBinding2 bind(View rootView) {
    int id;
    // Each step stores its ID before the lookup and breaks out on null. For example, if the
    // recycler is absent, id equals ViewResIds.recyclerView at the throw, and titleView is never
    // looked up.
    missingId: {
      id = ViewResIds.imageView;
      ImageView imageView = (ImageView) ViewFinder.findChildView(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = ViewResIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // ViewResIds.titleView is also the ID that CardBinding reads into its likesText field.
      id = ViewResIds.titleView;
      TextView titleView = (TextView) ViewFinder.findChildView(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // A child's cast fails with ClassCastException if the view under that ID has a different
      // type; that case is separate from the null check.
      return new ImageListBinding2((ConstraintLayout) rootView, imageView, recyclerView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
