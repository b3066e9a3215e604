package unnamed;

import cn.zhui.client844777.ShareActivity;

public final class ShareItem {
	Integer iconRes;
	String label;
	int type;

	public ShareItem(ShareActivity shareactivity, Integer integer, String s,
			int i) {
		iconRes = integer;
		label = s;
		type = i;
	}
}
