/*
 * Feeds a list of image URLs into a list widget, one full-width picture per row. Each row's
 * ImageView is inflated once, sized to the screen width with a 739/1000 height ratio, and stored
 * as the row's tag. Recycled rows therefore skip inflation and lookup. Every getView then asks the
 * activity's image loader to fetch the URL scaled to that same size.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeShopDetailPageView;

import java.util.List;

public final class ImageAdapter extends BaseAdapter {
	private List urls;
	private LayoutInflater inflater;

	private WeShopDetailPageView view;

	public ImageAdapter(final WeShopDetailPageView view, final List urls) {
		this.view = view;
		this.urls = urls;
		this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(this.view));
	}

	@Override
	public final int getCount() {
		return this.urls.size();
	}

	@Override
	public final Object getItem(final int position) {
		return this.urls.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		ImageView pic;
		View row;

		if (convertView == null) {
			row = this.inflater.inflate(2130903114, null);
			pic = (ImageView) row.findViewById(R.id.ImageView01);
			pic.getLayoutParams().width = WeShopDetailPageView.getActivity(this.view).screenWidth;
			// Integer math truncates: a 720-pixel width gives 720 * 739 / 1000 = 532 pixels of
			// height.
			pic.getLayoutParams().height = WeShopDetailPageView.getActivity(this.view).screenWidth * 739 / 1000;
			pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
			row.setTag(pic);

		} else {
			row = convertView;
			// A recycled row already carries its sized ImageView as its tag, so only the image
			// load below is repeated for the new position.
			pic = (ImageView) row.getTag();
		}

		// The URL is requested for the same width and height the view was given above, and the
		// activity's defaultHeaderImage is passed along with them.
		WeShopDetailPageView.getActivity(this.view).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.view),
				ApiClient.getImageUrl(WeShopDetailPageView.getActivity(this.view), (String) this.urls.get(position),
						WeShopDetailPageView.getActivity(this.view).screenWidth,
						(WeShopDetailPageView.getActivity(this.view).screenWidth * 739) / 1000),
				pic, WeShopDetailPageView.getActivity(this.view).defaultHeaderImage,
				WeShopDetailPageView.getActivity(this.view).screenWidth,
				(WeShopDetailPageView.getActivity(this.view).screenWidth * 739) / 1000, null, 0);

		return row;
	}
}
