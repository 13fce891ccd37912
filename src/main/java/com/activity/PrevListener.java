/*
 * Reuses NextListener with step -1, so index 0 wraps to the last entry.
 */
package com.activity;

/**
 * 播放列表中的上一首，到开头回到最后一首
 */
public class PrevListener extends NextListener {

	public PrevListener(PlaySong activity) {
		super(activity, -1);
	}
}
