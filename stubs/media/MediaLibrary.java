/*
 * Stand-in for the device's media library (MediaStore, authority "media"), which Robolectric does
 * not have: it lists the .wav files of one folder as songs and tells Robolectric's MediaPlayer
 * their durations, so that the player plays them.
 */
package media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore.Audio.Media;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public class MediaLibrary extends ContentProvider {

	private File folder;

	/** Serves the songs of this folder as the media library. */
	public static void install(File folder) {
		Robolectric.setupContentProvider(MediaLibrary.class, "media").folder = folder;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		File[] files = folder.listFiles((dir, name) -> name.endsWith(".wav"));
		if (files == null)
			return cursor;
		Arrays.sort(files);
		for (int i = 0; i < files.length; i++) {
			String name = files[i].getName();
			String path = files[i].getAbsolutePath();
			int duration = duration(files[i]);
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new MediaInfo(duration, 0));
			// DATA keeps the old mount prefix that SongLoader strips
			cursor.newRow().add(Media.TITLE, name.substring(0, name.length() - 4))
					.add(Media.DURATION, duration).add(Media.ARTIST, "<unknown>")
					.add(Media._ID, i + 1).add(Media.DISPLAY_NAME, name)
					.add(Media.DATA, "/mnt" + path).add(Media.ALBUM_ID, 1);
		}
		return cursor;
	}

	private static int duration(File file) {
		try {
			AudioFileFormat format = AudioSystem.getAudioFileFormat(file);
			return (int) (format.getFrameLength() * 1000L / format.getFormat().getFrameRate());
		} catch (UnsupportedAudioFileException | IOException e) {
			throw new IllegalStateException(file + " is no readable WAV file", e);
		}
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
