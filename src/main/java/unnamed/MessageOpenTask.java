/*
 * Loads a message list for an action item in the background, then presents it. The list is either
 * opened in BaseActivity, started plainly or for a result, or embedded as a message history view
 * in a given container. A loading dialog is created and shown by the constructor, and
 * onPostExecute closes it on every outcome. A load that throws yields null, which is reported as a
 * generic online error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import cn.zhui.client844777.component.LayoutRelative;
import cn.zhui.client844777.view.WeShopMessageHistroyListView;

public final class MessageOpenTask extends AsyncTask
{

    private ActionItem item;
    private Context context;
    /**
     * 0 starts the activity, 1 starts it for result 60234, and a negative value embeds the list.
     * Other positive values build the intent but start nothing.
     */
    private int openMode;
    private InnerItem innerItem;
    /**
     * Written by loadMessage on the worker thread and read back in onPostExecute.
     */
    private MessageResult message;
    private Intent intent;
    private LoadingDialog loadingDialog;
    /**
     * Used only when openMode is negative, together with layoutParams.
     */
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;

    @Override
    protected final Object doInBackground(Object params[]) {
        return loadMessage();
    }

    @Override
    protected final void onPostExecute(Object result) 
    {
        // This is the same reference as the message field, because loadMessage returns that field.
        // So message and this.message are used interchangeably below.
        MessageResult message = (MessageResult) result;
        if(message != null)
        {
            // A result with success false shows the server's own message. A null result means the
            // load threw.
            if(message.result.success)
            {
                if(openMode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    // The loaded message and the action item's fields travel as extras, so
                    // BaseActivity needs no second load.
                    intent.putExtra("Message", this.message);
                    intent.putExtra("ActionItem", item);
                    intent.putExtra("ZID", item.zid);
                    intent.putExtra("ActionID", item.actionId);
                    intent.putExtra("SourceID", item.sourceId);
                    intent.putExtra("ActionParam", item.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // FLAG_ACTIVITY_NO_HISTORY keeps the opened screen off
                    // the back stack unless the item asks to keep history.
                    if(!item.keepHistory)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    if(openMode == 0)
                        context.startActivity(intent);
                    else
                    if(openMode == 1)
                        ((Activity)context).startActivityForResult(intent, 60234);
                } else
                {
                	// a negative open mode embeds the message list into the container
                	WeShopMessageHistroyListView messageListView = new WeShopMessageHistroyListView(context);
                    messageListView.setLayoutParams(layoutParams);
                    // setup gets the already loaded message, so the embedded view starts with this
                    // first page.
                    messageListView.setup((BaseActivity)context, this.message, item);
                    container.addView(messageListView);
                }
            } else
            {
                ActionLauncher.showError((BaseActivity)context, this.message.result.message, this.message.result);
            }
        } else
        {
            ActionLauncher.showError((Activity)context, context.getString(R.string.simple_online_err), null);
        }
        // Reached on success, on failure and on null, so the dialog shown in the constructor is
        // always closed.
        loadingDialog.dismiss();
        super.onPostExecute(result);
    }

    public MessageOpenTask(Context c, ActionItem item, int openMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
    {
        context = c;
        this.item = item;
        this.openMode = openMode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        // The dialog is shown while the task is being constructed, so the task must be created on
        // a thread that can show dialogs, normally the UI thread.
        loadingDialog = LoadingDialog.create(c);
        loadingDialog.show();
    }

    private MessageResult loadMessage()
    {
        try
        {
            message = ApiClient.loadMessageList(context, item.actionParam, 10, 1);
        } catch(Exception e)
        {
            // An exception leaves the field null. onPostExecute then reports that null as the
            // generic online error.
            e.printStackTrace();
        }
        return message;
    }
}
