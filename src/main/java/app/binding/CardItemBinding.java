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

    public final TextView dns1Text;

    public final TextView dns2Text;

    /**
     * An ImageFilterView, as is refreshButton; the cast in bind throws if the layout declares
     * another class under that id.
     */
    public final ImageFilterView backButton;

    public final TextView ipText;

    public final TextView bssidText;

    public final TextView netmaskText;

    public final ImageFilterView refreshButton;

    public final TextView amountText;

    public final TextView ssidText;

    public final ImageView wifiSettingsButton;

    public final TextView linkSpeedText;

    public final TextView connectionStatusText;

    /**
     * Set only from the view passed to bind and exposed through getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind, after every child has been checked.
     */
    private CardItemBinding(
            ConstraintLayout rootView,
            LinearLayout container, CardView card, TextView dns1Text,
            TextView dns2Text, ImageFilterView backButton, TextView ipText,
            TextView bssidText, TextView netmaskText, ImageFilterView refreshButton, TextView amountText,
            TextView ssidText, ImageView wifiSettingsButton, TextView linkSpeedText, TextView connectionStatusText) {

        this.rootView = rootView;
        this.container = container;
        this.card = card;
        this.dns1Text = dns1Text;
        this.dns2Text = dns2Text;
        this.backButton = backButton;
        this.ipText = ipText;
        this.bssidText = bssidText;
        this.netmaskText = netmaskText;
        this.refreshButton = refreshButton;
        this.amountText = amountText;
        this.ssidText = ssidText;
        this.wifiSettingsButton = wifiSettingsButton;
        this.linkSpeedText = linkSpeedText;
        this.connectionStatusText = connectionStatusText;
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
        TextView dns1Text = (TextView) ViewFinder.findChildView(view, id);
        if (dns1Text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.cardSubtitleText;
        TextView dns2Text = (TextView) ViewFinder.findChildView(view, id);
        if (dns2Text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.cardAvatarImage;
        ImageFilterView backButton = (ImageFilterView) ViewFinder.findChildView(view, id);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.cardDateText;
        TextView ipText = (TextView) ViewFinder.findChildView(view, id);
        if (ipText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.cardPriceText;
        TextView bssidText = (TextView) ViewFinder.findChildView(view, id);
        if (bssidText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.cardStatusText;
        TextView netmaskText = (TextView) ViewFinder.findChildView(view, id);
        if (netmaskText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.cardThumbnailImage;
        ImageFilterView refreshButton = (ImageFilterView) ViewFinder.findChildView(view, id);
        if (refreshButton == null) {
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
        TextView ssidText = (TextView) ViewFinder.findChildView(view, id);
        if (ssidText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.cardIconImage;
        ImageView wifiSettingsButton = (ImageView) ViewFinder.findChildView(view, id);
        if (wifiSettingsButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.cardNoteText;
        TextView linkSpeedText = (TextView) ViewFinder.findChildView(view, id);
        if (linkSpeedText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.cardFooterText;
        TextView connectionStatusText = (TextView) ViewFinder.findChildView(view, id);
        if (connectionStatusText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The cast to ConstraintLayout runs only after all fourteen lookups succeed, so a wrong
        // root type throws ClassCastException rather than NullPointerException.
        return new CardItemBinding((ConstraintLayout) view,
                container, card, dns1Text, dns2Text,
                backButton, ipText, bssidText, netmaskText,
                refreshButton, amountText, ssidText, wifiSettingsButton,
                linkSpeedText, connectionStatusText);
    }

    /**
     * Returns the view passed to bind, which on the inflate paths is the freshly inflated item.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
