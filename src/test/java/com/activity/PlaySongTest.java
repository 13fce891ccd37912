/*
 * These are Robolectric tests of the player screen, opened with the intent a tap on the list
 * produces. They cover lyric display, start of playback, the highlighted line, seeking, pause and
 * stop, wrap-around next and previous, moving on after a track ends, and the menu rows. Playback
 * time follows the shadow main looper's clock, so advancing the looper moves the player. Progress
 * ticks come from a real thread, so tick waits in real time before it runs the queue.
 */
package com.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.TextView;

import media.MediaLibrary;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlaySongTest {

	/**
	 * This is set only by open, so each test must call open before destroy runs.
	 */
	private ActivityController<PlaySong> controller;

	/** Taps row `position` of the song list and opens the player that the tap asks for. */
	private PlaySong open(int position) {
		MediaLibrary.install(new File("stubs/music"));
		MainActivity list = Robolectric.setupActivity(MainActivity.class);
		list.listView.performItemClick(null, position, position);
		// setup takes the activity through its lifecycle with the intent the list recorded, so
		// PlaySong gets the path, ID and list extras that a real tap produces.
		controller = Robolectric.buildActivity(PlaySong.class,
				shadowOf(list).getNextStartedActivityForResult().intent).setup();
		// Running the queued main-looper work lets preparation and the lyric message 2 finish
		// before the test checks anything.
		shadowOf(getMainLooper()).idle();
		return controller.get();
	}

	/** Lets the progress thread send a tick, and handles it. */
	private static void tick() throws InterruptedException {
		// PlayerHelper sleeps 500 ms between sends, so one real second leaves at least one message
		// 1 queued, and idle then handles it.
		Thread.sleep(1000);
		shadowOf(getMainLooper()).idle();
	}

	private static String lines(PlaySong song) {
		StringBuilder lines = new StringBuilder();
		for (int i = 0; i < song.linearLayout.getChildCount(); i++)
			lines.append(((TextView) song.linearLayout.getChildAt(i)).getText()).append("|");
		return lines.toString();
	}

	@After
	public void destroy() {
		controller.destroy();
	}

	@Test
	public void aSongWithLyricsShowsTheirLinesInTimeOrderAndPlays() {
		PlaySong song = open(0);

		// The seven timed lines come in second order, and "天边的云" appears once for each time key
		// that carries it.
		assertEquals("秋风起|落叶飞|天边的云|我的歌|慢慢走|天边的云|再见|", lines(song));
		assertEquals("秋风   1/3", song.lyricButton.getText().toString());
		assertTrue(PlaySong.mediaPlayer.isPlaying());
		// The maximum is the song's 70000 ms duration.
		assertEquals(70000, song.seekBar.getMax());
		assertEquals("01:10", song.totalTimeView.getText().toString());
	}

	@Test
	public void aSongWithoutLyricsSaysSo() {
		PlaySong song = open(1);

		assertEquals("无歌词文件   2/3", song.lyricButton.getText().toString());
		assertEquals(0, song.linearLayout.getChildCount());
		assertTrue(PlaySong.mediaPlayer.isPlaying());
	}

	@Test
	public void theLineOfTheCurrentSecondIsHighlighted() throws InterruptedException {
		PlaySong song = open(0);

		// Advancing the clock 3500 ms puts the player at 3.5 s, so the next tick reads second 3,
		// whose line is "落叶飞".
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3500));
		tick();
		assertEquals("00:03", song.curTimeView.getText().toString());
		assertEquals("落叶飞", song.lyricView.getText().toString());
		assertEquals(Color.YELLOW, song.lyricView.getCurrentTextColor());
		TextView before = song.lyricView;

		// Another 3000 ms gives 6.5 s, which is second 6; the earlier line turns white again.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
		tick();
		assertEquals("00:06", song.curTimeView.getText().toString());
		assertEquals("天边的云", song.lyricView.getText().toString());
		assertEquals(Color.WHITE, before.getCurrentTextColor());
	}

	@Test
	public void draggingTheSeekBarSeeks() {
		PlaySong song = open(0);

		// Calling the listener directly with fromUser true takes the drag path; 30000 ms shows
		// "00:30".
		shadowOf(song.seekBar).getOnSeekBarChangeListener().onProgressChanged(song.seekBar, 30000,
				true);
		shadowOf(getMainLooper()).idle();
		assertEquals(30000, PlaySong.mediaPlayer.getCurrentPosition());
		assertEquals("00:30", song.curTimeView.getText().toString());
	}

	@Test
	public void pauseResumesAndStopGoesBackToTheStart() {
		PlaySong song = open(1);

		song.pauseButton.performClick();
		assertFalse(PlaySong.mediaPlayer.isPlaying());
		song.pauseButton.performClick();
		assertTrue(PlaySong.mediaPlayer.isPlaying());

		// Even after 5 s of play, stop must rewind to 0 and leave playback paused.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
		song.findViewById(com.boboplayer.R.id.btnStop).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(PlaySong.mediaPlayer.isPlaying());
		assertEquals(0, song.seekBar.getProgress());
		assertEquals("00:00", song.curTimeView.getText().toString());
		song.pauseButton.performClick();
		assertTrue(PlaySong.mediaPlayer.isPlaying());
		assertEquals(0, PlaySong.mediaPlayer.getCurrentPosition());
	}

	@Test
	public void nextAndPreviousWrapAtTheEndsOfTheList() {
		PlaySong song = open(2);

		// From the third song, next wraps to ID "1" and rebuilds its 7 lyric lines.
		song.nextButton.performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals("1", song.currentId);
		assertEquals("秋风   1/3", song.lyricButton.getText().toString());
		assertEquals(7, song.linearLayout.getChildCount());
		assertTrue(PlaySong.mediaPlayer.isPlaying());

		// From the first song, previous wraps to the third, and no lines of the earlier song
		// remain.
		song.findViewById(com.boboplayer.R.id.btnPlayPre).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals("3", song.currentId);
		assertEquals("无歌词文件   3/3", song.lyricButton.getText().toString());
		assertEquals(0, song.linearLayout.getChildCount());
		assertTrue(PlaySong.mediaPlayer.isPlaying());
	}

	@Test
	public void aFinishedSongGoesOnToTheNext() {
		PlaySong song = open(1);
		Object first = PlaySong.mediaPlayer;

		// 13 seconds run past the end of the second song, so the completion listener moves on to
		// ID "3" with a new player object.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(13));
		assertEquals("3", song.currentId);
		assertNotSame(first, PlaySong.mediaPlayer);
		assertTrue(PlaySong.mediaPlayer.isPlaying());
	}

	@Test
	public void theMenuShowsItsFourRowsAndEachWorks() {
		PlaySong song = open(1);
		song.findViewById(com.boboplayer.R.id.btnMenu).performClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(4, menu.getListView().getAdapter().getCount());

		// Each click on row 0 flips looping and shows the matching toast.
		shadowOf(menu).clickOnItem(0);
		assertTrue(PlaySong.mediaPlayer.isLooping());
		assertEquals("单曲循环", ShadowToast.getTextOfLatestToast());
		shadowOf(menu).clickOnItem(0);
		assertFalse(PlaySong.mediaPlayer.isLooping());
		assertEquals("顺序播放", ShadowToast.getTextOfLatestToast());

		// Row 1 opens a second dialog whose message is the app name.
		shadowOf(menu).clickOnItem(1);
		assertNotSame(menu, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("BoboPlayer",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// Row 2 sends the task to the background while playback goes on.
		shadowOf(menu).clickOnItem(2);
		assertTrue(shadowOf(song).isTaskMovedToBack());
		assertTrue(PlaySong.mediaPlayer.isPlaying());

		// Row 3 finishes the activity with result code 1.
		shadowOf(menu).clickOnItem(3);
		assertTrue(song.isFinishing());
		assertEquals(1, shadowOf(song).getResultCode());
	}
}
