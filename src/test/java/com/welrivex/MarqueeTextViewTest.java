/*
 * Checks that after the text changes, restart centres the scrolling text by the new text's width
 * and not by the width measured for the earlier text.
 */
package com.welrivex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarqueeTextViewTest {

	@Test
	public void restartCentresTheNewTextByItsOwnWidth() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		MarqueeTextView view = new MarqueeTextView(activity);
		activity.setContentView(view);
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 40, Bitmap.Config.ARGB_8888));
		view.setText("a");
		// Drawing "a" first gives the view a width measured for the short text.
		view.draw(canvas);

		view.setText("a much longer line");
		view.restart();
		view.draw(canvas);
		view.setDelay(200);
		shadowOf(getMainLooper()).idle();
		int width = (int) view.getPaint().measureText("a much longer line");
		// The expected scroll is the centring offset plus 2 after the delayed step; a text 100
		// pixels wide would give -(320-100)/2+2 = -108.
		assertEquals(-(320 - width) / 2 + 2, view.getScrollX());
	}
}
