package it.zalrotia.andlib.util;

import java.io.Closeable;
import java.io.IOException;

public class Streams {

	public static void close(Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException e) {
			// nothing to do
		}
	}
}
