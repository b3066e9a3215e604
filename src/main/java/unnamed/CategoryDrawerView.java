/*
 * A drop-down category panel for the shop home view: an expandable list of category groups under a
 * clickable title header, plus a bottom bar. show() and hide() start slide animations, guarded by
 * two flags that the animation listeners update. The animating flag blocks either call while an
 * animation runs. The collapsed flag lets show() run only while it is false and hide() only while
 * it is true.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeShopShopHomeView;

import java.util.ArrayList;

public final class CategoryDrawerView extends RelativeLayout{
	private Animation hideAnimation;
	private Animation showAnimation;
	ExpandableListView groupList;
	
	/**
	 * Set to true by PanelAnimationListener when the show animation starts and back to false when
	 * it ends.
	 */
	boolean animating = false;
	
	CategoryExpandableAdapter adapter;
	/**
	 * Becomes true when the show animation ends, so a second show() is ignored and hide() is
	 * allowed.
	 */
	boolean collapsed = false;
	
	LinearLayout bottomBar;
	
	final WeShopShopHomeView homeView;
	
	public CategoryDrawerView(WeShopShopHomeView homeView, Context context) {
		super(context);
		this.homeView = homeView;
		
		inflate(context, R.layout.weshop_home_drawer_house_layout, this);
		groupList = (ExpandableListView) findViewById(R.id.weshop_drawer_list);
		TextView textView = new TextView(context);
		textView.setBackgroundColor(context.getResources().getColor(R.color.pupop_border_color));
		textView.setPadding(20, 15, 5, 5);
		textView.setTextSize(20);
		textView.setTextColor(Resources.getSystem().getColor(android.R.color.white));
		textView.setText(context.getResources().getString(R.string.weshop_category_title));
		groupList.addHeaderView(textView);
		
		bottomBar = (LinearLayout) findViewById(R.id.weshop_bottom_bar);
		
		hideAnimation = AnimationUtils.loadAnimation(context, R.anim.weshop_slide_to_top);
		showAnimation = AnimationUtils.loadAnimation(context, R.anim.weshop_slide_from_top);
		
		// 400 ms matches the delay PanelAnimationListener uses for its delayed runnable once the
		// show animation starts.
		showAnimation.setDuration(400L);
		showAnimation.setAnimationListener(new PanelAnimationListener(this));
		hideAnimation.setAnimationListener(new HideAnimationListener(this));
		bottomBar.setOnClickListener(new BottomBarClickListener(this));
		textView.setOnClickListener(new HeaderClickListener(this));
	}
	
	public final void setGroups(BaseActivity activity, ArrayList<CategoryGroup> groups)
	{
		adapter = new CategoryExpandableAdapter(this, activity, groups);
		groupList.setAdapter(adapter);
		// Groups with items start expanded. Empty groups stay collapsed and act as direct category
		// links in CategoryGroupClickListener.
		for (int i=0; i<groups.size(); i++)
		{
			if (groups.get(i).items.size() != 0)
			{
				groupList.expandGroup(i);
			}
		}
		groupList.setOnGroupClickListener(new CategoryGroupClickListener(this, groups));
	}
	
	public final void show()
	{
		if (collapsed)
		{
			return;
		}
		if (animating)
		{
			return;
		}
		groupList.setVisibility(View.VISIBLE);
		groupList.startAnimation(showAnimation);
	}
	
	public final void hide()
	{
		if (!collapsed)
		{
			return;
		}
		if (animating)
		{
			return;
		}
		bottomBar.setVisibility(View.GONE);
		groupList.setVisibility(View.GONE);
		groupList.startAnimation(hideAnimation);
	}
}
