/*
 * Holds one message row's avatar, badge, title, content and time views, so rebinding skips the
 * findViewById lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client844777.view.WeShopMessageLastListView;

public final class MessageViewHolder2
{
    ImageView avatar;
    TextView badgeView;
    TextView titleView;
    TextView contentView;
    TextView timeView;

    MessageViewHolder2(WeShopMessageLastListView view)
    {
    }
}
