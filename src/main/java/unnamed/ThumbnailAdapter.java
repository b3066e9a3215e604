/*
 * Builds square avatar thumbnails for the detail page, one per CommentItem. Each getView creates a
 * fresh ImageView an eighth of the screen width on a side and loads the item's avatar at that
 * size. It also attaches a UserClickListener that opens the user's profile.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client844777.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class ThumbnailAdapter extends BaseAdapter {
	private ArrayList items;
	final WeShopDetailPageView view;

	public ThumbnailAdapter(final WeShopDetailPageView view, final ArrayList items) {
		this.view = view;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(final int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		View view = convertView;
		final CommentItem item = (CommentItem) this.items.get(position);

		if (item != null) {
			// convertView is not reused here, so every call allocates a new ImageView; a 720-pixel
			// screen gives 90-pixel squares.
			final ImageView pic = new ImageView(WeShopDetailPageView.getActivity(this.view));
			pic.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(this.view).screenWidth / 8,
					WeShopDetailPageView.getActivity(this.view).screenWidth / 8));
			WeShopDetailPageView.getActivity(this.view).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.view),
					item.avatarUrl, pic, WeShopDetailPageView.getActivity(this.view).screenWidth / 8,
					(WeShopDetailPageView.getActivity(this.view).screenWidth / 8), null, 0);
			pic.setOnClickListener(new UserClickListener(this, item));
			view = pic;
		}

		// For a null item the convertView is returned unchanged.
		return view;
	}
}
