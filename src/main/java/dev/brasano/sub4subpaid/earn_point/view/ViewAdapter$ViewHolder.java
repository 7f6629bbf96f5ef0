package dev.brasano.sub4subpaid.earn_point.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one row's item view; the binding class below looks up the thumb view from the
 * layout passed to it.
 */
class ViewAdapter$ViewHolder extends RecyclerView.ViewHolder {
    protected ViewAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
