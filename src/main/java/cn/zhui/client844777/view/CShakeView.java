/*
 * Shows a picture that swings when the device is shaken or the picture is tapped, then fetches one
 * item on a background thread and reveals one of four result panels, chosen by the action's view
 * type. ShakeDetector reads the accelerometer and posts each detected shake to the view's Handler,
 * where ShakeAnimator receives it, the same way a tap does. startShake raises the shaking flag and
 * starts the load thread, and endShake and onLoadFailed clear it. The fetched ListInfo, the
 * CartItem and the flags live in fields that other classes reach through the static accessors.
 * bind must run first, because it creates every collaborator these paths use.
 */
package cn.zhui.client844777.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.AlertDialogRunnable;
import unnamed.CShakeStarter;
import unnamed.CShakeViewUpdater;
import unnamed.CartItem;
import unnamed.DisplayUtil;
import unnamed.ListInfo;
import unnamed.ShakeAnimator;
import unnamed.ShakeLoadTask;
import unnamed.ShakeStartCallback;
import unnamed.ShakeStopCallback;
import unnamed.SoundPlayer;

/** Shake (or tap the picture) to fetch one random item of the list and show its panel. */
public final class CShakeView extends FrameLayout {
    private BaseActivity activity;
    private ActionItem actionItem;
    /**
     * Created in bind on the calling thread's Looper. Posts from the sensor callback and from the
     * load thread all run on that thread, so bind has to be called on the UI thread.
     */
    private Handler handler;
    /**
     * Copied from the item's viewType. bind uses it to pick the one panel that is visible.
     */
    private int shakeType;
    /**
     * 100 dip converted to pixels once in bind and read from outside through getImageSize.
     */
    private int imageSize;
    private SoundPlayer soundPlayer;
    private Animation shakeAnimation;
    private ShakeAnimator shakeAnimator;
    private ShakeDetector detector;
    private Runnable showTask;
    /**
     * Set by startShake, cleared by endShake and onLoadFailed, and read through isRunning.
     */
    private boolean shaking;
    private boolean loading;
    /**
     * Holds the last fetched results. Other classes store and read them through
     * setResult/getResult and setCartItem/getShakeResult.
     */
    private ListInfo result;
    private CartItem cartItem;
    private ImageView image;

    /** Turns strong changes of acceleration, at least a second apart, into shakes. */
    public final class ShakeDetector implements SensorEventListener {
        /**
         * Looked up from the outer view's context when the detector is built, which happens in
         * bind.
         */
        private final SensorManager manager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        private float[] last;
        /**
         * Starts at -1000 so the first strong change always passes the one-second gap test: uptime
         * is never negative, so now - (-1000) is at least 1000.
         */
        private long lastShake = -1000;

        public void start() {
            // Without an accelerometer nothing is registered, and shakes can then come only from
            // taps on the picture.
            Sensor s = this.manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (s != null) {
                this.manager.registerListener(this, s, SensorManager.SENSOR_DELAY_UI);
            }
        }

        public void stop() {
            this.manager.unregisterListener(this);
            // Dropping the last reading makes the first event after a restart only a baseline,
            // instead of a comparison with a reading taken before the pause.
            this.last = null;
        }

