/*
 * Drains an input stream into memory in 4096-byte chunks and decodes all the collected bytes as
 * UTF-8 only once, at the end, so a multi-byte character split across two chunks still decodes
 * correctly.
 */
package com.lorvotix.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils
{
	/**
	 * Reads the stream to its end as UTF-8 text. The caller closes the stream.
	 */
	public static String readString(InputStream inputStream) throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = inputStream.read(buffer)) != -1)
			output.write(buffer, 0, count);
		return output.toString("UTF-8");
	}
}
