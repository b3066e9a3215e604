/*
 * Click handler for one ImgTxtGridAdapter row. It makes the row's ActionItem the owning view's
 * selected item and then refreshes that view; the selection is set first so the refresh sees the
 * new item.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.CListGridImgTxtView;

final class ImgTxtItemClickListener implements android.view.View.OnClickListener {

    ImgTxtItemClickListener(ImgTxtGridAdapter imgtxtgridadapter, ActionItem actionitem) {
        adapter = imgtxtgridadapter;
        item = actionitem;
    }

    @Override
    public final void onClick(View view) {
        CListGridImgTxtView.setSelectedItem(adapter.view, item);
        CListGridImgTxtView.refresh(adapter.view);
    }

    private ImgTxtGridAdapter adapter;
    private ActionItem item;
}
