/*
 * Runs on the detail view's handler and appends a loaded page to one of the view's two list
 * adapters, chosen by list type. Each adapter ends with a loading row, which is removed before the
 * page's items are appended. A new loading row, and the next page number, are added only when the
 * result names a next page. The list view is then resized to its children, and the loading dialog
 * is closed in every case.
 */
package unnamed;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeiboDetailPageView;

import java.util.Iterator;

final class WeiboListUpdateRunnable implements Runnable
{
    private WeiboListLoadRunnable owner;

    WeiboListUpdateRunnable(WeiboListLoadRunnable weiboListLoadRunnable)
    {
        owner = weiboListLoadRunnable;
    }

    @Override
    public final void run()
    {
        WeiboListItem listItem;
        Iterator<WeiboListItem> myIterator;
        switch(WeiboDetailPageView.getListType(owner.view))
        {
        case 1:
            // An empty page changes nothing, so the old loading row stays at the end.
            if(WeiboDetailPageView.getListResult(owner.view).data.list.items.size() > 0)
            {
                try
                {
                    // replace the trailing loading item with the new page
                    WeiboDetailPageView.getFirstAdapter(owner.view).items.remove(-1 + WeiboDetailPageView.getFirstAdapter(owner.view).getCount());
                    // Items are appended in the order the server returned them.
                    myIterator = WeiboDetailPageView.getListResult(owner.view).data.list.items.iterator();
                    while(myIterator.hasNext())
                    {
                        listItem = myIterator.next();
                        WeiboDetailPageView.getFirstAdapter(owner.view).items.add(listItem);
                    }

                    // Example: paging.page 3 with a next link sets the first list's next page to
                    // 4. Without a next link, no loading row is added and the list ends.
                    if(WeiboDetailPageView.getListResult(owner.view).data.list.next != null)
                    {
                    	WeiboDetailPageView.getFirstAdapter(owner.view).items.add(new TextListItem2(WeiboDetailPageView.getActivity(owner.view).getString(R.string.simple_loading)));
                    	WeiboDetailPageView.setFirstListPage(owner.view, 1 + WeiboDetailPageView.getListResult(owner.view).paging.page);
                    }
                    WeiboDetailPageView.getFirstAdapter(owner.view).notifyDataSetChanged();
                    // Resizing after notifyDataSetChanged lets the list view's height cover the
                    // rows just added.
                    owner.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(owner.view));
                }
                catch(Exception e)
                {
                    // A failure part-way is only printed and leaves the adapter with whatever
                    // changes were made so far. The dialog is still closed below.
                    e.printStackTrace();
                }
            }
            break;
            
        case 2:
            if(WeiboDetailPageView.getListResult(owner.view).data.list.items.size() > 0)
            {
                try
                {
                	// These are the same steps as for type 1, using the second adapter and the
                	// second list's page counter.
                	WeiboDetailPageView.getSecondAdapter(owner.view).items.remove(-1 + WeiboDetailPageView.getSecondAdapter(owner.view).getCount());
                    myIterator = WeiboDetailPageView.getListResult(owner.view).data.list.items.iterator();
                    while(myIterator.hasNext())
                    {
                        listItem = myIterator.next();
                        WeiboDetailPageView.getSecondAdapter(owner.view).items.add(listItem);
                    }

                    if(WeiboDetailPageView.getListResult(owner.view).data.list.next != null)
                    {
                    	WeiboDetailPageView.getSecondAdapter(owner.view).items.add(new TextListItem2(WeiboDetailPageView.getActivity(owner.view).getString(R.string.simple_loading)));
                    	// The second list's page counter advances only when a next page exists,
                    	// exactly as for the first list.
                    	WeiboDetailPageView.setSecondListPage(owner.view, 1 + WeiboDetailPageView.getListResult(owner.view).paging.page);
                    }
                    WeiboDetailPageView.getSecondAdapter(owner.view).notifyDataSetChanged();
                    owner.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(owner.view));
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
            break;
        }
        // Reached for every list type, including empty pages and caught errors.
        WeiboDetailPageView.getLoadingDialog(owner.view).dismiss();
    }
}
