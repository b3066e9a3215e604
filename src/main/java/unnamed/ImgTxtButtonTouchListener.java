/*
 * Highlights an image-text button's label while a finger is down on it. The label turns white on
 * press and gray on release.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client844777.R;
import cn.zhui.client844777.component.ImgTxtButton;

/**
 * @brief 文件说明：ImgTxtButtonTouchListener 文字按钮触摸监听
 * @details  ：[implements] android.view.View.OnTouchListener
 * @see cn.zhui.client844777.component.ImgTxtButton
 */
public final class ImgTxtButtonTouchListener implements View.OnTouchListener
{

	public ImgTxtButtonTouchListener(ImgTxtButton imgTxtButton)
	{
		super();

	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		// Only ACTION_DOWN and ACTION_UP change the color; move and other actions leave it as it
		// is.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			((TextView) v.findViewWithTag("mText")).setTextColor(v.getResources().getColor(R.color.font_white));
		}
		else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			((TextView) v.findViewWithTag("mText")).setTextColor(v.getResources().getColor(R.color.font_gray));
		}
		// Returning false leaves the event unconsumed, so the view's own press and click handling
		// still runs.
		return false;
	}

}
