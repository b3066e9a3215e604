/*
 * Checks the phone field before asking for a login code. An empty field and a length other than 11
 * each show their own long toast. A valid number starts the code request thread and, next to it, a
 * 60-second countdown on the send-code button.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client844777.view.WeShopLoginView;

public final class PhoneCodeClickListener implements View.OnClickListener {
	
	final WeShopLoginView loginView;
	
	public PhoneCodeClickListener(WeShopLoginView view)
	{
		this.loginView = view;
	}
	
	@Override
	public final void onClick(View v) {
		if (WeShopLoginView.getPhoneEdit(this.loginView).getText().length() == 0)
		{
			Toast.makeText(WeShopLoginView.getActivity(loginView) , 2131165559, Toast.LENGTH_LONG).show();
		}
		else if (WeShopLoginView.getPhoneEdit(loginView).getText().length() != 11)
		{
			Toast.makeText(WeShopLoginView.getActivity(loginView) , 2131165560, Toast.LENGTH_LONG).show();
		}
		else
		{
			new Thread(new PhoneCodeRequestRunnable(this)).start();
			// THREAD_POOL_EXECUTOR lets the countdown run beside other AsyncTasks instead of
			// waiting in the default serial queue.
			new SendCodeCountdownTask(loginView).executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{ 60 });
		}
	}

}
