/*
 * Draws a square avatar: a fill colour picked from six by the name's hash, with the name's first
 * character centred in white. The constructor fixes the letter and colour once; draw scales the
 * text to the current bounds on each call, so one drawable fits any size.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.Locale;

/**
 * An avatar for an account without a picture: the first letter of the name or e-mail, white on a
 * colour picked from the text, so one account always gets the same colour.
 */
public final class InitialsDrawable extends Drawable {
    private static final int[] COLORS = {0xFF1565C0, 0xFF2E7D32, 0xFF6A1B9A, 0xFFEF6C00, 0xFF00838F, 0xFFAD1457};
    private static final int SIZE = 96;

    private final String letter;
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public InitialsDrawable(String name) {
        // A null or empty name shows "?"; uppercasing with Locale.US gives the same letter
        // whatever the device locale.
        letter = name == null || name.isEmpty() ? "?" : name.substring(0, 1).toUpperCase(Locale.US);
        // String.valueOf turns null into "null", so a null name still hashes. The remainder can be
        // negative, and abs brings it into 0..5.
        background.setColor(COLORS[Math.abs(String.valueOf(name).hashCode() % COLORS.length)]);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRect(bounds, background);
        text.setTextSize(bounds.height() * 0.5f);
        // drawText takes a baseline, so shifting by half of descent plus ascent centres the
        // glyph's height on the middle of the bounds.
        float baseline = bounds.exactCenterY() - (text.descent() + text.ascent()) / 2;
        canvas.drawText(letter, bounds.exactCenterX(), baseline, text);
    }

    @Override
    public int getIntrinsicWidth() {
        return SIZE;
    }

    @Override
    public int getIntrinsicHeight() {
        return SIZE;
    }

    @Override
    public void setAlpha(int alpha) {
        background.setAlpha(alpha);
        text.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        background.setColorFilter(colorFilter);
        text.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
