package unnamed;

import android.content.DialogInterface;

/**
 * The Ok of the comment campaign notice: closes it.
 */
public final class CommentNoticeListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
