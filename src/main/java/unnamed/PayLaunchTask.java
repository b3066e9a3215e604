/*
 * Opens the payment list screen for an action. It pulls a TID or toUID value out of the action's
 * ampersand-separated parameters, then starts PaylistActivity for a result with those ids and the
 * action's payment types, while a loading dialog is shown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.PaylistActivity;

public final class PayLaunchTask extends AsyncTask {
    private ActionItem payParams;
    private Context context;
    private LoadingDialog progressDialog;

    public PayLaunchTask(Context context, ActionItem actionItem) {
        this.context = context;
        this.payParams = actionItem;
        this.progressDialog = LoadingDialog.create(context);
        this.progressDialog.show();
    }

    @Override
   protected final Object doInBackground(Object[] objectArr) {
        long j = 0;
        long j2 = 0;
        String[] split = this.payParams.actionParam.split("&");
        int i = 0;
        // The scan stops at the first segment whose text contains "TID" or "toUID", so only one id
        // is set and the other stays 0; for example, "TID=42&toUID=7" yields TID 42 and toUID 0.
        while (true) {
            if (i >= split.length) {
                break;
            } else if (split[i].indexOf("TID") >= 0) {
                // A matching segment with no "=" or with a non-numeric value throws here.
                j2 = Long.parseLong(split[i].split("=")[1]);
                break;
            } else if (split[i].indexOf("toUID") >= 0) {
                j = Long.parseLong(split[i].split("=")[1]);
                break;
            } else {
                i = i + 1;
            }
        }
        Intent intent = new Intent(this.context, PaylistActivity.class);
        intent.putExtra("TID", j2);
        intent.putExtra("toUID", j);
        intent.putExtra("PayTypeList", this.payParams.payTypeList);
        intent.putExtra("ResultCode", 60235);
        ((BaseActivity) this.context).startActivityForResult(intent, 60234);
        return null;
    }

    @Override
   protected final void onPostExecute(Object obj) {
        this.progressDialog.dismiss();
        super.onPostExecute((Void) obj);
    }
}
