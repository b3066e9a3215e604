package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client844777.view.CListGalleryView;

/**
 * A dialog click listener for the gallery view:
 * 
 * 1. Launches the chosen action if it is one of the listed actions.
 * 2. Loads more items if the entry right after the actions was chosen and noRetry is not set.
 *
 */
public final class GalleryDialogClickListener
  implements DialogInterface.OnClickListener
{
  private CListGalleryView gallery;
  private ApiResult galleryData;
  private Context context;
  private CharSequence[] items;

  public GalleryDialogClickListener(CListGalleryView paramCListGalleryView, ApiResult paramApiResult, Context paramContext, CharSequence[] paramArrayOfCharSequence)
  {
    this.gallery = paramCListGalleryView;
    this.galleryData = paramApiResult;
    this.context = paramContext;
    this.items = paramArrayOfCharSequence;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Indexes below actions.size() map one to one onto the actions. The index equal to the size is
    // the load-more entry, ignored when noRetry is set. Any later index does nothing.
    if (paramInt < this.galleryData.actions.size()) {
      ActionLauncher.launch(this.context, (ActionItem)this.galleryData.actions.get(paramInt), null);
    }
    else if ((paramInt == this.galleryData.actions.size()) && 
      (!this.galleryData.noRetry))
    {
      // The load runs on a new thread rather than on the UI thread.
      new Thread(CListGalleryView.getLoader(this.gallery)).start();
    }
    else
    {
      CharSequence[] localItems = this.items;
    }
  }
}
