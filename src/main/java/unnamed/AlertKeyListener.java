/*
 * Closes the alert dialog and its activity when the back key is pressed, and swallows every key
 * event delivered to the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.zhui.client844777.component.AlertDialogActivity;

/**
 * @brief 文件说明：AlertKeyListener 警告对话框按键监听
 * @details  ：[implements] android.content.DialogInterface.OnKeyListener
 */
public final class AlertKeyListener implements DialogInterface.OnKeyListener {
    
    private AlertDialogActivity activity;
    
    public AlertKeyListener(AlertDialogActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            activity.finish();
        }
        // Returning true for any key code consumes the event, so no key reaches the dialog's
        // default handling.
        return true;
    }
}
