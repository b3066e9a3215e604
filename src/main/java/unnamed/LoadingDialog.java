/*
 * create() must be used rather than the bare constructor to get the title-less loading layout.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import cn.zhui.client844777.R;

/**
 * The progress dialog that every loading task shows.
 */
public final class LoadingDialog extends Dialog {
    public LoadingDialog(Context c) {
        super(c);
    }

    public static LoadingDialog create(Context c) {
        LoadingDialog dialog = new LoadingDialog(c);
        // requestWindowFeature has to come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.loading_dialog);
        // Touches outside do not close the dialog, but the back key still can, since setCancelable
        // is not changed.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
