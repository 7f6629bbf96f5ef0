/*
 * Connects a ViewShortVideoActivity to the views of its inflated layout through ButterKnife and
 * releases them on unbind. The constructor fills each bound field from source, and unbind nulls
 * the same set of fields.
 */
package dev.brasano.sub4subpaid.earn_point;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class ViewShortVideoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind, which sets this to null.
     */
    public ViewShortVideoActivity target;

    /**
     * Every lookup is required, so the layout must contain each id with a view of the given class,
     * or ButterKnife throws. ivThumb is read from R.id.ivVideoThumb. Only these eleven fields are
     * set here.
     */
    public ViewShortVideoActivity_ViewBinding(ViewShortVideoActivity target, View source) {
        this.target = target;

        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
        target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivVideoThumb, "field 'ivThumb'", ImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
        target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tvVideoName, "field 'tvVideoName'", TextView.class);
        target.tvVideoId = Utils.findRequiredViewAsType(source, R.id.tvVideoId, "field 'tvVideoId'", TextView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
        target.btnTutorial = Utils.findRequiredViewAsType(source, R.id.btnTutorial, "field 'btnTutorial'", Button.class);
        target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btnSkip, "field 'btnSkip'", Button.class);
        target.btnGoto = Utils.findRequiredViewAsType(source, R.id.btnGoto, "field 'btnGoto'", Button.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.countryEmo = Utils.findRequiredViewAsType(source, R.id.countryEmo, "field 'countryEmo'", TextView.class);
    }

    @Override
    public final void unbind() {
        ViewShortVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCoin = null;
        target.ivThumb = null;
        target.ivPlay = null;
        target.tvVideoName = null;
        target.tvVideoId = null;
        target.tvNote = null;
        target.btnTutorial = null;
        target.btnSkip = null;
        target.btnGoto = null;
        target.container = null;
        target.countryEmo = null;
    }
}
