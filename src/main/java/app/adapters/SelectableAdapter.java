/*
 * Lists SelectableEntry records with upload, download, ping and a formatted timestamp. Taps and
 * long presses are reported to the callback with the row position and the entry. setData
 * replaces the list with the new list sorted with a DateDescComparator,
 * then redraws every row. Until setData is first called, the constructor's list is shown in the
 * order the caller gave.
 */
package app.adapters;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.records.SelectableEntry;

import app.binding.SelectableItemBinding;

public final class SelectableAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final Function3<Integer, SelectableEntry, Boolean, Unit> callback;

    private List items;

    public SelectableAdapter(List itemList, Context context, Function3<Integer, SelectableEntry, Boolean, Unit> callback) {
        items = itemList;
        this.context = context;
        this.callback = callback;
    }

    public final class SelectableViewHolder extends RecyclerView.ViewHolder {
        private final SelectableItemBinding binding;

        public SelectableViewHolder(SelectableItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public final SelectableItemBinding getBinding() {
            return binding;
        }
    }

    /**
     * Uses the same pattern as TimestampAdapter, and likewise takes the device's default time zone
     * from Calendar.
     */
    private String formatDate(Long timestamp) {
        if (timestamp == null) {
            return "";
        }

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(timestamp);

        String dateFormat = "E, dd MMM yyyy HH:mm";
        return DateFormat.format(dateFormat, calendar).toString();
    }

    @Override
    public SelectableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SelectableItemBinding binding = SelectableItemBinding.inflate(inflater, parent, false);

        return new SelectableViewHolder(binding);
    }

    /**
     * A full notifyDataSetChanged is needed because the new list can differ in length and order.
     * Rebinding every row also refreshes the positions captured by the click listeners.
     */
    public final void setData(ArrayList dataList) {
        items = CollectionsKt.sortedWith(dataList, new DateDescComparator());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SelectableViewHolder) holder, position);
    }

    /**
     * Passes false as the third argument, which is how a tap is told apart from a long press.
     */
    private static final void onItemClick(SelectableAdapter adapter, int position,
                                          SelectableEntry entry,
                                          View view) {
        adapter.callback.invoke(position, entry, false);
    }

    /**
     * Returning true marks the long press as consumed, so Android does not also deliver an
     * ordinary click for it.
     */
    private static final boolean onItemLongClick(SelectableAdapter adapter, int position,
                                                 SelectableEntry entry,
                                                 View view) {
        adapter.callback.invoke(position, entry, true);
        return true;
    }

    public void bindItem(SelectableViewHolder holder, int position) {
        SelectableEntry item = (SelectableEntry) items.get(position);
        SelectableItemBinding binding = holder.getBinding();

        binding.titleText.setText(item.getUpload());
        binding.subtitleText.setText(item.getDownload());
        binding.detailText.setText(item.getPing());
        // The timestamp string is parsed as a long, so a non-numeric timestamp throws
        // NumberFormatException while the row is being bound.
        binding.dateText.setText(formatDate(Long.parseLong(item.getTimestamp())));

        // Both listeners capture this bind's position and entry. A row that moves without being
        // rebound keeps reporting its old values.
        binding.itemContainer.setOnClickListener(view -> onItemClick(this, position, item, view));
        binding.itemContainer.setOnLongClickListener(view -> onItemLongClick(this, position, item, view));
    }
}
