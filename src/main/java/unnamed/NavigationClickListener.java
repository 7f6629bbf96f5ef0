/*
 * Makes the toolbar's navigation button act as back when its kind is 0.
 */
package unnamed;

import android.view.View;

/**
 * The toolbar's up arrow: kind 0 closes the screen.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int kind;

    public NavigationClickListener(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Any other kind does nothing here.
        if (kind == 0) activity.onBackPressed();
    }
}
