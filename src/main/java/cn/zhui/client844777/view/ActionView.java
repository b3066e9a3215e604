/*
 * Builds and submits a server-defined action form. init either shows the given ActionData or runs
 * ActionLoadTask on a thread. showContent then clears the container and both parameter lists on
 * the UI thread and runs ActionButtonsLoader. Rows come from addEntry for inputs and from
 * addDataView for read-only pages. addEntry records each input widget as a FormEntry and each
 * multi-check group as an ActionParams; runAction reads both lists to build the Submit query. The
 * request goes as multipart when handleActivityResult has set a photo or file. The static
 * accessors give the helper listeners and tasks access to this state.
 */
package cn.zhui.client844777.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ActionButtonsLoader;
import unnamed.ActionChoiceDialogListener;
import unnamed.ActionCheckView;
import unnamed.ActionData;
import unnamed.ActionEntry;
import unnamed.ActionImageClickListener;
import unnamed.ActionImageOpenListener;
import unnamed.ActionInputView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActionLoadTask;
import unnamed.ActionPanelView;
import unnamed.ActionParams;
import unnamed.ActionSubmitClickListener;
import unnamed.ActionViewCallbackImpl;
import unnamed.ActivityResultHandler;
import unnamed.ApiClient;
import unnamed.ApiResult;
import unnamed.AppConfig;
import unnamed.CameraClickListener;
import unnamed.CatalogSpinnerListener;
import unnamed.CatalogValue;
import unnamed.CharCounterTextWatcher;
import unnamed.ClearImageClickListener;
import unnamed.ClearPreviewClickListener;
import unnamed.EmptyEditorActionListener;
import unnamed.EmptyEditorActionListener2;
import unnamed.EmptyEditorActionListener3;
import unnamed.FormEntry;
import unnamed.FormStateSaver;
import unnamed.HttpClient;
import unnamed.LoadingDialog;
import unnamed.PickFileClickListener;
import unnamed.ShareWebpageTask;
import unnamed.TagCheckedListener;
import unnamed.TitledItemLayout;

/** The action form (route 3): the fields /action/Action gives, one button per action; a submit sends them. */
public final class ActionView extends LinearLayout {
    /**
     * Created in the constructor on the UI thread. Worker threads post all view changes through
     * it.
     */
    public Handler handler;
    private BaseActivity activity;
    private ActionItem actionItem;
    private ActionData actionData;
    private LoadingDialog progressDialog;
    private ActionLoadTask loadTask;
    private LinearLayout container;
    /**
     * One FormEntry per input widget, in the order added. runAction submits every one of them in
     * that order.
     */
    private ArrayList formEntries;
    /**
     * One ActionParams per multi-check group: the field name and the checked values, each followed
     * by a comma.
     */
    private ArrayList checkedParams;
    /**
     * Either one being non-null makes runAction send a multipart upload instead of a plain
     * request.
     */
    private Uri photoUri, fileUri;
    private PhotoViews photoViews;
    private View attachButton, attachmentView;
    private TextView attachmentName;
    /**
     * volatile, so a write on one thread is seen by reads on another without locking.
     */
    private volatile boolean loaded, resultPending;
    private int requestCode, resultCode;
    private Intent resultIntent;

    /** The preview of the camera photo and the panel that holds it. */
    public static final class PhotoViews {
        public ImageView preview;
        public View panel;
    }

    public ActionView(Context c) {
        super(c);
        setOrientation(VERTICAL);
        this.handler = new Handler();
        inflate(c, R.layout.layout_actionview, this);
        this.container = (LinearLayout) findViewById(R.id.action_container);
    }

