/*
 * Text view that recolors every compound drawable with a single tint taken from its XML
 * attributes. The constructor stores the color in tintColor, then reads back the drawables the
 * layout already set and passes them through the overridden setter, so those get tinted as well.
 * Every later call to setCompoundDrawablesWithIntrinsicBounds runs each non-null drawable through
 * DrawableTinter.tint before the superclass receives it.
 */
package dev.brasano.sub4subpaid.earn_point.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import dev.brasano.sub4subpaid.R;

import unnamed.DrawableTinter;

public class TintDrawableTextView extends AppCompatTextView {

    /**
     * Fixed once the constructor has read the attribute; every drawable tinted after that uses
     * this one color.
     */
    public final int tintColor;

    public TintDrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reads the drawableColor attribute. If it is absent, the tint falls back to
        // Color.BLACK.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TintDrawableTextView, defStyleAttr, 0);
        tintColor = a.getColor(R.styleable.TintDrawableTextView_drawableColor, Color.BLACK);
        a.recycle();
        // getCompoundDrawables returns left, top, right and bottom in that order, which matches
        // the setter's parameters.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @Override
    public final void setCompoundDrawablesWithIntrinsicBounds(
            Drawable left,
            Drawable top,
            Drawable right,
            Drawable bottom
    ) {
        // Null sides stay null, so a side without a drawable keeps none and is never passed to the
        // tinter.
        left = left != null ? DrawableTinter.tint(left, tintColor) : null;
        top = top != null ? DrawableTinter.tint(top, tintColor) : null;
        right = right != null ? DrawableTinter.tint(right, tintColor) : null;
        bottom = bottom != null ? DrawableTinter.tint(bottom, tintColor) : null;
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }
}
