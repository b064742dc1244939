/*
 * Download manager screen: it lists the tasks from DownloadTaskManager and lets the user select
 * tasks in an edit mode and remove them on a background thread. It also passes category 1 tasks to
 * a shared DownloadUpdateThread. onCreate initialises the manager and the update thread before
 * building the list. Each onResume applies the sort order to MediaInfo, reloads taskList and then
 * hands its category 1 entries to the update thread. A selection is held both in selectedItems and
 * in each MediaInfo's favorite flag, and toggleEditMode and onItemClick keep the two in step.
 */
package com.obnero.sunset.igcw.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnero.sunset.igcw.R;
import com.obnero.sunset.igcw.download.DownloadTaskManager;
import com.obnero.sunset.igcw.download.MediaInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PadDownloadTaskActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener	{
	private ListView listView;
    private TextView titleView;
    private Button editButton;
    private Button deleteButton;

    boolean editMode = false;
    /**
     * onItemClick reads this list by the clicked position.
     */
    ArrayList taskList = new ArrayList();
    

    /**
     * Static and created once by getUpdateThread, so it outlives a single activity; onStop sets it
     * waiting.
     */
    static DownloadUpdateThread updateThread;
    static int selectedCount = 0;
    /**
     * Copied into MediaInfo.sortOrder on each resume.
     */
    public static String sortOrder = "asc";
    /** Mode 0 shows each task's percent as text, any other mode its progress bar. */
    static int layoutMode = 0;
    /** Told when a task is started, so that its progress is followed. */
    static DownloadTaskListener taskListener;

    List selectedItems = new ArrayList();
    CopyOnWriteArrayList taskSnapshot = new CopyOnWriteArrayList();
    BaseAdapter adapter;
    
	Handler handler = new DownloadTaskHandler(this);

	/**
	 * Copies this class's static order into MediaInfo's static field, where any code that reads
	 * MediaInfo.sortOrder sees it.
	 */
	private void applySortOrder()
	{
        MediaInfo.sortOrder = sortOrder;			
	}

  	
	private void refreshTaskList()
	{
		List taskList1 = null;
		// The list is cleared before the query, and the adapter is notified whether or not tasks
		// come back.
		taskList.clear();
		Log.d("PadDownloadTaskActivity", "queryTaskList...........start");
		taskList1 = com.obnero.sunset.igcw.download.DownloadTaskManager.listTasks();
		Log.d("PadDownloadTaskActivity", "queryTaskList...........end");
		// A null or empty result leaves taskList empty.
		if(taskList1 != null && taskList1.size() > 0 ) 
		{
			this.taskList.addAll(taskList1);
			adapter.notifyDataSetChanged();
		}
		else
		{
			Log.d("PadDownloadTaskActivity", "createTask...........1");
			adapter.notifyDataSetChanged();
		}
	}


    /**
     * The edit button label follows editMode: the finish label while editing, the batch operation
     * label otherwise.
     */
    private void initButtons() {
    	
        deleteButton = (Button)findViewById(R.id.btn_delete);
        
        editButton = (Button)findViewById(R.id.btn_delete_state);
        
        titleView = (TextView)findViewById(R.id.tv_title);
        
        editButton.setText(editMode?R.string.finish : R.string.batch_operation);
        editButton.setVisibility(View.VISIBLE);
        showTitle();
        
        bindButtons();
    }
    
    private void showTitle()
    {
    	String labelString = getString(R.string.downloader);
        titleView.setText(labelString);
    }

    private void bindButtons()
    {
        editButton.setOnClickListener(this);
    	deleteButton.setOnClickListener(this);
    }

    
    /**
     * Leaving edit mode clears the favorite flag of each selected item and empties selectedItems,
     * so no selection carries into the next edit. Entering edit mode shows the delete button.
     */
    private void toggleEditMode()
    {
    	editMode = !editMode;
    	if (!editMode) {
    	        editButton.setText(R.string.batch_operation);
    	        deleteButton.setVisibility(View.GONE);
    	        for (Object item : selectedItems) {
    				MediaInfo mediaItem = (MediaInfo) item;
    				mediaItem.setFavorite(false);
    			}
    			selectedItems.clear();
    	      } else {
    	    	Log.i("PadDownloadTaskActivity", "edit file");
    	        editButton.setText(R.string.finish);
    	        deleteButton.setVisibility(View.VISIBLE);
    	      }
    	      
      		adapter.notifyDataSetChanged();
    }

    private void initViews() {
    	
    	setContentView(R.layout.download_manager);
    	adapter = new DownloadTaskAdapter(this, this);    	
    	listView = (ListView)findViewById(R.id.download_task_list);
    	listView.setAdapter(adapter);
    	listView.setOnItemClickListener(this);
    	
        initButtons();
    }
    
    /**
     * Created on the first call and kept in the static field; taskListener is set to the same
     * thread, so task starts reach it.
     */
    private DownloadUpdateThread getUpdateThread()
    {
        if (updateThread == null) {
        	Log.i("PadDownloadTaskActivity", "==new UpdateDownloadTaskThread==");
            updateThread = new DownloadUpdateThread(PadDownloadTaskActivity.this);
            taskListener = updateThread;
        }
        return updateThread;
    }
    
    /**
     * The getUpdateThread call makes sure the static thread exists before updateThread is used,
     * and only items of category 1 are added to it.
     */
    private void syncDownloadTasks()
    {
    	getUpdateThread();
    	{
    		Log.i("PadDownloadTaskActivity", "-----------mediaInfos.size=" + taskSnapshot.size());
    		for(Object item : this.taskList)
    		{
    			if(1 == ((MediaInfo)item).getCategory())
    				updateThread.addTask((MediaInfo)item);
    		}
    	}    	
    }
    
	/**
	 * With nothing selected, a toast is shown. Otherwise an indeterminate progress dialog that
	 * cannot be cancelled is shown, and RemoveFilesThread is started with it.
	 */
	private void startRemove() {
		if ( selectedItems.size() > 0) {
			ProgressDialog pdialog = ProgressDialog
					.show(PadDownloadTaskActivity.this, getString(R.string.removing),
							getString(R.string.waitting), true, false);
			new RemoveFilesThread(this, pdialog).start();
		} else {
			Toast.makeText(this, R.string.removeAlertMsg,
					Toast.LENGTH_SHORT).show();
		}
	}    
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_delete_state:
			toggleEditMode();
			break;
		case R.id.btn_delete:
			startRemove();
			break;
		}
	}
	

	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
	}
	  
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		Log.i("PadDownloadTaskActivity", "onCreate");
		DownloadTaskManager.init();
		getUpdateThread();
		initViews();
	}  
	
	@Override
	protected Dialog onCreateDialog(int id) {
		int message = R.string.app_name;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (id) {
		case 259:
			message = R.string.downloadListRemove_label;
			builder.setPositiveButton(R.string.downloadListRemove_ok,
					new RemoveFileDialogListener(PadDownloadTaskActivity.this));
			break;
		}
		return builder
				.setIcon(android.R.drawable.ic_dialog_info)
				.setTitle(R.string.title_action)
				.setMessage(message).create();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Log.i("PadDownloadTaskActivity", "onDestroy");
	}
	  
    /**
     * Clicks outside edit mode do nothing. In edit mode a click flips the item's favorite flag and
     * removes it from or adds it to selectedItems, and the contains check keeps duplicates out.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

    	MediaInfo mediaItem = (MediaInfo) taskList.get(position);
    	if(editMode) {
	      if (mediaItem.isFavorite()) {
	          selectedItems.remove(mediaItem);
	          mediaItem.setFavorite(false);
	      } else {
	          mediaItem.setFavorite(true);
	          if (!selectedItems.contains(mediaItem)) {
	      		selectedItems.add(mediaItem);
	      		
	      	}
	      }
	      this.adapter.notifyDataSetChanged();
    	}
	}

  	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
  	
	@Override
	public void onPause()
	{
		Log.d("PadDownloadTaskActivity", "onPause called");
		com.umeng.a.f.a(this);
		super.onPause();
	}

	@Override
	public void onRestart()
	{
		Log.d("PadDownloadTaskActivity", "onRestart called");
		super.onRestart();
	}

	@Override
	protected void onResume() 
	{
		com.umeng.a.f.b(this);	  
		super.onResume();
		Log.i("PadDownloadTaskActivity", "onResume");
		applySortOrder();
		// The sort order is set before the reload, and the reload comes before the sync, which
		// reads the fresh taskList.
		refreshTaskList();
		syncDownloadTasks();
	}

	@Override
	public void onStart()
	{
		Log.d("PadDownloadTaskActivity", "onStart called");
		super.onStart();
	}
	  
	  
	@Override
	public void onStop()
	{
  	
		Log.d("PadDownloadTaskActivity", "onStop called");
		super.onStop();
		// The thread is only set waiting here and is kept for the next onResume.
		if (updateThread != null)
		  updateThread.setWaiting(true);
	}

}