    /** Shows data (the form given in extra "ApiFormShowList"), or loads the form of item when it is null. */
    public void init(BaseActivity activity, ActionItem item, ActionData data) {
        this.activity = activity;
        this.actionItem = item;
        this.formEntries = new ArrayList();
        this.checkedParams = new ArrayList();
        this.loadTask = new ActionLoadTask(this);
        this.progressDialog = LoadingDialog.create(activity);
        // Both handlers are installed before any loading, so results and saved state reach this
        // view even when the form arrives later.
        activity.setActivityResultListener(new ActivityResultHandler(this));
        activity.setStateProvider(new FormStateSaver(this));
        if (data != null) {
            this.actionData = data;
            showContent(this);
        } else {
            // With no data, the progress dialog shows while the form loads on a background thread.
            this.progressDialog.show();
            new Thread(this.loadTask).start();
        }
    }

    /** Called on the loader thread: renders the form on the UI thread, replacing any earlier rows. */
    public static void showContent(final ActionView av) {
        av.handler.post(new Runnable() {
            @Override
            public void run() {
                // Clearing the rows and both lists together keeps a re-rendered form from
                // submitting leftover or doubled parameters, because runAction reads every
                // recorded entry.
                av.container.removeAllViews();
                av.formEntries.clear();
                av.checkedParams.clear();
                av.activity.setRefreshCallback(new ActionViewCallbackImpl(av, av.actionData));
                new ActionButtonsLoader(av).run();
            }
        });
    }

