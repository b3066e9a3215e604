/*
 * Adapter for the evaluation page's picture grid, backed by a list of PhotoInfo entries. An entry
 * of type 3 becomes the add button, wired to AddPicClickListener. Any other entry shows its
 * picture and an upload progress overlay, plus a remove button wired to RemovePicClickListener
 * when it is removable. Rows are rebuilt from each entry's current fields on every getView, so a
 * refresh of the grid shows new progress values.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class PicGridAdapter extends BaseAdapter {
	final WeShopEvaluationView view;

	/**
	 * The list passed to the constructor is stored directly, so getPics returns the same list
	 * object the caller handed in.
	 */
	private ArrayList pics;
	private LayoutInflater inflater;

	public final Object getItem(final int arg0) {
		return this.getPic(arg0);
	}

	public PicGridAdapter(final WeShopEvaluationView view, final ArrayList pics) {
		this.pics = new ArrayList();
		this.view = view;
		this.pics = pics;
		this.inflater = LayoutInflater.from(WeShopEvaluationView.getActivity(this.view));
	}

	@Override
	public final int getCount() {
		return this.pics.size();
	}

	public final ArrayList getPics() {
		return this.pics;
	}

	public final PhotoInfo getPic(final int position) {
		return (PhotoInfo) this.pics.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		View view = convertView;
		final PhotoInfo pic = (PhotoInfo) this.pics.get(position);
		if (pic != null) {
			// type 3 is the "add picture" entry
			if (pic.type == 3) {
				// The add entry is inflated anew on each call and gets no tag, so the check below
				// never reuses its view for a picture entry.
				view = this.inflater.inflate(2130903172, null);
				final ImageView addView = (ImageView) view.findViewById(R.id.ImageViewAddPic);
				addView.setImageResource(2130837664);
				addView.setOnClickListener(new AddPicClickListener(this));
			} else {
				PicViewHolder holder;

				// A recycled view is reused only if it carries a PicViewHolder; a null or
				// add-entry view is replaced by a fresh inflation.
				if ((view == null) || (view.getTag() == null) || !(view.getTag() instanceof PicViewHolder)) {
					holder = new PicViewHolder(this);
					view = this.inflater.inflate(2130903171, null);
					holder.picView = (ImageView) view.findViewById(R.id.ImageViewPic);
					holder.progressText = (TextView) view.findViewById(R.id.TextViewProgress);
					holder.progressBar = view.findViewById(R.id.UploadProgressView);
					holder.removeView = (ImageView) view.findViewById(R.id.ImageViewRemovePic);
					view.setTag(holder);
				} else {
					holder = (PicViewHolder) view.getTag();
				}

				// Only type 1 entries load an image from their url here; other types skip the
				// load.
				if (pic.type == 1) {
					WeShopEvaluationView.getActivity(this.view).imageLoader.loadImage(
							WeShopEvaluationView.getActivity(this.view), "" + pic.url, holder.picView, null, 0, 0, null, 5);
				}

				// Below 100 percent, the percent is shown with a bar covering the not-yet-uploaded
				// share. For a 200-pixel picture at 30 percent, the bar is 200 * 70 / 100 = 140
				// pixels high.
				if (pic.progress != 100) {
					holder.progressText.setVisibility(View.VISIBLE);
					holder.progressBar.setVisibility(View.VISIBLE);
					holder.progressText.setText(pic.progress + "%");

					// Any exception while reading or setting the heights is printed, and the bar
					// keeps its previous height.
					try {
						holder.progressBar.getLayoutParams().height = ((holder.picView.getLayoutParams().height * (100 - pic.progress)) / 100);
					} catch (final Exception e) {
						e.printStackTrace();
					}
				} else {
					holder.progressText.setVisibility(View.GONE);
					holder.progressBar.setVisibility(View.GONE);
				}

				// removable acts as a flag: any nonzero value shows the remove button.
				if (pic.removable != 0) {
					holder.removeView.setVisibility(View.VISIBLE);
					// A new listener holding the current position is attached on each bind, so a
					// recycled view never keeps an old position.
					holder.removeView.setOnClickListener(new RemovePicClickListener(this, position));
				} else {
					holder.removeView.setVisibility(View.GONE);
				}
			}
		}
		return view;
	}
}
