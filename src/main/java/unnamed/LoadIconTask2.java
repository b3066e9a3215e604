/*
 * Loads the splash icon in the background and shows it in the given ImageView. The image is read
 * from a file cache named by a hash of the URL, or it is downloaded, scaled and saved.
 * onPostExecute sets the bitmap and marks the icon loaded. When the splash click mode is 0, it
 * also adds a click listener that opens the first item. It always counts down main's latch, so the
 * startup wait ends even if loading fails.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client844777.main;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class LoadIconTask2
        extends AsyncTask {
    private Context context;
    private ImageView imageView;
    ArrayList items;
    final main activity;

    protected final Object doInBackground(Object[] params) {
        return loadIcon((String[]) params);
    }

    protected final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        if (bitmap != null) {
            this.imageView.setImageBitmap(bitmap);
            if (main.getPageData(this.activity).splash.clickMode == 0) {
                this.imageView.setOnClickListener(new IconClickListener2(this));
            }
            main.setIconLoaded(this.activity, true);
        }
        main.getLatch().countDown();
    }

    public LoadIconTask2(main activity, Context context, ImageView icon, ArrayList items) {
        this.activity = activity;
        this.context = context;
        this.imageView = icon;
        this.items = items;
    }

    // Loads the image from the local cache, or downloads it, scales it to 60% of the screen width and caches it
    private Bitmap loadIcon(String[] params) {
        Bitmap result = null;
        try {
            String url = params[0];
            // The same URL always gives the same cache name, so a later run decodes the saved PNG
            // and does not download it again.
            String saveName = "ZHUI_ICONCACHE_" + DisplayUtil.hash(url) + ".png";
            if (this.activity.getFileStreamPath(saveName).exists()) {
                result = BitmapFactory.decodeFile(this.activity.getFileStreamPath(saveName).getAbsolutePath());
            } else {
                Bitmap icon = HttpClient.getBitmap(this.context, url);
                int w = icon.getWidth();
                int h = icon.getHeight();
                // Example: on a 720-pixel-wide screen the target width is 432, so a 200x100
                // download becomes 432x216, keeping its aspect ratio through h * width / w.
                int iconWidthPixel = this.activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
                result = Bitmap.createScaledBitmap(icon, iconWidthPixel, h * iconWidthPixel / w, true);
                // The source is recycled only when scaling made a new bitmap, because the result
                // still uses the same object otherwise.
                if (icon != result) icon.recycle();
                FileOutputStream fos = this.activity.openFileOutput(saveName, Context.MODE_PRIVATE);
                result.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.close();
            }
        } catch (Exception e) {
            // Any failure returns null, and onPostExecute then leaves the view unchanged.
            e.printStackTrace();
        }
        return result;
    }
}
