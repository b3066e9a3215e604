/*
 * Adapter that shows each gallery entry as a bare ImageView sized to the gallery's image width and
 * height. A recycled view is reused as it is; a new one is built only when none is passed in. Each
 * call reloads the entry's image and installs a fresh click listener bound to that entry, so a
 * recycled view acts on its current position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.view.CListGalleryView;

import java.util.ArrayList;

public final class GalleryThumbAdapter extends BaseAdapter
{
  ArrayList thumbs;
  private BaseActivity activity;
  final CListGalleryView gallery;

  GalleryThumbAdapter(CListGalleryView paramCListGalleryView, BaseActivity paramBaseActivity)
  {
    this.gallery = paramCListGalleryView;
    // Entries come from the gallery at construction; positions index into this list.
    this.thumbs = CListGalleryView.getEntries(paramCListGalleryView);
    this.activity = paramBaseActivity;
  }

  public final int getCount()
  {
    return this.thumbs.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.thumbs.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ImageView localImageView = null;

    if (paramView == null) {
      GalleryEntry entry = (GalleryEntry)this.thumbs.get(paramInt);

      if (entry == null) {
        return localImageView;
      }
      localImageView = new ImageView(this.activity);
      localImageView.setLayoutParams(new Gallery.LayoutParams(CListGalleryView.getImageWidth(this.gallery), 
        CListGalleryView.getImageHeight(this.gallery)));
      // CENTER draws the image at its own size in the middle of the cell, cropping it when larger.
      localImageView.setAdjustViewBounds(false);
      localImageView.setScaleType(ImageView.ScaleType.CENTER); } else {
      localImageView = (ImageView)paramView;
    }
    GalleryEntry entry = (GalleryEntry)this.thumbs.get(paramInt);

    this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, 
      entry.imageUrl, 
      CListGalleryView.getImageWidth(this.gallery), CListGalleryView.getImageHeight(this.gallery)), localImageView, this.activity.defaultImage, 
      CListGalleryView.getImageWidth(this.gallery), 
      CListGalleryView.getImageHeight(this.gallery), null, 
      0);
    localImageView.setClickable(true);
    // A new listener on each call ties the click to this position's entry rather than the one the
    // recycled view first showed.
    localImageView.setOnClickListener(new GalleryThumbClickListener(this, entry));

    return localImageView;
  }
}
