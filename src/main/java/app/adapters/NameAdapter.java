/*
 * Shows EditableItem rows as a label and a value. A caller can replace the whole list or rename
 * one item in place. updateName mutates the item held in the current list and redraws only that
 * row. It therefore edits whichever list was last supplied, by the constructor or by setData.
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

import app.models.EditableItem;

import app.binding.TwoTextBinding;

public final class NameAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final Function1<Integer, Unit> callback;

    private List items;

    public NameAdapter(List itemList, Context context, Function1<Integer, Unit> callback) {
        items = itemList;
        this.context = context;
        this.callback = callback;
    }

    public final class NameViewHolder extends RecyclerView.ViewHolder {
        private final TwoTextBinding binding;

        public NameViewHolder(TwoTextBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public final TwoTextBinding getBinding() {
            return binding;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((NameViewHolder) holder, position);
    }

    public void bindItem(NameViewHolder holder, int position) {
        EditableItem item = (EditableItem) items.get(position);
        TwoTextBinding binding = holder.getBinding();

        binding.firstText.setText(item.getLabel());
        binding.secondText.setText(item.getValue());
    }

    @Override
    public NameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TwoTextBinding binding = TwoTextBinding.inflate(inflater, parent, false);

        return new NameViewHolder(binding);
    }

    public final void setData(ArrayList dataList) {
        // The caller's list is stored by reference. Later changes the caller makes to it appear
        // after the next notify call.
        this.items = dataList;
        notifyDataSetChanged();
    }

    /**
     * position must index the current list, or get throws IndexOutOfBoundsException.
     * notifyItemChanged then rebinds just this row, reading the label and value again from the
     * edited item.
     */
    public final void updateName(int position, String name) {
        ((EditableItem) items.get(position)).updateValue(name);
        notifyItemChanged(position);
    }
}
