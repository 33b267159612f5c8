/*
 * Shows DrawerItem rows, each with a title and an image that Glide loads into an icon view tinted
 * with the item's color. Taps are forwarded to the callback by row position. The list comes
 * only from the constructor and there is no setter. Content can change only through edits to the
 * caller's list followed by a notify call.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

import app.models.DrawerItem;

import app.binding.ColorItemBinding;

public final class ColorAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final Function1<Integer, Unit> callback;

    private List items;

    public ColorAdapter(List itemList, Context context, Function1<Integer, Unit> callback) {
        items = itemList;
        this.context = context;
        this.callback = callback;
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        private final ColorItemBinding binding;

        public ColorViewHolder(ColorItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public final ColorItemBinding getBinding() {
            return binding;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ColorViewHolder) holder, position);
    }

    private static final void onItemClick(ColorAdapter adapter, int position, View view) {
        adapter.callback.invoke(position);
    }

    public void bindItem(ColorViewHolder holder, int position) {
        DrawerItem item = (DrawerItem) items.get(position);
        ColorItemBinding binding = holder.getBinding();

        // Glide ties the request to the target view, so when a holder is recycled, the earlier
        // load on it is replaced by this one.
        Glide.with(context).load(item.getImage())
            .into(binding.iconImage);

        binding.titleText.setText(item.getTitle());

        // valueOf builds a list with the same color for every state, so the tint stays the same on
        // press or focus.
        binding.iconImage.setBackgroundTintList(ColorStateList.valueOf(item.getColor()));

        // Only the bound position is captured and passed to callback.invoke. The item itself is not
        // passed.
        binding.itemContainer.setOnClickListener(view -> onItemClick(this, position, view));
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ColorItemBinding binding = ColorItemBinding.inflate(inflater, parent, false);

        return new ColorViewHolder(binding);
    }
}
