/*
 * Binds message list rows for a message list view. Each entry shows an avatar, title, unread
 * badge, content and a reformatted time, and clicking a row hands its entry to a message click
 * listener. Views are reused through a holder kept on the tag, and the date parser and formatter
 * come from the owning view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeShopMessageLastListView;

import java.text.ParseException;
import java.util.List;

//消息列表的数据适配器
public final class MessageListAdapter extends BaseListAdapter
{
    private WeShopMessageLastListView view;
    BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * The same list passed to the base adapter; the count and items here read it directly.
     */
    private List messages;

    public MessageListAdapter(
            WeShopMessageLastListView view,
            BaseActivity activity,
            ActionItem dataSource, List list)
    {
        super(activity, dataSource, list);
        this.view = view;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.messages = list;
    }

    public final int getCount()
    {
        return this.messages.size();
    }

    public final Object getItem(int i)
    {
        return this.messages.get(i);
    }

    public final long getItemId(int i)
    {
        return i;
    }

    @Override
    public final View getItemView(int i, View view, ViewGroup parent)
    {
        MessageViewHolder2 holder = null; 
        final MessageItem message = (MessageItem) this.messages.get(i);
        // An entry with id 0 gets no binding and returns whatever view was passed in, even null.
        if (message.id == 0)
            return view;
        // A view with a holder tag is reused as it is; otherwise a new row is inflated and its
        // holder is stored on the tag.
        if (view != null && view.getTag() != null)
            holder = (MessageViewHolder2) view.getTag();
        else
        {
            // 创建view的子布局
            view = this.inflater.inflate(R.layout.message_list_item, null);
            // 初始化viewholder的属性，是view子控件的实例化
            holder = new MessageViewHolder2(this.view);
            holder.avatar = ((ImageView) view
                    .findViewById(R.id.imgNotifyAvatar));
            holder.titleView = ((TextView) view
                    .findViewById(R.id.txtNotifyTitle));
            holder.badgeView = ((TextView) view
                    .findViewById(R.id.txtNotifyBadge));
            holder.contentView = ((TextView) view
                    .findViewById(R.id.txtNotifyContent));
            holder.timeView = ((TextView) view
                    .findViewById(R.id.txtNotifyTime));
            view.setTag(holder);
        }
        holder.titleView.setText(message.title);
        // The empty badge keeps its space, so the title does not shift between rows.
        if (message.unreadCount == 0)
            holder.badgeView.setVisibility(View.INVISIBLE);
        else
        {
            holder.badgeView.setVisibility(View.VISIBLE);
            // Counts above 99 are capped in the text: 150 shows 99+, and 7 shows 7.
            if (message.unreadCount > 99)
                holder.badgeView.setText("99+");
            else
                holder.badgeView.setText(message.unreadCount + "");
        }
        holder.contentView.setText(message.content);
        try
        {
            // The server time string is parsed by the view's parser and printed again by its
            // formatter. An empty or null time leaves the field untouched, and a parse failure is
            // only printed.
            if ((message.time != null) && (!message.time.equals("")))
                holder.timeView.setText(WeShopMessageLastListView.getTimeFormat(this.view).format(
                        WeShopMessageLastListView.getTimeParser(this.view).parse(message.time)));
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        // The avatar URL is resolved through the API client before the activity's shared loader
        // fills the image view.
        this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, message.avatarUrl, 0, 0), holder.avatar, 0, 0, null, 0);
        // A new listener is set on every bind, so a recycled view opens the entry it now shows.
        view.setOnClickListener(  new MessageClickListener(this, message));
        return view;
    }
}
