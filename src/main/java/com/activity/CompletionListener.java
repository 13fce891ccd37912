/*
 * When the media player reports the end of a track, this moves on through the inherited next-song
 * logic with step 1.
 */
package com.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

/**
 * 一首歌播放完毕后播放下一首
 */
public class CompletionListener extends NextListener implements
		OnCompletionListener {

	public CompletionListener(PlaySong activity) {
		super(activity);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// NextListener.onClick never reads its view, so null is enough here.
		onClick(null);
	}
}
