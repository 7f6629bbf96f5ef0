package unnamed;

import android.view.View;

public final class CancelButtonListener implements View.OnClickListener {
    public final UpdateDialog holder;

    public CancelButtonListener(UpdateDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.dialog.dismiss();
    }
}
