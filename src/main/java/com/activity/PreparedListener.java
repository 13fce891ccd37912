/*
 * Once the player is prepared, this starts it, sets the seek bar's range to the duration in
 * milliseconds and shows the total time. It then attaches the completion listener and starts the
 * progress thread if none has been started yet.
 */
package com.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;

/**
 * 有歌词的歌曲准备完毕：开始播放，显示总时间，启动进度线程
 */
public class PreparedListener implements OnPreparedListener {

	private PlaySong activity;

	public PreparedListener(PlaySong activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		activity.paused = false;
		activity.seekBar.setMax(mp.getDuration());
		activity.totalTimeView.setText(activity.formatTime(mp.getDuration() / 1000));
		activity.attachCompletionListener();
		// The thread is stored on the activity and kept for later songs, so only the first
		// preparation starts one.
		if (activity.playerHelper == null) {
			activity.playerHelper = new PlayerHelper(activity);
			activity.playerHelper.start();
		}
	}
}
