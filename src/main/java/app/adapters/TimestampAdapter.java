/*
 * Shows a list of EditableItem label/value pairs in two-text rows. Only the row at position 6 has
 * its value treated as epoch milliseconds and rendered as a local date and time. The list given to
 * the constructor is kept by reference and never replaced, so the caller owns its contents.
 */
package app.adapters;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.binding.TwoTextBinding;

import app.models.EditableItem;

public final class TimestampAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final Function1<Integer, Unit> callback;

    private List items;

    public TimestampAdapter(List itemList, Context context, Function1<Integer, Unit> callback) {
        items = itemList;
        this.context = context;
        this.callback = callback;
    }

    /**
     * Holds the inflated binding so bindItem can reach both text views without looking them up.
     */
    public final class DateViewHolder extends RecyclerView.ViewHolder {
        private final TwoTextBinding binding;

        public DateViewHolder(TwoTextBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public final TwoTextBinding getBinding() {
            return binding;
        }
    }

    /**
     * Renders the timestamp as short weekday, two-digit day, short month name, four-digit year and
     * 24-hour time. The Calendar uses the device's default time zone, so the same value can show
     * different hours on different devices. Null yields an empty string.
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
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a DateViewHolder.
        bindItem((DateViewHolder) holder, position);
    }

    public void bindItem(DateViewHolder holder, int position) {
        EditableItem item = (EditableItem) items.get(position);
        TwoTextBinding binding = holder.getBinding();

        // The item at position 6 holds a timestamp in milliseconds
        if (position == 6) {
            binding.firstText.setText(item.getLabel());
            // Long.parseLong throws NumberFormatException when this row's value is not a plain
            // integer string, such as "1.5" or an empty value.
            binding.secondText.setText(formatDate(Long.parseLong(item.getValue())));
        } else {
            binding.firstText.setText(item.getLabel());
            binding.secondText.setText(item.getValue());
        }
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TwoTextBinding binding = TwoTextBinding.inflate(inflater, parent, false);

        return new DateViewHolder(binding);
    }
}
