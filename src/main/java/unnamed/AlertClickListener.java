/*
 * Handles a click on the alert dialog's button. In result mode the activity's result code picks
 * between returning that code and finishing, or jumping back to the main screen. Otherwise the
 * activity's configured action, if it has one, is launched.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client844777.component.AlertDialogActivity;
import cn.zhui.client844777.main;

/**
 * @brief 文件说明：AlertClickListener 警告点击的
 * @details  ：[implements] android.content.DialogInterface.OnClickListener
 */
public final class AlertClickListener implements DialogInterface.OnClickListener {
    
    private AlertDialogActivity activity;
    
    public AlertClickListener(AlertDialogActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Result mode wins over the action branch. The action runs only when result mode is off
        // and an action is set; with neither, the click does nothing here.
        if(AlertDialogActivity.isResultAction(activity)) {
            switch(AlertDialogActivity.getResultCode(activity))
            {
                case 1:
                    // Codes 1, 2 and 6 are handed back unchanged and then finish() below runs. Any
                    // other code except 7 and 8 falls to default and finishes with no result set.
                    activity.setResult(1);
                    break;
                case 2:
                    activity.setResult(2);
                    break;
                case 6:
                    activity.setResult(6);
                    break;
                // 回到主界面, 不关闭当前页
                case 7:
                {
                    Intent intent = new Intent(activity, main.class);
                    // CLEAR_TOP together with SINGLE_TOP lets an existing main instance receive
                    // this intent instead of being created again.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intent);
                }
                    // Returning here skips finish(), so this listener leaves the activity open.
                    return;
                // 回到主界面并重新加载
                case 8:
                {
                    Intent intent = new Intent(activity, main.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Case 8 differs from case 7 only by this RELOAD extra.
                    intent.putExtra("RELOAD", true);
                    activity.startActivity(intent);
                }
                    return;
                default:
                    break;
            }
            activity.finish();
        } else if(AlertDialogActivity.getAction(activity) != null) {
            ActionLauncher.launch(activity, AlertDialogActivity.getAction(activity), null);
        }
    }
}
