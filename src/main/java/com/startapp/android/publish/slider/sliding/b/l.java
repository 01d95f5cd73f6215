/*
 * Static view helpers whose behaviour is picked once, at class load, from the SDK level through a
 * subclass chain a to f. Each subclass overrides only what its level adds. The base gives no
 * effect, a 10 ms delayed invalidate, 0 from b, and the plain parent. ICE_CREAM_SANDWICH and later
 * apply effects through n. HONEYCOMB and ICE_CREAM_SANDWICH take the invalidate delay from m.
 * JELLY_BEAN and later invalidate and find the parent through o. JELLY_BEAN_MR1 computes b through
 * p.
 */
package com.startapp.android.publish.slider.sliding.b;

import android.os.Build;
import android.view.View;
import android.view.ViewParent;

public class l {
	
	interface g {
    	
    	
		void a(View view);

		void a(View view, com.startapp.android.publish.slider.sliding.b.a effect);

		int b(View view);

		ViewParent c(View view);
    }
	
	static g a;
	
	static {
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        	a = new f();
        } else if (version >= Build.VERSION_CODES.JELLY_BEAN) {
        	a = new e();
        } else if (version >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        	a = new d();
        } else if (version >= Build.VERSION_CODES.HONEYCOMB) {
        	a = new c();
        } else if (version >= Build.VERSION_CODES.GINGERBREAD) {
        	a = new b();
        } else {
        	a = new a();
        }
    }
	
	public static void a(View view, com.startapp.android.publish.slider.sliding.b.a effect) {
		a.a(view, effect);
	}
	
	public static void a(View view) {
		
		a.a(view);
	}
	
	public static int b(View view) {
		return a.b(view);
	}
	
	public static ViewParent c(View view) {
		return a.c(view);
	}
	
	
	
	static class f extends e {
		
    	
    	public int b(View view) {
    		return p.a(view);
    	}
    }
	
	static class e extends d {
    	
    	/**
    	 * This override bypasses the delayed invalidate, so the delay from a() matters only below
    	 * JELLY_BEAN.
    	 */
    	public void a(View view) {
    		o.a(view);
		}
    	
    	public ViewParent c(View view) {
    		return o.b(view);
    	}
    }
	
	static class d extends c {
    	
    	public void a(View view, com.startapp.android.publish.slider.sliding.b.a effect) {
    		n.a(view, effect.a());
    	}
    }
	
	static class c extends b {
		
		/**
		 * Replaces the 10 ms base delay for HONEYCOMB through ICE_CREAM_SANDWICH levels.
		 */
		long a() {
			return m.a();
		}
	}
	
	static class b extends a {
		
	}
	
	/**
	 * Baseline for the oldest levels; GINGERBREAD (b) inherits it unchanged.
	 */
	static class a implements g {
    	
    	public void a(View view, com.startapp.android.publish.slider.sliding.b.a effect) {
    		
    	}
    	
    	public void a(View view) {
			view.postInvalidateDelayed(a());
		}
    	
    	long a() {
    		return 10l;
    	}
    	
    	public int b(View view) {
    		return 0;
    	}
    	
    	public ViewParent c(View view) {
    		return  view.getParent();
    	}
    }
	
	
}
