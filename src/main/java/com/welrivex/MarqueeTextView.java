package com.welrivex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

public class MarqueeTextView extends TextView implements Runnable {
	private boolean resetPending = false;
	private boolean measured = false;
	private int textWidth;
	private int scrollOffset;
	private int delay = 5;
	
	public MarqueeTextView(Context context) {
		super(context);		
	}
			
	/**
	 * Starts the movement of the text.  Call this to restart scrolling
	 * after setting the text value.
	 */
	public void restart() {
		resetPending = false;
		measured = false;
		// Dropping any queued run keeps a single scroll chain, so repeated restarts don't speed up
		// movement.
		this.removeCallbacks(this);
		this.post(this);
	}
	
	// Sets the delay between scroll steps and restarts scrolling
	public void setDelay(int delay) {
		this.delay = delay;		
		// For 200 pixel text, -(320 - 200) / 2 = -60 centers it; before the first draw textWidth
		// is 0, giving -160.
		scrollOffset = -(320 - textWidth) / 2;
		restart();
	}
	
	public void resetScroll() {
		setTextSize(15);
		scrollOffset = -(320 - textWidth) / 2;
		restart();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Measure the text width once after each restart; scrolling assumes a 320 pixel wide view
		if (!measured) {
			Paint p = getPaint();
			textWidth = (int) (p.measureText(getText().toString().trim()));
			
			measured = true;		
		}
	}
	
	@Override
	public void run() {
		scrollOffset += 2;
		scrollTo(scrollOffset, 0);

		if (resetPending) {
			scrollTo(-(320 - textWidth) / 2, 0);
			scrollOffset = -(320 - textWidth) / 2;
			setTextColor(Color.WHITE);
		} else if (getScrollX() >= -(320 - textWidth) / 2 + 9) {
			scrollTo(textWidth, 0);
			scrollOffset = textWidth;
			scrollTo(-(320 - textWidth) / 2, 0);
			scrollOffset = -(320 - textWidth) / 2;
			setTextColor(Color.WHITE);
		} else
			postDelayed(this, delay);
	}
}
