package dev.brasano.sub4subpaid.earn_point.view;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder with no item view of its own; the binding class below looks up the thumb view from the
 * layout passed to it.
 */
class ViewAdapter$ViewHolder extends RecyclerView.ViewHolder {
    protected ViewAdapter$ViewHolder() {
        super(null);
    }
}