    /** Adds the row of one entry; inputs are also recorded as FormEntry. */
    public static void addEntry(ActionView av, LinearLayout container, ActionEntry e, int index) {
        Context c = av.activity;
        ActionPanelView p = null;
        // Panel types break out of the switch to the shared addView at the end. Inputs, checks and
        // spinners add their own rows and return. Unknown types add nothing.
        switch (e.type) {
            case 0:
                // Type 0 is read-only text: a panel with the title and the value, and no picture
                // or button.
                p = panel(av, e.title, e.value);
                p.imageView.setVisibility(GONE);
                p.actionButton.setVisibility(GONE);
                break;
            case 1:
            case 2:
            case 3:
                // Types 1 to 3 are text inputs: 1 is single-line, 2 is multi-line under a title
                // with a live character count, and 3 is a masked password. Each type gets its own
                // editor-action listener.
                ActionInputView row = new ActionInputView(av, c);
                row.icon.setVisibility(GONE);
                row.button.setVisibility(GONE);
                row.input.setText(e.value);
                row.input.setHint(e.hint);
                ViewGroup target = container;
                if (e.type == 2) {
                    target = titled(av, container, e.title);
                    row.input.setSingleLine(false);
                    row.input.setMinLines(3);
                    // The label starts at the length of the initial value followed by the counter
                    // word; "hello" starts it at 5. CharCounterTextWatcher receives the row, so it
                    // can update the label as the user types.
                    row.label.setText(e.value.length() + c.getString(R.string.word_count));
                    row.input.addTextChangedListener(new CharCounterTextWatcher(av, row));
                    row.input.setOnEditorActionListener(new EmptyEditorActionListener2(av));
                } else {
                    row.label.setText(e.title);
                    row.input.setSingleLine(true);
                    if (e.type == 3) {
                        row.input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        row.input.setOnEditorActionListener(new EmptyEditorActionListener3(av));
                    } else {
                        row.input.setOnEditorActionListener(new EmptyEditorActionListener(av));
                    }
                }
                // Types 1 and 3 go straight into the container; type 2 goes into the body of its
                // titled row.
                av.formEntries.add(new FormEntry(e, row.input, null));
                target.addView(row);
                return;
            case 4:
                ActionCheckView check = new ActionCheckView(av, c);
                check.checkBox.setText(e.title);
                // Only "1" or "true" checks the box. Any other value, including an empty one,
                // leaves it unchecked.
                check.checkBox.setChecked("1".equals(e.value) || "true".equals(e.value));
                av.formEntries.add(new FormEntry(e, check.checkBox, null));
                container.addView(check);
                return;
            case 5:
                ViewGroup spinnerBody = titled(av, container, e.title);
                Spinner spinner = new Spinner(c);
                ArrayList values = new ArrayList(e.values);
                String[] names = new String[values.size()];
                int selected = 0;
                // The last choice equal to e.value wins. With no match, the first choice stays
                // selected.
                for (int i = 0; i < names.length; i++) {
                    names[i] = ((CatalogValue) values.get(i)).name;
                    if (((CatalogValue) values.get(i)).value.equals(e.value)) {
                        selected = i;
                    }
                }
                ArrayAdapter adapter = new ArrayAdapter(c, R.layout.component_spinnertextview, names);
                adapter.setDropDownViewResource(R.layout.component_spinnertextview);
                spinner.setAdapter(adapter);
                spinner.setSelection(selected);
                FormEntry entry = new FormEntry(e, spinner, values);
                // A child spinner links only to a parent that is already in formEntries, so the
                // parent entry has to come earlier in the form. That parent's selection listener
                // is set to a CatalogSpinnerListener that holds both entries.
                for (Object o : av.formEntries) {
                    FormEntry parent = (FormEntry) o;
                    if (e.parent.length() > 0 && parent.field.type == 5 && parent.field.name.equals(e.parent)) {
                        ((Spinner) parent.widget).setOnItemSelectedListener(new CatalogSpinnerListener(av, entry, parent));
                    }
                }
                // Added after the parent scan, so an entry can never link to itself.
                av.formEntries.add(entry);
                spinnerBody.addView(spinner);
                return;
            case 6:
                ViewGroup boxesBody = titled(av, container, e.title);
                StringBuilder codes = new StringBuilder();
                ArrayList<ActionCheckView> boxes = new ArrayList<ActionCheckView>();
                for (Object o : e.values) {
                    CatalogValue v = (CatalogValue) o;
                    ActionCheckView box = new ActionCheckView(av, c);
                    box.checkBox.setText(v.name);
                    box.checkBox.setTag(v);
                    // Commas on both sides make matches whole values only. For value "1,12", the
                    // wrapped text ",1,12," contains ",1," and ",12," but not ",2,", so the box
                    // for 2 stays unchecked.
                    box.checkBox.setChecked(("," + e.value + ",").contains("," + v.value + ","));
                    if (box.checkBox.isChecked()) {
                        // The codes keep a trailing comma; the example gives "1,12,".
                        codes.append(v.value).append(',');
                    }
                    boxes.add(box);
                }
                av.checkedParams.add(new ActionParams(av, e.name, codes.toString()));
                for (ActionCheckView box : boxes) {
                    // Listeners are attached only after the starting states are set, so the
                    // initial checks do not fire them.
                    box.checkBox.setOnCheckedChangeListener(new TagCheckedListener(av, e));
                    boxesBody.addView(box);
                }
                return;
            case 7:
                // Type 7 is a picture loaded by source id at screen width. Taps go to
                // ActionImageClickListener with the entry.
                p = panel(av, e.title, null);
                p.actionButton.setVisibility(GONE);
                loadImage(av, p.imageView, e.sourceId);
                p.imageView.setOnClickListener(new ActionImageClickListener(av, e));
                break;
            case 8:
                p = panel(av, e.title, null);
                p.actionButton.setText(R.string.action_take_photo);
                p.actionButton.setOnClickListener(new CameraClickListener(av));
                // Type 8's body stays hidden until request code 1 brings a photo into
                // handleActivityResult. Tapping the preview goes to ClearPreviewClickListener.
                p.bodyLayout.setVisibility(GONE);
                // A form has one photo slot: a later type 8 entry replaces photoViews, and a later
                // type 9 replaces the attachment fields.
                av.photoViews = new PhotoViews();
                av.photoViews.preview = p.imageView;
                av.photoViews.panel = p.bodyLayout;
                p.imageView.setOnClickListener(new ClearPreviewClickListener(av));
                break;
            case 9:
                p = panel(av, e.title, null);
                p.actionButton.setText(R.string.action_attach);
                p.actionButton.setOnClickListener(new PickFileClickListener(av));
                p.imageView.setVisibility(GONE);
                av.attachButton = p.actionButton;
                av.attachmentName = new TextView(c);
                p.bodyLayout.addView(av.attachmentName);
                // Type 9's body stays hidden until request code 3 brings a file. The attach button
                // then hides and the body shows the file's name; tapping the body goes to
                // ClearImageClickListener.
                p.bodyLayout.setVisibility(GONE);
                p.bodyLayout.setOnClickListener(new ClearImageClickListener(av));
                av.attachmentView = p.bodyLayout;
                break;
            // Types outside 0 to 9 add no row. This includes 10, whose values runAction sends as
            // hidden fields.
            default:
                return;
        }
        container.addView(p);
    }

