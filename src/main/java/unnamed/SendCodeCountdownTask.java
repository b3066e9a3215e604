/*
 * Counts down on the send-code button. onPreExecute disables the button, and the background loop
 * publishes each second's value. onProgressUpdate writes that value into a string resource, and
 * onPostExecute re-enables the button with its normal text.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client844777.view.WeShopLoginView;

public final class SendCodeCountdownTask extends AsyncTask
{
	private WeShopLoginView loginView;

	SendCodeCountdownTask(WeShopLoginView view)
	{
		loginView = view;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return this.countDown((Integer[])params);
	}

	@Override
	protected final void onPostExecute(Object param) {
        WeShopLoginView.getCodeButton(this.loginView).setEnabled(true);
        WeShopLoginView.getCodeButton(this.loginView).setText(2131165630);
    }

	@Override
	protected final void onProgressUpdate(Object[] values) {
		Integer[] params = (Integer[])values;
		
        // The # in the string resource is replaced by the remaining seconds.
        String value = WeShopLoginView.getActivity(this.loginView).getString(2131165609).replace("#", String.valueOf(params[0]));
		WeShopLoginView.getCodeButton(this.loginView).setText(value);
	}

	@Override
	protected final void onPreExecute() {
        WeShopLoginView.getCodeButton(this.loginView).setEnabled(false);
    }
	
	private Void countDown(Integer... params)
	{
		// Counts from the given value down to 0 inclusive, so a start of 60 publishes 61 values
		// and takes about 61 seconds.
		for (int i = params[0]; i >= 0; i--)
		{
			publishProgress(new Integer[] { i });
			
            try {
                Thread.sleep(1000);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
		}
		
		return null;
	}
}
