/*
 * Sends the user to a package's store listing. It first tries a market: link handled by a store
 * app, then falls back to the web listing when no app handles that link.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store page of the package to update (the web page when no store app is there) and
 * closes the dialog.
 */
public final class UpdateButtonListener implements View.OnClickListener {
    public final UpdateDialog holder;
    public final String packageUrl;

    public UpdateButtonListener(UpdateDialog holder, String packageUrl) {
        this.holder = holder;
        this.packageUrl = packageUrl;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before either launch, so it is closed even if the store link
        // fails.
        holder.dialog.dismiss();
        try {
            holder.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageUrl)));
        } catch (ActivityNotFoundException e) {
            holder.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageUrl)));
        }
    }
}
