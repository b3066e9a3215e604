package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.ActionView;

//限制字符个数为140
public final class CharCounterTextWatcher implements TextWatcher
{
	private ActionView actionView;
	private ActionInputView holder;

	public CharCounterTextWatcher(ActionView actionview, ActionInputView inputView)
	{
		actionView = actionview;
		holder = inputView;
	}

	public final void onTextChanged(CharSequence text, int start, int before, int count)
	{
		// The label shows the current length plus the word_count suffix. Above 140 characters, the
		// text is cut to 140 and the label turns red; otherwise it is green.
		holder.label.setText((new StringBuilder(String.valueOf(holder.input.getText().length()))).append(actionView.getResources().getString(R.string.word_count)).toString());
		if(holder.input.getText().length() > 140)
		{
			holder.input.setText(holder.input.getText().subSequence(0, 140));
			holder.label.setTextColor(Color.RED);
		} else
		{
			holder.label.setTextColor(actionView.getResources().getColor(R.color.green_dark));
		}
	}

	public final void beforeTextChanged(CharSequence text, int start, int count, int after)
	{
	}

	public final void afterTextChanged(Editable editable)
	{
		if(holder.input.getText().length() > 140)
			holder.input.getText().subSequence(0, 140);
	}
}
