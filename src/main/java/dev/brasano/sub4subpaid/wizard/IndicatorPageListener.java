/*
 * Keeps the wizard's page indicators and finish button in step with the ViewPager: on each page
 * selection it reads the activity's indicators array and btnFinish, so the activity must build
 * both before any page change can fire.
 */
package dev.brasano.sub4subpaid.wizard;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import dev.brasano.sub4subpaid.R;

public final class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    public final WizardActivity activity;

    public IndicatorPageListener(WizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Only the indicator whose index equals the selected page gets the selected drawable, and
        // every other one is reset to unselected.
        for (int i = 0; i < this.activity.indicators.length; i++) {
            this.activity.indicators[i].setBackgroundResource(i == position ? R.drawable.indicator_selected : R.drawable.indicator_unselected);
        }
        // 动态更改
        this.activity.btnFinish.setVisibility(position == 4 ? View.VISIBLE : View.INVISIBLE);
    }
}
