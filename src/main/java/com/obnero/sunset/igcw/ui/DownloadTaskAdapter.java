/*
 * Shows each download task in the activity's taskList as one row and reads that list on every
 * call, so changes to the list show only after notifyDataSetChanged. A TaskViewHolder is stored in
 * each row view's tag, so a reused row skips the findViewById lookups. getView works out a percent
 * from timestamp over duration, records it on the MediaInfo as status 1 (complete) or 0, and shows
 * either the percent text or the progress bar according to the static
 * PadDownloadTaskActivity.layoutMode. In edit mode the rows show only a favourite icon and keep
 * their progress untouched.
 */
package com.obnero.sunset.igcw.ui;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnero.sunset.igcw.R;
import com.obnero.sunset.igcw.download.DateUtils;
import com.obnero.sunset.igcw.download.MediaInfo;
import com.obnero.sunset.igcw.view.AlwaysMarqueeTextView;

class DownloadTaskAdapter extends BaseAdapter
{
  private Context context;
  private LayoutInflater inflater;
  /**
   * Supplies taskList, editMode and the resources used for text colours.
   */
  final PadDownloadTaskActivity activity;

  public DownloadTaskAdapter(PadDownloadTaskActivity padDownloadTaskActivity, Context ctx)
  {
    this.activity = padDownloadTaskActivity;
    this.context = ctx;
    this.inflater = LayoutInflater.from(ctx);
  }

  /**
   * Builds the HTML for the info line: the formatted getChannels value plus " | ", then the sizes
   * part. When both getChannels and getDuration are 0 the result is empty, and getView then hides
   * the info view.
   */
  private String buildInfoText(MediaInfo media)
  {
    StringBuffer infoText = new StringBuffer();
    if (0 != media.getChannels())
    {
      infoText.append(DateUtils.formatSize(media.getChannels()));
      infoText.append(" | ");
    }
    // A zero duration drops the whole sizes part, including the downloaded size, even if the
    // timestamp is set.
    if (0L != media.getDuration())
    {
      // The coloured downloaded size is added only when the timestamp is nonzero, for example
      // "<font color='#669966'>1000B</font>/3.9KB".
      if (0L != media.getTimestamp())
      {
        infoText.append("<font color='#669966'>");
        infoText.append(DateUtils.formatSize(media.getTimestamp()));
        infoText.append("</font>");
        infoText.append("/");
      }
      infoText.append(DateUtils.formatSize(media.getDuration()));
    }
    return infoText.toString();
  }

  /**
   * Resets which of timeText and progressBar shows for the current mode before each bind. getView
   * may still override this afterwards for complete rows.
   */
  private void updateViewVisibility(TaskViewHolder holder)
  {
    if (0 == PadDownloadTaskActivity.layoutMode)
    {
      holder.timeText.setVisibility(View.VISIBLE);
      holder.progressBar.setVisibility(View.GONE);
    }
    else
    {
    	holder.timeText.setVisibility(View.GONE);
    	holder.progressBar.setVisibility(View.VISIBLE);
    }
  }

  public MediaInfo getMediaInfo(int position)
  {
    // The position must lie inside taskList, and the entry must be a MediaInfo, or the cast fails.
    return (MediaInfo)this.activity.taskList.get(position);
  }

  public int getCount()
  {
    return this.activity.taskList.size();
  }

  public Object getItem(int position)
  {
    return getMediaInfo(position);
  }

