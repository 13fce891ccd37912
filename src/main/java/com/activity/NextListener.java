/*
 * Moves playback a fixed step through the activity's playlist and wraps at both ends. It finds the
 * current song's index by ID, stops and releases the shared player, records the chosen song's ID
 * and path, and starts that song.
 */
package com.activity;

import android.view.View;
import android.view.View.OnClickListener;

import java.util.Map;

/**
 * 播放列表中的下一首，到末尾回到第一首
 */
public class NextListener implements OnClickListener {

	private PlaySong activity;
	private int step;

	public NextListener(PlaySong activity) {
		this(activity, 1);
	}

	NextListener(PlaySong activity, int step) {
		this.activity = activity;
		this.step = step;
	}

	@Override
	public void onClick(View v) {
		int size = activity.playlist.size();
		int index = 0;
		// There is no break, so if an ID appears twice the last match wins, and an ID that is not
		// found leaves index 0.
		for (int i = 0; i < size; i++) {
			if (((Map) activity.playlist.get(i)).get("ID").toString()
					.equals(activity.currentId))
				index = i;
		}
		// Adding size keeps the sum non-negative for step -1: with size 3, index 0 gives (0-1+3)%3
		// = 2, and index 2 with step 1 gives 0. The playlist must not be empty.
		Map song = (Map) activity.playlist.get((index + step + size) % size);
		PlaySong.stopPlayer();
		PlaySong.mediaPlayer.release();
		activity.currentId = song.get("ID").toString();
		activity.currentPath = song.get("path").toString();
		activity.playSong(activity.currentPath);
	}
}
