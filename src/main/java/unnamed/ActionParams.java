/*
 * Holds two strings, first and second, exactly as they were given to the constructor.
 */
package unnamed;

import cn.zhui.client844777.view.ActionView;

public final class ActionParams 
{
	public String first;
	public String second;

	public ActionParams(ActionView actionview, String first, String second)
	{
		this.first = first;
		this.second = second;
	}
}
