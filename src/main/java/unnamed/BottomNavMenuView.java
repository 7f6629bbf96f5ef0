/*
 * Supplies the bottom-navigation item layout and default item margin resources that
 * NavMenuViewBase requests through these two getters.
 */
package unnamed;

import android.content.Context;

public final class BottomNavMenuView extends NavMenuViewBase {
    public BottomNavMenuView(Context context) {
        super(context);
    }

    @Override
    public int getItemDefaultMarginResId() {
        return Dimens.design_bottom_navigation_margin;
    }

    @Override
    public int getItemLayoutResId() {
        return Layouts.design_bottom_navigation_item;
    }
}
