/*
 * Shows LabelItem rows as a title and subtitle pair in a TextPairBinding layout. The list starts
 * as the constructor argument, and setData swaps in a new list by reference and redraws every row.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import app.models.LabelItem;

import app.binding.TextPairBinding;

public final class LabelAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final Function1<Integer, Unit> callback;

    private List items;

    public LabelAdapter(List itemList, Context context, Function1<Integer, Unit> callback) {
        items = itemList;
        this.context = context;
        this.callback = callback;
    }

    public final class LabelViewHolder extends RecyclerView.ViewHolder {
        private final TextPairBinding binding;

        public LabelViewHolder(TextPairBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public final TextPairBinding getBinding() {
            return binding;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LabelViewHolder) holder, position);
    }

    public void bindItem(LabelViewHolder holder, int position) {
        // Every element must be a LabelItem. Anything else throws ClassCastException when its row
        // is bound.
        LabelItem item = (LabelItem) items.get(position);
        TextPairBinding binding = holder.getBinding();

        binding.titleText.setText(item.getTitle());
        binding.subtitleText.setText(item.getSubtitle());
    }

    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TextPairBinding binding = TextPairBinding.inflate(inflater, parent, false);

        return new LabelViewHolder(binding);
    }

    /**
     * notifyDataSetChanged redraws all rows, since no information is given about how the new list
     * differs from the old one.
     */
    public final void setData(ArrayList dataList) {
        items = dataList;
        notifyDataSetChanged();
    }
}
