/*
 * Abstract player that PlayerController drives, which keeps the playback code independent of a
 * particular decoder. It holds one listener per event kind, and subclasses call these when their
 * engine reports events. prepare and clear default to doing nothing; every other operation must be
 * supplied by a subclass such as HardwarePlayer.
 */
package com.obnero.sunset.igcw.player;

import android.view.SurfaceHolder;

import java.io.IOException;

public abstract class PlayerBase {

	/**
	 * Package-private so subclasses can dispatch through the fields directly. Each stays null
	 * until its setter runs.
	 */
	BufferingListener bufferingListener;
	CompletionListener completionListener;
	ErrorListener errorListener;
	InfoListener infoListener;
	PreparedListener preparedListener;
	SeekCompleteListener seekCompleteListener;
	VideoSizeListener videoSizeListener;
	
	public void setBufferingListener(BufferingListener listener) {
		this.bufferingListener = listener;
	}
	
	public void setCompletionListener(CompletionListener listener) {
		this.completionListener = listener;
	}
	
	public void setErrorListener(ErrorListener listener) {
		this.errorListener = listener;
	}
	
	public void setInfoListener(InfoListener listener) {
		this.infoListener = listener;
	}
	
	public void setPreparedListener(PreparedListener listener) {
		this.preparedListener = listener;
	}
	
	public void setSeekCompleteListener(SeekCompleteListener listener) {
		this.seekCompleteListener = listener;
	}
	
	public void setVideoSizeListener(VideoSizeListener listener) {
		this.videoSizeListener = listener;
	}
	
	public abstract void setDataSource(String path) throws IOException;	
	
	/**
	 * Does nothing by default. A subclass whose engine needs preparing overrides it and reports
	 * back through preparedListener.
	 */
	public void prepare() {}
	
	public abstract int getCurrentPosition();
	
	public abstract int getDuration();
	
	public abstract void pause();
	
	public abstract void stop();
	
	public abstract void release();
	
	public abstract void reset();
	
	public abstract void start();
	
	public abstract void resume();
	
	public abstract void seekTo(int msec);
	
	/**
	 * Called last in the controller's teardown, after release. The default does nothing.
	 */
	public void clear() {}
	
	public abstract void setDisplay(SurfaceHolder holder);
}
