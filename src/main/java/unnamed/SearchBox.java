/*
 * Builds the search module of a module page from the page_search layout and keeps its input and
 * button.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.zhui.client844777.R;
import cn.zhui.client844777.component.ModulePageLayout;

/** The search module of a module page: an input and its button. */
public final class SearchBox extends LinearLayout {
    public EditText input;
    public View button;

    public SearchBox(ModulePageLayout layout, Context context) {
        super(context);
        // Inflates into this layout, so the found views are its children.
        inflate(context, R.layout.page_search, this);
        this.input = (EditText) findViewById(R.id.search_input);
        // Any view with this id can act as the button, so it is kept as a plain View.
        this.button = findViewById(R.id.search_button);
    }
}
