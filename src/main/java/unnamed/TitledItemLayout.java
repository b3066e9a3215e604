/*
 * Inflates a layout that has a title and a body. Both views are exposed as public fields for
 * callers to fill in. The activity argument is unused.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;

public final class TitledItemLayout extends LinearLayout {
	
	public TextView titleView;
	public View bodyView;
	
	public TitledItemLayout(BaseActivity activity, Context context) {
		super(context);
		inflate(context, R.layout.titled_item_layout, this);
		bodyView = findViewById(R.id.body);
		titleView = (TextView) findViewById(R.id.title);
	}
	
}
