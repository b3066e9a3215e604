/*
 * Shows one level of the region picker: a title chosen by level and a list of the cities in
 * cityListInfo. The parent regions already chosen arrive in preCity and are kept for the helper
 * adapter and result listener. Those helpers read the level, activity, dialog and parents through
 * the static getters. cityListInfo is required, since init reads its cities without a check.
 */
package cn.zhui.client844777.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.CityListAdapter;
import unnamed.CityListResult;
import unnamed.LoadingDialog;
import unnamed.SelectCityResultListener;

/** The city picker (route 200005): one level of province, city or district, the chosen parents on top. */
public final class WeShopSelectCityView extends LinearLayout {
    private BaseActivity activity;
    private int level;
    /**
     * The higher-level regions already chosen; an empty list when the extra is absent, so it is
     * never null after init.
     */
    private ArrayList preCities;
    private LoadingDialog progress;

    public WeShopSelectCityView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void init(BaseActivity activity, ActionItem item) {
        this.activity = activity;
        this.progress = LoadingDialog.create(activity);
        CityListResult info = (CityListResult) activity.getIntent().getSerializableExtra("cityListInfo");
        // Defaults to 0 when absent; 0 picks the first title, 1 the second, and any other value
        // the third.
        this.level = activity.getIntent().getIntExtra("level", 0);
        ArrayList pre = activity.getIntent().getParcelableArrayListExtra("preCity");
        this.preCities = pre == null ? new ArrayList() : pre;
        LayoutInflater.from(activity).inflate(R.layout.weshop_selectcity, this, true);
        ((TextView) findViewById(R.id.weshop_selectcity_title)).setText(this.level == 0 ? R.string.weshop_selectcity_title_0
                : this.level == 1 ? R.string.weshop_selectcity_title_1 : R.string.weshop_selectcity_title_2);
        ((ListView) findViewById(R.id.weshop_selectcity_list)).setAdapter(new CityListAdapter(this, activity, info.cities));
        // Results from the next picker level return through this listener.
        activity.setActivityResultListener(new SelectCityResultListener(this));
    }

    public static int getLevel(WeShopSelectCityView v) {
        return v.level;
    }

    public static BaseActivity getActivity(WeShopSelectCityView v) {
        return v.activity;
    }

    public static LoadingDialog getLoadingDialog(WeShopSelectCityView v) {
        return v.progress;
    }

    public static ArrayList getPreCities(WeShopSelectCityView v) {
        return v.preCities;
    }
}
