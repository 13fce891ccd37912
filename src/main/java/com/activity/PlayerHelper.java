/*
 * Runs as a background thread that asks the handler for a progress update every 500 ms until the
 * activity is marked destroyed; an interrupt also ends it.
 */
package com.activity;

/**
 * 进度线程：直到destroyed，每500毫秒向Handler发送消息1
 */
public class PlayerHelper extends Thread {

	private PlaySong activity;

	public PlayerHelper(PlaySong activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (!activity.destroyed) {
			activity.handler.sendEmptyMessage(1);
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
