/*
 * Updates the player screen on the main looper. Message 2 builds one text line for each timed
 * lyric. Message 1, sent every 500 ms by PlayerHelper, moves the seek bar, the elapsed time and
 * the highlighted lyric to the player's current second. Each lyric line is tagged with its second,
 * and the progress update finds lines by that tag.
 */
package com.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welrivex.MarqueeTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * PlaySong的主线程Handler：消息2显示歌词，消息1刷新播放进度并高亮当前歌词
 */
public class PlayHandler extends Handler {

	private PlaySong activity;

	public PlayHandler(PlaySong activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 2) {
			showLyrics();
		} else if (msg.what == 1 && !activity.destroyed) {
			showProgress();
		}
	}

	// 每个时间一行歌词，按时间顺序，以时间为tag
	private void showLyrics() {
		List times = new ArrayList();
		for (Object key : activity.lyrics.keySet()) {
			// Only keys made purely of digits are lyric seconds; header keys such as "ti" are
			// skipped.
			if (key.toString().matches("\\d+"))
				times.add(Integer.valueOf(key.toString()));
		}
		// Sorting as integers gives the order 5, 7, 62, 130, whereas string order would put "130"
		// before "5".
		Collections.sort(times);
		for (Object time : times) {
			MarqueeTextView line = new MarqueeTextView(activity);
			line.setText(activity.lyrics.get(time.toString()).toString());
			line.setTextColor(Color.WHITE);
			line.setTag(time.toString());
			activity.linearLayout.addView(line);
		}
		Object title = activity.lyrics.get("ti");
		// Shows the title, or nothing when it is absent, then the current ID over the playlist
		// size, for example "秋风   1/3".
		activity.lyricButton.setText((title == null ? "" : title) + "   "
				+ activity.currentId + "/" + activity.playlist.size());
	}

	private void showProgress() {
		int position = PlaySong.mediaPlayer.getCurrentPosition();
		activity.seekBar.setProgress(position);
		activity.curTimeView.setText(activity.formatTime(position / 1000));
		MarqueeTextView line = activity.linearLayout
				.findViewWithTag(String.valueOf(position / 1000));
		// Ticks come about twice a second, so returning on the same line avoids colouring and
		// scrolling it again.
		if (line == null || line == activity.lyricView)
			return;
		if (activity.lyricView != null)
			activity.lyricView.setTextColor(Color.WHITE);
		activity.lyricView = line;
		line.setTextColor(Color.YELLOW);
		// 走马灯每步200毫秒，约一秒后变回白色
		line.setDelay(200);
		activity.scrollView.smoothScrollTo(0, line.getTop());
	}
}
