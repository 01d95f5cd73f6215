/*
 * Forwards key events to a handler chosen once, at class load, from the running SDK level. Below
 * HONEYCOMB the handler ignores the event; from HONEYCOMB on it passes the event to g.a. The
 * static field a holds the handler that every call shares.
 */
package com.startapp.android.publish.slider.sliding.b;

import android.os.Build;
import android.view.KeyEvent;

public class f {
	
	static d a;
	
	static {
		final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.HONEYCOMB) {
        	a = new c();
        } else {
        	a = new a();
        }
	}
	
	interface d {
    	
    	void a(KeyEvent event);
    }
	
	public static void a(KeyEvent event) {
		a.a(event);
	}
	
	/**
	 * Adds nothing to b; it is the type selected for HONEYCOMB and later.
	 */
	static class c extends b {
    	
    }
	
	static class b extends a {

	    @Override
	    public void a(KeyEvent event) {
	        g.a(event);
	    }
	}
	
	static class a implements d {
    	
    	@Override
    	public void a(KeyEvent event) {
    	}
	}
	
}
