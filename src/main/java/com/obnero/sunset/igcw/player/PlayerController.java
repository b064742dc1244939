/*
 * Coordinates one playback session between a VideoActivity, its UI handler and a PlayerBase. The
 * constructor starts a command thread, a HandlerThread whose PlaybackHandler receives control
 * messages, and two timers. run, whether started as a thread or posted to the control handler,
 * attaches surface and listeners, starts position updates and launches a PrepareThread that
 * resolves the source and calls prepare. Player callbacks arrive here and become UI messages
 * through postToUi, while playback commands pass through a two-slot queue read by CommandThread.
 * shutdown, stopPlayback and terminate each stop timers and threads with different side effects.
 */
package com.obnero.sunset.igcw.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.obnero.sunset.igcw.R;
import com.obnero.sunset.igcw.ui.VideoActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class PlayerController extends Thread implements BufferingListener,
		CompletionListener, ErrorListener, InfoListener, PreparedListener,
		SeekCompleteListener, VideoSizeListener {

	/**
	 * Codes up to 23 are posted to the UI handler; 6 also passes through controlHandler first.
	 * Codes from 257 up are handled by PlaybackHandler, CommandThread or both.
	 */
	static final int CONTROLLER_UPDATE_UI = 2;
	static final int CONTROLLER_INIT_VIEW = 3;
	static final int CONTROLLER_PREPARED = 4;
	static final int CONTROLLER_COMPLETION = 5;
	static final int CONTROLLER_SHOW_NETWORK_ERROR = 6;
	static final int CONTROLLER_STOP = 7;
	static final int CONTROLLER_PLAY_BUFFERING_START = 12;
	static final int CONTROLLER_PLAY_BUFFERING_UPDATE = 13;
	static final int CONTROLLER_PLAY_BUFFERING_END = 14;
	static final int CONTROLLER_TOGGLE = 23;
	static final int CONTROLLER_RESET = 257;
	static final int CONTROLLER_SET_SEEK = 260;
	static final int CONTROLLER_SWITCH_PLAYER_SCREEN = 261;
	static final int CONTROLLER_RELEASE_PLAYER = 262;
	static final int CONTROLLER_SUSPEND = 263;
	static final int CONTROLLER_START = 258;
	static final int CONTROLLER_PAUSE = 259;
	static final int CONTROLLER_SET_SURFACEVIEW = 268;
	// vendor-specific media info codes
	private static final int MEDIA_INFO_START_SEARCH = 1048577;
	private static final int MEDIA_INFO_START_PLAY = 1048578;
	VideoActivity activity;
	PlayerBase player;
	private Handler uiHandler;
	private Timer timer;
	private HandlerThread handlerThread;
	Handler controlHandler;
	String url;
    private int videoWidth;
    private int videoHeight;
    /**
     * Set at the first buffering end after start and not reset afterwards.
     */
    private long playStartTime = 0;
    private boolean hasVideoSize = false;
    boolean prepared = false;
    boolean playing = false;
    boolean paused = true;
    /**
     * Makes sure only the first error or release request triggers reset.
     */
    AtomicBoolean errorShown = new AtomicBoolean(false);
    private Timer progressTimer;
    private TimerTask progressTask;
    private TimerTask idleTask = null;
    int seekPosition = 0;
    boolean switchPending = false;
    String pendingUrl = "";
    SurfaceHolder surfaceHolder;
    private final int defaultHeight = 360;
    /**
     * volatile because prepareSource polls it on the PrepareThread while shutdown or stopPlayback
     * sets it from another thread.
     */
    private volatile boolean stopRequested = false;
    /**
     * When true, the next onCompletion is consumed. A suspend sets it so that its stop does not
     * look like the end of the media.
     */
    boolean skipCompletion = false;
    int failCounter = 0;
    int timeout = 600;
    /**
     * false from the start of a seek command until the seek completes without another seek in
     * progress.
     */
    boolean ready = true;
    /**
     * While true, PositionTask posts no progress. Cleared on buffering end, on seek completion
     * when not playing or for a file url, and at start when no seek is queued.
     */
    boolean needsProgressUpdate = true;
    /**
     * Static, so it is shared across controllers; it counts consecutive commands dropped by
     * enqueue.
     */
    static int overflowCount = 0;
	private final int queueCapacity = 2;
	/**
	 * Raw-typed queue of Object[]{code, int} pairs. With capacity 2, at most two commands wait,
	 * and enqueue drops any further ones.
	 */
	ArrayBlockingQueue commandQueue = new ArrayBlockingQueue(queueCapacity);
	private CommandThread commandThread;

	/**
	 * Shows the message every time, but only the first error, guarded by errorShown, resets the
	 * controller.
	 */
	private void showError(int error) {
		Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
		if (errorShown.compareAndSet(false, true)) {
			reset();
		}
	}
	
	/**
	 * The varargs become the message obj as an Object[], so the UI receiver reads arguments by
	 * index. Nothing is sent when uiHandler is null.
	 */
	void postToUi(int what, Object... args) {
		if (uiHandler != null) {
			Message msg = uiHandler.obtainMessage(what, args);
			uiHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Never waits for space: a full queue discards the command and increments overflowCount, and a
	 * successful offer resets the count to zero.
	 */
	void enqueue(Object command) {
		// Example: while CommandThread is busy with a slow player call and two commands already
		// wait, a third offer fails and overflowCount becomes 1.
		if (!commandQueue.offer(command)) {
			overflowCount++;
		} else {
			overflowCount = 0;
		}
	}
	
	/**
	 * Common teardown for reset (value 0) and toggle (value -1). It sets stopRequested so a
	 * waiting prepareSource loop exits, and tells the UI to stop only for 0. The release command
	 * carries value to CommandThread, which posts CONTROLLER_TOGGLE after releasing when it is -1.
	 * The control looper is quit last.
	 */
	private void shutdown(int value) {
		cancelTimers();
		playing = false;
		stopRequested = true;
		resetState();
		if (progressTask != null) {
			progressTask.cancel();
		}
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}
		if (value == 0) {
			postToUi(CONTROLLER_STOP, value);
		}
		resetQueue(value);
		releaseHandlerThread();
	}
	
	private void resetQueue(int value) {
		if (player != null) {
			// Pending commands are dropped so the release command finds room. When player is null,
			// nothing is enqueued and the command thread is not stopped by this path.
			commandQueue.clear();
			enqueue(new Object[] {CONTROLLER_RELEASE_PLAYER, value});
		}
	}
	
	/**
	 * PrepareThread starts itself in its constructor, so this call begins prepareSource on a new
	 * thread.
	 */
	final void startPrepareThread() {
		new PrepareThread(this);
	}
	
	/**
	 * Returns the trimmed first line of a fixed text file on external storage, or null when the
	 * file is absent, empty or unreadable. prepareSource uses a non-empty result in place of url.
	 */
	private String readUrlOverride() {
		String override = null;
		BufferedReader buffReader = null;
		try {
			File f = new File("/sdcard/url.txt");
            if (f.exists()) {
                    Log.w("", "Found /sdcard/url.txt!!!");
                    FileInputStream fis = new FileInputStream(f);
                    InputStreamReader isr = new InputStreamReader(fis);
                    buffReader = new BufferedReader(isr);
                    String line = buffReader.readLine();
                    if (line != null) {
                            override =  line.trim();
                    }
            }
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (buffReader != null) {
				try {
					buffReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return override;
	}
	
	/**
	 * Runs on a PrepareThread. When the activity's intent is not valid, it polls every 100 ms
	 * until the activity reports buffering or a stop is requested, and takes the play path only in
	 * the buffering case. It then resets the player, creating one if needed, sets the source and
	 * starts asynchronous preparation, which continues in onPrepared. Any exception is only
	 * printed, leaving the player unprepared.
	 */
	final void prepareSource() {
		try {
			if (!activity.isIntentValid()) {				
				while (!activity.isBuffering() && !stopRequested) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				if (activity.isBuffering()) {
					activity.resolvePlayPath();
					url = activity.getPlayPath();
				}
			}
			paused = true;
			// getPlayer creates a new player when an earlier release has set player to null.
			getPlayer().reset();
			if (player != null) {																		
				String urlOverride = readUrlOverride();
				if (urlOverride == null || "".equals(urlOverride)) {
					Log.i("", "mMediaPlayer.setDataSource:" + url);
					player.setDataSource(url);
				} else {
					Log.i("", "mMediaPlayer.setDataSource:" + urlOverride);	
					player.setDataSource(urlOverride);
				}				
			}
			if (player != null) {
				player.prepare();
				player.setDisplay(surfaceHolder);
			}
			// Cleared so that the completion of this new source is reported.
			skipCompletion = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Called from onPrepared and, once prepared, from onVideoSizeChanged, so it may run more than
	 * once per source; the playing flag keeps resume from being called again. A positive
	 * seekPosition queues a seek, whose completion later clears needsProgressUpdate; otherwise
	 * progress updates start now. The UI receives the duration and the last known video size,
	 * which is 0 x 0 until a size arrives.
	 */
	private void startPlayback() {
		paused = false;
		if (!playing) {
			getPlayer().resume();
		}
		playing = true;
		if (seekPosition > 0) {
			enqueue(new Object[] {CONTROLLER_SET_SEEK, seekPosition });
		} else {
			needsProgressUpdate = false;
		}	
		postToUi(CONTROLLER_PREPARED, player.getDuration(), videoWidth, videoHeight);
	}
	
	/**
	 * Registers this controller for every event kind. player must already exist, since it is used
	 * without a null check.
	 */
	final void registerListeners() {
		player.setVideoSizeListener(this);
    	player.setPreparedListener(this);
    	player.setCompletionListener(this);
    	player.setSeekCompleteListener(this);
    	player.setInfoListener(this);
    	player.setErrorListener(this);
    	player.setBufferingListener(this);
	}
	
	/**
	 * Leaves playing, url and seekPosition unchanged.
	 */
	final void resetState() {
		videoWidth = videoHeight = 0;
        prepared = hasVideoSize = false;
        paused = true;
	}
	
	/**
	 * The queue is cleared first so that already-queued commands are not run. interrupt wakes a
	 * take blocked on the empty queue. When called from CommandThread itself during release, the
	 * loop simply ends at its next check.
	 */
	final void stopCommandThread() {
		if (commandThread != null) {
			if (commandQueue != null) {
				commandQueue.clear();
			}
			commandThread.setFinished(true);
			commandThread.interrupt();
			commandThread = null;
		}
	}
	
	/**
	 * Quitting the looper discards messages still queued on it, such as delayed seek retries or
	 * network-error notices.
	 */
	private void releaseHandlerThread() {
		if (controlHandler != null) {
			controlHandler.getLooper().quit();
			controlHandler = null;
		}
		if (handlerThread != null) {
			handlerThread.interrupt();
			handlerThread = null;
		}
	}
	
	/**
	 * Both are created in the constructor and never nulled, so calling this again only repeats the
	 * cancel.
	 */
	private void cancelTimers() {
		idleTask.cancel();
		timer.cancel();
	}
	
	/**
	 * Creates the player lazily through PlayerFactory and returns the same instance until
	 * something sets player to null.
	 */
	final PlayerBase getPlayer() {
		if (player == null) {
			player = PlayerFactory.createPlayer(activity.getApplication());
		}
		return player;
	}

	/**
	 * skipCompletion consumes exactly one completion, the one caused by a suspend's stop.
	 */
	public void onCompletion(PlayerBase mediaPlayer) {
		if (skipCompletion) {
			skipCompletion = false;
		} else {
			playing = false;
			player.reset();
			postToUi(CONTROLLER_COMPLETION);
		}
	}

	/**
	 * Only values from 1 to 99 are forwarded, and only while not paused.
	 */
	public void onBufferingUpdate(PlayerBase mediaPlayer, int percent) {
		if (!paused && percent > 0 && percent < 100) {
			postToUi(CONTROLLER_PLAY_BUFFERING_UPDATE, percent);
		}
	}

	public boolean isPaused() {
		return paused;
	}

	/**
	 * Codes -4 and 1 switch the decoding mode through toggle. Every other code shows the same
	 * message and resets. Returning true marks the error as handled, so MediaPlayer does not
	 * follow up with onCompletion.
	 */
	public boolean onError(PlayerBase mediaPlayer, int what, int extra) {
		switch (what) {
		case -38:
			showError(R.string.sorry_text);
			break;
		case -4:
		case 1:
			toggle();
			break;
		case 200:
			showError(R.string.sorry_text);
			break;
		default:
			showError(R.string.sorry_text);
			break;
		}
		return true;
	}

	/**
	 * Goes through the command queue; CommandThread sets skipCompletion before stopping, so the
	 * resulting completion is ignored.
	 */
	public void suspendPlayback() {
		enqueue(new Object[] {CONTROLLER_SUSPEND, 0 });
	}

	/**
	 * If a switch was requested during preparation, the prepared source is discarded and
	 * pendingUrl is prepared instead. PlaylistUtil.appendLine runs after both branches, so in the
	 * switch case it records the new url before that url has prepared.
	 */
	public void onPrepared(PlayerBase mediaPlayer) {		
		if (switchPending) {	
			player.reset();
			url = pendingUrl;			
			startPrepareThread();
			pendingUrl = "";
			switchPending = false;
		} else {
			prepared = true;
			if (prepared) {	
				startPlayback();
			}
		}
		PlaylistUtil.appendLine(url);
	}

	/**
	 * Ignored while paused, and false is returned on every path. A MediaPlayer buffering start is
	 * forwarded with extra only while playing. The first buffering end records playStartTime.
	 */
	public boolean onInfo(PlayerBase mediaPlayer, int what, int extra) {
		if (paused) {
			return false;
		} else {			
			switch (what) {
				case MEDIA_INFO_START_SEARCH:
					postToUi(CONTROLLER_PLAY_BUFFERING_START);
					Log.d("rroe", "MEDIA_INFO_START_SEARCH send CONTROLLER_PLAY_BUFFERING_START");
					break;
				case MediaPlayer.MEDIA_INFO_BUFFERING_START:
					if (playing) {
						postToUi(CONTROLLER_PLAY_BUFFERING_START, extra);
						Log.d("rroe", "MEDIA_INFO_BUFFERING_START send CONTROLLER_PLAY_BUFFERING_START extra= "+extra);
					}
					break;
				case MEDIA_INFO_START_PLAY:
					postToUi(CONTROLLER_PLAY_BUFFERING_END);
					Log.d("rroe", "MEDIA_INFO_START_PLAY send CONTROLLER_PLAY_BUFFERING_END");
					break;
				case MediaPlayer.MEDIA_INFO_BUFFERING_END:
					needsProgressUpdate = false;
					postToUi(CONTROLLER_PLAY_BUFFERING_END);
					Log.d("rroe", "MEDIA_INFO_BUFFERING_END send CONTROLLER_PLAY_BUFFERING_END");
					if (playStartTime == 0) {
						playStartTime = System.currentTimeMillis();
		                Log.i("buffer", "play start");
					}
					break;
			}
		}
		return false;
	}

	/**
	 * While the activity reports a seek in progress, it retries after 1000 ms with a null obj,
	 * which PlaybackHandler turns into a seek to the activity's last position. Otherwise it marks
	 * the controller ready and schedules a network-error notice in 3000 ms, which the next seek
	 * command removes in CommandThread.
	 */
	public void onSeekComplete(PlayerBase mediaPlayer) {
		if (activity.isSeekInProgress()) {
			Message msg = controlHandler.obtainMessage(CONTROLLER_SET_SEEK, null);
			controlHandler.sendMessageDelayed(msg, 1000);
		} else {
			ready = true;
			if (!isPlaying() || activity.isFileUrl()) {
				needsProgressUpdate = false;
			}
			controlHandler.sendEmptyMessageDelayed(CONTROLLER_SHOW_NETWORK_ERROR, 3000);
		}	
	}

	/**
	 * Zero sizes are ignored. A size that arrives after preparation calls startPlayback again so
	 * the UI gets the real dimensions.
	 */
	public void onVideoSizeChanged(PlayerBase mediaPlayer, int width, int height) {
		if (width != 0 && height != 0) {
			hasVideoSize = true;
			videoWidth = width;
			videoHeight = height;
			if (prepared) {
				startPlayback();
			}
		}
	}

	public boolean isReady() {
		return ready;
	}
	
	/**
	 * Replaces the shared flag with a new AtomicBoolean holding the opposite value, then shuts
	 * down with -1 so CommandThread posts CONTROLLER_TOGGLE after releasing.
	 */
	public void toggle() {
		if (PlayerFactory.hardwareDecodeFlag.get()) {
			PlayerFactory.hardwareDecodeFlag = new AtomicBoolean(false);
		} else {
			PlayerFactory.hardwareDecodeFlag = new AtomicBoolean(true);
		}
		shutdown(-1);
	}

	/**
	 * Same teardown order as CommandThread's release case, but it runs on the caller's thread and
	 * leaves the threads running. stop is skipped while paused.
	 */
	public void releasePlayer() {
		if (player != null) {
			playing = false;
			if (!paused) {
				skipCompletion = false;
				player.stop();
			}
			if (player != null) {
				player.reset();
			}
			if (player != null) {
				player.release();
			}
			if (player != null) {
				player.clear();
			}
			player = null;
		}
	}
	
	/**
	 * Like shutdown(0), but it stops the command thread directly instead of queueing a release, so
	 * the player itself is not released here.
	 */
	public void stopPlayback() {
		cancelTimers();
		playing = false;
		stopRequested = true;
		resetState();	
		if (progressTask != null) {
			progressTask.cancel();
		}
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}		
		postToUi(CONTROLLER_STOP, 0);
		stopCommandThread();
		releaseHandlerThread();
	}

	/**
	 * Stops timers and threads without changing flags, the player or the UI.
	 */
	public void terminate() {
		cancelTimers();
		if (progressTask != null) {
			progressTask.cancel();
		}		
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}
		stopCommandThread();
		releaseHandlerThread();
	}

	public void reset() {
		shutdown(0);
	}
	
	public boolean isPlaying() {
		return playing;
	}
	
	/**
	 * The display and listeners are set on the player before prepareSource starts on its own
	 * thread, so onPrepared and the other callbacks reach this controller.
	 */
	@Override
	public void run() {
		resetState();
		getPlayer().setDisplay(surfaceHolder);
		registerListeners();	
		progressTimer.scheduleAtFixedRate(progressTask, 0, 1000);
		postToUi(CONTROLLER_INIT_VIEW);	
		startPrepareThread();		
	}

	/**
	 * The HandlerThread is started before getLooper, which waits for its looper. The control
	 * handler is then handed to the UI handler under code 1. A stored failCounter above zero
	 * lowers timeout from 600 to 120.
	 */
	public PlayerController(VideoActivity activity, Handler uiHandler, SurfaceHolder surfaceHolder) {
		super("AirThread");
		progressTask = new PositionTask(this);
		this.activity = activity;
		this.uiHandler = uiHandler;
		this.surfaceHolder = surfaceHolder;
		commandThread = new CommandThread(this);
		this.handlerThread = new HandlerThread("AirHander");		
		handlerThread.start();
		controlHandler = new PlaybackHandler(this, handlerThread.getLooper());
		postToUi(1, controlHandler);
		progressTimer = new Timer();
		idleTask = new IdleTask(this);
		timer = new Timer(true);
		// Passing true makes the idle timer a daemon; progressTimer is created without it.
		timer.scheduleAtFixedRate(idleTask, 0, 1000);
		failCounter = PreferenceManager.getDefaultSharedPreferences(activity).getInt("failCounter", 0);
		if (failCounter > 0) {
			timeout = 120;			
		}
	}
}
