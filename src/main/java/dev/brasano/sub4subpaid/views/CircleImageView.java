/*
 * Adds nothing to the library view except the two-argument constructor, which is the one used when
 * a layout inflates it.
 */
package dev.brasano.sub4subpaid.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round image view for avatars; the drawing is de.hdodenhof's CircleImageView. Drawables set on
 * it need an intrinsic size.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
