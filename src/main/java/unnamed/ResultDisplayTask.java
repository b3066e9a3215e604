/*
 * Shows the outcome of an API call. If the result carries actions, it opens AlertDialogActivity
 * for a result with the return code, the status message, and the first action and its UI control.
 * Otherwise it shows the message as a short toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.zhui.client844777.MyApplication;
import cn.zhui.client844777.component.AlertDialogActivity;

import java.io.Serializable;

final class ResultDisplayTask implements Runnable{
	
	private String message;
	private Activity activity;
	private ApiResult result;
	
	ResultDisplayTask(ApiResult result,Activity activity,String message) {
		this.result = result;
		this.activity = activity;
		this.message = message;
	}
	
	@Override
	public final void run() {
		if (result != null && result.actions != null && result.actions.size() > 0) {
			
			Intent intent = new Intent(activity, AlertDialogActivity.class);
			intent.putExtra("ReturnCode", result.returnCode);
			intent.putExtra("Status", message);
			intent.putExtra("UIControl", result.actions.get(0).uiControl);
			// The cast requires the action to implement Serializable; otherwise it throws
			// ClassCastException.
			intent.putExtra("ActionItem", (Serializable) result.actions.get(0));
			// Request code 60234 identifies this dialog's reply in the activity's
			// onActivityResult.
			activity.startActivityForResult(intent, 60234);
			
		} else {
    		
			Toast.makeText(MyApplication.appContext, message, Toast.LENGTH_SHORT).show();
    		
		}
	}
}
