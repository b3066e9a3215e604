/*
 * List adapter for CListView rows built from GalleryEntry objects. Each row is inflated from one
 * layout or reused from a recycled view, then filled in: a TextListItem becomes a "show more" row,
 * and any other entry shows an optional image, an optional HTML title and an action button whose
 * label and handler depend on how many actions the entry has. The click handlers created here read
 * the adapter's listView and activity fields, so those fields are package-visible.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.view.CListView;

import java.util.ArrayList;

public final class ItemListAdapter2 extends BaseListAdapter {
   /**
    * When built by ActionClickListener2, this is the list view's own entries list, so removals
    * there change getCount.
    */
   ArrayList items;
   BaseActivity activity;
   final CListView listView;
   private LayoutInflater inflater;
   private int itemLayoutId;

   public ItemListAdapter2(CListView listView, BaseActivity activity, ActionItem dataSource, ArrayList items) {
      super(activity, dataSource, items);
      this.listView = listView;
      this.items = items;
      this.itemLayoutId = 2130903087;
      this.activity = activity;
      this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   }

   @Override
   public final int getCount() {
      return this.items.size();
   }

   @Override
   public final Object getItem(int position) {
      return this.items.get(position);
   }

   @Override
   public final long getItemId(int position) {
      // The row position serves as the id, so ids shift when entries are removed.
      return position;
   }

   @Override
   public final View getItemView(int position, View convertView, ViewGroup parent) {
      // Recycled views keep the visibility and listeners of their previous row, which is why the
      // branches below set visibility explicitly.
      if(convertView == null) {
         convertView = this.inflater.inflate(this.itemLayoutId, parent, false);
      }

      GalleryEntry entry = (GalleryEntry)this.items.get(position);
      if(entry != null) {
         // A new touch listener is attached every time the row is bound, replacing the one from
         // any earlier binding.
         convertView.setOnTouchListener(new ItemTouchListener(this));
         convertView.setBackgroundColor(convertView.getResources().getColor(2131230812));
         if(entry instanceof TextListItem) {
            // "load more" row: shown only while the list is not loading
            if(!CListView.isLoading(this.listView)) {
               TextView textView = (TextView)convertView.findViewById(2131362000);
               textView.setVisibility(View.VISIBLE);
               textView.setText(Html.fromHtml(entry.text));
               textView.setMinLines(2);
               convertView.findViewById(2131362036).setVisibility(View.GONE);
               convertView.findViewById(2131362034).setVisibility(View.GONE);
               convertView.setOnClickListener(new ShowMoreClickListener(this));
            }
         } else {
            convertView.setClickable(true);
            convertView.setOnClickListener(new ItemSelectClickListener(this, entry));
            ImageView imageView = (ImageView)convertView.findViewById(2131362033);
            // An empty imageUrl hides the image; otherwise the image is loaded at 60 by 60 through
            // the activity's shared image loader, with its default image as placeholder.
            if(!entry.imageUrl.equals("")) {
               imageView.setVisibility(View.VISIBLE);
               imageView.setMinimumWidth(60);
               imageView.setMinimumHeight(60);
               this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, entry.imageUrl, 0, 0), imageView, this.activity.defaultImage, 60, 60, null, 0);
            } else {
               imageView.setVisibility(View.GONE);
            }

            TextView titleView = (TextView)convertView.findViewById(2131362000);
            // An empty text hides the title view; otherwise the HTML text is rendered with room
            // for at least two lines.
            if(!entry.text.equals("")) {
               titleView.setVisibility(View.VISIBLE);
               titleView.setText(Html.fromHtml(entry.text));
               titleView.setMinLines(2);
            } else {
               titleView.setVisibility(View.GONE);
            }

            convertView.findViewById(2131362036).setVisibility(View.GONE);
            Button actionButton = (Button)convertView.findViewById(2131362035);
            // More than one action shows ">>" with a handler for the whole set, exactly one shows
            // that action's title and runs it directly, and none hides the button.
            if(entry.actions.size() > 1) {
               actionButton.setVisibility(View.VISIBLE);
               actionButton.setText(">>");
               actionButton.setOnClickListener(new ItemActionsClickListener(this, entry));
            } else if(entry.actions.size() == 1) {
               actionButton.setVisibility(View.VISIBLE);
               actionButton.setText(((ActionItem)entry.actions.get(0)).title);
               actionButton.setOnClickListener(new ActionClickListener2(this, entry));
            } else {
               actionButton.setVisibility(View.GONE);
            }
         }
      }

      return convertView;
   }
}
