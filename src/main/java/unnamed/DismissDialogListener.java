/*
 * Dismisses the clicked dialog for any button; the activity given to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.BaseActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(BaseActivity baseActivity) {
    }

    @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
