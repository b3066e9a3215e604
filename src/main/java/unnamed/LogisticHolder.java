/*
 * Row holder for a logistic list entry. The constructor keeps nothing from the view it receives.
 * Code in the same package fills the fields.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client844777.view.WeShopLogisticView;

public final class LogisticHolder {
	RelativeLayout container;
	TextView nameText;
	TextView timeText;
	TextView contentText;

	LogisticHolder(WeShopLogisticView view) {
	}
}
