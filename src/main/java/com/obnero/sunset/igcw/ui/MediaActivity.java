/*
 * Main screen: a grid of media items under two tabs, with most events handled by listener and
 * handler objects that are each constructed with this activity. onCreate stores the screen size in
 * GcwApplication and starts the download service. It then sets the layout, binds the tab and grid
 * listeners before attaching the adapter, executes a LoadPageTask, starts a static ParserThread
 * and registers a connectivity receiver. parseVideoUrl asks a parser web service about a video,
 * takes the first file of the first quality entry and starts VideoActivity with its URL and title.
 * The receiver is unregistered and nulled in onDestroy, which finish also calls directly.
 */
package com.obnero.sunset.igcw.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.obnero.sunset.igcw.GcwApplication;
import com.obnero.sunset.igcw.R;
import com.obnero.sunset.igcw.view.AutoTextView;
import com.obnero.sunset.igcw.view.SlideGridView;
import com.obnero.sunset.igcw.view.TipTextView;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MediaActivity extends Activity {

	public static View focusedImage = null;
	public Context context;

	public SlideGridView mediaList = null;
	public ArrayList items = new ArrayList();
	public MediaAdapter gridAdapter;

	public int loadedPage = 0;
	public int pageCount = 0;
	public ProgressBar loadingBar;
	public LinearLayout tabLayout;

	/**
	 * Static, so it holds the thread of the most recently created activity; onCreate replaces it
	 * and starts the new one.
	 */
	public static ParserThread parserThread = null;
	public boolean finishing = false;
	public boolean paused = false;

	public int pendingLoads = 0;
	public AutoTextView autoTitle = null;
	public TipTextView hintView = null;

	public Runnable clearTask = null;
	public boolean firstLoad = true;

	public BroadcastReceiver connectivityReceiver = null;

	private int initialTab = 1;

	/**
	 * Tab numbers are 1-based; onResume treats 2 as a tab to leave and returns to previousTab.
	 */
	int currentTab = 0;
	int previousTab = 0;

	protected ImageLoader imageLoader = ImageLoader
			.getInstance();
	DisplayImageOptions displayOptions;
	int page = 1;

	/**
	 * Array index 0 is the first tab (the _n views) and index 1 the second (the _t views). Both
	 * backgrounds go black, then the first goes blue and currentTab becomes 1.
	 */
	private void setupTabs(int defaultTab) {
		TextView tabText[] = new TextView[2];
		RelativeLayout rlayout[] = new RelativeLayout[2];

		tabText[1] = (TextView) findViewById(R.id.all_tab_t);
		tabText[0] = (TextView) findViewById(R.id.all_tab_n);

		rlayout[0] = (RelativeLayout) findViewById(R.id.tab_rl_n);
		rlayout[1] = (RelativeLayout) findViewById(R.id.tab_rl_t);

		tabText[1].setText(R.string.tab_t_name);
		tabText[0].setText(R.string.tab_name);

		final int LAYOUT_NUM = 2;
		for (int i = 0; i < LAYOUT_NUM; i++) {
			rlayout[i].setBackgroundColor(Color.BLACK);
		}
		this.findViewById(R.id.tab_rl_n).setBackgroundColor(Color.BLUE);

		this.currentTab = 1;

	}

	/**
	 * The launcher icon is shown while loading, for an empty URI and on failure. Images are cached
	 * in memory and on disc, EXIF orientation is taken into account and corners are rounded with
	 * radius 20.
	 */
	private void initOptions() {
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(
						20))
				.build();
	}

	/**
	 * index is 1-based: 1 lights the first tab and 2 the second; 0 or 3 would fall outside the
	 * two-element array and throw.
	 */
	final void highlightTab(int index) {
		final int LAYOUT_NUM = 2;
		RelativeLayout rlayout[] = new RelativeLayout[LAYOUT_NUM];
		rlayout[0] = (RelativeLayout) findViewById(R.id.tab_rl_n);
		rlayout[1] = (RelativeLayout) findViewById(R.id.tab_rl_t);
		for (int i = 0; i < LAYOUT_NUM; i++) {
			rlayout[i].setBackgroundColor(Color.BLACK);
		}
		rlayout[index - 1].setBackgroundColor(Color.BLUE);
	}

	/**
	 * Created at construction, so showHint and the helper objects can post to it from the start.
	 */
	public final Handler mediaHandler = new MediaHandler(this);

	public View.OnTouchListener touchListener = new MediaTouchListener(this);
	public View.OnFocusChangeListener focusListener = new MediaFocusListener(this);
	public AdapterView.OnItemClickListener itemClickListener = new MediaItemClickListener(this);

	int selectedPosition = 0;
	public AdapterView.OnItemSelectedListener itemSelectedListener = new MediaItemSelectedListener(this);

	public int firstVisible = 0;
	public int visibleCount = 0;
	public int totalItemCount = 0;
	public int scrollStateValue = 0;
	public AbsListView.OnScrollListener scrollListener = new MediaScrollListener(this);
	// The window and page that the scroll listener last saw, and the page indicator it updates.
	public int lastFirstVisible = 0;
	public int lastVisibleCount = 0;
	public int shownPage = 0;
	public int shownTotal = 0;
	public TextView pageIndicator;
	public boolean wifiConnected;

	/**
	 * Tabs are set up before their click and focus listeners are bound. The grid gets its item,
	 * selection, scroll and touch listeners here, and its adapter later in onCreate.
	 */
	private void initViews() {
		tabLayout = (LinearLayout) findViewById(R.id.tab_layout);
		setupTabs(initialTab);
		bindTabClicks();
		autoTitle = (AutoTextView) findViewById(R.id.gridTitle);
		hintView = (TipTextView) findViewById(R.id.itemTitle);
		pageIndicator = (TextView) findViewById(R.id.page_indicator);

		mediaList = (SlideGridView) findViewById(R.id.gridView);
		loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
		mediaList.setOnItemClickListener(itemClickListener);
		mediaList.setOnItemSelectedListener(itemSelectedListener);
		mediaList.setOnScrollListener(scrollListener);
		mediaList.setOnTouchListener(touchListener);
	}

	/**
	 * Stores the default display size in static fields of GcwApplication, where other classes can
	 * read it.
	 */
	private void readScreenSize() {
		Display disp = getWindowManager().getDefaultDisplay();
		GcwApplication.screenWidth = disp.getWidth();
		GcwApplication.screenHeight = disp.getHeight();
	}
	/**
	 * Starts DownloadService explicitly; calling startService on a service that is already running
	 * only delivers the intent again.
	 */
	private void startDownloadService(){
		Intent intent = new Intent();
		intent.setClass(this, com.obnero.sunset.igcw.download.DownloadService.class);
		startService(intent);
		
	}

	/**
	 * Field initialisers run before onCreate, so this is set before bindTabClicks uses it.
	 */
	private View.OnClickListener clickListener = new MenuClickListener(this);

	/**
	 * Both tab containers share the same click listener and the same focus listener.
	 */
	private void bindTabClicks() {
		RelativeLayout rlayout[] = new RelativeLayout[2];
		rlayout[0] = (RelativeLayout) findViewById(R.id.tab_rl_n);
		rlayout[1] = (RelativeLayout) findViewById(R.id.tab_rl_t);
		final int LAYOUT_NUM = 2;
		for (int i = 0; i < LAYOUT_NUM; i++) {
			rlayout[i].setOnClickListener(clickListener);
			rlayout[i].setOnFocusChangeListener(focusListener);
		}
	}

	/**
	 * Returns 0 once VideoActivity has been started, and -1 when the response body is missing or
	 * one character long, or when the JSON lacks a field read below. The HTTP call is synchronous,
	 * so the calling thread waits for the response.
	 */
	public int parseVideoUrl(String video_id, Context context) {
		String url = "http://parser.example:10086/youku/parser.php?vid="
				+ video_id;
		String jString = null;
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet;
		try {
			// BasicResponseHandler returns the body as text and throws for a status of 300 or
			// above; any failure leaves jString null, and the check below turns that into -1.
			jString = httpClient.execute(new HttpGet(url), new BasicResponseHandler());
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The connection manager is shut down whether or not the request succeeded.
			httpClient.getConnectionManager().shutdown();
		}

		httpGet = new HttpGet(url);
		JSONObject jsonObj;
		JSONObject root;
		JSONArray files;
		String video_title;

		if (jString != null && jString.length() > 1) {

			try {
				// Expected shape: an object with a title and a files array. Its first element
				// holds a quality and its own files array, whose first element gives url, ftype,
				// size and time.
				jsonObj = (JSONObject) new JSONTokener(jString).nextValue();
				files = jsonObj.getJSONArray("files");
				video_title = jsonObj.getString("title");
				com.obnero.sunset.igcw.common.IgcwLog.info("parserVideoUrl:title=" + video_title);
				root = files.getJSONObject(0);
				com.obnero.sunset.igcw.common.IgcwLog.info("parserVideoUrl: quality=" + root.getString("quality"));
				JSONArray array = root.getJSONArray("files");

				JSONObject item = array.getJSONObject(0);
				String video_url = item.getString("url");
				com.obnero.sunset.igcw.common.IgcwLog.info("parserVideoUrl: url=" + video_url);
				String video_ext = item.getString("ftype");
				com.obnero.sunset.igcw.common.IgcwLog.info("parserVideoUrl: ftype=" + video_ext);
				com.obnero.sunset.igcw.common.IgcwLog.info("parserVideoUrl: size=" + item.getString("size"));
				com.obnero.sunset.igcw.common.IgcwLog.info("parserVideoUrl: time=" + item.getString("time"));
				// The file type becomes the title's extension, so title "clip" with ftype "mp4"
				// gives "clip.mp4".
				video_title += "."+video_ext;
				
				// The context argument only builds the intent; the activity itself starts it.
				Intent intent = new Intent(context, VideoActivity.class);
				intent.setAction("com.airshare.action.PLAY_VIDEO");
				Bundle b = new Bundle();
				b.putString("URL", video_url);
				b.putString("TITLE", video_title);
				intent.putExtras(b);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

			} catch (JSONException e) {
				com.obnero.sunset.igcw.common.IgcwLog.info("parserVideoUrl " + e.toString());
				return -1;
			}
		} else {
			return -1;
		}

		return 0;
	}

	/**
	 * Returns a WifiStateReceiver bound to this activity; onCreate registers it for connectivity
	 * changes.
	 */
	public BroadcastReceiver createConnectivityReceiver() {
		return new WifiStateReceiver(this);
	}

	/**
	 * Posts a PageHintTask to mediaHandler, so the hint runs on that handler's thread even when
	 * showHint is called from a worker thread.
	 */
	public void showHint(String id) {
		mediaHandler.post(new PageHintTask(this, id));
	}

	Animation.AnimationListener animationListener = new TipAnimationListener(this);

	/**
	 * Sets finishing, finishes, then runs onDestroy at once so that the receiver is released now;
	 * message 9 is queued with a delay and removed again before the method returns.
	 */
	@Override
	public void finish() {
		finishing = true;
		super.finish();

		onDestroy();
		mediaHandler.sendEmptyMessageDelayed(9, 2000);

		if (connectivityReceiver != null) {
			unregisterReceiver(connectivityReceiver);
			connectivityReceiver = null;
		}
		Log.e("Media", "finish =====================>");
		mediaHandler.removeMessages(9);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		com.umeng.update.c.a(this);
		com.umeng.a.f.c(this);

		readScreenSize();
		initOptions();
		context = this;
		startDownloadService();
	  	
		setContentView(R.layout.activity_sunset);
		// The layout must be set before initViews looks up its views, and the adapter is set only
		// after the grid view has been found.
		initViews();

		gridAdapter = new MediaAdapter(this, this);
		mediaList.setAdapter(gridAdapter);

		LoadPageTask task = new LoadPageTask(this);
		task.execute();

		parserThread = new ParserThread(this, this);
		parserThread.start();

		mediaList.requestFocus();

		// The null check keeps the receiver from being registered a second time.
		if (this.connectivityReceiver == null) {
			this.connectivityReceiver = createConnectivityReceiver();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(this.connectivityReceiver, intentFilter);
			com.obnero.sunset.igcw.common.IgcwLog.info("registerReceiver ");
		}
	}

	@Override
	protected void onDestroy() {
		if (connectivityReceiver != null) {
			unregisterReceiver(connectivityReceiver);
			connectivityReceiver = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		Log.d("MediaActivity", "onKeyDown keyCode=" + keyCode);
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			com.obnero.sunset.igcw.common.IgcwLog.info("KeyEvent.KEYCODE_BACK");
			// back is still handled by the default behaviour
		default:
			return super.onKeyDown(keyCode, msg);
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_MENU:
			break;

		}
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

		item.getItemId();
		return true;
	}

	@Override
	protected void onPause() {
		com.umeng.a.f.a(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.f.b(this);	  
		Log.i("MediaActivity", "onResume");
		Log.i("MediaActivity", "onResume 1");
		// Coming back while tab 2 is current switches back: with current 2 and previous 1, tab 1
		// is highlighted and becomes current, and previous becomes 2.
		if (this.currentTab == 2) {
			Log.i("MediaActivity", "onResume 2");
			highlightTab(this.previousTab);
			this.currentTab = this.previousTab;
			this.previousTab = 2;

		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		int action = event.getAction();

		return super.onTouchEvent(event);
	}
}
