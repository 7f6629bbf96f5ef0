/*
 * Shows a two-button confirmation dialog with a given title and message, and reports which button
 * was pressed through a ButtonCallback. The strings and callback are fixed at construction.
 * onCreate inflates the layout, binds the views and fills in the text, then wires each button to
 * call its callback method and close the dialog.
 */
package dev.brasano.sub4subpaid.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.brasano.sub4subpaid.R;

public class BaseDialog extends Dialog {

    @BindView(R.id.btnAgree)
    Button btnAgree;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    public final ButtonCallback callback;
    public final String content;
    public final String title;

    public BaseDialog(Context context, String title, String content, ButtonCallback callback) {
        super(context);
        this.title = title;
        this.content = content;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_two_button);
        // Taps outside the dialog do not close it. The back key still can, and then neither
        // callback method runs.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Binding must come after setContentView, because the views are looked up in the content
        // just set.
        ButterKnife.bind(this);

        tvTitle.setText(title);
        tvContent.setText(content);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callback must be non-null. The callback method runs first, and the dialog closes
                // only after it returns.
                callback.onCancel();
                dismiss();
            }
        });
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onAgree();
                dismiss();
            }
        });
    }

    public interface ButtonCallback {
        void onAgree();

        void onCancel();
    }
}