    /** After recreation: puts back the values FormStateSaver kept. */
    public static void afterEntriesAdded(ActionView av) {
        Bundle b = av.activity.savedState;
        // A null savedState, as on first creation, ends the loop before it starts.
        for (int i = 0; b != null && i < av.formEntries.size(); i++) {
            FormEntry fe = (FormEntry) av.formEntries.get(i);
            if (!b.containsKey(fe.field.name)) {
                continue;
            }
            // Only EditText text and Spinner positions are restored, matched by field name.
            // Checkboxes and multi-check groups keep the states the form gave them.
            if (fe.widget instanceof EditText) {
                ((EditText) fe.widget).setText(b.getString(fe.field.name));
            } else if (fe.widget instanceof Spinner) {
                ((Spinner) fe.widget).setSelection(b.getInt(fe.field.name));
            }
        }
    }

    /** A read-only page: each entry as a panel (title, value, picture), then a button for its first action. */
    public static void addDataView(ActionView av, LinearLayout container, ActionData d) {
        for (Object o : d.entries) {
            ActionEntry e = (ActionEntry) o;
            ActionPanelView p = panel(av, e.title, e.value);
            p.actionButton.setVisibility(GONE);
            // The picture shows only when sourceId is non-empty. Otherwise the image view is
            // hidden, so no empty frame appears.
            if (e.sourceId.length() > 0) {
                loadImage(av, p.imageView, e.sourceId);
                p.imageView.setOnClickListener(new ActionImageOpenListener(av, e));
            } else {
                p.imageView.setVisibility(GONE);
            }
            container.addView(p);
        }
        // Only the first action gets a button. ActionSubmitClickListener receives the whole data.
        if (!d.actions.isEmpty()) {
            Button b = new Button(av.activity);
            b.setText(((ActionItem) d.actions.get(0)).title);
            b.setBackgroundResource(R.drawable.btn_start_login);
            b.setOnClickListener(new ActionSubmitClickListener(av, d));
            container.addView(b);
        }
    }

