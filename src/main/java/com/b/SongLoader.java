/*
 * Queries the external MediaStore audio table into a list of song maps and decodes album art for
 * songs. getSongs returns maps keyed ID, title, time, artists, path and album. getAlbumArt tries
 * the album art provider first, then per-song or per-album art through loadAlbumArt, then the
 * bundled icon when defaults are allowed. loadAlbumArt remembers the last bitmap it decoded in a
 * static field.
 */
package com.b;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.Toast;

import com.boboplayer.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SongLoader {

	/**
	 * Column order matters because querySongs reads by index: 0 is title, 1 duration, 2 artist, 3
	 * _ID, 5 file path and 6 album id.
	 */
	String[] projection = new String[] { 
					MediaStore.Audio.Media.TITLE,
					MediaStore.Audio.Media.DURATION, 
					MediaStore.Audio.Media.ARTIST,
					MediaStore.Audio.Media._ID, 
					MediaStore.Audio.Media.DISPLAY_NAME, 
					MediaStore.Audio.Media.DATA,
					MediaStore.Audio.Media.ALBUM_ID, };
	private Map currentSong;
	private Context context;
	
	public SongLoader(Context context) {
		this.context = context;
	}

	private static final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

	public static Bitmap defaultAlbumArt(Context context) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// RGB_565 stores two bytes per pixel instead of four.
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeStream(context.getResources()
				.openRawResource(R.drawable.icon), null, opts);
	}
	
	private static final Uri albumArtUri = Uri
			.parse("content://media/external/audio/albumart");
	private static Bitmap loadAlbumArt(Context context, long songid, long albumid) {
		Bitmap bm = null;
		// At least one id must be non-negative. A negative albumid selects the per-song art URI,
		// otherwise the album URI is used.
		if (albumid < 0 && songid < 0) {
			throw new IllegalArgumentException("Must specify an album or a song id");
		}
		try {
			if (albumid < 0) {
				Uri uri = Uri.parse("content://media/external/audio/media/"
						+ songid + "/albumart");
				ParcelFileDescriptor pfd = context.getContentResolver()
						.openFileDescriptor(uri, "r");
				if (pfd != null) {
					bm = BitmapFactory.decodeFileDescriptor(pfd
							.getFileDescriptor());
					pfd.close();
				}
			} else {
				Uri uri = ContentUris.withAppendedId(albumArtUri, albumid);
				ParcelFileDescriptor pfd = context.getContentResolver()
						.openFileDescriptor(uri, "r");
				if (pfd != null) {
					bm = BitmapFactory.decodeFileDescriptor(pfd
							.getFileDescriptor());
					pfd.close();
				}
			}
		} catch (IOException ex) {

		}
		// Only successful decodes replace lastAlbumArt, so a failed lookup keeps the previous
		// bitmap there.
		if (bm != null) {
			lastAlbumArt = bm;
		}
		return bm;
	}
	private static Bitmap lastAlbumArt = null;
	public static Bitmap getAlbumArt(Context context, long songid,
			long albumid, boolean allowDefault) {
		Bitmap bm = null;
		// A negative album id falls back to per-song art when songid is valid, then to the icon or
		// null depending on allowDefault.
		if (albumid < 0) {
			if (songid >= 0) {
				bm = loadAlbumArt(context, songid, -1);
				if (bm != null) {
					return bm;
				}
			}
			if(allowDefault){
				return defaultAlbumArt(context);
			}
			return null;
		} else {
			ContentResolver res = context.getContentResolver();
			Uri uri = ContentUris.withAppendedId(albumArtUri, albumid);
			if (uri != null) {
				InputStream in = null;
				try {
					in = res.openInputStream(uri);
					return BitmapFactory.decodeStream(in, null, decodeOptions);
				} catch (FileNotFoundException ex) {
					// When the album art stream is missing, loadAlbumArt retries through a file
					// descriptor, and a bitmap with no known config is copied to RGB_565.
					bm = loadAlbumArt(context, songid, albumid);
					if (bm != null) {
						if (bm.getConfig() == null) {
							bm = bm.copy(Bitmap.Config.RGB_565, false);
							if (bm == null && allowDefault) {
								return defaultAlbumArt(context);
							}
						}
					} else if (allowDefault) {
						bm = defaultAlbumArt(context);
					}
					return bm;
				} finally {
					try {
						if (in != null) {
							in.close();
						}
					} catch (IOException ex) {
					}
				}
			}
		}
		return bm;
	}

	private List querySongs(){
		List result=new ArrayList();
		
		Uri content_url = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;  
		ContentResolver resolver = context.getContentResolver();  
		Cursor cursor = resolver.query(content_url, projection, null, null, null);
		// A null or empty cursor gives a toast and an empty list, never null.
		if(cursor == null || cursor.getCount()<=0){
			if(cursor != null)
				cursor.close();
			Toast.makeText(context, "未发现本地音乐文件", Toast.LENGTH_LONG).show();			
			return result;
		}else{
			// The cursor starts before the first row, so it is moved there before the loop, which
			// reads getCount rows and steps once per row.
			cursor.moveToFirst(); 
		}
		for(int i=0;i<cursor.getCount();i++){ 
			currentSong=new HashMap();
			// Each map gets ID as an Integer and album as a Long, but time as the duration string,
			// which SongAdapter parses as milliseconds.
			currentSong.put("ID", cursor.getInt(3));
			currentSong.put("title", cursor.getString(0));
			currentSong.put("time", cursor.getString(1));
			currentSong.put("artists", cursor.getString(2));
			String path=cursor.getString(5);
			// The stored path drops the first four characters of the DATA column, so a DATA value
			// shorter than four characters throws.
			currentSong.put("path", path.substring(4));
			currentSong.put("album",cursor.getLong(6));
			result.add(currentSong);
			cursor.moveToNext();
		}
		cursor.close();
		return result;
	}
	public List getSongs(){
		return querySongs();
	}
}
