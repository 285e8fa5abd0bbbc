/*
 * Checks that MainActivity's pager holds four pages and that swiping left moves through them in
 * order. Each page is a different fragment class that carries the circle layout. Pages are looked
 * up by tag in the fragment manager.
 */
package com.dormelor.soundtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	private final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);

	/**
	 * Looks up the fragment by the tag the pager's adapter gives the page at that position; it is
	 * null until that page has been made.
	 */
	private Fragment page(int position) {
		return activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
	}

	@Test
	public void opensOnFourPagesWithTheAnimalsFirst() {
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		assertEquals(First_screen.class, page(0).getClass());
		assertNotNull(page(0).getView().findViewById(R.id.main_circle_layout));
	}

	@Test
	public void swipingLeftShowsVehiclesThenBirdsThenWhistles() {
		Class<?>[] pages = { Second_screen.class, Third_screen.class, Fourth_screen.class };
		for (int i = 0; i < pages.length; i++) {
			pager.beginFakeDrag();
			// Drags nine tenths of a page to the left, so the pager settles on the next page once
			// the drag ends.
			pager.fakeDragBy(-pager.getWidth() * 0.9f);
			pager.endFakeDrag();
			// The pager ends its scroll in the frames that the host draws; Robolectric does not
			// scroll it there, so the test lets the time pass and asks for two frames' scrolling.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			pager.computeScroll();
			pager.computeScroll();
			// One page per swipe, so after swipe i the pager stands on page i + 1.
			assertEquals(i + 1, pager.getCurrentItem());
			assertEquals(pages[i], page(i + 1).getClass());
			assertNotNull(page(i + 1).getView().findViewById(R.id.main_circle_layout));
		}
	}
}
