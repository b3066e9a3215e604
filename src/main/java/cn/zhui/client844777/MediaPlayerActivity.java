/*
 * Plays a media URL from the "url" extra in a MediaPlayer drawn on a SurfaceView. onCreate wires
 * the views and listeners and starts asynchronous preparation. The prepared, seek, play/pause and
 * close listeners work through the static accessors, and the single-thread scheduler is available
 * to them for timed tasks. onDestroy shuts the scheduler down, stops the player and posts release
 * to the main thread.
 */
package cn.zhui.client844777;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.MediaCloseClickListener;
import unnamed.MediaPlayPauseClickListener;
import unnamed.MediaPreparedListener;
import unnamed.MediaSeekListener;

/** Plays a video or audio file (extra "url") with play / pause, a seek bar and the time. */
public final class MediaPlayerActivity extends Activity {
    private MediaPlayer player;
    private ImageView playPause;
    private View loadingView, uiView;
    private TextView timeView, titleView;
    private SeekBar seekBar;
    private ScheduledExecutorService scheduler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mediaplayer);
        this.uiView = findViewById(R.id.media_root);
        this.loadingView = findViewById(R.id.media_loading);
        this.timeView = (TextView) findViewById(R.id.media_time);
        this.titleView = (TextView) findViewById(R.id.media_title);
        this.seekBar = (SeekBar) findViewById(R.id.media_seek);
        this.playPause = (ImageView) findViewById(R.id.media_play);
        // The seek bar uses a fixed 0 to 1000 scale, whatever the media length.
        this.seekBar.setMax(1000);
        // The time is hidden and the loading view shown while preparation runs.
        this.timeView.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.VISIBLE);
        this.scheduler = Executors.newSingleThreadScheduledExecutor();
        this.player = new MediaPlayer();
        this.player.setOnPreparedListener(new MediaPreparedListener(this));
        ((SurfaceView) findViewById(R.id.media_surface)).getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The display is attached as soon as the surface exists, which may be before or
                // after preparation.
                MediaPlayerActivity.this.player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        this.seekBar.setOnSeekBarChangeListener(new MediaSeekListener(this));
        this.playPause.setImageResource(R.drawable.pause);
        this.playPause.setOnClickListener(new MediaPlayPauseClickListener(this));
        findViewById(R.id.media_close).setOnClickListener(new MediaCloseClickListener(this));
        try {
            this.player.setDataSource(getIntent().getStringExtra("url"));
            // prepareAsync returns at once; MediaPreparedListener is called when the player is
            // ready.
            this.player.prepareAsync();
        } catch (Exception e) {
            // A bad or missing source only shows a long toast, and the screen stays open.
            Toast.makeText(this, getString(R.string.loadErrors) + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Scheduled tasks are stopped first, so none of them touch the player while it is stopped
        // and released.
        this.scheduler.shutdownNow();
        try {
            // stop() throws IllegalStateException in states where stopping is not allowed, such as
            // before preparation finishes. That exception is ignored.
            this.player.stop();
        } catch (IllegalStateException e) {
            // never prepared: nothing to stop
        }
        // Release runs on a later main-thread turn, after onDestroy has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MediaPlayerActivity.this.player.release();
            }
        });
        super.onDestroy();
    }

    public static MediaPlayer getPlayer(MediaPlayerActivity a) {
        return a.player;
    }

    public static ImageView getPlayPauseButton(MediaPlayerActivity a) {
        return a.playPause;
    }

    public static View getLoadingView(MediaPlayerActivity a) {
        return a.loadingView;
    }

    public static TextView getTimeView(MediaPlayerActivity a) {
        return a.timeView;
    }

    public static TextView getTitleView(MediaPlayerActivity a) {
        return a.titleView;
    }

    public static ScheduledExecutorService getScheduler(MediaPlayerActivity a) {
        return a.scheduler;
    }

    public static SeekBar getSeekBar(MediaPlayerActivity a) {
        return a.seekBar;
    }

    public static View getUiView(MediaPlayerActivity a) {
        return a.uiView;
    }

    /** "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatTime(int ms) {
        // Partial seconds are truncated. 75,500 ms gives "01:15" and 3,725,000 ms gives "1:02:05".
        // Below an hour minutes are not wrapped, so the largest two-part value is 59:59.
        int seconds = ms / 1000;
        return seconds >= 3600 ? String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60) : String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
