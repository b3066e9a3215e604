/*
 * A dialog button listener whose click does nothing; the activity passed to the constructor is
 * ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.BaseActivity;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(BaseActivity baseActivity) {
    }

    @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
