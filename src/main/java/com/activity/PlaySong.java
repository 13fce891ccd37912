package com.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.b.LrcParser;
import com.boboplayer.R;
import com.welrivex.MarqueeTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlaySong extends Activity {
	// 播放器
	static MediaPlayer mediaPlayer;
	Map lyrics;
	
	// 播放按钮 按钮
	private ImageButton playButtonAlt = null;
	Button lyricButton = null;
	ScrollView scrollView = null;
	LinearLayout linearLayout = null;
	MarqueeTextView lyricView = null;
	PlayerHelper playerHelper = null;
	

	// 停止按钮 ImageButton
	private ImageButton stopButton = null;
	// 菜单按钮 ImageButton
	private ImageButton menuButton = null;
	// 上一首按钮 ImageButton
	private ImageButton prevButton = null;
	// 下一首按钮 ImageButton
	ImageButton nextButton = null;
	// 播放按钮 ImageButton
	private ImageButton playButton = null;
	// 暂停按钮 ImageButton
	ImageButton pauseButton = null;
	// 暂停状态的标记
	boolean paused = false;

	// 当前歌曲ID
	String currentId = "0";
	// 当前播放路径
	String currentPath = "0";
	
	// 播放时间的滑块
	SeekBar seekBar = null;
	// 实时播放时间
	TextView curTimeView = null;
	// 播放器时间
	TextView totalTimeView = null;
	// 播放列表
	List playlist = null;
	//销毁时间之前的状态
	boolean destroyed = false;
	
	int position = 0;
	private int tempX = 0;
	private int tempY = 0;
	private int tempZ = 0;
	private int tempA = 0;
	int tempB = 0;
	
	Handler handler = new PlayHandler(this);
	
	/**
	 * Converts seconds to "mm:ss", so 125 gives "02:05". Minutes are not capped, so 6000 gives
	 * "100:00".
	 */
	String formatTime(int seconds) {
		String mS = String.valueOf(seconds / 60);
		if (mS.length() == 1)
			mS = "0" + mS;
		String sS = String.valueOf(seconds % 60);
		if (sS.length() == 1)
			sS = "0" + sS;

		return mS + ":" + sS;
	}

	public void initViews() {
		
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
		
		lyricButton = (Button) findViewById(R.id.btnSongWord);
		stopButton = (ImageButton) findViewById(R.id.btnStop);
		menuButton = (ImageButton) findViewById(R.id.btnMenu);
		prevButton = (ImageButton) findViewById(R.id.btnPlayPre);
		nextButton = (ImageButton) findViewById(R.id.btnPlayNext);
		playButton = (ImageButton) findViewById(R.id.btnPlay);
		pauseButton = (ImageButton) findViewById(R.id.btnPause);

		seekBar = (SeekBar) findViewById(R.id.seekBar);
		curTimeView = (TextView) findViewById(R.id.textViewCurTime);
		totalTimeView = (TextView) findViewById(R.id.textViewTotalTime);

		// 设置SeekBar听器
		seekBar.setOnSeekBarChangeListener(new SeekListener(this));
		// 停止 设置监听器
		stopButton.setOnClickListener(new StopListener(this));
		// 上一首 监听器
		prevButton.setOnClickListener(new PrevListener(this));
		// 暂停播放的按钮
		pauseButton.setOnClickListener(new PauseListener(this));
		// 下一首按钮
		nextButton.setOnClickListener(new NextListener(this));
		// 返回主界面监听器
		menuButton.setOnClickListener(new MenuListener(this));
	}

	/**
	 * Each play call builds a new MediaPlayer in the static field, shared by every instance, and
	 * prepares it synchronously before returning.
	 */
	public void playLocalSong(String path) {
				
		// Message 2 is posted to PlayHandler before the player is built.
		Message msg = Message.obtain();
		msg.what = 2;
		handler.sendMessage(msg);

		linearLayout.removeAllViews();
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();
			
			// 设定播放器准备完后事件的监听器
			mediaPlayer.setOnPreparedListener(new PreparedListener(this));

		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

	}
	
	/**
	 * Result 1 tells MainActivity to finish too.
	 */
	public void exitWithResult() {
		setResult(1);
		this.finish();
	}
	public void playWithoutLyrics(String path){
		// Shows the label followed by currentId/playlist size, for example "3/20", so playlist
		// must be non-null here.
		lyricButton.setText("无歌词文件   " + currentId + "/" + playlist.size());

		linearLayout.removeAllViews();
		mediaPlayer = new MediaPlayer();

		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();
			// 设定播放器准备完后事件的监听器
			mediaPlayer
					.setOnPreparedListener(new PreparedListener2(this));

		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 设置播放完成时的监听器
	 */
	public void attachCompletionListener() {
		// Does nothing until a player has been created.
		if (mediaPlayer != null) {
			mediaPlayer
					.setOnCompletionListener(new CompletionListener(this));
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_lrc);
		Intent intent =getIntent();

		String currentPath = intent.getStringExtra("path");
		currentId = intent.getStringExtra("ID");
		// playlist comes from the "list" extra. It is null if the extra is absent.
		playlist = (ArrayList)intent.getSerializableExtra("list");
		
		// initViews must run before either play method, because both use linearLayout and
		// lyricButton.
		initViews();
		playSong(currentPath);
	}

	/**
	 * Plays a song with its lyrics, or without them when it has no .lrc: onCreate and each change
	 * of song call this.
	 */
	void playSong(String currentPath) {
		// The lyric file sits beside the audio: the last three characters of the path are
		// replaced, so "/m/a.mp3" becomes "/m/a.lrc". A path shorter than three characters throws.
		//本地歌词文件
		String currentLyricPath = currentPath.substring(0, currentPath.length() - 3) + "lrc";
		
		LrcParser parser = new LrcParser(currentLyricPath);
		// parse sets "LRC" to "OK" or "LRC NOT FOUND", and only those two values start playback.
		lyrics = parser.parse();

		// 当前歌词
		if (lyrics.get("LRC").toString().equals("OK")) {
			playLocalSong(currentPath);
		} else if (lyrics.get("LRC").toString().equals("LRC NOT FOUND")) {
			playWithoutLyrics(currentPath);
		}
	}

	/**
	 * Stops the player; one whose song could not be opened was never prepared and can't stop.
	 */
	static void stopPlayer() {
		try {
			mediaPlayer.stop();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// destroyed is set before the player stops. The player is then released after a 1200 ms
		// wait.
		destroyed = true;

		stopPlayer();

		try {
			Thread.sleep(1200);
			mediaPlayer.release();
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);

	}
}
