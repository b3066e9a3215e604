/*
 * Lets the user browse folders starting from external storage and pick one file. show() fills two
 * parallel lists, the File objects and the names displayed, so a tapped position indexes both.
 * Tapping a folder calls show() again; tapping a file returns it as the result and closes the
 * screen.
 */
package cn.zhui.client844777;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** A file picker over the device storage: folders open, a file is returned (data Uri and "FilePath"). */
public final class FileListActivity extends BaseActivity {
    private ListView listView;
    private File root;
    /**
     * Parallel to the adapter's names: row i shows files.get(i).
     */
    private final ArrayList<File> files = new ArrayList<File>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.listView = new ListView(this);
        addPage(this.listView);
        // Browsing never goes above this folder, because show() leaves out ".." here.
        this.root = Environment.getExternalStorageDirectory();
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File f = FileListActivity.this.files.get(position);
                if (f.isDirectory()) {
                    show(f);
                } else {
                    // The result carries the file both as a file Uri and as an absolute path
                    // extra.
                    setResult(RESULT_OK, new Intent().setData(Uri.fromFile(f)).putExtra("FilePath", f.getAbsolutePath()));
                    finish();
                }
            }
        });
        show(this.root);
    }

    /** Lists a folder: ".." (below the root), then its folders, then its files, each by name. */
    private void show(File dir) {
        this.files.clear();
        ArrayList<String> names = new ArrayList<String>();
        // ".." is row 0 and maps to the parent File, so tapping it just lists the parent.
        if (!dir.equals(this.root) && dir.getParentFile() != null) {
            this.files.add(dir.getParentFile());
            names.add("..");
        }
        File[] list = dir.listFiles();
        // listFiles returns null for an unreadable folder or an I/O error. An empty array then
        // shows only the ".." row.
        if (list == null) {
            list = new File[0];
        }
        Arrays.sort(list);
        // Two passes over the path-sorted array put directories first, then files. For example,
        // sorted a, b.txt, c shows as a/, c/, b.txt.
        for (int pass = 0; pass < 2; pass++) {
            for (File f : list) {
                if (f.isDirectory() == (pass == 0)) {
                    this.files.add(f);
                    names.add(f.isDirectory() ? f.getName() + "/" : f.getName());
                }
            }
        }
        this.listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        // The root is titled with the choose-file string; any other folder is titled with its own
        // name.
        updateTitle(dir.equals(this.root) ? getString(R.string.choose_file) : dir.getName(), null);
    }
}
