/*
 * Builds the options screen. onCreate reads two intent flags, creates a loading dialog and adds
 * the OptionListLayout page. loadItems later fills the list view with rows whose numeric ids
 * decide what a tap does. loadItems dereferences the public listView, so listView must be set
 * before it is called.
 */
package cn.zhui.client844777;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.LoadingDialog;
import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListLayout;

/** The options screen: about, account, push settings, update check, share, rate and shop logout. */
public final class OptionListActivity extends BaseActivity {
    public ListView listView;
    /** The Account row is left out (extra "HideAccount"), so the icons after it shift by one. */
    public boolean shiftMenuIcons;
    /**
     * Set from the extra "isFromUserInfo", which defaults to false.
     */
    public boolean isFromUserInfo;
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.shiftMenuIcons = getIntent().getBooleanExtra("HideAccount", false);
        this.isFromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
        // Created once here and reached by other code through getProgressDialog.
        this.progressDialog = LoadingDialog.create(this);
        addPage(new OptionListLayout(this, this));
        updateTitle(getString(R.string.option_title), null);
    }

    public static Dialog getProgressDialog(OptionListActivity a) {
        return a.progressDialog;
    }

    /** Fills the list: each row's itemId picks its click action in OptionListAdapter. */
    public static void loadItems(OptionListActivity a) {
        // Rows appear in this order but the ids are not sequential (Account 7, Rate 6, Logout 5),
        // so the id, not the position, identifies an action. With HideAccount set there are six
        // rows instead of seven.
        ArrayList<OptionItem> items = new ArrayList<OptionItem>();
        items.add(new OptionItem(a, a.getString(R.string.option_about), 1));
        if (!a.shiftMenuIcons) {
            items.add(new OptionItem(a, a.getString(R.string.option_account), 7));
        }
        items.add(new OptionItem(a, a.getString(R.string.option_push_settings), 2));
        items.add(new OptionItem(a, a.getString(R.string.option_check_update), 3));
        items.add(new OptionItem(a, a.getString(R.string.option_share_app), 4));
        items.add(new OptionItem(a, a.getString(R.string.option_rate), 6));
        items.add(new OptionItem(a, a.getString(R.string.option_logout), 5));
        // Each call makes a new adapter that replaces any earlier one, so calling loadItems again
        // rebuilds the list.
        a.listView.setAdapter(new OptionListAdapter(a, a, items));
    }
}