  public long getItemId(int position)
  {
    // The id is just the position, so it changes whenever an earlier task is removed.
    return position;
  }

/**
 * Binds one task row. A new or reused view first gets its visibility reset, then either the
 * edit-mode state or the progress state, then the thumbnail, title and info line.
 */
public View getView(int position, View convertView, ViewGroup parent)
  {
    MediaInfo media = (MediaInfo)this.activity.taskList.get(position);
    TaskViewHolder holder;
    if (convertView == null)
    {
      holder = new TaskViewHolder(this);
      convertView = this.inflater.inflate(R.layout.download_task_layout, null);
      holder.thumbnail = ((ImageView)convertView.findViewById(R.id.thumbnail));
      holder.titleText = ((AlwaysMarqueeTextView)convertView.findViewById(R.id.name));
      holder.infoText = ((TextView)convertView.findViewById(R.id.info));
      holder.statusIcon = ((ImageView)convertView.findViewById(R.id.status));
      holder.actionIcon = ((ImageView)convertView.findViewById(R.id.favorite));
      // Only the current mode's layout is bound, so mode must not change while views are being
      // reused.
      if (0 == PadDownloadTaskActivity.layoutMode)
        holder.itemLayout = ((RelativeLayout)convertView.findViewById(R.id.item_layout));
      else
        holder.progressLayout = convertView.findViewById(R.id.item_layout);
      holder.timeText = ((TextView)convertView.findViewById(R.id.time));
      holder.progressBar = ((ProgressBar)convertView.findViewById(R.id.progress));
      // The holder kept in the tag is what the else branch reads back for reused views.
      convertView.setTag(holder);
    }
    else {
      holder = (TaskViewHolder)convertView.getTag();
    }
    updateViewVisibility(holder);
    // For example, timestamp 1000 and duration 4000 give 25. When the duration is 0, the float
    // division gives NaN when the timestamp is also 0, which casts to 0. Otherwise it gives
    // infinity, which casts to Integer.MAX_VALUE, so the row counts as complete.
    int progress = (int)(100.0F * ((float)media.getTimestamp() / (float)media.getDuration()));
    Log.i("PadDownloadTaskActivity", "--------DownloadTaskAdapter -> " + media.getName() + "=" + media.getTimestamp() + ",   [" + progress + "%]");
    TextView bottomTextView = holder.timeText;
    // Edit mode only hides the layout and sets the action icon. Progress, text and status are not
    // updated here.
    if (this.activity.editMode)
    {
      if (0 == PadDownloadTaskActivity.layoutMode)
        holder.itemLayout.setVisibility(View.GONE);
      else {
        holder.progressLayout.setVisibility(View.GONE);
      }
      if (media.isFavorite())
        holder.actionIcon.setVisibility(View.VISIBLE);
      else
        holder.actionIcon.setVisibility(View.GONE);
    }
    else
    {
      holder.actionIcon.setVisibility(View.GONE);
      if (0 == PadDownloadTaskActivity.layoutMode)
        holder.itemLayout.setVisibility(View.VISIBLE);
      else {
        holder.progressLayout.setVisibility(View.VISIBLE);
      }
      // Reaching or passing 100 counts as complete. The clamp below keeps a timestamp larger than
      // the duration, such as 5000 of 4000 (125), from showing over 100%.
      if (progress >= 100)
      {
        // The listener is cleared so a reused view does not keep the toggle of the row it showed
        // before.
        holder.statusIcon.setOnClickListener(null);
        holder.statusIcon.setVisibility(View.INVISIBLE);
        if (0 == PadDownloadTaskActivity.layoutMode)
        {
          bottomTextView.setVisibility(View.INVISIBLE);
          holder.progressBar.setVisibility(View.GONE);
        }
        else {
          holder.progressBar.setVisibility(View.INVISIBLE);
          bottomTextView.setVisibility(View.GONE);
        }
        media.setStatus(1);
        progress = 100;
      }
      else
      {
        media.setStatus(0);
        holder.statusIcon.setVisibility(View.VISIBLE);
        if (0 == PadDownloadTaskActivity.layoutMode)
        {
          bottomTextView.setVisibility(View.VISIBLE);
          holder.progressBar.setVisibility(View.GONE);
        }
        else {
          holder.progressBar.setVisibility(View.VISIBLE);
          bottomTextView.setVisibility(View.GONE);
        }
        // Category 1 shows the download icon with black text. Every other category shows the pause
        // icon with blue text.
        if (1 == media.getCategory())
        {
          holder.statusIcon.setImageResource(R.drawable.task_download);
          bottomTextView.setTextColor(this.activity.getResources().getColor(R.color.black));
        }
        else
        {
          holder.statusIcon.setImageResource(R.drawable.task_pause);
          bottomTextView.setTextColor(this.activity.getResources().getColor(R.color.blue));
        }
        // A new listener is made on each bind for this row's media and text view. It replaces any
        // listener left from an earlier use of the view.
        holder.statusIcon.setOnClickListener(new DownloadToggleListener(this, media, bottomTextView));
      }
      // The bar and the text both use the clamped value.
      holder.progressBar.setProgress(progress);
      bottomTextView.setText(DateUtils.intToString(progress) + "%");
    }
    if (1 == media.getRank())
    {
      // Rank 1 uses the media icon, sized to the layout mode. Every other rank uses the default
      // icon.
      holder.thumbnail.setImageResource(0 == PadDownloadTaskActivity.layoutMode ? R.drawable.file_media : R.drawable.file_media_big);
    }
    else
    {
      holder.thumbnail.setImageResource(0 == PadDownloadTaskActivity.layoutMode ? R.drawable.icon_default_300 : R.drawable.icon_default_600);
    }
    holder.titleText.setText(media.getName());
    String infoTextString = buildInfoText(media);
    // Made visible first because a reused view may have been left INVISIBLE by an earlier row.
    // When the text is empty the old text stays, but hidden.
    holder.infoText.setVisibility(View.VISIBLE);
    if (DateUtils.isEmpty(infoTextString))
      holder.infoText.setVisibility(View.INVISIBLE);
    else {
      holder.infoText.setText(Html.fromHtml(infoTextString));
    }
    return convertView;
  }
}
