/*
 * Wraps the chat screen's list view and text field. Tapping Send starts a MessageSendTask on a new
 * thread, and that task gets this holder so it can read and reset the text through getMessage and
 * setMessage.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client844777.view.WeShopMessageHistroyListView;

/** The chat input bar: holds the text field and sends its text when Send is tapped. */
public final class MessageListHolder implements View.OnClickListener {
    public final WeShopMessageHistroyListView listView;
    private final EditText input;

    public MessageListHolder(WeShopMessageHistroyListView listView, EditText input) {
        this.listView = listView;
        this.input = input;
    }

    public String getMessage() {
        return this.input.getText().toString();
    }

    public void setMessage(String text) {
        this.input.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Text made only of whitespace, such as "   ", is ignored and no thread is started.
        if (getMessage().trim().length() == 0) {
            return;
        }
        new Thread(new MessageSendTask(this)).start();
    }
}
