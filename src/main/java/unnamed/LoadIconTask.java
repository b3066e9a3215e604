/*
 * AsyncTask that loads the HtmlModeActivity banner icon from a URL through a private file cache
 * and shows it in the given ImageView. decodeIcon runs in the background. onPostExecute then runs
 * on the UI thread, installs the bitmap, marks the banner shown and releases the activity's load
 * latch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client844777.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class LoadIconTask extends AsyncTask {
    final HtmlModeActivity activity;
    ArrayList items;
    private Context context;
    private ImageView imageView;

    public LoadIconTask(HtmlModeActivity activity, Context context, ImageView view, ArrayList items) {
        this.activity = activity;
        this.context = context;
        this.imageView = view;
        this.items = items;
    }

    private Bitmap decodeIcon(String... params) {
        Bitmap result = null;
        try {
            String url = params[0];
            // The cache file name comes from a hash of the URL, so the same URL reuses the same
            // file.
            String cacheKey = "ZHUI_ICONCACHE_"
                    + DisplayUtil.hash(url) + ".png";
            if (this.activity.getFileStreamPath(cacheKey).exists()) {
                String path = this.activity.getFileStreamPath(cacheKey)
                        .getAbsolutePath();
                result = BitmapFactory.decodeFile(path);
            } else {
                Bitmap icon = HttpClient.getBitmap(this.context, url);
                int height = icon.getHeight();
                int width = icon.getWidth();
                // Downloaded icons are scaled to 60 percent of the display width with the aspect
                // ratio kept. On a display 1080 pixels wide, a 400 by 100 icon becomes 648 by 162.
                int realWidth = this.activity.getWindowManager()
                        .getDefaultDisplay().getWidth()
                        * 60
                        / 100;
                int realHeight = realWidth * height / width;
                result = Bitmap.createScaledBitmap(icon, realWidth,
                        realHeight, true);
                // createScaledBitmap can return the source bitmap itself when the size already
                // matches. The source is therefore recycled only when it is a different object.
                if (icon != result) icon.recycle();
                FileOutputStream fileOutputStream = activity
                        .openFileOutput(cacheKey, Context.MODE_PRIVATE);
                result.compress(Bitmap.CompressFormat.PNG, 90,
                        fileOutputStream);
                fileOutputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected final Object doInBackground(Object[] params) {
        return decodeIcon((String[]) params);
    }

    protected final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        if (bitmap != null) {
            this.imageView.setImageBitmap(bitmap);
            if (this.activity.bannerInfo.imageMode == 0) {
                this.imageView.setOnClickListener(new IconClickListener(this));
            }
            HtmlModeActivity.setBannerShown(this.activity, true);
        }
        // The latch is counted down whether or not a bitmap arrived, so a failed load still
        // releases it.
        HtmlModeActivity.getLoadLatch().countDown();
    }
}
