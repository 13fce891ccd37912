/*
 * Declares only a constructor; all prepare handling comes from PreparedListener.
 */
package com.activity;

/**
 * 无歌词的歌曲准备完毕，与PreparedListener相同
 */
public class PreparedListener2 extends PreparedListener {

	public PreparedListener2(PlaySong activity) {
		super(activity);
	}
}
