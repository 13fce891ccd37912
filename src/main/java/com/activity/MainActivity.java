/*
 * Loads the device's songs once in onCreate and shows them in the list, with clicks handled by
 * SongClickListener given this activity.
 */
package com.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ListView;

import com.a.SongAdapter;
import com.b.SongLoader;
import com.boboplayer.R;

import java.util.List;

public class MainActivity extends Activity {

	ListView listView;
	SongAdapter adapter;
	List songs;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child started with request code 0 that returns result 1, as PlaySong.exitWithResult
		// sets, also closes this list screen.
		if (resultCode == 1 && requestCode == 0)
			this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.list_songs);
		SongLoader songLoader = new SongLoader(this);

		// The loader gets the activity as context because it may show a toast when no songs are
		// found; the list it returns is never null.
		songs = songLoader.getSongs();

		// 匹配ListView控件
		listView = (ListView) findViewById(R.id.listSongsListView);
		// 创建适配器
		adapter = new SongAdapter(songs, getApplicationContext());
		// 设置适配器
		listView.setAdapter(adapter);
		// 设定ListView的监听器
		listView.setOnItemClickListener(new SongClickListener(this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

}
