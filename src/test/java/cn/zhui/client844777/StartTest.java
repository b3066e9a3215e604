package cn.zhui.client844777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AppConfig;

/** The start: registration, the home screen, the splash and the failed load. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    /** The start command: shows the home screen from the stand-in, prints it and saves a screenshot. */
    @Test
    public void startShowsHome() throws Exception {
        main a = startApp();
        String token = a.getSharedPreferences("login", 0).getString("loginstr", "");
        assertNotNull("auto registration stored a token", server.store.byToken(token));
        assertEquals(token, AppConfig.loginString);
        TextView title = a.findViewById(R.id.main_title);
        assertEquals(server.store.seed.getJSONObject("home").getString("title"), title.getText().toString());
        GridView grid = a.findViewById(R.id.main_menu_grid);
        ListView groups = a.findViewById(R.id.main_groups);
        int items = server.store.seed.getJSONObject("home").getJSONArray("items").length();
        assertEquals(items, grid.getAdapter().getCount());
        StringBuilder shown = new StringBuilder("Home screen: " + title.getText() + "\n  entries:");
        for (int i = 0; i < grid.getChildCount(); i++) {
            shown.append(" [").append(((TextView) grid.getChildAt(i).findViewById(R.id.desc)).getText()).append("]");
        }
        shown.append("\n  groups:");
        for (int i = 0; i < groups.getChildCount(); i++) {
            shown.append(" [").append(((TextView) groups.getChildAt(i).findViewById(R.id.desc)).getText()).append("]");
        }
        System.out.println(shown);
        View root = a.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(grid.getChildCount() > 0);
    }
}
