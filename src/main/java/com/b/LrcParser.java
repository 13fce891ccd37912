/*
 * Reads one .lrc file into a map: key "LRC" holds "OK" or "LRC NOT FOUND", keys al, ar, by and ti
 * hold header tags, and each time tag becomes a key of whole seconds as text mapped to its lyric.
 * parse drives readFile, which decodes lines as GB2312 and hands each to parseLine, which turns
 * time tags into keys through parseTimeTag.
 */
package com.b;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class LrcParser {

	// Lyrics Map
	private Map lyricMap = new HashMap();
	// 文件保存路径
	private String path = null;

	public LrcParser(String path) {
		this.path = path;
	}

	// 读取文件并制备到Map中，以时间为key
	private void readFile(String fileName) {
		
		FileInputStream fin = null;
		try {
			fin = new FileInputStream(fileName);

			if (fin == null) {
				lyricMap.put("LRC", "LRC NOT FOUND");
			} else {
				// Status is set to OK before reading, and any later read or close failure
				// overwrites it with LRC NOT FOUND.
				lyricMap.put("LRC", "OK");
				//处理fin
                BufferedInputStream bis = new BufferedInputStream(fin);			

				BufferedReader reader = null;				
				try {
					reader = new BufferedReader(new InputStreamReader(bis,
							"GB2312"));
				} catch (UnsupportedEncodingException e) {
					lyricMap.put("LRC", "LRC NOT FOUND");
				}

				try {
					String line;
					while ((line = reader.readLine()) != null) {
						parseLine(line);
					}
				} catch (IOException e) {
					lyricMap.put("LRC", "LRC NOT FOUND");
				}

			}

		} catch (FileNotFoundException e) {
			lyricMap.put("LRC", "LRC NOT FOUND");
		}finally{
				if (fin != null) {					
					try {
						fin.close();
					} catch (IOException e) {
						lyricMap.put("LRC", "LRC NOT FOUND");
					}
				}
			}
	}

	// Parse the LRC line
	private void parseLine(String line) {

		if (line.startsWith("[al:")) {
			lyricMap.put("al", line.substring(4, line.lastIndexOf("]")));

		} else if (line.startsWith("[ar:")) {
			lyricMap.put("ar", line.substring(4, line.lastIndexOf("]")));

		} else if (line.startsWith("[by:")) {
			lyricMap.put("by", line.substring(4, line.lastIndexOf("]")));

		} else if (line.startsWith("[ti:")) {
			lyricMap.put("ti", line.substring(4, line.lastIndexOf("]")));

		} else if (line.startsWith("[offset:")) {

		} else if (line.startsWith("[ver:")) {

		} else if (line.startsWith("[re:")) {

		} else {
			// A line may carry several tags: "[00:01.00][00:05.00]Hi" puts "Hi" under keys "1" and
			// "5", each pass dropping the tag just read.
			while (line.indexOf("[") != -1) {
				String index = line.substring(line.indexOf("[") + 1,
						line.indexOf("]"));
				// The value is always the text after the last ']', so every tag on a line maps to
				// the same lyric.
				String value = line.substring(line.lastIndexOf("]") + 1);
				try {
					lyricMap.put(parseTimeTag(index), value);
				} catch (NumberFormatException | StringIndexOutOfBoundsException e) {
					// A tag that is no time, such as [length: 03:20], is skipped.
				}
				line = line.substring(line.indexOf("]") + 1);
			}
		}
	}

	// Parse the Time Tag
	private String parseTimeTag(String timeTag) {
		// The fraction is truncated, so "01:02.30" gives 62 and two lines within the same second
		// share one key. The fraction may be left out, as in "01:02"; a tag without ':' throws.
		int m = Integer.parseInt(timeTag.substring(0, timeTag.indexOf(":")));
		int dot = timeTag.lastIndexOf(".");
		int s = Integer.parseInt(timeTag.substring(timeTag.indexOf(":") + 1,
				dot < 0 ? timeTag.length() : dot));
		int time = m * 60 + s;
		// Keys are decimal strings without padding, so 62 seconds becomes "62".
		return String.valueOf(time);
	}

	// Main
	public Map parse() {
		readFile(path);
		return lyricMap;
	}
}
