package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of one child item of an expanded group.
 */
public class ChildHolder extends RecyclerView.ViewHolder {

    public ChildHolder(View itemView) {
        super(itemView);
    }
}
