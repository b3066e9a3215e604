/*
 * Swaps a grid item's background between the highlight color while focused and the normal color
 * otherwise, so focus is visible during key navigation.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.R;
import cn.zhui.client844777.component.MyGridImageTextItem;

/**
 * @brief 文件说明：MyGridItemFocusListener 表格的焦点改变监听
 * @details  ：[implements] android.view.View.OnFocusChangeListener
 */
public final class MyGridItemFocusListener implements View.OnFocusChangeListener
{
	public MyGridItemFocusListener(MyGridImageTextItem item)
	{
		super();

	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus)
	{
		// Both branches set a color, so an item that loses focus returns to bg_common whatever its
		// earlier background was.
		if (hasFocus)
		{
			v.setBackgroundColor(v.getResources().getColor(R.color.bg_common_highlight));
		}
		else
		{
			v.setBackgroundColor(v.getResources().getColor(R.color.bg_common));
		}
	}
}
