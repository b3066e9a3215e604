/*
 * Sets the label tagged "mText" inside the focused view to white on gaining focus and to gray on
 * losing it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client844777.R;
import cn.zhui.client844777.component.ImgTxtButton;

/**
 * @brief 文件说明：ImgTxtFocusColorListener 焦点改变颜色的
 * @details  ：[implements] android.view.View.OnFocusChangeListener
 */
public final class ImgTxtFocusColorListener implements View.OnFocusChangeListener
{
	public ImgTxtFocusColorListener(ImgTxtButton parent)
	{
		super();

	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus)
	{
		// The text view is looked up on every focus change, so nothing is cached between calls.
		if (hasFocus)
		{
			((TextView) v.findViewWithTag("mText")).setTextColor(v.getResources().getColor(R.color.font_white));
		}
		else
		{
			((TextView) v.findViewWithTag("mText")).setTextColor(v.getResources().getColor(R.color.font_gray));
		}
	}

}
