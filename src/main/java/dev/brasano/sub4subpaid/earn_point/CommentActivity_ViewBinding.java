/*
 * Copies the views of a CommentActivity layout into that activity's fields, and later clears them.
 * The constructor looks up each view by its resource id in the given root view and casts it to the
 * field's declared type. unbind sets the same fields to null again. The binding must be
 * constructed before unbind is called, and each binding object can be unbound once: a second call
 * finds the target already cleared and throws.
 */
package dev.brasano.sub4subpaid.earn_point;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

/**
 * Bind view for CommentActivity
 */
public class CommentActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, so null means this binding has already been
     * released.
     */
    public CommentActivity target;

    /**
     * ButterKnife's findRequiredViewAsType fails with an exception instead of leaving a field null
     * when the id is missing from source or the view has another type. The quoted text names the
     * field in that failure message.
     */
    public CommentActivity_ViewBinding(CommentActivity target, View source) {
        this.target = target;
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
        target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivVideoThumb, "field 'ivThumb'", ImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
        target.tvVideoId = Utils.findRequiredViewAsType(source, R.id.tvVideoId, "field 'tvVideoId'", TextView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
        target.btnTutorial = Utils.findRequiredViewAsType(source, R.id.btnTutorial, "field 'btnTutorial'", Button.class);
        target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btnSkip, "field 'btnSkip'", Button.class);
        target.btnGoto = Utils.findRequiredViewAsType(source, R.id.btnGoto, "field 'btnGoto'", Button.class);
        target.webViewCheck = Utils.findRequiredViewAsType(source, R.id.webViewCheck, "field 'webViewCheck'", WebView.class);
        target.lnrAccount = Utils.findRequiredViewAsType(source, R.id.lnrAccount, "field 'lnrAccount'", LinearLayout.class);
        target.ivAccountThumb = Utils.findRequiredViewAsType(source, R.id.ivAccountThumb, "field 'ivAccountThumb'", ImageView.class);
        target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tvAccountName, "field 'tvAccountName'", TextView.class);
        target.ivSwitchAccount = Utils.findRequiredViewAsType(source, R.id.ivSwitchAccount, "field 'ivSwitchAccount'", ImageView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.countryEmo = Utils.findRequiredViewAsType(source, R.id.countryEmo, "field 'countryEmo'", TextView.class);
    }

    @Override
    public final void unbind() {
        CommentActivity target = this.target;
        // A repeated unbind call stops here with an exception instead of nulling the fields a
        // second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target reference before the fields is what lets the check above catch any
        // later call.
        this.target = null;
        target.tvCoin = null;
        target.ivThumb = null;
        target.ivPlay = null;
        target.tvVideoId = null;
        target.tvNote = null;
        target.btnTutorial = null;
        target.btnSkip = null;
        target.btnGoto = null;
        target.webViewCheck = null;
        target.lnrAccount = null;
        target.ivAccountThumb = null;
        target.tvAccountName = null;
        target.ivSwitchAccount = null;
        target.container = null;
        target.countryEmo = null;
    }
}
