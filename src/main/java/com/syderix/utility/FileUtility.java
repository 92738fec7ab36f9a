package com.syderix.utility;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtility {

	/**
	 * Writes content as one line to file, after what it holds when append is true. An IOException
	 * is only printed.
	 */
	public static void WriteFile(File file, String content, boolean append) {
		try (FileWriter writer = new FileWriter(file, append)) {
			writer.write(content + "\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
