/*
 * Keeps the rows in items, which stays null until it is set or added to, and getItemCount treats
 * null as empty. onCreateViewHolder inflates the layout from getLayoutId and passes the row to the
 * subclass's createViewHolder, and onBindViewHolder hands each holder its position and item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items: subclasses give the row layout and its holder, and each holder binds
 * one item.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder<T>> {
    public ArrayList<T> items;

    public void setItems(ArrayList<T> items) {
        // The list is kept by reference, not copied, so the caller's later changes to it appear in
        // the adapter without a notify.
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<T> more) {
        if (items == null) items = new ArrayList<>();
        int start = items.size();
        items.addAll(more);
        // With 5 items and 3 more added, rows 5 to 7 are reported as inserted.
        notifyItemRangeInserted(start, more.size());
    }

    public void clearItems() {
        // Clears in place, so a list passed to setItems is emptied for its caller as well.
        if (items != null) items.clear();
        notifyDataSetChanged();
    }

    public abstract int getLayoutId();

    public abstract BaseViewHolder<T> createViewHolder(View view);

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        holder.bind(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * One row: shows the item at its position.
     */
    public abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(int position, T item);
    }
}
