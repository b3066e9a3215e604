/*
 * Adapter that turns each item of the gallery's list into a row view, choosing between two
 * layouts. Items whose template type is 1 become a product card with photo, title, price and
 * struck-through original price; every other item becomes a photo row with title and subtitle.
 * Each layout caches its child views in a holder stored as the view's tag, and a recycled view is
 * reused only when its tag is that layout's holder type. Image sizes come from the gallery's image
 * width and height, and images load through the activity's image loader with its default image as
 * placeholder.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.view.CListGalleryView;

import java.util.ArrayList;

public final class GalleryCardAdapter extends BaseAdapter
{
  /**
   * Items obtained from the gallery at construction; each is cast to CartItem when its row is
   * built.
   */
  ArrayList items;
  private LayoutInflater inflater;
  private BaseActivity activity;
  private CListGalleryView gallery;

  /**
   * The activity supplies the inflater, screen width, image loader and default image used by
   * getView.
   */
  GalleryCardAdapter(CListGalleryView paramCListGalleryView, BaseActivity paramBaseActivity)
  {
    this.gallery = paramCListGalleryView;
    this.items = CListGalleryView.getItems(paramCListGalleryView);
    this.activity = paramBaseActivity;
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
    CartItem localCartItem = (CartItem)this.items.get(paramInt);

    // Set only when the card layout filled the view; while false, the photo layout below runs.
    boolean handled = false;

    View localView;

    // A null template or type 0 skips the card branch and falls through to the photo row.
    if ((localCartItem.template != null) && 
      (localCartItem.template.type != 0))
    {
      switch (localCartItem.template.type)
      {
      case 1:
        handled = true;

        GalleryCardHolder localGalleryCardHolder;
        // Reuse the recycled view only if its tag is a card holder; a view left from the photo
        // layout has different children.
        if ((paramView != null) && 
          (paramView.getTag() != null) && 
          ((paramView.getTag() instanceof GalleryCardHolder)))
        {
          localGalleryCardHolder = (GalleryCardHolder)paramView.getTag();
        }
        else
        {
          localGalleryCardHolder = new GalleryCardHolder(this, (byte) 0);

          // With a null parent, the root's layout attributes from XML are not applied.
          paramView = this.inflater.inflate(2130903095, null);
          localGalleryCardHolder.photo = ((ImageView)paramView.findViewById(2131362051));
          localGalleryCardHolder.title = ((TextView)paramView.findViewById(2131362000));
          localGalleryCardHolder.price = ((TextView)paramView.findViewById(2131361905));
          localGalleryCardHolder.originalPrice = ((TextView)paramView.findViewById(2131361906));

          // Title width is three fifths of the screen width in integer math: on a 720-pixel
          // screen, 720 * 3 / 5 = 432.
          localGalleryCardHolder.title.getLayoutParams().width = (this.activity.screenWidth * 3 / 5);

          // Tagging the view with its holder lets later calls on this view skip the lookups above.
          paramView.setTag(localGalleryCardHolder);
        }
        if (!localCartItem.template.product.imageUrl.equals(""))
        {
          // An empty field is GONE, so it takes no space in the card.
          localGalleryCardHolder.photo.setVisibility(View.VISIBLE);
          // The photo is made square, both sides set to the gallery image width, and its URL is
          // requested at that width with height 0.
          localGalleryCardHolder.photo.getLayoutParams()
            .width = CListGalleryView.getImageWidth(this.gallery);
          localGalleryCardHolder.photo.getLayoutParams()
            .height = CListGalleryView.getImageWidth(this.gallery);
          this.activity.imageLoader.loadImage(this.activity, 
            ApiClient.getImageUrl(this.activity, 
            localCartItem.template.product.imageUrl, 
            CListGalleryView.getImageWidth(this.gallery), 0), localGalleryCardHolder.photo, this.activity.defaultImage, 
            CListGalleryView.getImageWidth(this.gallery), 
            0, null, 
            0);
        }
        else
        {
          localGalleryCardHolder.photo.setVisibility(View.GONE);
        }

        // The title is parsed as HTML, so tags in it are rendered as styling rather than shown as
        // text.
        if (!localCartItem.template.product.title.equals(""))
        {
          localGalleryCardHolder.title.setVisibility(View.VISIBLE);
          localGalleryCardHolder.title.setText(Html.fromHtml(localCartItem.template.product.title));
        }
        else
        {
          localGalleryCardHolder.title.setVisibility(View.GONE);
        }

        if (!localCartItem.template.product.price.equals(""))
        {
          localGalleryCardHolder.price.setVisibility(View.VISIBLE);
          // The price format depends on a string resource: "0" prefixes the raw price with another
          // string resource, "2" formats the price and appends the yen sign, and any other value
          // prefixes the formatted price.
          if (this.activity.getString(2131165701).equals(String.valueOf(0)))
          {
            localGalleryCardHolder.price.setText(this.activity.getString(2131165212) + 
              localCartItem.template.product.price);
          }
          else if (this.activity.getString(2131165701).equals(String.valueOf(2)))
          {
            localGalleryCardHolder.price.setText(DisplayUtil.formatPrice(localCartItem.template.product.price) + "円");
          }
          else
          {
            String price = DisplayUtil.formatPrice(localCartItem.template.product.price);
            localGalleryCardHolder.price.setText(this.activity.getString(2131165212) + price);
          }
        }
        else
        {
          localGalleryCardHolder.price.setVisibility(View.GONE);
        }

        // Both "0" and an empty string hide the original price, so a zero original price does not
        // appear on the card.
        if ((!localCartItem.template.product.originalPrice.equals("0")) && 
          (!localCartItem.template.product.originalPrice.equals("")))
        {
          localGalleryCardHolder.originalPrice.setVisibility(View.VISIBLE);
          // The original price takes the prefix resource and the unformatted value, whatever the
          // price setting above.
          localGalleryCardHolder.originalPrice.setText(this.activity
            .getString(2131165212) + 
            localCartItem.template.product.originalPrice);
          // setFlags replaces the paint's other flags rather than adding to them.
          localGalleryCardHolder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        else
        {
          localGalleryCardHolder.originalPrice.setVisibility(View.GONE);
        }

        localView = paramView;
        break;
      default:
        localView = paramView;
      }
    } else {
      localView = paramView;
    }
    // Reached for items with no template, with type 0, or with any type other than 1.
    if (!handled)
    {
      ApiClient.log("大图轮播列表 view new");

      GalleryPhotoHolder localGalleryPhotoHolder;
      // A recycled card view fails this tag check and is replaced by a new photo row.
      if ((localView != null) && 
        (localView.getTag() != null) && 
        ((localView.getTag() instanceof GalleryPhotoHolder)))
      {
        localGalleryPhotoHolder = (GalleryPhotoHolder)localView.getTag();
      }
      else
      {
        localGalleryPhotoHolder = new GalleryPhotoHolder(this, (byte) 0);

        localView = this.inflater.inflate(2130903143, null);

        localGalleryPhotoHolder.photo = ((ImageView)localView.findViewById(2131362051));

        // Both minimums use the image width, so the photo is at least a square of that size.
        localGalleryPhotoHolder.photo.setMinimumHeight(CListGalleryView.getImageWidth(this.gallery));
        localGalleryPhotoHolder.photo.setMinimumWidth(CListGalleryView.getImageWidth(this.gallery));

        localGalleryPhotoHolder.title = ((TextView)localView.findViewById(2131362149));
        localGalleryPhotoHolder.subtitle = ((TextView)localView.findViewById(2131362150));

        localView.setTag(localGalleryPhotoHolder);
      }

      // Unlike the card photo, this request passes both the gallery image width and height.
      this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, localCartItem.imageUrl, CListGalleryView.getImageWidth(this.gallery), 
        CListGalleryView.getImageHeight(this.gallery)), localGalleryPhotoHolder.photo, 
        this.activity.defaultImage, CListGalleryView.getImageWidth(this.gallery), 
        CListGalleryView.getImageHeight(this.gallery), null, 0);

      // Title and summary are each hidden when empty and otherwise rendered from HTML.
      if (localCartItem.title.equals(""))
      {
        localGalleryPhotoHolder.title.setVisibility(View.GONE);
      }
      else
      {
        localGalleryPhotoHolder.title.setVisibility(View.VISIBLE);
        localGalleryPhotoHolder.title.setText(Html.fromHtml(localCartItem.title));
      }

      if (localCartItem.summary.equals(""))
      {
        localGalleryPhotoHolder.subtitle.setVisibility(View.GONE);
      }
      else
      {
        localGalleryPhotoHolder.subtitle.setVisibility(View.VISIBLE);
        localGalleryPhotoHolder.subtitle.setText(Html.fromHtml(localCartItem.summary));
      }
    }

    return localView;
  }
}
