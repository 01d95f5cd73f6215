/*
 * Loads an image from a URL on a new background-priority thread through g.a. The result, possibly
 * null on failure, is delivered to the listener on the main thread together with the caller's int.
 * Each call to a() starts its own thread, so no work is shared or cancelled between calls.
 */
package com.startapp.android.publish.h;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class f {
	private String a;
	private a b;
	private int c;
	
	public f(String imageUrl, a listener, int callbackArg) {
		this.a = imageUrl;
		this.b = listener;
		this.c = callbackArg;
	}
	
	public void a() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
				final Bitmap bitmap = g.a(a);
				
				Handler handler = new Handler(Looper.getMainLooper());
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A null listener still triggers the download; the bitmap is then
						// discarded.
						if (b != null) {
							b.a(bitmap, c);
						}
					}
				});
			}
		}).start();
	}
	
	/**
	 * callbackArg comes back unchanged, letting one listener tell concurrent requests apart.
	 */
	public static interface a {
		public void a(Bitmap bitmap, int callbackArg);
	}

}
