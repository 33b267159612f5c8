/*
 * Wraps a card list item layout and exposes its fourteen child views as fields, either inflating
 * the layout from LayoutResIds.cardItem or binding a view that already exists. Both inflate
 * overloads end in bind, which looks up each child in a fixed order and throws on the first one
 * missing. A returned binding therefore always has every field set. getRoot returns the inflated
 * or passed view itself, cast to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutResIds;
import app.res.ViewResIds;
import views.ViewFinder;

public final class CardItemBinding {

    public final LinearLayout container;

    public final CardView card;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * An ImageFilterView, as is thumbnailImage; the cast in bind throws if the layout declares
     * another class under that id.
     */
    public final ImageFilterView avatarImage;

    public final TextView dateText;

    public final TextView priceText;

    public final TextView statusText;

    public final ImageFilterView thumbnailImage;

    public final TextView amountText;

    public final TextView labelText;

    public final ImageView iconImage;

    public final TextView noteText;

    public final TextView footerText;

    /**
     * Set only from the view passed to bind and exposed through getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind, after every child has been checked.
     */
    private CardItemBinding(
            ConstraintLayout rootView,
            LinearLayout container, CardView card, TextView titleText,
            TextView subtitleText, ImageFilterView avatarImage, TextView dateText,
            TextView priceText, TextView statusText, ImageFilterView thumbnailImage, TextView amountText,
            TextView labelText, ImageView iconImage, TextView noteText, TextView footerText) {

        this.rootView = rootView;
        this.container = container;
        this.card = card;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.dateText = dateText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.thumbnailImage = thumbnailImage;
        this.amountText = amountText;
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.noteText = noteText;
        this.footerText = footerText;
    }

    /**
     * With a null parent the inflater has no parent to build layout parameters from, and nothing
     * is attached, so the caller must add getRoot to a parent itself.
     */
    public static CardItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CardItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflates with attachToRoot false so the parent only supplies layout parameters. The view
        // is added by the addView below only when attach is true, and then parent must be
        // non-null.
        View itemView = inflater.inflate(LayoutResIds.cardItem, parent, false);
        if (attach) {
            parent.addView(itemView);
        }
        // Binding runs after any attach, so a missing child throws with the view already inside
        // parent.
        return bind(itemView);
    }

    public static CardItemBinding bind(View view) {

        // Each lookup reuses id, so the message built below names exactly the id that came back
        // null; the first missing child stops the method.
        int id = ViewResIds.cardContainer;
        LinearLayout container = (LinearLayout) ViewFinder.findChildView(view, id);
        if (container == null) {
            // getResourceName turns the integer id into its package-qualified resource name for
            // the message.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.cardView;
        CardView card = (CardView) ViewFinder.findChildView(view, id);
        if (card == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.cardTitleText;
        TextView titleText = (TextView) ViewFinder.findChildView(view, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.cardSubtitleText;
        TextView subtitleText = (TextView) ViewFinder.findChildView(view, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.cardAvatarImage;
        ImageFilterView avatarImage = (ImageFilterView) ViewFinder.findChildView(view, id);
        if (avatarImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.cardDateText;
        TextView dateText = (TextView) ViewFinder.findChildView(view, id);
        if (dateText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.cardPriceText;
        TextView priceText = (TextView) ViewFinder.findChildView(view, id);
        if (priceText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.cardStatusText;
        TextView statusText = (TextView) ViewFinder.findChildView(view, id);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.cardThumbnailImage;
        ImageFilterView thumbnailImage = (ImageFilterView) ViewFinder.findChildView(view, id);
        if (thumbnailImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // amountText is read from ViewResIds.detailText, the same id SwipeListBinding uses for its
        // emptyText.
        id = ViewResIds.detailText;
        TextView amountText = (TextView) ViewFinder.findChildView(view, id);
        if (amountText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.cardLabelText;
        TextView labelText = (TextView) ViewFinder.findChildView(view, id);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.cardIconImage;
        ImageView iconImage = (ImageView) ViewFinder.findChildView(view, id);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.cardNoteText;
        TextView noteText = (TextView) ViewFinder.findChildView(view, id);
        if (noteText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.cardFooterText;
        TextView footerText = (TextView) ViewFinder.findChildView(view, id);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The cast to ConstraintLayout runs only after all fourteen lookups succeed, so a wrong
        // root type throws ClassCastException rather than NullPointerException.
        return new CardItemBinding((ConstraintLayout) view,
                container, card, titleText, subtitleText,
                avatarImage, dateText, priceText, statusText,
                thumbnailImage, amountText, labelText, iconImage,
                noteText, footerText);
    }

    /**
     * Returns the view passed to bind, which on the inflate paths is the freshly inflated item.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
