package com.startapp.android.publish.h;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class g {

	public static Bitmap a(String imageUrl) {
		InputStream is = null;
		Bitmap bm = null;

		HttpURLConnection conn = null;
		try {
			URL url = new URL(imageUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			is = conn.getInputStream();

			// Decoding goes through a, so skips asked for by the decoder advance the full amount.
			bm = BitmapFactory.decodeStream(new a(is));

			is.close();
		} catch (Exception e) {
			// on failure, whatever was decoded so far is returned
		} finally {
			// The connection is released on every path. It stays null if the URL cannot be parsed.
			if (conn != null) {
				conn.disconnect();
			}
		}

		return bm;
	}

	/*
	 * An InputStream that skips the exact number of bytes provided, unless it
	 * reaches EOF.
	 */
	static class a extends FilterInputStream {

		public a(InputStream in) {
			super(in);
		}

		@Override
		public long skip(long n) throws IOException {
			long m = 0L;
			while (m < n) {
				// in.skip may return 0 before the end of the stream, so the loop repeats until n
				// bytes are passed or the stream ends.
				long _m = in.skip(n - m);
				if (_m == 0L) {
					// skip made no progress: read one byte to check for EOF
					if (read() < 0) {
						break;
					}
					_m = 1L;
				}
				m += _m;
			}
			// This is less than n only at the end of the stream.
			return m;
		}
	}
}
