package unnamed;

import android.widget.CompoundButton;

import cn.zhui.client844777.view.ActionView;

public final class TagCheckedListener
        implements CompoundButton.OnCheckedChangeListener {
    private ActionEntry source;
    private ActionView view;

    public TagCheckedListener(ActionView view, ActionEntry source) {
        this.view = view;
        this.source = source;
    }

    // Keeps the checked values of a field as a comma-separated list
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        CatalogValue value = (CatalogValue) button.getTag();
        if (isChecked == true) {
            // When the list is empty, the first entry for this field is created as the code plus a
            // trailing comma.
            if ((ActionView.getCheckedParams(this.view) == null) || (ActionView.getCheckedParams(this.view).size() <= 0)) {
                ActionParams param = new ActionParams(this.view, this.source.name, value.value + ",");
                ActionView.getCheckedParams(this.view).add(param);
            } else {
                // Otherwise the code is appended only to an entry with the same field name that
                // lacks it as a whole code; if no entry matches, nothing is added.
                for (int i = 0; i < ActionView.getCheckedParams(this.view).size(); i++) {
                    if ((((ActionParams) ActionView.getCheckedParams(this.view).get(i)).first.equals(this.source.name)) && (("," + ((ActionParams) ActionView.getCheckedParams(this.view).get(i)).second).indexOf("," + value.value + ",") < 0)) {
                        ((ActionParams) ActionView.getCheckedParams(this.view).get(i)).second = (((ActionParams) ActionView.getCheckedParams(this.view).get(i)).second + value.value + ",");
                    }
                }
            }
        } else {
            // Unchecking removes the whole code "code," from the matching entry, so "a,b," becomes
            // "a," and removing the last code leaves "".
            for (int i = 0; i < ActionView.getCheckedParams(this.view).size(); i++) {
                if ((((ActionParams) ActionView.getCheckedParams(this.view).get(i)).first.equals(this.source.name)) && (((ActionParams) ActionView.getCheckedParams(this.view).get(i)).second.indexOf(value.value) >= 0)) {
                    ((ActionParams) ActionView.getCheckedParams(this.view).get(i)).second = ("," + ((ActionParams) ActionView.getCheckedParams(this.view).get(i)).second).replace("," + value.value + ",", ",").substring(1);
                }
            }
        }
    }
}
