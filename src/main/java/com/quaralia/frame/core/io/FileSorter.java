package com.quaralia.frame.core.io;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists a folder's children sorted by name.
 */
public class FileSorter {

	/** Folders and files mixed, by name ignoring case; empty for a missing or unreadable folder. */
	public static List<File> sortByName(String dirPath) {
		List<File> list = new ArrayList<File>();
		File[] files = new File(dirPath).listFiles();
		if (files != null) {
			Collections.addAll(list, files);
		}
		Collections.sort(list, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return a.getName().compareToIgnoreCase(b.getName());
			}
		});
		return list;
	}
}
