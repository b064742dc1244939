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

import java.util.List;

/**
 * Shows each local media file by name, with the icon of its file type.
 */
class LocalFilesAdapter extends BaseAdapter
{
	private final LayoutInflater inflater;
	private final List items;

	LocalFilesAdapter(LocalFilesActivity activity, List mediaInfos)
	{
		inflater = LayoutInflater.from(activity);
		items = mediaInfos;
	}

	public MediaInfo getItemAt(int position)
	{
		return (MediaInfo) items.get(position);
	}

	public List getItems()
	{
		return items;
	}

	public int getCount()
	{
		return items.size();
	}

	public Object getItem(int position)
	{
		return getItemAt(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View view, ViewGroup parent)
	{
		if (view == null)
		{
			view = inflater.inflate(R.layout.localfile_content_item, parent, false);
		}
		MediaInfo item = getItemAt(position);
		((ImageView) view.findViewById(R.id.img_file_icon)).setImageResource(FileTypeUtils.getFileTypeInfo(item.getName())[0]);
		((TextView) view.findViewById(R.id.localfile_title)).setText(item.getName());
		return view;
	}
}
