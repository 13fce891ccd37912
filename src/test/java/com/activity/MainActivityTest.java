/*
 * These are Robolectric tests of the song list screen, run over the .wav files of a folder served
 * as the "media" content provider. They check the rows and times shown, the toast for an empty
 * library, that each load closes its cursor, the intent a tap starts and how the player's result
 * code closes the list, and the album art fallback.
 */
package com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.b.SongLoader;
import com.boboplayer.R;

import media.MediaLibrary;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Makes the media library answer each query with this cursor. */
	private static void serve(Cursor cursor) {
		ShadowContentResolver.registerProviderInternal("media", new MediaLibrary() {
			@Override
			public Cursor query(Uri uri, String[] projection, String selection,
					String[] selectionArgs, String sortOrder) {
				return cursor;
			}
		});
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheLibrarysSongsWithTheirTimes() {
		MediaLibrary.install(new File("stubs/music"));
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		// The music folder holds three songs, and the rows follow file-name order.
		assertEquals(3, activity.listView.getCount());
		View row = activity.adapter.getView(0, null, activity.listView);
		// Each row shows its ID followed by a dot, counting from 1; a duration of 70000 ms shows
		// as "01:10".
		assertEquals("1.", text(row, R.id.listSongsItemID));
		assertEquals("Autumn Wind", text(row, R.id.listSongsItemName));
		assertEquals("<unknown>", text(row, R.id.listSongsItemAuthor));
		assertEquals("01:10", text(row, R.id.listSongsItemTime));
		assertEquals("00:09", text(activity.adapter.getView(2, null, activity.listView),
				R.id.listSongsItemTime));
		assertTrue(activity.onCreateOptionsMenu(new PopupMenu(activity, row).getMenu()));
		// When songs are found, no toast is shown.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anEmptyLibraryGivesAToastAndAnEmptyList() {
		// An empty temporary folder gives no songs at all.
		MediaLibrary.install(folder.getRoot());
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		assertEquals("未发现本地音乐文件", ShadowToast.getTextOfLatestToast());
		assertEquals(0, activity.listView.getCount());
	}

	@Test
	public void eachLoadClosesTheLibrarysCursor() {
		RoboCursor empty = new RoboCursor();
		RoboCursor songs = new RoboCursor();
		// Each value is one column: title, duration, artist, ID, display name, data path, album
		// ID.
		songs.setResults(new Object[][] {
				{ "Song", "9000", "<unknown>", 1, "Song.wav", "/mnt/m/Song.wav", 1L } });
		SongLoader loader = new SongLoader(RuntimeEnvironment.getApplication());

		// The same loader runs both queries, and each cursor must be closed after its load,
		// whether it is empty or not.
		serve(empty);
		assertEquals(0, loader.getSongs().size());
		assertTrue(empty.isClosed());
		serve(songs);
		assertEquals(1, loader.getSongs().size());
		assertTrue(songs.isClosed());
	}

	@Test
	public void aTapPlaysTheSongAndItsExitClosesTheList() {
		MediaLibrary.install(new File("stubs/music"));
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		// Position 1 is the second row, "Blue River", whose ID is "2".
		activity.listView.performItemClick(null, 1, 1);
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(0, started.requestCode);
		assertEquals(PlaySong.class.getName(), started.intent.getComponent().getClassName());
		// The path is the plain absolute path, without the "/mnt" prefix that the library rows
		// carry in DATA.
		assertEquals(new File("stubs/music/Blue River.wav").getAbsolutePath(),
				started.intent.getStringExtra("path"));
		assertEquals("2", started.intent.getStringExtra("ID"));
		assertEquals(3, ((List) started.intent.getSerializableExtra("list")).size());

		// RESULT_OK leaves the list open; result code 1 finishes it.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
		assertFalse(activity.isFinishing());
		shadowOf(activity).receiveResult(started.intent, 1, null);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void albumArtFallsBackToTheDefaultIconOnlyWhenAllowed() {
		MediaLibrary.install(new File("stubs/music"));
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		// With the other arguments the same, the last flag decides between a default icon and
		// null.
		assertNotNull(SongLoader.getAlbumArt(activity, 1, -1, true));
		assertNull(SongLoader.getAlbumArt(activity, 1, -1, false));
	}
}
