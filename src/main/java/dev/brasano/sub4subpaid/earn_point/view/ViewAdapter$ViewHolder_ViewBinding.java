/*
 * Implements Unbinder for one list row holder: the constructor looks up the ImageView with id
 * thumb inside the given source view through Utils.findRequiredViewAsType, passing a description
 * that names the field as 'thumb'.
 */
package dev.brasano.sub4subpaid.earn_point.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class ViewAdapter$ViewHolder_ViewBinding implements Unbinder {

    public ViewAdapter$ViewHolder_ViewBinding(ViewAdapter$ViewHolder target, View source) {
        ImageView thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
        throw null;
    }

    @Override
    public final void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
