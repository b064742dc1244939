package com.obnero.sunset.igcw.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnero.sunset.igcw.R;
import com.obnero.sunset.igcw.download.FileTypeUtils;
import com.obnero.sunset.igcw.download.MediaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each local media file by name, with the icon of its file type. Rows are read from a copy
 * taken at each notifyDataSetChanged, so a reload under way on another thread shows only when done.
 */
class LocalFilesAdapter extends BaseAdapter
{
	private final LayoutInflater inflater;
	private final List items;
	private final LocalFilesActivity activity;
	private List shownItems;

	LocalFilesAdapter(LocalFilesActivity activity, List mediaInfos)
	{
		inflater = LayoutInflater.from(activity);
		items = mediaInfos;
		this.activity = activity;
		// An initial copy lets getCount and getView work before the first notifyDataSetChanged.
		shownItems = new ArrayList(mediaInfos);
	}

	/** Copied under the activity's lock, which loadList holds, so no reload is seen half done. */
	public void notifyDataSetChanged()
	{
		// This is the same lock LocalFilesHandler holds while adding a scanned file.
		synchronized (activity)
		{
			shownItems = new ArrayList(items);
		}
		// The copy is taken first, so observers see the new count when asked.
		super.notifyDataSetChanged();
	}

	public MediaInfo getItemAt(int position)
	{
		return (MediaInfo) shownItems.get(position);
	}

	public List getItems()
	{
		// This is the live list, not the shown copy. Its changes appear only after
		// notifyDataSetChanged.
		return items;
	}

	public int getCount()
	{
		return shownItems.size();
	}

	public Object getItem(int position)
	{
		return getItemAt(position);
	}

	public long getItemId(int position)
	{
		// Ids are positions, so they are not stable across reloads.
		return position;
	}

	public View getView(int position, View view, ViewGroup parent)
	{
		if (view == null)
		{
			// Inflated only when no recycled row view is passed in.
			view = inflater.inflate(R.layout.localfile_content_item, parent, false);
		}
		// The row reads the shown copy. Element 0 of the file type info is the icon resource.
		MediaInfo item = getItemAt(position);
		((ImageView) view.findViewById(R.id.img_file_icon)).setImageResource(FileTypeUtils.getFileTypeInfo(item.getName())[0]);
		((TextView) view.findViewById(R.id.localfile_title)).setText(item.getName());
		return view;
	}
}
