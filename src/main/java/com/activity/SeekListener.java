/*
 * Seeks the shared player when the user drags the seek bar. Progress is in milliseconds because
 * PreparedListener sets the bar's maximum to the duration.
 */
package com.activity;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

/**
 * 拖动滑块时跳到该播放位置
 */
public class SeekListener implements OnSeekBarChangeListener {

	private PlaySong activity;

	public SeekListener(PlaySong activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress set by PlayHandler arrives with fromUser false and must not seek back. A drag
		// to 30000 shows "00:30".
		if (fromUser) {
			PlaySong.mediaPlayer.seekTo(progress);
			activity.curTimeView.setText(activity.formatTime(progress / 1000));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
