/*
 * Background task that fetches the first page of a list for an action item and then either opens
 * it as a new screen or builds a list view inside a given container. The constructor shows a
 * loading dialog at once; doInBackground runs the fetch, and onPostExecute, on the main thread,
 * chooses the outcome and dismisses the dialog. A non-negative launch mode starts an activity with
 * the list and action details as extras, while a negative one picks a view class from the action
 * item's view type and adds it to the container with the supplied layout params. Failures show an
 * error through ActionLauncher.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.component.LayoutRelative;
import cn.zhui.client844777.view.CListFullView;
import cn.zhui.client844777.view.CListGMapView;
import cn.zhui.client844777.view.CListGalleryView;
import cn.zhui.client844777.view.CListGridImgTxtView;
import cn.zhui.client844777.view.CListGridView;
import cn.zhui.client844777.view.CListMapView;
import cn.zhui.client844777.view.CListView;
import cn.zhui.client844777.view.CShakeView;

public final class ListLoadTask extends AsyncTask
{
  private ActionItem actionItem;
  /**
   * Set by the fetch on the background thread and read in onPostExecute; stays null if the fetch
   * throws.
   */
  private ListInfo result;
  private Context context;
  /**
   * 0 starts an activity, 1 starts it for a result, any other non-negative value builds the intent
   * but starts nothing, and a negative value embeds a view instead.
   */
  private int launchMode;
  private InnerItem innerItem;
  private Intent intent;
  private LoadingDialog loadingDialog;
  /**
   * Container and layout params are used only when the launch mode is negative.
   */
  private LayoutRelative container;
  private RelativeLayout.LayoutParams layoutParams;
  private String listId;

  /**
   * The context is cast to Activity on the error paths and for launch mode 1, and to BaseActivity
   * for the embedded views, so it must be such an activity.
   */
  public ListLoadTask(Context paramContext, ActionItem paramActionItem, String listId, int launchMode, InnerItem paramInnerItem, LayoutRelative paramLayoutRelative, RelativeLayout.LayoutParams paramLayoutParams)
  {
    this.context = paramContext;
    this.actionItem = paramActionItem;
    this.launchMode = launchMode;
    this.innerItem = paramInnerItem;
    this.container = paramLayoutRelative;
    this.layoutParams = paramLayoutParams;
    this.listId = listId;

    // Shown here and dismissed at the end of onPostExecute, whatever the outcome.
    this.loadingDialog = LoadingDialog.create(this.context);
    this.loadingDialog.show();
  }

  private ListInfo fetchListInfo()
  {
    try
    {
      // Requests page 1 for this action item and list id. Any exception is printed and swallowed,
      // leaving result null, which onPostExecute reports as a generic error.
      this.result = ApiClient.fetchList(this.context, this.actionItem, this.listId, 1, 0, false);
    } catch (Exception localException) {
      localException.printStackTrace();
    }
    return this.result;
  }

  /**
   * Runs on a worker thread; onPostExecute reads the result field rather than this return value.
   */
  protected final Object doInBackground(Object[] paramArrayOfObject) {
    return fetchListInfo();
  }

  protected final void onPostExecute(Object paramObject) {
    if (this.result != null)
    {
      // Success alone is not enough: the list must also have at least one item or entry, otherwise
      // the server message is shown as an error.
      if ((this.result.result.success) && ((this.result.items.size() > 0) || (this.result.entries.size() > 0)))
      {
        if (this.launchMode >= 0)
        {
          // The map screen is chosen only when one string resource equals "1", the view type is
          // 10, and another string resource equals "2"; any other combination opens BaseActivity.
          if ((this.context.getString(2131165690).equals(String.valueOf(1))) && 
            (this.actionItem.viewType == 10) && 
            (this.context.getString(2131165701).equals(String.valueOf(2))))
          {
            this.intent = new Intent(this.context, CListGMapView.class);
          }
          else
          {
            this.intent = new Intent(this.context, BaseActivity.class);
          }
          // The list result and action item are passed whole, and zid, action id, source id and
          // action param also go in as separate extras.
          this.intent.putExtra("ListInfo", this.result);
          this.intent.putExtra("ActionItem", this.actionItem);
          this.intent.putExtra("ZID", this.actionItem.zid);
          this.intent.putExtra("ActionID", this.actionItem.actionId);
          this.intent.putExtra("SourceID", this.actionItem.sourceId);
          this.intent.putExtra("ActionParam", this.actionItem.actionParam);
          this.intent.putExtra("InnerItem", this.innerItem);

          // FLAG_ACTIVITY_NO_HISTORY: the started screen is not kept in the back
          // stack once the user leaves it. Items that ask to be kept skip this flag.
          if (!this.actionItem.keepHistory)
          {
            this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
          }

          if (this.launchMode == 0)
          {
            this.context.startActivity(this.intent);
          } else if (this.launchMode == 1) {
            ((Activity)this.context).startActivityForResult(this.intent, 60234);
          }
        }
        else
        {
          // Each case builds its view, applies the shared layout params, binds it to the activity
          // and fetched data, then adds it to the container.
          switch (this.actionItem.viewType)
          {
          case 1:
            CListGridView localCListGridView = new CListGridView(this.context);

            localCListGridView.setLayoutParams(this.layoutParams);

            localCListGridView.bind((BaseActivity)this.context, this.actionItem, this.result);

            this.container.addView(localCListGridView);
            break;
          case 2:
            CListGalleryView localCListGalleryView = new CListGalleryView(this.context);

            localCListGalleryView.setLayoutParams(this.layoutParams);

            localCListGalleryView.bind((BaseActivity)this.context, this.actionItem, this.result);

            this.container.addView(localCListGalleryView);
            break;
          case 3:
            CListGridImgTxtView localCListGridImgTxtView = new CListGridImgTxtView(this.context);

            localCListGridImgTxtView.setLayoutParams(this.layoutParams);

            localCListGridImgTxtView.bind((BaseActivity)this.context, this.actionItem, this.result);

            this.container.addView(localCListGridImgTxtView);
            break;
          case 4:
            CListFullView localCListFullView = new CListFullView(this.context);

            localCListFullView.setLayoutParams(this.layoutParams);

            localCListFullView.bind((BaseActivity)this.context, this.actionItem, this.result);

            this.container.addView(localCListFullView);
            break;
          // Types 5 and 6 and any unlisted type all get a plain CListView.
          case 5:
            CListView localCListView1 = new CListView(this.context);

            localCListView1.setLayoutParams(this.layoutParams);

            localCListView1.bind((BaseActivity)this.context, this.actionItem, this.result);

            this.container.addView(localCListView1);
            break;
          case 6:
            CListView localCListView2 = new CListView(this.context);

            localCListView2.setLayoutParams(this.layoutParams);

            localCListView2.bind((BaseActivity)this.context, this.actionItem, this.result);

            this.container.addView(localCListView2);
            break;
          // Type 10 uses the same two resources as the activity branch: both matching opens the
          // map screen as a new activity, without the no-history flag and with nothing added to
          // the container; the first alone embeds CListMapView; otherwise a plain list is
          // embedded.
          case 10:
            if (this.context.getString(2131165690).equals(String.valueOf(1)))
            {
              if (this.context.getString(2131165701).equals(String.valueOf(2)))
              {
                Intent localIntent = new Intent(this.context, CListGMapView.class);
                localIntent.putExtra("ListInfo", this.result);
                localIntent.putExtra("ActionItem", this.actionItem);
                localIntent.putExtra("ZID", this.actionItem.zid);
                localIntent.putExtra("ActionID", this.actionItem.actionId);
                localIntent.putExtra("SourceID", this.actionItem.sourceId);
                localIntent.putExtra("ActionParam", this.actionItem.actionParam);
                localIntent.putExtra("InnerItem", this.innerItem);

                this.context.startActivity(localIntent);
              } else {
                CListMapView localCListMapView = new CListMapView(this.context);

                localCListMapView.setLayoutParams(this.layoutParams);

                // This map view is bound without the action item.
                localCListMapView.bind((BaseActivity)this.context, this.result);

                this.container.addView(localCListMapView);
              }
            }
            else {
              CListView localCListView3 = new CListView(this.context);

              localCListView3.setLayoutParams(this.layoutParams);

              localCListView3.bind((BaseActivity)this.context, this.actionItem, this.result);

              this.container.addView(localCListView3);
            }

            break;
          // These four types embed CShakeView, bound without the fetched result, though the fetch
          // and the item check above still had to succeed.
          case 11:
          case 12:
          case 18:
          case 19:
            CShakeView localCShakeView = new CShakeView(this.context);

            localCShakeView.setLayoutParams(this.layoutParams);

            localCShakeView.bind((BaseActivity)this.context, this.actionItem);

            this.container.addView(localCShakeView);
            break;
          default:
            CListView localCListView4 = new CListView(this.context);

            localCListView4.setLayoutParams(this.layoutParams);

            localCListView4.bind((BaseActivity)this.context, this.actionItem, this.result);

            this.container.addView(localCListView4);
          }

        }

      }
      else
      {
        // The context is cast to Activity to show the server's message along with the full result.
        ActionLauncher.showError((Activity)this.context, this.result.result.message, 
          this.result.result);
      }
    }
    else {
      // A null result, as after a failed fetch, shows a fixed error string with no result
      // attached.
      ActionLauncher.showError((Activity)this.context, this.context
        .getString(2131165199), null);
    }

    // Runs after any view or activity has been set up, and after an error has been shown.
    this.loadingDialog.dismiss();

    super.onPostExecute(paramObject);
  }
}