    /** A button's action: route 3 submits the form to /action/Submit (a sent WeChat share form then hands the page to WeChat), any other route is opened. */
    public static void runAction(final ActionView av, final Context ctx, ActionItem action, ArrayList entries) {
        // Any action id other than 3 goes to ActionLauncher, and nothing is submitted.
        if (action.actionId != 3) {
            ActionLauncher.launch(av.activity, action, null);
            return;
        }
        StringBuilder query = new StringBuilder();
        for (Object o : av.formEntries) {
            FormEntry fe = (FormEntry) o;
            String v;
            if (fe.widget instanceof EditText) {
                v = ((EditText) fe.widget).getText().toString();
            } else if (fe.widget instanceof Spinner) {
                int i = ((Spinner) fe.widget).getSelectedItemPosition();
                // A position outside the values list, such as -1 when nothing is selected, sends
                // an empty value.
                v = i >= 0 && i < fe.values.size() ? ((CatalogValue) fe.values.get(i)).value : "";
            } else {
                // Any other recorded widget is a checkbox, sent as 1 or 0.
                v = ((CheckBox) fe.widget).isChecked() ? "1" : "0";
            }
            query.append('&').append(fe.field.name).append('=').append(URLEncoder.encode(v));
        }
        // Each multi-check group sends its comma-joined codes, encoded: "1,12," goes out as
        // 1%2C12%2C.
        for (Object o : av.checkedParams) {
            query.append('&').append(((ActionParams) o).first).append('=').append(URLEncoder.encode(((ActionParams) o).second));
        }
        // Type 10 entries have no widget; their values are sent exactly as the form data gave
        // them.
        for (Object o : entries) {
            ActionEntry e = (ActionEntry) o;
            if (e.type == 10) {
                query.append('&').append(e.name).append('=').append(URLEncoder.encode(e.value));
            }
        }
        // Examples: an actionParam of "a=1" is sent as "&a=1", "&a=1" is used as is, and an empty
        // one adds nothing. SourceID appears only when non-empty.
        String param = action.actionParam;
        final String url = AppConfig.getServerUrl(ctx, action.siteId) + "/action/Submit." + AppConfig.pageSuffix + "?ActionID=" + action.actionId
                + "&ZID=" + action.zid + AppConfig.getCommonParams(ctx) + (action.sourceId.length() > 0 ? "&SourceID=" + URLEncoder.encode(action.sourceId) : "")
                + (param.length() == 0 || param.startsWith("&") ? param : "&" + param) + query;
        // Read before the thread starts, so the request uses the attachments chosen when the
        // button was tapped.
        final Uri photo = av.photoUri;
        final Uri file = av.fileUri;
        av.progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Without attachments this is a plain request; otherwise it is a multipart
                    // POST. Either result is wrapped in ActionData.
                    final ActionData response = new ActionData(photo == null && file == null ? HttpClient.request(ctx, url, 0, true, false)
                            : upload(ctx, url, new Uri[]{photo, file}));
                    av.progressDialog.dismiss();
                    av.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // On success, a non-empty message shows as a toast. RESULT_OK is then
                            // set and the screen finishes, so the caller can tell the submit went
                            // through.
                            if (response.result.success) {
                                if (response.result.message.length() > 0) {
                                    Toast.makeText(av.activity, response.result.message, Toast.LENGTH_SHORT).show();
                                }
                                int shareType = av.activity.getIntent().getIntExtra("ShareType", 0);
                                // ShareType 1 or 2 in the launching intent starts ShareWebpageTask
                                // with the intent's image, description and title and the form's
                                // link. Its last argument is true only for 2.
                                if (shareType == 1 || shareType == 2) {
                                    Intent i = av.activity.getIntent();
                                    new ShareWebpageTask(i.getStringExtra("ImageURL"), av.actionData.link, i.getStringExtra("Description"),
                                            i.getStringExtra("Title"), shareType == 2).execute();
                                }
                                av.activity.setResult(Activity.RESULT_OK);
                                av.activity.finish();
                            } else {
                                // On failure the form stays open with the server's message, so the
                                // user can correct it and submit again.
                                new AlertDialog.Builder(av.activity).setMessage(response.result.message).setPositiveButton(R.string.alert_dialog_ok, null).show();
                            }
                        }
                    });
                } catch (final Exception e) {
                    // A network or parse failure shows the exception message as a long toast, and
                    // the form stays open.
                    av.progressDialog.dismiss();
                    av.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(av.activity, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }

    /** POSTs the attachments (parts "Photo" and "File") as multipart to url, whose query carries the fields. */
    private static JSONObject upload(Context c, String url, Uri[] files) throws Exception {
        // The boundary carries the current time in milliseconds.
        String boundary = "----actionform" + System.currentTimeMillis();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        // A failed connect gives up after 15 s; a stalled read gives up after 30 s.
        conn.setReadTimeout(30000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = conn.getOutputStream();
        // Part names follow positions in files: index 0 is the photo and index 1 is the file. A
        // null slot is skipped, so either one or both may be sent.
        String[] parts = {"Photo", "File"};
        for (int i = 0; i < files.length; i++) {
            if (files[i] == null) {
                continue;
            }
            // Each part is a boundary line, a disposition header with the URI's last segment as
            // filename, a generic binary type and a blank line, followed by the bytes.
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + parts[i] + "\"; filename=\"" + files[i].getLastPathSegment()
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            // file: URIs are read straight from their path; any other scheme goes through the
            // content resolver.
            InputStream in = "file".equals(files[i].getScheme()) ? new FileInputStream(files[i].getPath()) : c.getContentResolver().openInputStream(files[i]);
            copy(in, out);
            in.close();
            // The CRLF ends this part's bytes before the next boundary line.
            out.write("\r\n".getBytes("UTF-8"));
        }
        // The boundary with two trailing dashes ends the body, and closing the stream completes
        // the request.
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
        try {
            // Any status outside 200 to 299 throws: 404 / 100 is 4, which gives "HTTP 404".
            if (conn.getResponseCode() / 100 != 2) {
                throw new Exception("HTTP " + conn.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            copy(conn.getInputStream(), body);
            return new JSONObject(body.toString("UTF-8"));
        } finally {
            // Runs on success and on failure alike, so the connection is always released.
            conn.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buf = new byte[8192];
        // Stops at end of stream (-1); a read that returns 0 also ends the loop.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
    }

    /** A titled form row added to the container; its body takes the row's widgets. */
    private static ViewGroup titled(ActionView av, ViewGroup container, String title) {
        // The row is added to the container first; the caller then fills the returned body.
        TitledItemLayout row = new TitledItemLayout(av.activity, av.activity);
        row.titleView.setText(title);
        container.addView(row);
        return (ViewGroup) row.bodyView;
    }

    private static TextView title(Context c, String text) {
        TextView t = new TextView(c);
        t.setText(text);
        return t;
    }

    /** A panel with the title in its header and, when given, a text in its body under the picture. */
    private static ActionPanelView panel(ActionView av, String title, String body) {
        ActionPanelView p = new ActionPanelView(av, av.activity);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The title sits at the left of the header, centred vertically.
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        p.headerLayout.addView(title(av.activity, title), lp);
        if (body != null) {
            lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The body text is placed below the panel's picture by its id, so text and picture do
            // not overlap.
            lp.addRule(RelativeLayout.BELOW, R.id.action_panel_image);
            p.bodyLayout.addView(title(av.activity, body), lp);
        }
        return p;
    }

    private static void loadImage(ActionView av, ImageView v, String src) {
        int w = av.activity.screenWidth;
        // Absolute URLs are used as given. Other sources are resolved through ApiClient at screen
        // width.
        String url = src.startsWith("http") ? src : ApiClient.getImageUrl(av.activity, src, w, 0);
        // The activity's default image and the screen width are passed to the loader.
        av.activity.imageLoader.loadImage(av.activity, url, v, av.activity.defaultImage, w, 0, null, 0);
    }

    /** A choice after a failed load: the result's actions, Retry (unless noRetry) and Exit. */
    public void showResultDialog(ApiResult r) {
        ArrayList<CharSequence> items = new ArrayList<CharSequence>();
        for (ActionItem a : r.actions) {
            items.add(a.title);
        }
        // noRetry removes only the Retry choice; Exit is always offered.
        if (!r.noRetry) {
            items.add(this.activity.getString(R.string.option_retry2));
        }
        items.add(this.activity.getString(R.string.dialog_btn_exit));
        // The order is the result's actions, then Retry, then Exit. The same array goes to the
        // listener, so each choice is known by its position.
        CharSequence[] choices = items.toArray(new CharSequence[0]);
        // Not cancelable: the user has to pick one of the choices.
        new AlertDialog.Builder(this.activity).setTitle(r.message).setItems(choices, new ActionChoiceDialogListener(this, r, choices))
                .setCancelable(false).show();
    }

    /** A result for the form: 1 the camera photo, 3 the chosen attachment. */
    public void handleActivityResult(int req, int res, Intent data) {
        // Handled only when the form has a photo slot, meaning a type 8 entry was added.
        if (req == 1 && this.photoViews != null) {
            // The photo is read from the fixed file camera.jpg under the app's directory on
            // external storage.
            File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/"
                    + this.activity.getPackageName() + "/files/camera.jpg");
            this.photoUri = Uri.fromFile(f);
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first decode reads only the dimensions and builds no bitmap.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(f.getPath(), o);
            // The sample size is the width divided by the screen width, rounded up, and at least
            // 1. A 3000 px photo on a 1080 px screen gives (3000 + 1079) / 1080 = 3. The inner max
            // keeps a zero screen width from dividing by zero.
            o.inSampleSize = Math.max(1, (o.outWidth + this.activity.screenWidth - 1) / Math.max(1, this.activity.screenWidth));
            o.inJustDecodeBounds = false;
            this.photoViews.preview.setImageBitmap(BitmapFactory.decodeFile(f.getPath(), o));
            this.photoViews.panel.setVisibility(VISIBLE);
        } else if (req == 3 && data != null && data.getData() != null && this.attachmentView != null) {
            // Needs an intent that carries a URI and a form with an attachment slot, meaning a
            // type 9 entry.
            this.fileUri = data.getData();
            this.attachmentName.setText(this.fileUri.getLastPathSegment());
            this.attachButton.setVisibility(GONE);
            this.attachmentView.setVisibility(VISIBLE);
        }
    }

    public static BaseActivity getActivity(ActionView av) {
        return av.activity;
    }

    public static ActionItem getActionItem(ActionView av) {
        return av.actionItem;
    }

    public static ActionData getActionData(ActionView av) {
        return av.actionData;
    }

    public static void setActionData(ActionView av, ActionData d) {
        av.actionData = d;
    }

    public static LoadingDialog getProgressDialog(ActionView av) {
        return av.progressDialog;
    }

    public static Runnable getLoadTask(ActionView av) {
        return av.loadTask;
    }

    public static LinearLayout getContainer(ActionView av) {
        return av.container;
    }

    public static ArrayList getFormEntries(ActionView av) {
        return av.formEntries;
    }

    public static ArrayList getCheckedParams(ActionView av) {
        return av.checkedParams;
    }

    public static PhotoViews getPhotoViews(ActionView av) {
        return av.photoViews;
    }

    public static void setPhotoUri(ActionView av, Uri u) {
        av.photoUri = u;
    }

    public static void setFileUri(ActionView av, Uri u) {
        av.fileUri = u;
    }

    public static View getAttachButton(ActionView av) {
        return av.attachButton;
    }

    public static View getAttachmentView(ActionView av) {
        return av.attachmentView;
    }

    public static boolean isLoaded(ActionView av) {
        return av.loaded;
    }

    /**
     * The Boolean is unboxed on assignment, so passing null throws.
     */
    public static void setLoaded(ActionView av, Boolean b) {
        av.loaded = b;
    }

    public static boolean isResultPending(ActionView av) {
        return av.resultPending;
    }

    public static void setResultPending(ActionView av, Boolean b) {
        av.resultPending = b;
    }

    public static int getRequestCode(ActionView av) {
        return av.requestCode;
    }

    public static int getResultCode(ActionView av) {
        return av.resultCode;
    }

    public static void setRequestCode(ActionView av, int i) {
        av.requestCode = i;
    }

    public static void setResultCode(ActionView av, int i) {
        av.resultCode = i;
    }

    public static Intent getResultIntent(ActionView av) {
        return av.resultIntent;
    }

    public static void setResultIntent(ActionView av, Intent i) {
        av.resultIntent = i;
    }
}
