/*
 * The start, in place of a device: launches MainActivity in Robolectric, its host, over the songs
 * of a folder (MediaLibrary), and prints each row that the list shows and any toast.
 * mvn -q test-compile exec:exec [-Dmusic=FOLDER]; a launcher, not a test.
 */
package media;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.activity.MainActivity;
import com.boboplayer.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(String[] args) {
		System.setProperty("music", args.length > 0 ? args[0] : "stubs/music");
		Result result = JUnitCore.runClasses(Start.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void showSongs() {
		MediaLibrary.install(new File(System.getProperty("music")));
		ListView list = Robolectric.setupActivity(MainActivity.class)
				.findViewById(R.id.listSongsListView);
		for (int i = 0; i < list.getCount(); i++) {
			ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
			StringBuilder line = new StringBuilder();
			for (int c = 0; c < row.getChildCount(); c++)
				line.append(((TextView) row.getChildAt(c)).getText()).append("  ");
			System.out.println(line.toString().trim());
		}
		if (ShadowToast.getTextOfLatestToast() != null)
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
	}
}
