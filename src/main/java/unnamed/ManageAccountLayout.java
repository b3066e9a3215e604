/*
 * Builds the account-management screen as a list of four fixed entries. It stores the ListView on
 * the activity's listView field and attaches ManageAccountItemClickListener, which maps clicks by
 * position. It also sets the admin title.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client844777.ManageAccountActivity;
import cn.zhui.client844777.R;

public final class ManageAccountLayout extends RelativeLayout {
	final ManageAccountActivity activity;

	public ManageAccountLayout(ManageAccountActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.manage_account, this);
		activity.listView = (ListView) findViewById(R.id.list_view);
		// A divider height of 1 pixel separates the rows.
		activity.listView.setDividerHeight(1);
		// The order of these four strings is the contract with ManageAccountItemClickListener,
		// which maps positions 0 to 3 onto them.
		ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, new String[] { activity.getString(R.string.text_change_username), activity.getString(R.string.text_edit_password), activity.getString(R.string.text_switch_account), activity.getString(R.string.text_user_info) });
		activity.listView.setAdapter(adapter);
		activity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this,activity));
		activity.updateTitle(this.getResources().getString(R.string.title_admin), null);
	}
}
