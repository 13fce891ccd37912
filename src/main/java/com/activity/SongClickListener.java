/*
 * Opens the player for a tapped row of the main song list. It passes the song's path and ID,
 * together with the whole list, so that the player can step through the list.
 */
package com.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * 点击歌曲列表的一行，打开PlaySong播放该歌曲
 */
public class SongClickListener implements OnItemClickListener {

	private MainActivity activity;

	public SongClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes songs directly, so the adapter rows must follow the order of songs.
		Map song = (Map) activity.songs.get(position);
		Intent intent = new Intent(activity, PlaySong.class);
		intent.putExtra("path", song.get("path").toString());
		intent.putExtra("ID", song.get("ID").toString());
		// The copy is an ArrayList, which is Serializable, and it fixes the list as it was at the
		// time of the tap.
		intent.putExtra("list", new ArrayList(activity.songs));
		// PlaySong的退出结果1会关闭列表
		activity.startActivityForResult(intent, 0);
	}
}