        @Override
        public void onSensorChanged(SensorEvent e) {
            float[] v = e.values;
            // The change is the sum of the absolute per-axis differences from the previous
            // reading, and 0 when there is none. Example: previous (0, 0, 9.8) and now (15, 5, 3)
            // give 15 + 5 + 6.8 = 26.8.
            float change = this.last == null ? 0 : Math.abs(v[0] - this.last[0]) + Math.abs(v[1] - this.last[1]) + Math.abs(v[2] - this.last[2]);
            // The values are copied rather than the array kept, because the framework may reuse
            // event objects between callbacks.
            this.last = new float[]{v[0], v[1], v[2]};
            long now = SystemClock.uptimeMillis();
            // A shake needs a change above 25, so 26.8 counts, and at least 1000 ms of uptime
            // since the last accepted shake. A second burst 600 ms later is ignored, though it
            // still replaces the stored reading.
            if (change > 25 && now - this.lastShake >= 1000) {
                this.lastShake = now;
                // onShake runs on the Handler's thread rather than inside the sensor callback.
                CShakeView.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        CShakeView.this.shakeAnimator.onShake();
                    }
                });
            }
        }

        @Override
        public void onAccuracyChanged(Sensor s, int accuracy) {
        }
    }

    public CShakeView(Context c) {
        super(c);
    }

    public void bind(BaseActivity a, ActionItem item) {
        this.activity = a;
        this.actionItem = item;
        this.shakeType = item.viewType;
        this.handler = new Handler();
        // The layout is inflated into this view before any findViewById below, which would
        // otherwise return null.
        inflate(a, R.layout.clist_shake_view, this);
        this.imageSize = DisplayUtil.dipToPx(a, 100);
        this.soundPlayer = new SoundPlayer(a);
        this.shakeAnimation = AnimationUtils.loadAnimation(a, R.anim.shake_swing);
        this.shakeAnimator = new ShakeAnimator(this);
        this.detector = new ShakeDetector();
        // Created once and handed out through getShowTask, so every caller gets the same Runnable.
        this.showTask = new CShakeViewUpdater(this);
        this.image = (ImageView) findViewById(R.id.shake_image);
        this.image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap takes the same route as a sensor shake, so both obey the same animator
                // logic.
                CShakeView.this.shakeAnimator.onShake();
            }
        });
        int[] panels = {R.id.shake_first, R.id.shake_second, R.id.shake_third, R.id.shake_fourth};
        // Example: viewType 11 shows the first panel (0), 12 the second, 18 the third, and any
        // other value the fourth.
        int shown = this.shakeType == 11 ? 0 : this.shakeType == 12 ? 1 : this.shakeType == 18 ? 2 : 3;
        for (int i = 0; i < panels.length; i++) {
            // Exactly one panel is visible. The rest are GONE, so they take no layout space.
            findViewById(panels[i]).setVisibility(i == shown ? VISIBLE : GONE);
        }
        a.setRefreshCallback(new ShakeStartCallback(this));
        a.addCancelable(new ShakeStopCallback(this));
        new CShakeStarter(this).start();
        a.updateTitle(item.title, null);
    }

    /** A hidden view (another tab shows) stops listening; showing its tab again starts it (ShakeStartCallback). */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // detector is null until bind runs, and the guard covers that case. isShown is false when
        // this view or any ancestor is hidden, which catches a hidden parent tab where changedView
        // is not this view.
        if (this.detector != null && !isShown()) {
            this.detector.stop();
        }
    }

    /**
     * Static accessors expose private state to classes outside this one. The view getters below do
     * a fresh findViewById each call and return null before bind has inflated the layout.
     */
    public static BaseActivity getActivity(CShakeView v) {
        return v.activity;
    }

    public static ActionItem getActionItem(CShakeView v) {
        return v.actionItem;
    }

    public static Handler getHandler(CShakeView v) {
        return v.handler;
    }

    public static int getShakeType(CShakeView v) {
        return v.shakeType;
    }

    public static int getImageSize(CShakeView v) {
        return v.imageSize;
    }

    public static View getFirstLayout(CShakeView v) {
        return v.findViewById(R.id.shake_first);
    }

    public static ImageView getFirstImageView(CShakeView v) {
        return (ImageView) v.findViewById(R.id.shake_first_image);
    }

    public static TextView getFirstTitleView(CShakeView v) {
        return (TextView) v.findViewById(R.id.shake_first_title);
    }

    public static TextView getFirstSummaryView(CShakeView v) {
        return (TextView) v.findViewById(R.id.shake_first_summary);
    }

    public static View getSecondLayout(CShakeView v) {
        return v.findViewById(R.id.shake_second);
    }

    public static ImageView getSecondIconView(CShakeView v) {
        return (ImageView) v.findViewById(R.id.shake_second_icon);
    }

    public static TextView getSecondNameView(CShakeView v) {
        return (TextView) v.findViewById(R.id.shake_second_name);
    }

    public static TextView getSecondContentView(CShakeView v) {
        return (TextView) v.findViewById(R.id.shake_second_content);
    }

    public static ImageView getSecondImageView(CShakeView v) {
        return (ImageView) v.findViewById(R.id.shake_second_image);
    }

    public static View getThirdLayout(CShakeView v) {
        return v.findViewById(R.id.shake_third);
    }

    public static ImageView getThirdImageView(CShakeView v) {
        return (ImageView) v.findViewById(R.id.shake_third_image);
    }

    public static TextView getThirdTitleView(CShakeView v) {
        return (TextView) v.findViewById(R.id.shake_third_title);
    }

    public static ImageView getThirdStateView(CShakeView v) {
        return (ImageView) v.findViewById(R.id.shake_third_state);
    }

    public static TextView getThirdSubtitleView(CShakeView v) {
        return (TextView) v.findViewById(R.id.shake_third_subtitle);
    }

    public static TextView getThirdDetailView(CShakeView v) {
        return (TextView) v.findViewById(R.id.shake_third_detail);
    }

    public static View getFourthLayout(CShakeView v) {
        return v.findViewById(R.id.shake_fourth);
    }

    public static ImageView getFourthImageView(CShakeView v) {
        return (ImageView) v.findViewById(R.id.shake_fourth_image);
    }

    public static View getResultLayout(CShakeView v) {
        return v.findViewById(R.id.shake_result);
    }

    public static View getMaskView(CShakeView v) {
        return v.findViewById(R.id.shake_mask);
    }

    public static Animation getShakeAnimation(CShakeView v) {
        return v.shakeAnimation;
    }

    public static SoundPlayer getSoundPlayer(CShakeView v) {
        return v.soundPlayer;
    }

    public static ShakeDetector getShakeDetector(CShakeView v) {
        return v.detector;
    }

    /**
     * Returns the shaking flag.
     */
    public static boolean isRunning(CShakeView v) {
        return v.shaking;
    }

    public static void setShaking(CShakeView v, boolean shaking) {
        v.shaking = shaking;
    }

    public static void setLoading(CShakeView v, boolean loading) {
        v.loading = loading;
    }

    public static void setResult(CShakeView v, ListInfo r) {
        v.result = r;
    }

    public static ListInfo getResult(CShakeView v) {
        return v.result;
    }

    public static void setCartItem(CShakeView v, CartItem c) {
        v.cartItem = c;
    }

    /**
     * Returns the stored cartItem, not result.
     */
    public static CartItem getShakeResult(CShakeView v) {
        return v.cartItem;
    }

    public static Runnable getShowTask(CShakeView v) {
        return v.showTask;
    }

    /** Swings the picture and fetches a random item. */
    public void startShake() {
        this.shaking = true;
        // INVISIBLE keeps the mask's layout space while it is hidden.
        getMaskView(this).setVisibility(INVISIBLE);
        this.image.startAnimation(this.shakeAnimation);
        // The load runs on its own thread. On failure it reaches onLoadFailed on that same thread.
        new Thread(new ShakeLoadTask(this)).start();
    }

    /** Ends this shake: once the swing is over the result panel goes, so the next shake fetches anew. */
    public void endShake() {
        this.shaking = false;
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getResultLayout(CShakeView.this).setVisibility(GONE);
            }
        }, this.shakeAnimation.computeDurationHint());
    }

    /** Called on the load thread when nothing came back. */
    public void onLoadFailed() {
        this.shaking = false;
        this.loading = false;
        // The dialog is posted to the Handler because this method runs on the load thread, not the
        // UI thread.
        this.handler.post(new AlertDialogRunnable(this));
    }
}
