/*
 * One share option: an icon resource, a label and a type number. ShareItemClickListener and
 * ShareRequestRunnable read the type.
 */
package unnamed;

import cn.zhui.client844777.ShareActivity;

public final class ShareItem {
	Integer iconRes;
	String label;
	int type;

	public ShareItem(ShareActivity shareactivity, Integer iconRes, String label,
			int type) {
		this.iconRes = iconRes;
		this.label = label;
		this.type = type;
	}
}
