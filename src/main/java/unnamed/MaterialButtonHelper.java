/*
 * Builds and keeps up to date the layered background of a MaterialButton from the stored shape,
 * tint, stroke, ripple, inset, surface and alpha settings. updateInternalBackground creates the
 * layers and installs them on the button. getShapeDrawable and getMaterialShapeDrawable then reach
 * back into backgroundLayers, whose layout differs by API level. The setters push new values into
 * the layers those getters find. Until updateInternalBackground has run, backgroundLayers is null,
 * so the getters return null and the per-layer updates do nothing.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import com.google.android.material.button.MaterialButton;

public final class MaterialButtonHelper {

    public static final boolean IS_LOLLIPOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    /**
     * True only on API 21 and 22, the first two levels at or above LOLLIPOP; on those levels
     * setShapeAppearance rebuilds the whole background instead of updating the existing layers.
     */
    public static final boolean IS_LOLLIPOP_WITH_BROKEN_OVAL_INSET_SHAPES =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= 22;

    public final MaterialButton materialButton;

    public uz0 shapeAppearanceModel;

    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int cornerRadius;
    public int strokeWidth;

    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public Drawable rippleMask;
    /**
     * On API 21 and up this holds the RippleDrawable; below that it holds a three-layer stack. The
     * getters index into it, so the layer order chosen in updateInternalBackground must stay in
     * step with them.
     */
    public LayerDrawable backgroundLayers;

    public boolean hasSurfaceBackground = false;
    public int alpha;

    /**
     * When true, setShapeAppearance and updatePadding do not rebuild the background themselves.
     */
    public boolean paddingAdjustRequired = false;
    public boolean strokeDrawn = false;

    public boolean toggled;
    public boolean enabled = true;

    public MaterialButtonHelper(MaterialButton materialButton, uz0 shapeAppearanceModel) {
        this.materialButton = materialButton;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * Returns the top layer of the background, or null if the background has fewer than two layers.
     */
    public final yz0 getMaterialShapeDrawable() {
        // Both layouts end with rippleMask. The RippleDrawable has two layers, the inset content
        // and the mask, so index 1 is taken. The pre-Lollipop stack has three layers, so index 2
        // is taken.
        if (backgroundLayers != null && backgroundLayers.getNumberOfLayers() > 1) {

            Drawable rippleDrawable;
            if (backgroundLayers.getNumberOfLayers() > 2) {
                rippleDrawable = backgroundLayers.getDrawable(2);
            } else {
                rippleDrawable = backgroundLayers.getDrawable(1);
            }

            return (yz0) rippleDrawable;
        }
        return null;
    }

    /**
     * Returns the surface fill layer when toggledState is true, otherwise the background layer.
     */
    public final je0 getShapeDrawable(boolean toggledState) {
        if (backgroundLayers != null && backgroundLayers.getNumberOfLayers() > 0) {

            // On API 21 and up, layer 0 of the ripple is the InsetDrawable around the
            // surfaceFill/newBackground stack, so it is unwrapped twice before indexing; any other
            // layout would make these casts fail.
            if (IS_LOLLIPOP) {
                return (je0)
                        ((LayerDrawable) ((InsetDrawable) backgroundLayers.getDrawable(0)).getDrawable())
                                .getDrawable(toggledState ? 0 : 1);
            } else {
                // Below Lollipop the stored stack itself holds surfaceFill at 0 and newBackground
                // at 1.
                return (je0) backgroundLayers.getDrawable(toggledState ? 0 : 1);
            }
        }
        return null;
    }

    public final void setShapeAppearance(uz0 shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;

        // On API 21–22 the background is rebuilt from the new model, with the padding captured
        // first and restored afterwards.
        if (IS_LOLLIPOP_WITH_BROKEN_OVAL_INSET_SHAPES && !paddingAdjustRequired) {

            // Cache the padding so it can be restored after the background is rebuilt.
            int paddingStart = jd1.e.f(materialButton);
            int paddingTop = materialButton.getPaddingTop();
            int paddingEnd = jd1.e.e(materialButton);
            int paddingBottom = materialButton.getPaddingBottom();

            updateInternalBackground();

            // Ensures original padding retained (button doesn't "shrink" when re-painted).
            jd1.e.k(materialButton, paddingStart, paddingTop, paddingEnd, paddingBottom);
            // The rebuilt layers already carry the new model, so the per-layer updates below are
            // skipped.
            return;
        }

        // The null checks cover the case where no background has been built yet.
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getMaterialShapeDrawable() != null) {
            getMaterialShapeDrawable().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * Updates the top and bottom insets and shifts the padding by the same amounts.
     */
    public final void updatePadding(int top, int bottom) {
        int paddingStart = jd1.e.f(materialButton);
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = jd1.e.e(materialButton);
        int paddingBottom = materialButton.getPaddingBottom();

        // Padding moves by the change in inset. For example, with paddingTop 20, old insetTop 4
        // and new top 10, the new paddingTop is 20 + 10 − 4 = 26.
        int oldInsetTop = insetTop;
        int oldInsetBottom = insetBottom;
        insetBottom = bottom;
        insetTop = top;

        // When paddingAdjustRequired is set, only the inset fields change here, and the background
        // keeps its old insets until it is rebuilt.
        if (!paddingAdjustRequired) {
            updateInternalBackground();
        }
        jd1.e.k(
                materialButton,
                paddingStart, paddingTop + top - oldInsetTop, paddingEnd, paddingBottom + bottom - oldInsetBottom);
    }

    /**
     * Rebuilds the background of the button from the current shape, tint, stroke, ripple and inset values.
     */
    public final void updateInternalBackground() {
        final je0 newBackground = new je0(shapeAppearanceModel);
        newBackground.k(materialButton.getContext());

        hs.h(newBackground, backgroundTint);

        if (backgroundTintMode != null) {
            hs.i(newBackground, backgroundTintMode);
        }

        newBackground.u(strokeWidth);
        newBackground.t(strokeColor);

        // Transparent surface fill drawn below the background.
        final je0 surfaceFill = new je0(shapeAppearanceModel);
        surfaceFill.setTint(Color.TRANSPARENT);
        // Uses the theme's colorSurface when hasSurfaceBackground is set; otherwise the value is
        // transparent. The result is passed to surfaceFill.t.
        int surfaceColor = hasSurfaceBackground ? ir1.c(materialButton, aq0.colorSurface) : Color.TRANSPARENT;
        surfaceFill.u(strokeWidth);
        surfaceFill.t(ColorStateList.valueOf(surfaceColor));

        if (IS_LOLLIPOP) {
            // The mask is built from the same shape model as the other layers.
            rippleMask = new je0(shapeAppearanceModel);
            // Opaque white mask for the ripple.
            hs.g(rippleMask, Color.WHITE);

            ColorStateList rippleColor = dv0.c(MaterialButtonHelper.this.rippleColor);

            Drawable[] layers = new Drawable[]{surfaceFill, newBackground};
            LayerDrawable baseLayers = new LayerDrawable(layers);

            // The insets wrap only the base layers, and the ripple is drawn around that inset
            // content.
            InsetDrawable baseLayersInset = new InsetDrawable(baseLayers, insetLeft, insetTop, insetRight, insetBottom);
            RippleDrawable rippleDrawable = new RippleDrawable(rippleColor, baseLayersInset, rippleMask);
            // Storing the RippleDrawable here is what makes getShapeDrawable unwrap layer 0 on
            // this path.
            backgroundLayers = rippleDrawable;

            materialButton.setInternalBackground(rippleDrawable);
        } else {

            // The ripple mask is drawn as a tinted top layer.
            rippleMask = new cv0(shapeAppearanceModel);
            hs.h(rippleMask, dv0.c(rippleColor));

            // This order (surfaceFill, newBackground, rippleMask) matches indexes 0, 1 and 2 in
            // the getters.
            Drawable[] layers = new Drawable[]{surfaceFill, newBackground, rippleMask};
            backgroundLayers = new LayerDrawable(layers);
            // Here backgroundLayers keeps the stack without insets, while the button receives the
            // inset wrapper.
            InsetDrawable insetDrawable = new InsetDrawable(backgroundLayers, insetLeft, insetTop, insetRight, insetBottom);
            materialButton.setInternalBackground(insetDrawable);
        }

        // Once the background is installed, this returns newBackground; the stored alpha and the
        // button's current drawable state are applied to it.
        final je0 materialShapeDrawable = getShapeDrawable(false);
        if (materialShapeDrawable != null) {
            materialShapeDrawable.m(alpha);
            materialShapeDrawable.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Re-applies the stroke width and color to the background and the surface fill.
     */
    public final void updateTintColors() {
        // Reads the existing layers instead of rebuilding them, so nothing happens before the
        // first updateInternalBackground.
        je0 newBackground = getShapeDrawable(false);
        je0 surfaceFill = getShapeDrawable(true);

        if (newBackground != null) {
            int surfaceColor = 0;
            newBackground.u(strokeWidth);
            newBackground.t(strokeColor);

            // surfaceFill is updated only when newBackground was also found.
            if (surfaceFill != null) {
                surfaceColor = hasSurfaceBackground ? ir1.c(materialButton, aq0.colorSurface) : 0;

                surfaceFill.u(strokeWidth);
                surfaceFill.t(ColorStateList.valueOf(surfaceColor));
            }
        }
    }
}
