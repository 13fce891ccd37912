/*
 * Shows the song maps from SongLoader as list rows with number, title, artist and length, reusing
 * a recycled row view when the list supplies one. The row's views and the current song are kept in
 * fields, so each getView call overwrites them.
 */
package com.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.boboplayer.R;

import java.util.List;
import java.util.Map;

public class SongAdapter extends BaseAdapter {

	private List songs;
	private Context context;
	/**
	 * Stays -1 in the shown code, so every position differs from it and each title is set to size
	 * 10.
	 */
	private int selectedPosition = -1;

	public SongAdapter(List songs, Context context) {
		this.songs = songs;
		this.context = context;
	}

	@Override
	public int getCount() {
		return songs.size();
	}

	@Override
	public Object getItem(int position) {
		return songs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		song = (Map) songs.get(position);

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_songs_item, null);
		}

		idView = (TextView) convertView.findViewById(R.id.listSongsItemID);
		titleView = (TextView) convertView.findViewById(R.id.listSongsItemName);
		authorView = (TextView) convertView
				.findViewById(R.id.listSongsItemAuthor);
		timeView = (TextView) convertView.findViewById(R.id.listSongsItemTime);
		if(selectedPosition!=position){
			titleView.setTextSize(10);}
								
			String timeS = song.get("time").toString();
			// The time value is the duration in milliseconds as text: "185000" gives minute 3 and
			// 185 - 180 = 5 seconds, padded to "03:05".
			int minute = Integer.parseInt(timeS) / 60000;
			String sL = String.valueOf(Integer.parseInt(timeS) / 1000 - minute
					* 60);
			String mL = String.valueOf(minute);
			// Padding adds only one zero, so minutes of 100 or more print as three digits.
			if (sL.length() == 1)
				sL = "0" + sL;
			if (mL.length() == 1)
				mL = "0" + mL;

			String time = mL + ":" + sL;

			idView.setText(song.get("ID").toString() + ".");
			titleView.setText(song.get("title").toString());
			authorView.setText(song.get("artists").toString());
			timeView.setText(time);

		return convertView;
	}

	private TextView idView;
	private TextView titleView;
	private TextView authorView;
	private TextView timeView;
	private Map song;
}
