/*
 * Loads one page of media entries from a remote search service and turns the JSON reply into
 * MediaItem objects. The reply must contain an integer total, which is stored in
 * GcwApplication.totalCount, and a videos array whose entries provide id, title and thumbnail.
 */
package com.obnero.sunset.igcw.search;

import android.util.Log;

import com.obnero.sunset.igcw.GcwApplication;
import com.obnero.sunset.igcw.common.MediaItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediaLoader {

    public static ArrayList<MediaItem> search(int startIndex, int count) {
        ArrayList<MediaItem> medias = new ArrayList<MediaItem>();
        String idExternal = null;
        String titleExternal = null;
        String thumbnailExternal = null;
        String descriptionExternal = null;
        String qualityExternal = null;
        HttpFetcher httpFetch = new HttpFetcher();
        // startIndex fills the index parameter and count fills the count parameter, by position.
        String url = String.format("http://search.example:10086/youku/search.php?key=0&index=%1$s&count=%2$s", startIndex, count);
		String json;
		try {
			json = httpFetch.fetch(url);
			Log.i("jdoe", "json:"+json);
			JSONObject root = new JSONObject(json);
			GcwApplication.totalCount = root.getInt("total");
	        JSONArray videos  = root.getJSONArray("videos");
	        // Items are added in array order, so the list follows the order of the reply.
	        for (int i=0; i<videos.length(); i++) {
	            JSONObject video = videos.getJSONObject(i);
	            idExternal = video.getString("id");
	            titleExternal = video.getString("title");
	            thumbnailExternal = video.getString("thumbnail");
	            // Description and quality get the same literal text for every item and are not
	            // read from the reply.
	            descriptionExternal = "description";
	            qualityExternal = "quality";
	            medias.add(new MediaItem(idExternal, titleExternal, thumbnailExternal, descriptionExternal, qualityExternal));
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
        return medias;
    }
}
