package it.zalrotia.andlib.util;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;

public class Strings {

	public static final String UTF8 = "UTF-8";

	public static boolean isEmpty(CharSequence s) {
		return s == null || s.length() == 0;
	}

	public static boolean isBlank(CharSequence s) {
		return s == null || s.toString().trim().length() == 0;
	}

	public static boolean isNotBlank(CharSequence s) {
		return !isBlank(s);
	}

	// Reads the whole reader and closes it; null on a null reader or a read error.
	public static String fetchFromStream(Reader reader) {
		if (reader == null)
			return null;
		try {
			return read(reader);
		} catch (IOException e) {
			return null;
		}
	}

	public static String fetchFromStream(InputStream in, String charset) {
		if (in == null)
			return null;
		try {
			return fetchFromStream(new InputStreamReader(in, charset));
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	public static String fetchFromStream(URL url, String charset) throws IOException {
		return read(new InputStreamReader(url.openStream(), charset));
	}

	private static String read(Reader reader) throws IOException {
		try {
			StringBuilder sb = new StringBuilder();
			char[] buf = new char[4096];
			int n;
			while ((n = reader.read(buf)) != -1)
				sb.append(buf, 0, n);
			return sb.toString();
		} finally {
			Streams.close(reader);
		}
	}

	public static String fromArray(String[] values) {
		if (values == null)
			return "";
		return TextUtils.join(",", values);
	}

	public static int compareTo(String a, String b, boolean ignoreCase) {
		if (a == null)
			return b == null ? 0 : -1;
		if (b == null)
			return 1;
		return ignoreCase ? a.compareToIgnoreCase(b) : a.compareTo(b);
	}
}
