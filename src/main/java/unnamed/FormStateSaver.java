/*
 * Saves the current input of an ActionView form into a Bundle, keyed by each field's name: an
 * EditText stores its text and a Spinner stores its selected position.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.zhui.client844777.view.ActionView;

import java.util.Iterator;

public final class FormStateSaver
        implements StateProvider {
    private ActionView view;

    public FormStateSaver(ActionView view) {
        this.view = view;
    }

    @Override
    public final void onSaveState(Bundle bundle) {
        Iterator iterator = ActionView.getFormEntries(this.view).iterator();
        while (iterator.hasNext()) {
            FormEntry entry = (FormEntry) iterator.next();
            // Widgets of any other type are skipped. If two entries share a field name, only the
            // later value stays in the bundle.
            if ((entry.widget instanceof EditText)) {
                bundle.putString(entry.field.name, ((EditText) entry.widget).getText().toString());
            } else if ((entry.widget instanceof Spinner)) {
                bundle.putInt(entry.field.name, ((Spinner) entry.widget).getSelectedItemPosition());
            }
        }
    }
}
