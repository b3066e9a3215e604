/*
 * Builds a search url from the search box text and launches it as a web-url action with the
 * layout's context.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.component.ModulePageLayout;

import java.net.URLEncoder;

public final class SearchClickListener implements View.OnClickListener {

	/* 初始化 */
	private ModulePageLayout layout;	//页面布局
	private SearchBox searchBox;		//搜索
	private LayoutConfig config;
	
	public SearchClickListener(ModulePageLayout layout, SearchBox searchBox, LayoutConfig config) {	//新实例
		this.layout = layout;
		this.searchBox = searchBox;
		this.config = config;
	}

	@Override
	final public void onClick(View v) {
		
		/* 构建url对象 */
		try {
			// The one-argument URLEncoder.encode uses the platform default charset and form
			// encoding, so "a b" becomes "a+b".
			String encodedSearch =  URLEncoder.encode(searchBox.input.getText().toString());
			// Every occurrence of the {zhuiword} placeholder in searchUrl is replaced.
			String urlString = config.searchUrl.replace("{zhuiword}", encodedSearch);
			WebUrl webUrl = new WebUrl(urlString);
			ActionItem actionItem = new ActionItem(webUrl);
			ActionLauncher.launch(ModulePageLayout.getContext(layout), actionItem, null);
			
		} catch (Exception e) {
			// Any failure, such as a null searchUrl, is printed, and the click then does nothing.
			e.printStackTrace();
		}

	}

}
