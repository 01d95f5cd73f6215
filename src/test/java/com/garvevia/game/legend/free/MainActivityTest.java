/*
 * Checks the screen after MainActivity starts. collect walks the decor view tree depth first and
 * gathers each Button and Banner in layout order. The test prints them, asserts the four button
 * labels in order, checks that the last view found is the Banner, and checks that
 * MainActivity.context holds this activity.
 */
package com.garvevia.game.legend.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.startapp.android.publish.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start: MainActivity through create, start and resume, as Android launches it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

	@Test
	public void startShowsTheFourControlsAndTheBanner() {
		MainActivity activity = startMain();
		List<String> buttons = new ArrayList<String>();
		List<TextView> shown = new ArrayList<TextView>();
		collect(activity.getWindow().getDecorView(), shown);
		for (TextView view : shown) {
			System.out.println("Screen shows " + (view instanceof Button ? "button: " : "banner: ") + view.getText());
			if (view instanceof Button) {
				buttons.add(view.getText().toString());
			}
		}
		assertEquals(Arrays.asList("Ad with activity", "Rank", "Ad", "Remove ads"), buttons);
		// The last collected view must be the Banner, so it comes after all four buttons in the
		// tree.
		assertEquals(Banner.class, shown.get(shown.size() - 1).getClass());
		assertSame(activity, MainActivity.context);
	}

	private static void collect(View view, List<TextView> found) {
		// Banner extends TextView, so the cast below holds for both kinds; matched views are not
		// walked into.
		if (view instanceof Button || view instanceof Banner) {
			found.add((TextView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), found);
			}
		}
	}
}
