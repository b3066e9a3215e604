/*
 * Builds the shop login screen from a layout and wires its four tappable views to listener
 * objects, each of which receives this view. The activity, a main-thread handler, the input method
 * manager and the phone, code and send-code views are kept in private fields. The static getters
 * hand those fields to the listeners, which have no other way to reach them. init must run before
 * any listener fires, because every field stays null until then.
 */
package cn.zhui.client844777.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.DialogNoOpClickListener;
import unnamed.LoginClickListener;
import unnamed.OrderTypeOneClickListener;
import unnamed.OrderTypeTwoClickListener;
import unnamed.PhoneCodeClickListener;

/** The shop login page: phone number, SMS code and two links to the shop's notes. */
public final class WeShopLoginView extends LinearLayout {
    private BaseActivity activity;
    private Handler uiHandler;
    private InputMethodManager inputManager;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView codeButton;

    /**
     * Only sets the orientation; nothing else is usable until init has run.
     */
    public WeShopLoginView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void init(BaseActivity activity, ActionItem action) {
        this.activity = activity;
        // Bound to the main looper explicitly, so work posted here reaches the UI thread even when
        // it is posted from a worker thread.
        this.uiHandler = new Handler(Looper.getMainLooper());
        this.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(activity).inflate(R.layout.weshop_login, this, true);
        this.phoneEdit = (EditText) findViewById(R.id.phone_edit);
        this.codeEdit = (EditText) findViewById(R.id.code_edit);
        this.codeButton = (TextView) findViewById(R.id.send_code_button);
        this.codeButton.setOnClickListener(new PhoneCodeClickListener(this));
        findViewById(R.id.login_button).setOnClickListener(new LoginClickListener(this));
        findViewById(R.id.link_one).setOnClickListener(new OrderTypeOneClickListener(this));
        findViewById(R.id.link_two).setOnClickListener(new OrderTypeTwoClickListener(this));
        // Sets the page title from a string resource and passes null as the second argument.
        activity.updateTitle(activity.getString(R.string.weshop_login_title), null);
    }

    public static BaseActivity getActivity(WeShopLoginView v) {
        return v.activity;
    }

    public static EditText getPhoneEdit(WeShopLoginView v) {
        return v.phoneEdit;
    }

    public static EditText getCodeEdit(WeShopLoginView v) {
        return v.codeEdit;
    }

    public static TextView getCodeButton(WeShopLoginView v) {
        return v.codeButton;
    }

    public static Handler getUiHandler(WeShopLoginView v) {
        return v.uiHandler;
    }

    public static InputMethodManager getInputManager(WeShopLoginView v) {
        return v.inputManager;
    }

    /**
     * The dialog is built on the activity passed in rather than on v's field, and its single
     * button uses a listener that receives v.
     */
    public static void showMessageDialog(WeShopLoginView v, BaseActivity a, String msg) {
        new AlertDialog.Builder(a).setMessage(msg).setPositiveButton(R.string.dialog_ok, new DialogNoOpClickListener(v)).show();
    }
}
