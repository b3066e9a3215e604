/*
 * Adapter that builds one row per action item for the gallery's title strip, with a label and an
 * optional icon. The label colour is picked in getView by comparing the position with the
 * gallery's selected index, so a new selection shows once rows are rebuilt. Each row's label gets
 * a new click listener bound to its action item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client844777.view.CListGalleryView;

import java.util.ArrayList;

/**
 * Adapter for the titles of the gallery view; the selected title is highlighted.
 *
 */
public final class GalleryTitleAdapter extends BaseAdapter
{
  private ArrayList items;
  private LayoutInflater inflater;

  final CListGalleryView gallery;

  /**
   * The list is kept by reference as given; the inflater comes from the gallery's activity.
   */
  public GalleryTitleAdapter(CListGalleryView paramCListGalleryView, ArrayList paramArrayList)
  {
    this.gallery = paramCListGalleryView;
    this.items = paramArrayList;
    this.inflater = ((LayoutInflater)CListGalleryView.getActivity(paramCListGalleryView).getSystemService(Context.LAYOUT_INFLATER_SERVICE));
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

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    ActionItem localActionItem = (ActionItem)this.items.get(paramInt);

    // A null item skips all binding and returns whatever view was passed in.
    if (localActionItem != null)
    {
      GalleryTitleHolder localGalleryTitleHolder;
      // Any tagged recycled view is taken as a title row, since this adapter tags views only with
      // its own holder.
      if ((paramView != null) && 
        (paramView.getTag() != null))
      {
        localGalleryTitleHolder = (GalleryTitleHolder)paramView.getTag();
      }
      else
      {
        localGalleryTitleHolder = new GalleryTitleHolder(this);

        paramView = this.inflater.inflate(2130903084, null);

        localGalleryTitleHolder.label = ((TextView)paramView.findViewById(2131361877));
        localGalleryTitleHolder.icon = ((ImageView)paramView.findViewById(2131362009));

        paramView.setTag(localGalleryTitleHolder);
      }

      // Exactly one position, the selected index, gets the first colour; all others get the
      // second.
      if (CListGalleryView.getSelectedIndex(this.gallery) == paramInt) {
        localGalleryTitleHolder.label.setTextColor(this.gallery.getResources().getColor(2131230819));
      }
      else {
        localGalleryTitleHolder.label.setTextColor(this.gallery.getResources().getColor(2131230818));
      }

      // Icon types other than 10 and 11 clear whatever image the recycled row already had.
      if (localActionItem.iconType == 10)
        localGalleryTitleHolder.icon.setImageResource(2130837514);
      else if (localActionItem.iconType == 11) {
        localGalleryTitleHolder.icon.setImageResource(2130837513);
      } else {
        localGalleryTitleHolder.icon.setImageDrawable(null);
      }

      localGalleryTitleHolder.label.setText(localActionItem.title);

      // The listener is on the label, not the whole row, so only taps on the text reach it.
      localGalleryTitleHolder.label.setOnClickListener(new GalleryTitleClickListener(this, localActionItem));
    }

    return paramView;
  }
}
