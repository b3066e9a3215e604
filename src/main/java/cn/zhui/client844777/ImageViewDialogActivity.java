/*
 * Shows one picture in a dialog. onCreate builds the picture URL from the "SourceID" extra and
 * fetches the bitmap on a new thread. It then returns to the UI thread to show either the picture
 * or a load error toast, hiding the spinner in both cases. A tap is handled by
 * OpenImageViewerClickListener, which reads the id through getSourceId.
 */
package cn.zhui.client844777;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import unnamed.HttpClient;
import unnamed.OpenImageViewerClickListener;
import unnamed.ReloadTask;

/** A picture in a dialog (extra "SourceID"); a tap opens it full screen. */
public final class ImageViewDialogActivity extends Activity {
    private String sourceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_imageviewdialog);
        this.sourceId = getIntent().getStringExtra("SourceID");
        final ImageView image = (ImageView) findViewById(R.id.dialog_image);
        final View progress = findViewById(R.id.dialog_progress);
        // A missing SourceID is passed on as an empty string rather than null.
        final String url = ReloadTask.imageUrl(this, this.sourceId == null ? "" : this.sourceId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap b = null;
                // Any fetch error is treated the same as getting no picture.
                try {
                    b = HttpClient.getBitmap(ImageViewDialogActivity.this, url);
                } catch (Exception e) {
                    b = null;
                }
                final Bitmap bitmap = b;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.setVisibility(View.GONE);
                        if (bitmap != null) {
                            image.setImageBitmap(bitmap);
                        } else {
                            Toast.makeText(ImageViewDialogActivity.this, R.string.loadErrors, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
        // The tap listener is attached at once, before the picture has arrived.
        image.setOnClickListener(new OpenImageViewerClickListener(this));
    }

    public static String getSourceId(ImageViewDialogActivity a) {
        return a.sourceId;
    }
}
