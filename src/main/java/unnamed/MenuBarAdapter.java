/*
 * Adapter for a slide-out menu that turns each action item into a row with an icon and a label.
 * View types 100, 101, 102 and 105 get fixed icons, labels and their own click listeners; every
 * other item picks a built-in icon by matching its action id and title against string resources,
 * falls back to loading its icon URL, and opens through MenuBarItemClickListener. Rows keep their
 * child views in a holder stored as the view tag. The listeners reach back through the
 * package-visible menuBar and activity fields, for example to toggle the menu before starting an
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client844777.view.BaseMenuBar;

import java.util.ArrayList;

public final class MenuBarAdapter extends BaseAdapter
{
  private ArrayList items;
  private LayoutInflater inflater;
  final BaseMenuBar menuBar;
  Activity activity;
  String categoryName;

  public MenuBarAdapter(BaseMenuBar paramBaseMenuBar, Activity paramActivity, ArrayList paramArrayList, String categoryName)
  {
    this.menuBar = paramBaseMenuBar;
    this.activity = paramActivity;
    this.items = paramArrayList;
    this.categoryName = categoryName;
    this.inflater = ((LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ActionItem localActionItem = (ActionItem)this.items.get(paramInt);

    if (localActionItem != null)
    {
      MenuBarItemHolder localMenuBarItemHolder;
      // A recycled view is reused only if it carries this adapter's holder.
      if ((paramView != null) && 
        (paramView.getTag() != null) && 
        ((paramView.getTag() instanceof MenuBarItemHolder)))
      {
        localMenuBarItemHolder = (MenuBarItemHolder)paramView.getTag();
      }
      else
      {
        localMenuBarItemHolder = new MenuBarItemHolder(this);

        paramView = this.inflater.inflate(2130903106, null);
        localMenuBarItemHolder.icon = ((ImageView)paramView.findViewById(2131362081));
        localMenuBarItemHolder.label = ((TextView)paramView.findViewById(2131361826));

        paramView.setTag(localMenuBarItemHolder);
      }
      // The fixed view types ignore the item's own icon and title; their labels come from string
      // resources.
      switch (localActionItem.viewType)
      {
      case 100:
        localMenuBarItemHolder.icon.setBackgroundResource(2130837615);

        localMenuBarItemHolder.label.setText(this.menuBar.getResources().getString(2131165266));

        paramView.setOnClickListener(new MainActivityLauncher(this));
        break;
      case 101:
        localMenuBarItemHolder.icon.setBackgroundResource(2130837617);

        localMenuBarItemHolder.label.setText(this.menuBar.getResources().getString(2131165242));

        paramView.setOnClickListener(new MenuBarLoginClickListener(this));
        break;
      case 102:
        localMenuBarItemHolder.icon.setBackgroundResource(2130837620);

        localMenuBarItemHolder.label.setText(this.menuBar.getResources().getString(2131165241));

        paramView.setOnClickListener(new MenuBarRegisterClickListener(this));
        break;
      case 105:
        localMenuBarItemHolder.icon.setBackgroundResource(2130837623);

        localMenuBarItemHolder.label.setText(this.menuBar.getResources().getString(2131165342));

        paramView.setOnClickListener(new MenuBarFavoriteClickListener(this));
        break;
      default:
        // pick a built-in icon from the action id and the title, 0 when none fits
        int iconRes = 0;
        // The checks run in order and the first match wins: action id 401 or 800 alone decides,
        // action id 500 is narrowed by title keywords, and some keywords match any action id. For
        // example, action id 500 with a title containing none of the keywords reaches the last 500
        // check and gets its generic icon.
        try
        {
          Context localContext = this.activity;
          int zid = localActionItem.zid;
          int actionId = localActionItem.actionId;
          String title = localActionItem.title;
          if (actionId == 401)
          {
            iconRes = 2130837610;
          }
          else if ((zid == 5) && (actionId == 1) && (title.indexOf(localContext.getString(2131165239)) != -1))
          {
            iconRes = 2130837599;
          }
          else if ((actionId == 500) && (title.indexOf(localContext.getString(2131165324)) != -1))
          {
            iconRes = 2130837628;
          }
          else if ((actionId == 500) && (title.indexOf(localContext.getString(2131165240)) != -1))
          {
            iconRes = 2130837613;
          }
          else if (actionId == 800)
          {
            iconRes = 2130837611;
          }
          else if ((actionId == 500) && (title.indexOf(localContext.getString(2131165325)) != -1))
          {
            iconRes = 2130837622;
          }
          else if ((actionId == 500) && (title.indexOf(localContext.getString(2131165227)) != -1))
          {
            iconRes = 2130837621;
          }
          else if ((actionId == 500) && (title.indexOf(localContext.getString(2131165230)) != -1))
          {
            iconRes = 2130837614;
          }
          else if ((title.indexOf(localContext.getString(2131165231)) != -1) || (title.indexOf(localContext.getString(2131165232)) != -1))
          {
            iconRes = 2130837608;
          }
          else if (title.indexOf(localContext.getString(2131165233)) != -1)
          {
            iconRes = 2130837618;
          }
          else if (title.indexOf(localContext.getString(2131165234)) != -1)
          {
            iconRes = 2130837630;
          }
          else if (title.indexOf(localContext.getString(2131165235)) != -1)
          {
            iconRes = 2130837629;
          }
          else if (actionId == 500)
          {
            iconRes = 2130837632;
          }
          else
          {
            iconRes = 0;
          } } catch (Exception localException) { iconRes = 0; }

        // A matched built-in icon takes priority over the item's icon URL.
        if (iconRes != 0)
        {
          localMenuBarItemHolder.icon.setBackgroundResource(iconRes);
        }
        else if (!localActionItem.iconUrl.equals(""))
        {
          // The "32x32" size in the URL becomes "64x64" and the item's field is overwritten, so
          // later calls see the changed URL; the image is requested at 128 by 128 with no
          // placeholder.
          localActionItem.iconUrl = localActionItem.iconUrl.replace("32x32", "64x64");
          BaseMenuBar.getImageLoader(this.menuBar)
            .loadImage(this.activity, localActionItem.iconUrl, localMenuBarItemHolder.icon, null, 128, 128, null, 0);
        }

        if (!localActionItem.title.equals(""))
        {
          localMenuBarItemHolder.label.setText(localActionItem.title);
        }

        // The listener gets the item itself so the click acts on this row's action.
        paramView.setOnClickListener(new MenuBarItemClickListener(this, localActionItem));
        break;
      }
    }

    return paramView;
  }
}
