package com.garvevia.game.legend.free;

import com.parse.Parse;

import org.junit.After;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Each test's application initialises Parse, which allows one initialisation a JVM: undo it. */
public abstract class AppTest {

	@After
	public void destroyParse() throws Exception {
		// Its offline command queue never started watching the network here, and cannot stop.
		Field queue = Parse.class.getDeclaredField("eventuallyQueue");
		queue.setAccessible(true);
		queue.set(null, null);
		Method destroy = Parse.class.getDeclaredMethod("destroy");
		destroy.setAccessible(true);
		destroy.invoke(null);
	}
}
