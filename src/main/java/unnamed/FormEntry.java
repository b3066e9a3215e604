/*
 * Pairs a form field definition with the view built for it and, for drop-downs, the list of
 * selectable values.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/** A rendered input of a form: its field, its widget and the options a drop-down shows. */
public final class FormEntry {
    public ActionEntry field;
    public View widget;
    /**
     * Raw list; its element type depends on the field and is not checked here.
     */
    public ArrayList values;

    public FormEntry(ActionEntry field, View widget, ArrayList values) {
        this.field = field;
        this.widget = widget;
        this.values = values;
    }
}
