/*
 * Shows a four-row menu dialog for the player screen and acts on the tapped row: it toggles
 * single-track looping, shows an about box, sends the task to the background, or exits with a
 * result.
 */
package com.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.a.MenuAdapter;
import com.boboplayer.R;

/**
 * 菜单按钮：模式、关于、隐藏、退出
 */
public class MenuListener implements OnClickListener,
		DialogInterface.OnClickListener {

	private PlaySong activity;

	public MenuListener(PlaySong activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity)
				.setAdapter(new MenuAdapter(activity), this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the tapped row's position in MenuAdapter, so these case numbers must follow
		// that adapter's row order; row 3's result code 1 is the code that also closes the song
		// list.
		switch (which) {
		case 0:
			// 单曲循环与顺序播放之间切换
			boolean looping = !PlaySong.mediaPlayer.isLooping();
			PlaySong.mediaPlayer.setLooping(looping);
			Toast.makeText(activity, looping ? "单曲循环" : "顺序播放",
					Toast.LENGTH_SHORT).show();
			break;
		case 1:
			new AlertDialog.Builder(activity).setTitle("关于")
					.setMessage(R.string.app_name).show();
			break;
		case 2:
			activity.moveTaskToBack(true);
			break;
		case 3:
			activity.exitWithResult();
			break;
		}
	}
}
