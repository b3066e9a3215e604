/*
 * Starts the stored intent for the fifth item in the list, carrying that item's id as the
 * "SourceID" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.component.LayoutImageView;

import java.util.List;

/**
 * @brief 文件说明：ItemClickListener4  第五个点击
 * @details  ：[implements] android.view.View.OnClickListener
 */
public final class ItemClickListener4 implements View.OnClickListener {
    private Intent intent;
    private BaseActivity activity;
    private List items;
    
    public ItemClickListener4(LayoutImageView node, Intent intent, List items, BaseActivity activity)
    {
        this.intent = intent;
        this.items = items;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        // The list needs at least 5 items, or get(4) throws. SourceID is overwritten on the shared
        // Intent on every click.
        intent.putExtra("SourceID", ((SourceItem) items.get(4)).id);
        activity.startActivity(intent);
    }
}
