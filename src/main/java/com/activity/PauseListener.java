/*
 * Toggles between pausing and resuming the shared player, and decides which one to do from the
 * activity's paused flag rather than by asking the player.
 */
package com.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 暂停正在播放的歌曲，或继续已暂停的歌曲
 */
public class PauseListener implements OnClickListener {

	private PlaySong activity;

	public PauseListener(PlaySong activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.paused) {
			PlaySong.mediaPlayer.start();
		} else {
			PlaySong.mediaPlayer.pause();
		}
		// PreparedListener and StopListener also set this flag, so all three keep it in step with
		// the player.
		activity.paused = !activity.paused;
	}
}
