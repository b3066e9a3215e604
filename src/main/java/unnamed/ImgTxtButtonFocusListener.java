/*
 * Turns an image-text button's label white while the button has focus and gray when it loses
 * focus.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client844777.R;
import cn.zhui.client844777.component.ImgTxtButton;

/**
 * @brief 文件说明：ImgTxtButtonFocusListener 图文按钮聚焦监听
 * @details  ：[implements] android.view.View.OnFocusChangeListener
 * @see cn.zhui.client844777.component.ImgTxtButton
 */
public final class ImgTxtButtonFocusListener implements View.OnFocusChangeListener
{

	public ImgTxtButtonFocusListener(ImgTxtButton imgTxtButton)
	{
		super();

	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus)
	{
		// The label is found by its "mText" tag among v and its descendants, so the button layout
		// must tag its TextView that way.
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
