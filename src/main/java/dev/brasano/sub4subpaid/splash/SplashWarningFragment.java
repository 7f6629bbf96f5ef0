/*
 * Shows one entry of the guide string array, chosen by the section number in the fragment's
 * arguments.
 */
package dev.brasano.sub4subpaid.splash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.brasano.sub4subpaid.R;

import unnamed.BaseFragment;

public class SplashWarningFragment extends BaseFragment {

    @BindView(R.id.tvGuide)
    TextView tvGuide;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_splash_warning, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Arguments must be set, and a missing key gives 0. The index must lie inside the array:
        // section 2 shows its third string, and any index past the end throws.
        int sectionNumber = getArguments().getInt("ARG_SECTION_NUMBER");
        String[] warningList = requireContext().getResources().getStringArray(R.array.arr_wz_guide);

        tvGuide.setText(warningList[sectionNumber]);
    }
}
