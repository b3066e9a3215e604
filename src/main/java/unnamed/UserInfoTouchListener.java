/*
 * Drives pull-to-refresh on the user info screen from the scroll view's touch events. While the
 * scroll view is pulled past its top (a negative offset), the header's top margin follows the
 * pull. On release, a refresh either starts or the tip is hidden, and a MarginAnimTask scrolls the
 * header back.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client844777.view.WeShopUserInfoView;

public final class UserInfoTouchListener 
	implements android.view.View.OnTouchListener
{
    private WeShopUserInfoView view;
    
    public UserInfoTouchListener(WeShopUserInfoView view)
    {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        // On ACTION_UP past -100 it refreshes; otherwise the tip is set to GONE.
        if(event.getAction() == MotionEvent.ACTION_UP)
            if(WeShopUserInfoView.getScrollView(view).offset < -100)
                WeShopUserInfoView.startRefresh(view);
            else
                WeShopUserInfoView.getRefreshTip(view).setVisibility(View.GONE);
        // The header's layout params must be LinearLayout params, or this cast throws
        // ClassCastException.
        android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams)WeShopUserInfoView.getHeaderLayout(view).getLayoutParams();
        // Example: 150 dip = 300 px and offset -200 give a top margin of -(-100 + 300) = -200, so
        // 100 px of the header show.
        if(WeShopUserInfoView.getScrollView(view).offset < 0 && event.getAction() == MotionEvent.ACTION_MOVE)
        {
            // During ACTION_MOVE the tip is set to VISIBLE once the pull passes -100.
            if(WeShopUserInfoView.getScrollView(view).offset < -100)
                WeShopUserInfoView.getRefreshTip(view).setVisibility(View.VISIBLE);
            // the header follows the pull at half speed
            layoutParams.setMargins(0, -(WeShopUserInfoView.getScrollView(view).offset / 2 + DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(view), 150F)), 0, 0);
            WeShopUserInfoView.getHeaderLayout(view).setLayoutParams(layoutParams);
        } else
        if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE)
        {
            // On ACTION_UP this runs after the refresh check above, so the header animates back
            // whether or not a refresh started. args[0] is 150 dip minus the current margin's
            // size, e.g. 300 - 200 = 100 px. At -10 per step that is 10 steps.
            Integer args[] = new Integer[2];
            android.widget.LinearLayout.LayoutParams layoutParams1 = (android.widget.LinearLayout.LayoutParams)WeShopUserInfoView.getHeaderLayout(view).getLayoutParams();
            int topMargin = Math.abs(layoutParams1.topMargin);
            args[0] = Integer.valueOf(DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(view), 150F) - topMargin);
            args[1] = Integer.valueOf(-10);
            (new MarginAnimTask(view)).execute(args);
        }
        // Returning false leaves the event unconsumed, so the scroll view still scrolls and keeps
        // its offset up to date.
        return false;
    }
}
