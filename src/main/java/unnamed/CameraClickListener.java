/*
 * Starts the system camera to save a photo into a fixed file, camera.jpg, under the app's folder
 * on external storage. If storage is not mounted, it shows a message that ends with the storage
 * state instead. The result returns to the ActionView's activity with request code 1.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import cn.zhui.client844777.view.ActionView;

import java.io.File;
import java.io.IOException;

public final class CameraClickListener
        implements View.OnClickListener {
    private ActionView view;

    public CameraClickListener(ActionView view) {
        this.view = view;
    }

    public final void onClick(View v) {
        String state = Environment.getExternalStorageState();
        if (state.equals("mounted")) {
            String filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + ActionView.getActivity(this.view).getPackageName() + "/files/" + "camera" + ".jpg";
            File cf = new File(filepath);
            try {
                // The parent folders and an empty file are made first so the capture has a target.
                // A creation failure is only logged, and the intent is still started.
                if (!cf.exists()) {
                    cf.getParentFile().mkdirs();
                    cf.createNewFile();
                }
            } catch (IOException e) {
                ApiClient.error("AppDebug", "Could not create file.", e);
            }
            ApiClient.log("AppDebug", filepath);
            Uri uri = Uri.fromFile(cf);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The "output" extra tells the capture intent where to write the full image, so each
            // photo overwrites the same camera.jpg.
            intent.putExtra("output", uri);
            ActionView.getActivity(this.view).startActivityForResult(intent, 1);
        } else {
            new android.app.AlertDialog.Builder(ActionView.getActivity(this.view)).setMessage(ActionView.getActivity(this.view).getString(2131165372) + state).setCancelable(true).create().show();
        }
    }
}
