/*
 * Fills a shake view's result panel from the shake result stored on that view, then shows the
 * panel and clears the view's shaking flag. The shake type picks one of four layouts. Every value
 * is read through static accessors on the view, so the result and the type must be stored before
 * this runs. Each branch loads its images through the activity's image loader, with the activity's
 * default image as placeholder. Each branch also attaches a click listener that launches the
 * result's first action.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.CShakeView;

public final class CShakeViewUpdater implements Runnable {
    /**
     * Shake view whose stored result and child views are used; the four click listeners reach it
     * through this field.
     */
    final CShakeView view;
    
    public CShakeViewUpdater(CShakeView view) {
      super();
      this.view = view;
   }

   public final void run() {
      // With no stored result nothing is touched: the panel keeps its visibility and the shaking
      // flag keeps its value.
      if(CShakeView.getShakeResult(this.view) != null) {
         switch(CShakeView.getShakeType(this.view)) {
         // Type 11 fills the first layout: a square image whose side is the view's image size, a
         // title, and a summary prefixed by a string resource.
         case 11:
            CShakeView.getActivity(this.view).imageLoader.loadImage(CShakeView.getActivity(this.view), ApiClient.getImageUrl(CShakeView.getActivity(this.view), CShakeView.getShakeResult(this.view).content.firstInfo.imageUrl, CShakeView.getImageSize(this.view), CShakeView.getImageSize(this.view)), CShakeView.getFirstImageView(this.view), CShakeView.getActivity(this.view).defaultImage, CShakeView.getImageSize(this.view), CShakeView.getImageSize(this.view), null, 0);
            CShakeView.getFirstTitleView(this.view).setText(CShakeView.getShakeResult(this.view).content.firstInfo.title);
            CShakeView.getFirstSummaryView(this.view).setText(CShakeView.getActivity(this.view).getString(2131165212) + CShakeView.getShakeResult(this.view).content.firstInfo.summary);
            CShakeView.getFirstLayout(this.view).setOnClickListener(new ShakeFirstClickListener(this));
            break;
         case 12:
            // The icon is 32 dp converted to pixels for the display; at a density of 2.0 it is
            // requested at 64 by 64.
            int iconSize = DisplayUtil.dipToPx(CShakeView.getActivity(this.view), 32.0F);
            CShakeView.getActivity(this.view).imageLoader.loadImage(CShakeView.getActivity(this.view), ApiClient.getImageUrl(CShakeView.getActivity(this.view), CShakeView.getShakeResult(this.view).content.secondInfo.iconUrl, iconSize, iconSize), CShakeView.getSecondIconView(this.view), CShakeView.getActivity(this.view).defaultIcon, iconSize, iconSize, null, 0);
            CShakeView.getSecondNameView(this.view).setText(CShakeView.getShakeResult(this.view).content.secondInfo.name + ":");
            CShakeView.getSecondContentView(this.view).setText(CShakeView.getShakeResult(this.view).content.secondInfo.content);
            // The second image is shown only for a non-empty URL, and an empty one hides it with
            // GONE so it takes no space. The URL must be non-null, since equals is called on it.
            if(!CShakeView.getShakeResult(this.view).content.secondInfo.imageUrl.equals("")) {
               CShakeView.getSecondImageView(this.view).setVisibility(View.VISIBLE);
               CShakeView.getActivity(this.view).imageLoader.loadImage(CShakeView.getActivity(this.view), ApiClient.getImageUrl(CShakeView.getActivity(this.view), CShakeView.getShakeResult(this.view).content.secondInfo.imageUrl, CShakeView.getImageSize(this.view), CShakeView.getImageSize(this.view)), CShakeView.getSecondImageView(this.view), CShakeView.getActivity(this.view).defaultImage, CShakeView.getImageSize(this.view), CShakeView.getImageSize(this.view), null, 0);
            } else {
               CShakeView.getSecondImageView(this.view).setVisibility(View.GONE);
            }

            CShakeView.getSecondLayout(this.view).setOnClickListener(new ShakeSecondClickListener(this));
            break;
         // Type 18 fills the third layout. Its state icon shows one of two drawables, chosen by
         // the checked flag.
         case 18:
            CShakeView.getActivity(this.view).imageLoader.loadImage(CShakeView.getActivity(this.view), ApiClient.getImageUrl(CShakeView.getActivity(this.view), CShakeView.getShakeResult(this.view).content.thirdInfo.imageUrl, CShakeView.getImageSize(this.view), CShakeView.getImageSize(this.view)), CShakeView.getThirdImageView(this.view), CShakeView.getActivity(this.view).defaultImage, CShakeView.getImageSize(this.view), CShakeView.getImageSize(this.view), null, 0);
            CShakeView.getThirdTitleView(this.view).setText(CShakeView.getShakeResult(this.view).content.thirdInfo.title);
            if(CShakeView.getShakeResult(this.view).content.thirdInfo.checked) {
                CShakeView.getThirdStateView(this.view).setImageResource(2130837958);
            } else {
                CShakeView.getThirdStateView(this.view).setImageResource(2130837957);
            }

            CShakeView.getThirdSubtitleView(this.view).setText(CShakeView.getShakeResult(this.view).content.thirdInfo.subtitle);
            CShakeView.getThirdDetailView(this.view).setText(CShakeView.getShakeResult(this.view).content.thirdInfo.detail);
            CShakeView.getThirdLayout(this.view).setOnClickListener(new ShakeThirdClickListener(this));
            break;
         // Type 19 sets only an image and a click handler on the fourth layout.
         case 19:
            CShakeView.getActivity(this.view).imageLoader.loadImage(CShakeView.getActivity(this.view), ApiClient.getImageUrl(CShakeView.getActivity(this.view), CShakeView.getShakeResult(this.view).content.secondInfo.imageUrl, CShakeView.getImageSize(this.view), CShakeView.getImageSize(this.view)), CShakeView.getFourthImageView(this.view), CShakeView.getActivity(this.view).defaultImage, CShakeView.getImageSize(this.view), CShakeView.getImageSize(this.view), null, 0);
            CShakeView.getFourthLayout(this.view).setOnClickListener(new ShakeFourthClickListener(this));
         }

         // A type that matches no case still reaches here, so the panel is shown and shaking ends
         // without any layout being filled.
         CShakeView.getResultLayout(this.view).setVisibility(View.VISIBLE);
         CShakeView.setShaking(this.view, false);
      }

   }
}
