package it.zalrotia.andlib.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// Makes skip() skip all the bytes asked for, which BitmapFactory needs on slow network streams.
public class FlushedInputStream extends FilterInputStream {

	public FlushedInputStream(InputStream in) {
		super(in);
	}

	@Override
	public long skip(long n) throws IOException {
		long skipped = 0;
		while (skipped < n) {
			long s = in.skip(n - skipped);
			if (s == 0) {
				if (read() < 0)
					break;
				s = 1;
			}
			skipped += s;
		}
		return skipped;
	}
}
