/*
 * Tests LrcParser on a GB2312 file: header tags, time tags turned into whole-second keys, and the
 * status kept under "LRC" for a file that is found and for one that is missing.
 */
package com.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

public class LrcParserTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsHeadersAndEveryTimeTagOfALine() throws Exception {
		File lrc = folder.newFile("a.lrc");
		// [01:02.30] becomes key 62 and [02:10.00] becomes 130; both 5-second tags map to "5", and
		// the later line 乙 wins.
		Files.write(lrc.toPath(), ("[ti:标题]\n[ar:歌手]\n[offset:500]\n[01:02.30][02:10.00]abc\n"
				+ "[00:05.90]甲\n[00:05.10]乙\nno tag\n[length: 03:20]\n[00:07]丙\n")
				.getBytes("GB2312"));

		Map lyrics = new LrcParser(lrc.getPath()).parse();
		assertEquals("OK", lyrics.get("LRC"));
		assertEquals("标题", lyrics.get("ti"));
		assertEquals("歌手", lyrics.get("ar"));
		assertEquals("abc", lyrics.get("62"));
		assertEquals("abc", lyrics.get("130"));
		assertEquals("乙", lyrics.get("5"));
		assertEquals("丙", lyrics.get("7"));
		assertFalse(lyrics.containsKey("offset"));
		// The seven keys are LRC, ti, ar, 62, 130, 5 and 7; the offset header, the untagged line
		// and "[length: 03:20]" add none.
		assertEquals(7, lyrics.size());
	}

	@Test
	public void aMissingFileIsReported() {
		assertEquals("LRC NOT FOUND",
				new LrcParser(folder.getRoot() + "/none.lrc").parse().get("LRC"));
	}
}
