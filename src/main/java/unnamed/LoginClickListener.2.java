package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopLoginView;

public final class LoginClickListener implements View.OnClickListener
{

	final WeShopLoginView loginView;
	
	public LoginClickListener(WeShopLoginView view)
	{
		this.loginView = view;
	}
	
	@Override
    public final void onClick(View v) {
        // Hides the soft keyboard, then logs in on a worker thread, since the request is network
        // I/O.
        WeShopLoginView.getInputManager(this.loginView).hideSoftInputFromWindow(WeShopLoginView.getCodeEdit(this.loginView).getWindowToken(), 0);
        new Thread(new PhoneLoginRunnable(this)).start();
    }
}
