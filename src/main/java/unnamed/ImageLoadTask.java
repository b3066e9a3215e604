/*
 * Fetches the splash image in the background and shows it. doInBackground hands the URL array to
 * loadBitmap, which decodes a cached PNG from the app's private files or downloads, scales and
 * caches one. onPostExecute then runs on the UI thread and puts a non-null bitmap on the image
 * view. In image mode 0 it also attaches ImageClickListener, and it marks the image as shown. The
 * image latch is counted down whether or not a bitmap arrived.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client844777.PhoneGap;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class ImageLoadTask extends AsyncTask {
	final PhoneGap activity;
	private Context context;
	private ImageView imageView;
	ArrayList items;

	public ImageLoadTask(PhoneGap phonegap, Context context,
			ImageView imageview, ArrayList arraylist) {
		activity = phonegap;
		this.context = context;
		imageView = imageview;
		items = arraylist;
	}

	// loads the splash image from the local cache, or downloads it, scales it
	// to 60% of the screen width and caches it
	private Bitmap loadBitmap(String urls[]) {
		Bitmap bitmap = null;
		try {
			String url = urls[0];

			String tmpFileName = (new StringBuilder("ZHUI_ICONCACHE_"))
					.append(DisplayUtil.hash(url)).append(".png")
					.toString();
			if (activity.getFileStreamPath(tmpFileName).exists())
				bitmap = BitmapFactory.decodeFile(activity.getFileStreamPath(
						tmpFileName).getAbsolutePath());
			else {
				Bitmap source = HttpClient.getBitmap(context, url);
				int bitmapheight = source.getHeight();
				int bitmapwidth = source.getWidth();
				// Width is 60% of the screen, and height keeps the aspect ratio: a 400x200 source
				// on a 1080-pixel-wide screen gives width 648 and height 200*648/400 = 324.
				int width = activity.getWindowManager().getDefaultDisplay()
						.getWidth() * 60 / 100;
				bitmap = Bitmap.createScaledBitmap(source, width, bitmapheight * width / bitmapwidth, true);
				// createScaledBitmap can return the source itself, so the source is recycled only
				// when a separate scaled copy exists.
				if (source != bitmap) source.recycle();
				FileOutputStream fileoutputstream = activity
						.openFileOutput(tmpFileName, Context.MODE_PRIVATE);
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileoutputstream);
				fileoutputstream.close();
			}
		} catch (Exception exception) {
			// Errors are only printed; the method returns whatever bitmap was assigned before the
			// failure, which may be null.
			exception.printStackTrace();
		}
		return bitmap;
	}

	protected final Object doInBackground(Object params[]) {
		return loadBitmap((String[]) params);
	}

	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			if (activity.splashConfig.imageMode == 0)
				imageView.setOnClickListener(new ImageClickListener(this));
			PhoneGap.setImageShown(activity, true);
		}
		PhoneGap.getImageLatch().countDown();
	}
}
