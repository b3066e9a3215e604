/*
 * Keeps one share row's icon and label views so ShareItemAdapter can refill a recycled row without
 * looking the views up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client844777.ShareActivity;

public final class ShareItemViewHolder {
	ImageView icon;
	TextView label;

	ShareItemViewHolder(ShareActivity shareactivity) {
	}
}
