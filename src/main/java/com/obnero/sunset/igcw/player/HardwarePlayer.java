/*
 * Adapts android.media.MediaPlayer to the PlayerBase interface. Playback calls go straight to the
 * wrapped MediaPlayer. Each listener setter stores the listener in PlayerBase and registers this
 * object with MediaPlayer, so MediaPlayer events come back here and are forwarded with this
 * wrapper in place of the MediaPlayer. Preparation is asynchronous: prepare only starts it, and
 * the result arrives later through onPrepared or onError. clear drops the MediaPlayer reference
 * and is called after release in the controller's teardown.
 */
package com.obnero.sunset.igcw.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import java.io.FileInputStream;
import java.io.IOException;

public class HardwarePlayer extends PlayerBase implements
							MediaPlayer.OnBufferingUpdateListener, 
							MediaPlayer.OnCompletionListener,
							MediaPlayer.OnErrorListener, 
							MediaPlayer.OnInfoListener, 
							MediaPlayer.OnPreparedListener, 
							MediaPlayer.OnSeekCompleteListener,
							MediaPlayer.OnVideoSizeChangedListener {
	
	/**
	 * Created in the constructor, released through release and set to null by clear. setDisplay
	 * and setDataSource check it for null.
	 */
	private MediaPlayer player;

	public HardwarePlayer() {
		player = new MediaPlayer();
	}
	
	@Override
	public void seekTo(int msec) {
		player.seekTo(msec);
	}
	
	@Override
	public void clear() {
		player = null;
	}
	
	@Override
	public void setDisplay(SurfaceHolder holder) {
		if (player != null && holder != null) {
			player.setDisplay(holder);
		}
	}
	
	@Override
	public void setBufferingListener(BufferingListener listener) {
		super.setBufferingListener(listener);
		// Registering this object rather than the listener lets the callback below pass this
		// wrapper instead of the raw MediaPlayer. The other setters follow the same pattern.
		player.setOnBufferingUpdateListener(this);
	}

	@Override
	public void setCompletionListener(CompletionListener listener) {
		super.setCompletionListener(listener);
		player.setOnCompletionListener(this);
	}

	@Override
	public void setErrorListener(ErrorListener listener) {
		super.setErrorListener(listener);
		player.setOnErrorListener(this);
	}

	@Override
	public void setInfoListener(InfoListener listener) {
		super.setInfoListener(listener);
		player.setOnInfoListener(this);
	}

	@Override
	public void setPreparedListener(PreparedListener listener) {
		super.setPreparedListener(listener);
		player.setOnPreparedListener(this);
	}

	@Override
	public void setSeekCompleteListener(SeekCompleteListener listener) {
		super.setSeekCompleteListener(listener);
		player.setOnSeekCompleteListener(this);
	}

	@Override
	public void setVideoSizeListener(VideoSizeListener listener) {
		super.setVideoSizeListener(listener);
		player.setOnVideoSizeChangedListener(this);
	}

	/**
	 * A path starting with "/" is opened as a file and handed over by descriptor, closed in
	 * finally. Anything else goes to MediaPlayer as a string. A failure is logged and thrown on as
	 * an IOException, so the caller does not prepare without a source.
	 */
	@Override
	public void setDataSource(String path) throws IOException {
		FileInputStream fis = null;
		try {
			if (path.startsWith("/")) {
				fis = new FileInputStream(path);
				// When clear has already nulled player, no source is set and the method returns
				// normally.
				if (fis != null && player != null) {
					player.setDataSource(fis.getFD());
				}
			} else {
				if (player != null) {
					player.setDataSource(path);
				}
			}
			if (player != null) {
				// Audio is routed to the music stream for both kinds of source.
				player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e);
		} finally {
			if (fis != null) {
				fis.close();
			}
		}
	}
	
	@Override
	public void prepare() {
		// Returns at once; the outcome comes later through onPrepared or onError on the registered
		// listeners.
		player.prepareAsync();
	}

	@Override
	public int getCurrentPosition() {
		return player.getCurrentPosition();
	}

	@Override
	public int getDuration() {
		return player.getDuration();
	}

	@Override
	public void pause() {
		player.pause();
	}

	@Override
	public void stop() {
		player.stop();
	}

	@Override
	public void release() {
		player.release();
	}

	@Override
	public void reset() {
		player.reset();
	}

	@Override
	public void start() {
		player.start();
	}

	@Override
	public void resume() {
		// Same call as start, because MediaPlayer continues from the paused position when started
		// again.
		player.start();
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// Each callback uses its listener without a null check. MediaPlayer only calls back after
		// the matching setter has run, and each setter stores the listener before registering this
		// object.
		bufferingListener.onBufferingUpdate(this, percent);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		completionListener.onCompletion(this);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// The listener's result tells MediaPlayer whether the error was handled. A false result
		// makes MediaPlayer follow up with onCompletion.
		return errorListener.onError(this, what, extra);
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		return infoListener.onInfo(this, what, extra);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		preparedListener.onPrepared(this);
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		seekCompleteListener.onSeekComplete(this);
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		videoSizeListener.onVideoSizeChanged(this, width, height);
	}
	
}
