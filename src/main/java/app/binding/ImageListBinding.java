/*
 * Binds a layout from LayoutResIds.imageList holding an ImageView, a RecyclerView and two text
 * views. inflate creates the view and hands it to bind, which looks up the four children in order
 * and throws a NullPointerException naming the first missing one. getRoot returns the outer view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutResIds;
import app.res.ViewResIds;
import views.ViewFinder;

public final class ImageListBinding {

    public final ImageView iconImage;

    private final ConstraintLayout rootView;

    public final RecyclerView listView;

    public final TextView captionText;

    public final AppCompatTextView emptyText;

    private ImageListBinding(
            ConstraintLayout rootView, ImageView iconImage, RecyclerView listView,
            TextView captionText, AppCompatTextView emptyText) {

        this.rootView = rootView;
        this.iconImage = iconImage;
        this.listView = listView;
        this.captionText = captionText;
        this.emptyText = emptyText;
    }

    public static ImageListBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and attach false, so the caller must add getRoot to a
        // parent itself.
        return inflate(inflater, null, false);
    }

    public static ImageListBinding inflate(
            LayoutInflater inflater, ViewGroup viewGroup, boolean attach) {
        // attachToRoot stays false; when attach is true the view is added by addView, which needs
        // viewGroup to be non-null.
        View view = inflater.inflate(LayoutResIds.imageList, viewGroup, false);
        if (attach) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ImageListBinding bind(View view) {

        // id is reassigned before each lookup so the message names the id that came back null.
        int id = ViewResIds.imageListIcon;
        ImageView iconImage = (ImageView) ViewFinder.findChildView(view, id);
        if (iconImage == null) throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

        id = ViewResIds.imageListRecycler;
        RecyclerView listView = (RecyclerView) ViewFinder.findChildView(view, id);
        if (listView == null) throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

        id = ViewResIds.imageListCaption;
        TextView captionText = (TextView) ViewFinder.findChildView(view, id);
        if (captionText == null) throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

        id = ViewResIds.imageListAction;
        AppCompatTextView emptyText = (AppCompatTextView) ViewFinder.findChildView(view, id);
        if (emptyText == null) throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

        // The cast comes after all four lookups, so a wrong root type throws ClassCastException
        // rather than the missing-view error.
        return new ImageListBinding((ConstraintLayout) view, iconImage, listView, captionText, emptyText);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
