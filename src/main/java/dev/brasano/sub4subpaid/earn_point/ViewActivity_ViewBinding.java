/*
 * Copies the views of a ViewActivity layout into its @BindView fields, and later clears them. The
 * constructor looks up each view by its resource id in the root view and casts it to the field's
 * type. unbind sets the same fields to null. Each binding object can be unbound once.
 */
package dev.brasano.sub4subpaid.earn_point;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

/**
 * Bind view for ViewActivity
 */
public class ViewActivity_ViewBinding implements Unbinder {
    public ViewActivity target;

    /**
     * Each lookup fails with an exception instead of leaving a field null when an id is missing or
     * the view has another type.
     */
    public ViewActivity_ViewBinding(ViewActivity target, View source) {
        this.target = target;
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
        target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btnSkip, "field 'btnSkip'", Button.class);
        target.swAutoPlay = Utils.findRequiredViewAsType(source, R.id.autoPlay, "field 'swAutoPlay'", SwitchCompat.class);
        target.rlvVideoContainer = Utils.findRequiredViewAsType(source, R.id.rlv_video_container, "field 'rlvVideoContainer'", RelativeLayout.class);
        target.tvEmptyState = Utils.findRequiredViewAsType(source, R.id.tvEmptyState, "field 'tvEmptyState'", TextView.class);
        target.countryEmo = Utils.findRequiredViewAsType(source, R.id.countryEmo, "field 'countryEmo'", TextView.class);
        target.ivVideoThumb = Utils.findRequiredViewAsType(source, R.id.ivVideoThumb, "field 'ivVideoThumb'", ImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    }

    @Override
    public final void unbind() {
        ViewActivity target = this.target;
        // A second unbind call throws here, because clearing the target below marks the binding as
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvCoin = null;
        target.btnSkip = null;
        target.swAutoPlay = null;
        target.rlvVideoContainer = null;
        target.tvEmptyState = null;
        target.countryEmo = null;
        target.ivVideoThumb = null;
        target.ivPlay = null;
    }
}
