package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client844777.RegActivity;

public final class RegisterFormView extends RelativeLayout {
	final RegActivity activity;

	public RegisterFormView(RegActivity reg, Context context) {
		super(context);
		activity = reg;
		inflate(context, 0x7f0300bb, this);
		EditText edittext = (EditText) findViewById(0x7f0a0378);
		EditText edittext1 = (EditText) findViewById(0x7f0a0379);
		EditText edittext2 = (EditText) findViewById(0x7f0a037a);
		EditText edittext3 = (EditText) findViewById(0x7f0a037b);
		TextView registerButton = (TextView)findViewById(0x7f0a037c);
		registerButton.setOnClickListener(new RegisterSubmitListener(this, reg, edittext, edittext1, edittext2, edittext3));

		activity.updateTitle(getResources().getString(0x7f0701bc), null);
	}
}
