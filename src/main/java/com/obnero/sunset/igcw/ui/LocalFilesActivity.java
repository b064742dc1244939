/*
 * Shows the media files recorded in a media database, watches the download directory on external
 * storage and plays a tapped file in VideoActivity. onCreate makes sure the download directory
 * exists, builds the DAO and adapter, registers a receiver for the "SD_CARD_LISTENER" action and
 * starts a scan. Each scan stops the previous directory watcher, starts a new one on its own
 * thread and constructs a LoadMediaThread. loadList fills mediaInfos with rows of one type, hands
 * them to a shared static ReadMediaInfoThread and posts message 17 to the handler. When scrolling
 * stops, the rows then on screen go to the same refresher; onStop pauses it, and onDestroy asks it
 * to exit and wakes it.
 */
package com.obnero.sunset.igcw.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obnero.sunset.igcw.GcwApplication;
import com.obnero.sunset.igcw.R;
import com.obnero.sunset.igcw.download.MediaInfo;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class LocalFilesActivity extends Activity implements View.OnClickListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener{
	
	private static final String TAG = "LocalFilesActivity";

	/**
	 * Static fields outlive a single instance, so a recreated activity shares the DAO, filter and
	 * refresher of an earlier one.
	 */
	private static List pendingFiles = new ArrayList();
	private static com.obnero.sunset.igcw.download.MediaInfoDao mediaDao;
	public static com.obnero.sunset.igcw.download.MediaFileFilter mediaFilter = new com.obnero.sunset.igcw.download.MediaFileFilter();

	// persistent settings
	protected static SharedPreferences preferences;
	com.obnero.sunset.igcw.download.SdCardListener directoryObserver;
	ProgressBar progressBar;
	private File rootDir;
	private File downloadDir;
	private Button actionButton;
	private ListView listView;
	private TextView emptyText;
  
	private boolean autoScan = true;
	private boolean firstScanFinished;
	/**
	 * True from onCreate until the next onResume; it is static, so every instance shares it.
	 */
	private static boolean creating = false;
	ArrayList mediaInfos = new ArrayList();
	BaseAdapter adapter;
	private com.obnero.sunset.igcw.download.DatabaseManager dbHelper;

	/**
	 * Created on demand by getListRefresher and cleared in onDestroy, so the next instance after a
	 * destroy builds a fresh one.
	 */
	private static ReadMediaInfoThread listRefresher = null;
	int lastVisibleIndex = 0;
	int scrollPosition = 0;
	ArrayList pendingItems = new ArrayList();

	/**
	 * Receives message 17 after loadList has refilled mediaInfos, and is also given to the
	 * directory watcher started by each scan.
	 */
	Handler handler = new LocalFilesHandler(this);
	/**
	 * Registered in onCreate for the "SD_CARD_LISTENER" action and unregistered in onDestroy.
	 */
	private BroadcastReceiver refreshReceiver = new SdCardRefreshReceiver(this);

	/**
	 * Returns all rows whose t_type equals type, ordered by t_name ascending; type 1 becomes the
	 * selection t_type=? with the argument "1".
	 */
	private List queryByType(int type, int offset) {
		String selection = "t_type=?";
		String[] selectionArgs = { String.valueOf(type) };
		List list = mediaDao.queryRows(null, selection, selectionArgs,
				"t_name asc", null);
		return list;
	}

	/**
	 * Copies adapter items from the first to the last visible position inclusive; positions 3 to 7
	 * give a list of 5 items.
	 */
	private List collectVisibleItems(LocalFilesAdapter adapter, AbsListView listView) {
		int start = listView.getFirstVisiblePosition();
		int end = listView.getLastVisiblePosition();
		Log.i(TAG, "start=" + start + ",end=" + end);
		List list = new ArrayList(end - start + 1);
		for (int i = start; i <= end; i++) {
			list.add(adapter.getItemAt(i));
		}
		return list;
	}

	/**
	 * A missing file is dropped from the database and the adapter list before the dialog's
	 * listener can act on it. Directories are ignored. The lock is loadList's.
	 */
	private synchronized void openMediaItem(int index, MediaInfo item) {
		File file = new File(item.getPath());
		
		if(!file.exists())
		{
			// Dialog 259 is built in onCreateDialog as a removal confirmation.
			showDialog(259);
			mediaDao.deleteByPath(file.getPath());
			getAdapter().getItems().remove(index);
			// The adapter is notified right after the removal so that it redraws its rows.
			getAdapter().notifyDataSetChanged();
			return;
		}
		
		if (file.isFile()) {
			playFile(file);
		}		
	}
	
	/**
	 * The file URI is percent-decoded, so a path with a space is passed as a space and not as %20,
	 * under the "URL" extra.
	 */
	private void playFile(File file) {
		Log.i(TAG, "playSingleMedia file url="
				+ URLDecoder.decode(Uri.fromFile(file).toString()));
		Intent intent = new Intent(this, VideoActivity.class);
		intent.setAction("com.airshare.action.PLAY_VIDEO");
		Bundle b = new Bundle();
		b.putString("URL", URLDecoder.decode(Uri.fromFile(file).toString()));
		intent.putExtras(b);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * Adds taskList to target only when it is non-null and non-empty; with refreshNow the same
	 * items also go to the shared refresher, which is created if needed.
	 */
	private void appendMedia(List target, List taskList, boolean refreshNow) {
		if (taskList != null && taskList.size() > 0) {
			target.addAll(taskList);
			if (refreshNow) {
				getListRefresher().addMediaInfos(taskList);
			}
		}
	}

	/**
	 * With removed set, the watcher gets no handler and so cannot post back. In both cases it runs
	 * on a new thread and is kept in directoryObserver, where the next scan or onDestroy stops it.
	 */
	private void startDownloadWatcher(boolean removed) {
		if (removed) {
			directoryObserver = new com.obnero.sunset.igcw.download.SdCardListener(
					LocalFilesActivity.this, downloadDir.getAbsolutePath(),
					null);
		} else
			directoryObserver = new com.obnero.sunset.igcw.download.SdCardListener(
					LocalFilesActivity.this, downloadDir.getAbsolutePath(),
					handler);
		new Thread(directoryObserver).start();
	}

	/**
	 * Synchronized on the activity, like openMediaItem, so a reload and a removal cannot run at
	 * the same time. With show the list is cleared first; otherwise rows are appended.
	 */
	private synchronized void loadList(boolean show, int type) {
		if (show) {
			mediaInfos.clear();
		}
		int i = 0;
		appendMedia(mediaInfos, queryByType(type, i), true);
		handler.sendEmptyMessage(17);
	}

	/**
	 * The adapter must exist before this runs, because it is bound at once; initViews needs the
	 * layout to be set first.
	 */
	private void initListView() {
		setContentView(R.layout.activity_localfiles);
		listView = (ListView) findViewById(R.id.local_file_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		initViews();
	}

	private void initViews(){
		progressBar = (ProgressBar) findViewById(R.id.lf_progress);
		emptyText = (TextView) findViewById(R.id.empty_text);
		actionButton = (Button) findViewById(R.id.btn_action);
		actionButton.setText(R.string.scan_title);
		actionButton.setOnClickListener(this);
	}
	
	/**
	 * Runs when scrolling stops, so only the rows that settled on screen are queued; an empty
	 * screen queues nothing.
	 */
	private void refreshOnScrollIdle() {
		List itemList = collectVisibleItems(getAdapter(), listView);
		if ( com.obnero.sunset.igcw.download.DateUtils.isNotEmpty(itemList)) {
			getListRefresher().addMediaInfos(itemList);
		}
	}

	/**
	 * Each scan stops the watcher of the last one and starts another.
	 */
	private void startScan() {
		if (directoryObserver != null) {
			directoryObserver.setStopped(true);
			directoryObserver.stopWatching();
		}
		startDownloadWatcher(false);
		new LoadMediaThread(this);		
	}

	/**
	 * Clears mediaInfos and refills it with rows of type 1.
	 */
	final void reloadFirstPage() {
		loadList(true, 1);
	}

	private ReadMediaInfoThread getListRefresher() {
		if (listRefresher == null) {
			listRefresher = new ReadMediaInfoThread(this);
		}
		return listRefresher;
	}

	public LocalFilesAdapter getAdapter() {
		return (LocalFilesAdapter) adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_action:
			startScan();
			break;
		}
	}


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.i(TAG, "onCreate");
		rootDir = Environment.getExternalStorageDirectory();
		try {
			Log.d(TAG, "rootpath abs=" + rootDir.getAbsolutePath()
					+ " canonical=" + rootDir.getCanonicalPath());
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// The download directory is the configured folder name under the external storage root,
		// and it is created when missing.
		downloadDir = new File(rootDir.getAbsolutePath() + "/"
				+ com.obnero.sunset.igcw.download.DownloadConfig.downloadDirName);
  	  	
		if (downloadDir.exists() && downloadDir.isDirectory()) {
			Log.d(TAG, "downloadpath=" + downloadDir.getAbsolutePath());
		}
		else {
		    downloadDir.mkdirs();
		    Log.d(TAG, "mkdir downloadpath=" + downloadDir.getAbsolutePath());
			}
		creating = true;
		preferences = GcwApplication.preferences;
		// The key is read exactly as spelled, so renaming it would lose values that were already
		// stored.
		firstScanFinished = preferences.getBoolean("FITST_SCAN_FINISH", false);

		dbHelper = com.obnero.sunset.igcw.download.DatabaseManager.getInstance(this);
		mediaDao = new com.obnero.sunset.igcw.download.MediaInfoDao(
				dbHelper);

		// The adapter is built over mediaInfos before initListView, which binds it to the list
		// view.
		adapter = new LocalFilesAdapter(this, mediaInfos);
		initListView();
		// Registered before startScan, so the receiver is already listening when the first scan
		// runs.
		registerReceiver(refreshReceiver, new IntentFilter("SD_CARD_LISTENER"));
		startScan();
  }

  @Override
  protected Dialog onCreateDialog(int id) {
	int message = R.string.app_name;
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	switch (id) {
	case 259:
		message = R.string.downloadListRemove_label;
		builder.setPositiveButton(R.string.downloadListRemove_ok,
				new LocalFileRemoveListener(LocalFilesActivity.this));
		break;
	}
	return builder
			.setIcon(android.R.drawable.ic_dialog_info)
			.setTitle(R.string.title_action)
			.setMessage(message).create();
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
	unregisterReceiver(refreshReceiver);
	// The exit flag is set first and the thread is then woken under its own monitor, so a
	// refresher waiting on it sees the flag. Clearing the static reference lets the next instance
	// create a new one.
	if (listRefresher != null) {
		listRefresher.setExitRequested(true);
		synchronized (listRefresher) {
			listRefresher.notifyAll();
		}
		listRefresher = null;
	}
	if (directoryObserver != null) {
		directoryObserver.setStopped(true);
		directoryObserver.stopWatching();
	}
  }
  
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// When storage is not mounted, only a toast is shown and no file is opened.
		if (!com.obnero.sunset.igcw.download.DateUtils.isSdCardMounted()) {
			Toast.makeText(
					this,R.string.storage_avaliable_failed,
					Toast.LENGTH_SHORT).show();
		} else {
			openMediaItem(position, getAdapter().getItemAt(position));
		}
	}


  @Override
  protected void onPause() {
	com.umeng.a.f.a(this);
    super.onPause();
  }
  @Override
  protected void onRestart() {
    super.onRestart();
  }
  
  
  @Override
  protected void onResume() {
	com.umeng.a.f.b(this);	  
    super.onResume();
    creating = false;
  }
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Index of the last visible row: a first row of 10 with 6 visible gives 15.
		lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			refreshOnScrollIdle();
		}
	}
  

  @Override
  protected void onStart() {
    super.onStart();
  }
  
  @Override
  protected void onStop() {
  	Log.d(TAG, "onStop called");
    // Only paused here; exit is requested in onDestroy.
    if (listRefresher != null)
      listRefresher.setPaused(true);
    super.onStop();
  }
}
