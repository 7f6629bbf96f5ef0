package unnamed;

import android.content.DialogInterface;

/**
 * The Ok of the warning that a shorts link does not fit the campaign type: closes it.
 */
public final class ShortVideoWarningListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
