/*
 * Colors the label tagged "mText" white when a touch goes down on the view and gray when it comes
 * up.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client844777.R;
import cn.zhui.client844777.component.ImgTxtButton;

/**
 * @brief 文件说明：ImgTxtTouchColorListener 触摸改变颜色
 * @details  ：[implements] android.view.View.OnTouchListener
 */
public final class ImgTxtTouchColorListener implements View.OnTouchListener
{
	public ImgTxtTouchColorListener(ImgTxtButton parent)
	{
		super();

	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		// Only down and up are checked; other actions keep the current color.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			((TextView) v.findViewWithTag("mText")).setTextColor(v.getResources().getColor(R.color.font_white));
		}
		else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			((TextView) v.findViewWithTag("mText")).setTextColor(v.getResources().getColor(R.color.font_gray));
		}
		// The event is not consumed, so click listeners on the same view still fire.
		return false;
	}

}
