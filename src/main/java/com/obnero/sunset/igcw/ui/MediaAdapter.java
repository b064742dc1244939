/*
 * Grid adapter over activity.items that inflates mediaitem_layout and keeps the bound MediaItem in
 * the view's tag. When a reused view's tag has the same video id as the new item, the full rebind
 * is skipped. A full bind sets the head_icon placeholder, the title and the tag, then loads the
 * thumbnail through activity.imageLoader with displayOptions. Items whose thumbnail URL is "noimg"
 * get an invisible cell, which keeps its place in the grid.
 */
package com.obnero.sunset.igcw.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnero.sunset.igcw.R;
import com.obnero.sunset.igcw.common.MediaItem;

class MediaAdapter extends BaseAdapter
{
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Both public view fields are overwritten on every bind, so they point into whichever cell was
	 * bound last.
	 */
	public ImageView thumbnail;
	public TextView titleView;
	final MediaActivity activity;

	public MediaAdapter(MediaActivity mediaActivity, Context ctx)
	{
		activity = mediaActivity;
		context = ctx;
		inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount()
	{
		return activity.items.size();
	}

	public Object getItem(int position)
	{
		// Returns the boxed position rather than the MediaItem. Callers use the view tag for the
		// item.
		return Integer.valueOf(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View view, ViewGroup parent)
	{
		// Stays null for a freshly inflated view, which forces the full bind below.
		MediaItem oldItem = null;
		MediaItem item = (MediaItem) activity.items.get(position);
		View itemView;
		if (view == null)
		{
			itemView = inflater.inflate(R.layout.mediaitem_layout, null);
		} else
		{
			oldItem = (MediaItem) view.getTag();
			itemView = view;
		}
		// When a recycled view already shows the same video, only its thumbnail is reset, and only
		// if that item has no thumbnail.
		if (oldItem != null && oldItem.getVideoId().equals(item.getVideoId()))
		{
			if (oldItem.getThumbnail() == null)
			{
				thumbnail = (ImageView) itemView.findViewById(R.id.item_thumbanil);
				thumbnail.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
				thumbnail.setImageResource(R.drawable.head_icon);
			}
		} else
		{
			thumbnail = (ImageView) itemView.findViewById(R.id.item_thumbanil);
			thumbnail.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
			thumbnail.setImageResource(R.drawable.head_icon);
			titleView = (TextView) itemView.findViewById(R.id.item_title);
			titleView.setText(item.getTitle());
			itemView.setTag(item);
			if (item.getThumbnailUrl() != null && item.getThumbnailUrl().equals("noimg"))
			{
				itemView.setVisibility(View.INVISIBLE);
			} else if (!itemView.isShown())
			{
				itemView.setVisibility(View.VISIBLE);
				activity.imageLoader.displayImage(item.getThumbnailUrl(), thumbnail, activity.displayOptions);
			}
		}
		return itemView;
	}
}
