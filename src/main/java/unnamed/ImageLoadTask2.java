/*
 * Fetches an image in the background and, on the UI thread, sets it as the target view's
 * background.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/** Loads an image and makes it the background of a view; a failure leaves the background. */
final class ImageLoadTask2 extends AsyncTask<Object, Void, Bitmap> {
    private final Context context;
    private final View target;
    private final String url;

    ImageLoadTask2(Context context, View target, String url) {
        this.context = context;
        this.target = target;
        this.url = url;
    }

    @Override
    protected Bitmap doInBackground(Object... params) {
        try {
            // Widths of 0 and 0 are passed to ApiClient.getImageUrl, and any exception from
            // building the URL or fetching becomes null.
            return HttpClient.getBitmap(this.context, ApiClient.getImageUrl(this.context, this.url, 0, 0));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bmp) {
        // A null bitmap leaves the current background untouched.
        if (bmp != null) {
            this.target.setBackgroundDrawable(new BitmapDrawable(this.target.getResources(), bmp));
        }
    }
}
