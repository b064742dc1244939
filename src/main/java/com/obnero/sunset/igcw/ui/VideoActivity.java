/*
 * Drives playback from the surface's life and the controller's messages. The first surfaceCreated
 * builds a PlayerController with uiHandler and the holder. The controller answers with message 1,
 * which carries its control handler, and the activity replies with the play path and saved
 * position. From then on the controller's reports update the preparing view, seek bar, times and
 * buffering text. Taps and seek-bar drags go back as commands on that handler, and onDestroy stops
 * and releases the controller.
 */
package com.obnero.sunset.igcw.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obnero.sunset.igcw.R;
import com.obnero.sunset.igcw.player.PlayerController;
import com.obnero.sunset.igcw.player.PlaylistUtil;

/**
 * Plays the "URL" of its intent, a network address or a local file, through a PlayerController.
 * The controller reports to uiHandler with an Object[] of arguments in each message, and takes
 * commands on the control handler that it hands over as message 1.
 */
public class VideoActivity extends Activity implements Handler.Callback, SurfaceHolder.Callback,
		View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	/**
	 * Bound to the main looper with this activity as callback, so every controller report runs
	 * handleMessage on the UI thread.
	 */
	final Handler uiHandler = new Handler(Looper.getMainLooper(), this);
	private PlayerController controller;
	private Handler controlHandler;
	private SurfaceHolder surfaceHolder;

	private String url;
	private String playPath;
	/** The last position the controller reported, where a rebuilt controller goes on. */
	private int position = 0;
	/**
	 * Volatile, so isBuffering called from another thread sees the latest value set by messages 12
	 * and 14.
	 */
	private volatile boolean buffering = false;
	private boolean seekInProgress = false;
	private int lastSeekPosition = 0;
	private boolean paused = false;

	private View preparingView;
	private TextView bufferingText;
	private SeekBar seekBar;
	private TextView currentTime;
	private TextView totalTime;
	private Button playButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An intent without a usable URL closes the screen before any view or controller exists.
		if (!isIntentValid()) {
			finish();
			return;
		}
		url = getIntent().getStringExtra("URL");
		String title = getIntent().getStringExtra("TITLE");
		if (title != null) {
			setTitle(title);
		}
		resolvePlayPath();
		setContentView(R.layout.video_layout);
		preparingView = findViewById(R.id.preparing_layout);
		bufferingText = (TextView) findViewById(R.id.text_buffering);
		seekBar = (SeekBar) findViewById(R.id.progress_seekbar);
		currentTime = (TextView) findViewById(R.id.curr_position);
		totalTime = (TextView) findViewById(R.id.total_duration);
		playButton = (Button) findViewById(R.id.play_button);
		seekBar.setOnSeekBarChangeListener(this);
		playButton.setOnClickListener(this);
		((SurfaceView) findViewById(R.id.surface_view)).getHolder().addCallback(this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// A message without an Object[] gets an empty array, so cases that read args[0] depend on
		// the controller sending one.
		Object[] args = (msg.obj instanceof Object[]) ? (Object[]) msg.obj : new Object[0];
		switch (msg.what) {
		case 1:
			controlHandler = (Handler) args[0];
			// A first controller gets position 0; a controller rebuilt by case 23 gets the last
			// reported position and goes on from there.
			controlHandler.obtainMessage(257, new Object[] {playPath, position}).sendToTarget();
			break;
		case 3:
			preparingView.setVisibility(View.VISIBLE);
			break;
		case 4:
			preparingView.setVisibility(View.GONE);
			int duration = (Integer) args[0];
			seekBar.setMax(duration);
			totalTime.setText(PlaylistUtil.formatDuration(this, duration));
			break;
		case 2:
			position = (Integer) args[0];
			// While the user is seeking, reports do not move the bar, so the thumb does not jump
			// back, but the time text still follows.
			if (!seekInProgress) {
				seekBar.setProgress(position);
			}
			currentTime.setText(PlaylistUtil.formatDuration(this, position));
			break;
		case 12:
			buffering = true;
			bufferingText.setVisibility(View.VISIBLE);
			break;
		case 13:
			// For example an args[0] of 45 shows "45%".
			bufferingText.setText(args[0] + "%");
			break;
		case 14:
			buffering = false;
			bufferingText.setVisibility(View.GONE);
			break;
		case 5:
		case 7:
			finish();
			break;
		case 6:
			Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
			break;
		case 23:
			// The decoder was switched and the old controller released: a new one goes on from
			// the last position.
			controller = new PlayerController(this, uiHandler, surfaceHolder);
			break;
		}
		return true;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Kept for case 23, which builds a new controller on the same surface.
		surfaceHolder = holder;
		// A recreated surface keeps the existing controller instead of starting a second one.
		if (controller == null) {
			controller = new PlayerController(this, uiHandler, holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void onClick(View v) {
		// Until message 1 arrives there is no handler, so taps do nothing and the paused flag
		// stays as it is.
		if (controlHandler == null) {
			return;
		}
		// The command is chosen from the state before the flip: 258 while paused, 259 while
		// playing.
		controlHandler.sendEmptyMessage(paused ? 258 : 259);
		paused = !paused;
		playButton.setText(paused ? "播放" : "暂停");
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		// setProgress from case 2 arrives with fromUser false, so reported positions are not sent
		// back as seeks.
		if (fromUser && controlHandler != null) {
			setSeekInProgress(true);
			lastSeekPosition = progress;
			// Each change during a drag sends its own 260 with the new position.
			controlHandler.obtainMessage(260, new Object[] {progress}).sendToTarget();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
	}

	@Override
	protected void onDestroy() {
		// The controller is null when the surface was never created.
		if (controller != null) {
			controller.stopPlayback();
			controller.releasePlayer();
		}
		super.onDestroy();
	}

	public boolean isIntentValid() {
		String u = getIntent() == null ? null : getIntent().getStringExtra("URL");
		// A missing intent, a missing extra and an empty string all count as invalid.
		return u != null && u.length() > 0;
	}

	public boolean isBuffering() {
		return buffering;
	}

	/** A file: URL is played from its local path; any other address as it is. */
	public void resolvePlayPath() {
		playPath = url.startsWith("file://") ? url.substring("file://".length()) : url;
	}

	public String getPlayPath() {
		return playPath;
	}

	public boolean isFileUrl() {
		// True for absolute paths and for any address beginning with "file:".
		return url.startsWith("/") || url.startsWith("file:");
	}

	public boolean isSeekInProgress() {
		return seekInProgress;
	}

	public void setSeekInProgress(boolean inProgress) {
		seekInProgress = inProgress;
	}

	public int getLastSeekPosition() {
		return lastSeekPosition;
	}
}
