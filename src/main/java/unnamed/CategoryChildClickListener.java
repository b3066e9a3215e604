/*
 * Turns a tap on one child row of the category drawer into a fresh category search on the shop
 * home view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopShopHomeView;

/**
 * Hides the drawer, clears the home view's search box and keywords and searches the tapped
 * category.
 */
final class CategoryChildClickListener implements View.OnClickListener {
	private CategoryExpandableAdapter adapter;
	private CategoryItem item;
	
	CategoryChildClickListener(CategoryExpandableAdapter adapter, CategoryItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
    public final void onClick(View view) {
		this.adapter.owner.hide();
		
		WeShopShopHomeView.getSearchBox(this.adapter.owner.homeView).setText("");
		WeShopShopHomeView.setCategoryId(this.adapter.owner.homeView, this.item.code);
        WeShopShopHomeView.setKeywords(this.adapter.owner.homeView, "");
        
        // The category id is read back from the home view right after being set, so the search
        // uses item.code; both other arguments are empty, which matches the cleared keywords.
        this.adapter.owner.homeView.search(
        	WeShopShopHomeView.getCategoryId(this.adapter.owner.homeView),
        	"",
        	"");
	}
}
