/*
 * On each insets pass, records the display cutout geometry in device settings if none is stored
 * yet. It then puts the activity window into a fixed cutout mode and lets the view apply the
 * insets as usual. Any stored value, even an empty one, counts as already measured, so the
 * geometry is captured once. Later passes only repeat the window mode check.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.Locale;

public final class CutoutInsetsListener implements View.OnApplyWindowInsetsListener {

    public final Activity activity;

    public CutoutInsetsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        Activity activity = this.activity;
        ServiceRegistry registry = ServiceRegistry.INSTANCE;
        DeviceSettings settings = registry.settingsHolder.getSettings();
        // The stored value is read under the settings lock, and only null leads to a new
        // measurement.
        settings.ensureLoaded();
        String storedCutout;
        synchronized (settings.lock) {
            storedCutout = settings.displayCutout;
        }
        if (storedCutout == null) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            SettingsHolder holder = registry.settingsHolder;
            String str = "";
            if (displayCutout != null) {
                DeviceSettings cutoutSettings = holder.getSettings();
                // Joins the cutout rectangles as "left,top,right,bottom" separated by "|"
                for (Rect rect : displayCutout.getBoundingRects()) {
                    // For example, cutouts at (0,0,100,80) and (900,0,1000,80) give
                    // "0,0,100,80|900,0,1000,80". Locale.US keeps the digits ASCII whatever the
                    // device locale is.
                    String format = String.format(Locale.US, "%d,%d,%d,%d", new Object[]{Integer.valueOf(rect.left), Integer.valueOf(rect.top), Integer.valueOf(rect.right), Integer.valueOf(rect.bottom)});
                    if (!TextUtils.isEmpty(str)) {
                        str = str.concat("|");
                    }
                    str = str.concat(String.valueOf(format));
                }
                cutoutSettings.setDisplayCutout(str);
            } else {
                // Having no cutout still stores a value, so later passes skip this whole block.
                holder.getSettings().setDisplayCutout("");
            }
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The attributes are written back only when the current mode differs from 2, which avoids
        // calling setAttributes on every insets pass.
        if (2 != attributes.layoutInDisplayCutoutMode) {
            CutoutModeHelper.setCutoutMode(attributes, 2);
            window.setAttributes(attributes);
        }
        // Delegating to the view's own handling leaves normal inset dispatch unchanged.
        return view.onApplyWindowInsets(windowInsets);
    }
}
