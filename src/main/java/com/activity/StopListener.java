/*
 * Pauses and rewinds to 0, resets the seek bar and the elapsed time, and marks the screen as
 * paused so that the next press of the pause button plays from the start.
 */
package com.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 停止：暂停在0处，之后暂停按钮从头播放
 */
public class StopListener implements OnClickListener {

	private PlaySong activity;

	public StopListener(PlaySong activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PlaySong.mediaPlayer.pause();
		PlaySong.mediaPlayer.seekTo(0);
		activity.seekBar.setProgress(0);
		activity.curTimeView.setText(activity.formatTime(0));
		activity.paused = true;
	}
}
