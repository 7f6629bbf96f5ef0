/*
 * Handles a floating action button callback. a sets the button's X translation to
 * bottomAppBar.B(offset), then passes an empty callback and true to the button's m.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarCallback extends FloatingActionButton.a {
    public final BottomAppBar bottomAppBar;
    public final int offset;

    public BottomAppBarCallback(BottomAppBar bottomAppBar, int offset) {
        this.bottomAppBar = bottomAppBar;
        this.offset = offset;
    }

    @Override
    public final void a(FloatingActionButton floatingActionButton) {
        floatingActionButton.setTranslationX(bottomAppBar.B(offset));

        floatingActionButton.m(new FloatingActionButton.a() {
            @Override
            public final void b() {
            }
        }, true);
    }
}
