/*
 * Forwards loading-dialog and toast calls to the host, which must be a BaseActivity;
 * requireActivity throws when the fragment is not attached, and the cast fails for any other host.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: the loading dialog is the host screen's.
 */
public abstract class BaseFragment extends Fragment {
    public final void showProgressDialog(String message) {
        ((BaseActivity) requireActivity()).showProgressDialog(message);
    }

    public final void dismissProgressDialog() {
        ((BaseActivity) requireActivity()).dismissProgressDialog();
    }

    /** A toast from the host screen. */
    public final void showMessage(String message) {
        ((BaseActivity) requireActivity()).showToast(message);
    }
}
