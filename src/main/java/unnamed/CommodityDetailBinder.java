/*
 * Binds a loaded commodity detail onto the page view. It first stores the picture array, four
 * actions and the photos on the view. It then fills the main picture, the price texts, two
 * buttons, an info block, a brand block and a photo list, hiding optional parts whose text is
 * empty. The listeners made here read the stored actions and pictures back from the view through
 * this binder, so the setters run first. Whether or not there is data, the activity title is
 * updated last from the view's page result.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;

import cn.zhui.client844777.view.CommodityDetailPageView;

public final class CommodityDetailBinder implements Runnable {
    /**
     * Page view whose child views are filled; the listeners read its stored actions and pictures
     * through this field.
     */
    final CommodityDetailPageView view;
    /**
     * Parsed detail. When it is null, only the title update at the end runs.
     */
    final CommodityDetail data;
    /**
     * Activity used as the context for loading images and for launching actions from the
     * listeners.
     */
    final Activity context;

    public CommodityDetailBinder(CommodityDetailPageView view, CommodityDetail data, Activity context) {
      super();
      this.view = view;
      this.data = data;
      this.context = context;
   }

   public final void run() {
      // Holds the main picture's side first, and later the brand image's side.
      int size;
      if(this.data != null) {
         // These setters dereference product, info, subButton and brand, so all four must be
         // non-null whenever data is non-null.
         CommodityDetailPageView.setPictures(this.view, this.data.product.pictures);
         CommodityDetailPageView.setInfoAction(this.view, this.data.info.action);
         CommodityDetailPageView.setProductAction(this.view, this.data.product.action);
         CommodityDetailPageView.setSubButtonAction(this.view, this.data.subButton.action);
         CommodityDetailPageView.setBrandAction(this.view, this.data.brand.action);
         CommodityDetailPageView.setPhotos(this.view, this.data.photos);
         if(this.data.product != null) {
            // The first picture is the main image, so the array needs at least one entry. An empty
            // first entry leaves the picture unloaded and without a click handler.
            if(!CommodityDetailPageView.getPictures(this.view)[0].equals("")) {
               // The picture is a square at 95% of the screen width, multiplied before dividing in
               // integers; a 1080 px screen gives 1080*95/100 = 1026 px.
               size = CommodityDetailPageView.getActivity(this.view).screenWidth * 95 / 100;
               CommodityDetailPageView.getPictureView(this.view).getLayoutParams().width = size;
               CommodityDetailPageView.getPictureView(this.view).getLayoutParams().height = size;
               CommodityDetailPageView.getActivity(this.view).imageLoader.loadImage(this.context, ApiClient.getImageUrl(this.context, CommodityDetailPageView.getPictures(this.view)[0], size, size), CommodityDetailPageView.getPictureView(this.view), CommodityDetailPageView.getActivity(this.view).defaultImage, size, size, null, 0);
               // Tapping the main picture opens the album with the whole picture array.
               CommodityDetailPageView.getPictureView(this.view).setOnClickListener(new PicListClickListener(this));
            }

            // Name, price and price note are only set when non-empty; empty ones keep whatever
            // text the layout already shows.
            if(!this.data.product.name.equals("")) {
               CommodityDetailPageView.getNameView(this.view).setText(this.data.product.name);
            }

            if(!this.data.product.price.equals("")) {
               CommodityDetailPageView.getPriceView(this.view).setText(this.data.product.price);
            }

            if(!this.data.product.priceNote.equals("")) {
               CommodityDetailPageView.getPriceNoteView(this.view).setText(this.data.product.priceNote);
            }

            // From here on, an optional text that is empty hides its view with GONE, so the layout
            // closes up around it.
            if(!this.data.product.originalPrice.equals("")) {
               CommodityDetailPageView.getOriginalPriceView(this.view).setVisibility(View.VISIBLE);
               CommodityDetailPageView.getOriginalPriceView(this.view).setText(this.data.product.originalPrice);
               // The original price is drawn struck through.
               CommodityDetailPageView.getOriginalPriceView(this.view).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
               CommodityDetailPageView.getOriginalPriceView(this.view).setVisibility(View.GONE);
            }

            if(!this.data.product.discount.equals("")) {
               CommodityDetailPageView.getDiscountView(this.view).setVisibility(View.VISIBLE);
               CommodityDetailPageView.getDiscountView(this.view).setText(this.data.product.discount);
            } else {
               CommodityDetailPageView.getDiscountView(this.view).setVisibility(View.GONE);
            }

            if(!this.data.product.sales.equals("")) {
               CommodityDetailPageView.getSalesView(this.view).setVisibility(View.VISIBLE);
               CommodityDetailPageView.getSalesView(this.view).setText(this.data.product.sales);
            } else {
               CommodityDetailPageView.getSalesView(this.view).setVisibility(View.GONE);
            }

            if(!this.data.product.remark.equals("")) {
               CommodityDetailPageView.getRemarkView(this.view).setVisibility(View.VISIBLE);
               CommodityDetailPageView.getRemarkView(this.view).setText(this.data.product.remark);
            } else {
               CommodityDetailPageView.getRemarkView(this.view).setVisibility(View.GONE);
            }

            // The product button is shown only when a button description and a product action both
            // exist; in every other case it is hidden.
            if(this.data.product.button != null && CommodityDetailPageView.getProductAction(this.view) != null) {
               if(this.data.product.button.visible) {
                  CommodityDetailPageView.getProductButton(this.view).setVisibility(View.VISIBLE);
                  CommodityDetailPageView.getProductButton(this.view).setClickable(true);
                  CommodityDetailPageView.getProductButtonText(this.view).setText(this.data.product.button.text);
                  // Styles 0, 1 and 2 pick one of three backgrounds, and any other style keeps the
                  // current one. A disabled button gets the style-0 background and no listener
                  // from this code.
                  if(!this.data.product.button.disabled) {
                     switch(this.data.product.button.style) {
                     case 0:
                         CommodityDetailPageView.getProductButton(this.view).setBackgroundResource(2130837533);
                        break;
                     case 1:
                         CommodityDetailPageView.getProductButton(this.view).setBackgroundResource(2130837530);
                        break;
                     case 2:
                         CommodityDetailPageView.getProductButton(this.view).setBackgroundResource(2130837541);
                     }

                     // Only an enabled button gets this listener, which launches the product
                     // action stored on the view.
                     CommodityDetailPageView.getProductButton(this.view).setOnClickListener(new FirstActionClickListener(this));
                  } else {
                      CommodityDetailPageView.getProductButton(this.view).setBackgroundResource(2130837533);
                  }
               } else {
                  CommodityDetailPageView.getProductButton(this.view).setVisibility(View.GONE);
               }
            } else {
               CommodityDetailPageView.getProductButton(this.view).setVisibility(View.GONE);
            }

            // The info block is shown only when its title is non-empty. Inside it, text and extra
            // are each set only when non-empty.
            if(this.data.info.title.equals("")) {
               CommodityDetailPageView.getInfoLayout(this.view).setVisibility(View.GONE);
            } else {
               CommodityDetailPageView.getInfoLayout(this.view).setVisibility(View.VISIBLE);
               if(!this.data.info.title.equals("")) {
                  CommodityDetailPageView.getInfoTitleView(this.view).setText(this.data.info.title);
               }

               if(!this.data.info.text.equals("")) {
                  CommodityDetailPageView.getInfoTextView(this.view).setText(this.data.info.text);
               }

               if(!this.data.info.extra.equals("")) {
                  CommodityDetailPageView.getInfoExtraView(this.view).setText(this.data.info.extra);
               }

               // Without an info action the block is still shown, but no click handler is
               // attached.
               if(CommodityDetailPageView.getInfoAction(this.view) != null) {
                  CommodityDetailPageView.getInfoLayout(this.view).setOnClickListener(new SecondActionClickListener(this));
               }
            }

            // The sub button follows the product button's rules: it needs both a button and an
            // action, the style picks its background, and a disabled button gets no listener.
            if(this.data.subButton.button != null && CommodityDetailPageView.getSubButtonAction(this.view) != null) {
               if(this.data.subButton.button.visible) {
                  CommodityDetailPageView.getSubButton(this.view).setVisibility(View.VISIBLE);
                  CommodityDetailPageView.getSubButton(this.view).setClickable(true);
                  CommodityDetailPageView.getSubButtonText(this.view).setText(this.data.subButton.button.text);
                  if(!this.data.subButton.button.disabled) {
                     switch(this.data.subButton.button.style) {
                     case 0:
                         CommodityDetailPageView.getSubButton(this.view).setBackgroundResource(2130837533);
                        break;
                     case 1:
                         CommodityDetailPageView.getSubButton(this.view).setBackgroundResource(2130837530);
                        break;
                     case 2:
                         CommodityDetailPageView.getSubButton(this.view).setBackgroundResource(2130837541);
                     }

                     CommodityDetailPageView.getSubButton(this.view).setOnClickListener(new FourthActionClickListener(this));
                  } else {
                      CommodityDetailPageView.getSubButton(this.view).setBackgroundResource(2130837533);
                  }
               } else {
                  CommodityDetailPageView.getSubButton(this.view).setVisibility(View.GONE);
               }
            } else {
               CommodityDetailPageView.getSubButton(this.view).setVisibility(View.GONE);
            }

            // The brand block is shown only when the brand name is non-empty.
            if(this.data.brand.name.equals("")) {
               CommodityDetailPageView.getBrandLayout(this.view).setVisibility(View.GONE);
            } else {
               CommodityDetailPageView.getBrandLayout(this.view).setVisibility(View.VISIBLE);
               if(!this.data.brand.imageUrl.equals("")) {
                  // The brand image is requested as a square, with its side taken from the brand
                  // image view's current width passed through dipToPx.
                  size = DisplayUtil.dipToPx(this.context, CommodityDetailPageView.getBrandImageView(this.view).getWidth());
                  CommodityDetailPageView.getActivity(this.view).imageLoader.loadImage(this.context, ApiClient.getImageUrl(this.context, this.data.brand.imageUrl, size, size), CommodityDetailPageView.getBrandImageView(this.view), CommodityDetailPageView.getActivity(this.view).defaultImage, size, size, null, 0);
               }

               if(!this.data.brand.name.equals("")) {
                  CommodityDetailPageView.getBrandNameView(this.view).setText(this.data.brand.name);
               }

               if(!this.data.brand.icon.equals("")) {
                  // a bundled drawable is used when one matches the icon, else the icon is loaded as a png
                  int iconId = DisplayUtil.getDrawableId(CommodityDetailPageView.getActivity(this.view), this.data.brand.icon);
                  // Zero means no bundled drawable matched. The icon string then goes to the
                  // loader as its source, sized to the icon view's current width and height.
                  if(iconId == 0) {
                     CommodityDetailPageView.getActivity(this.view).imageLoader.loadImage(this.context, this.data.brand.icon, CommodityDetailPageView.getBrandIconView(this.view), CommodityDetailPageView.getActivity(this.view).defaultImage, CommodityDetailPageView.getBrandIconView(this.view).getWidth(), CommodityDetailPageView.getBrandIconView(this.view).getHeight(), "png", 1);
                  } else {
                     CommodityDetailPageView.getBrandIconView(this.view).setImageResource(iconId);
                  }
               }

               // The brand click area gets a handler only when a brand action is stored.
               if(CommodityDetailPageView.getBrandAction(this.view) != null) {
                  CommodityDetailPageView.getBrandClickArea(this.view).setOnClickListener(new PhotoClickListener(this));
               }
            }

            // The photo list is shown only for a non-null, non-empty photo list whose first entry
            // has a non-empty URL; otherwise the whole photo section is hidden.
            if(this.data.photos != null && this.data.photos.size() != 0 && !this.data.photos.get(0).url.equals("")) {
               CommodityDetailPageView.getPhotoLayout(this.view).setVisibility(View.VISIBLE);
               PhotoAdapter adapter = new PhotoAdapter(this.view, CommodityDetailPageView.getActivity(this.view));
               CommodityDetailPageView.getPhotoListView(this.view).setAdapter(adapter);
            } else {
               CommodityDetailPageView.getPhotoLayout(this.view).setVisibility(View.GONE);
            }

            // Whenever product is non-null, the close button gets its image and a click listener.
            CommodityDetailPageView.getCloseButton(this.view).setImageResource(2130837625);
            CommodityDetailPageView.getCloseButton(this.view).setOnClickListener(new CloseClickListener2(this));
         }
      }

      // Also runs when data is null, so the title always follows the page result the view
      // currently holds.
      CommodityDetailPageView.getActivity(this.view).updateTitle(CommodityDetailPageView.getPageResult(this.view));
   }
}
