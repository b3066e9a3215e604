/*
 * Click handler for a thumbnail that switches the gallery to the clicked entry: it resets the page
 * to 1, copies the entry's action parameter into the gallery's action item, marks a reload, shows
 * a loading dialog and runs the gallery's loader on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.CListGalleryView;

/**
 * A click listener for the thumb gallery.
 *
 */
final class GalleryThumbClickListener
  implements View.OnClickListener
{
  private GalleryThumbAdapter adapter;
  private GalleryEntry photo;

  GalleryThumbClickListener(GalleryThumbAdapter paramGalleryThumbAdapter, GalleryEntry paramGalleryEntry)
  {
    this.adapter = paramGalleryThumbAdapter;
    this.photo = paramGalleryEntry;
  }

  public final void onClick(View paramView)
  {
    CListGalleryView.setPageIndex(this.adapter.gallery, 1);

    CListGalleryView.getActionItem(this.adapter.gallery).actionParam = this.photo.actionParam;

    CListGalleryView.setReload(this.adapter.gallery, true);

    CListGalleryView.setProgressDialog(this.adapter.gallery, LoadingDialog.create(paramView.getContext()));

    CListGalleryView.getProgressDialog(this.adapter.gallery).show();

    new Thread(CListGalleryView.getLoader(this.adapter.gallery)).start();
  }
}
