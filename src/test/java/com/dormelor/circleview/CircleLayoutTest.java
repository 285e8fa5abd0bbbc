/*
 * Drives the first page's ring through the MainActivity that shows it by sending it touch events.
 * It then checks what the page does in response: a tap on an item shows one overlay, a tap on the
 * centre spins every item, a tap elsewhere does nothing, and a drag turns the ring and spins the
 * item that stops at the top. Each test gets a fresh activity from the field initialisers.
 */
package com.dormelor.circleview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.dormelor.soundtrack.MainActivity;
import com.dormelor.soundtrack.R;

/** The ring's rules, on the first page's ring as MainActivity shows it. */
@RunWith(RobolectricTestRunner.class)
public class CircleLayoutTest {

	/**
	 * Item views in the ring's child order. The drag test needs index 4 to be the child that
	 * finishTurn picks after a third of a turn.
	 */
	private static final int[] ITEMS = { R.id.main_elephant_image, R.id.main_monkey_image,
			R.id.main_bear_image, R.id.main_cat_image, R.id.main_dog_image, R.id.main_lion_image };
	/**
	 * The first page's overlays; every test counts how many of them are visible.
	 */
	private static final int[] OVERLAYS = { R.id.iv_lion, R.id.iv_elephant, R.id.iv_monkey,
			R.id.iv_snake, R.id.iv_owl, R.id.iv_dog };

	/**
	 * Built and resumed anew for each test, so the ring starts unturned with its first child at
	 * the top.
	 */
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	private final CircleLayout ring = (CircleLayout) activity.findViewById(R.id.main_circle_layout);

	private void touch(int action, double x, double y) {
		// Down time and event time are both zero and there is no meta state; only the action and
		// the position matter to the ring.
		MotionEvent event = MotionEvent.obtain(0, 0, action, (float) x, (float) y, 0);
		// Goes through dispatchTouchEvent, so the event reaches the ring's onTouchEvent by the
		// usual path.
		ring.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * A down and an up at one point never pass the touch slop, so the ring treats the pair as a
	 * tap.
	 */
	private void tap(double x, double y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private View item(int index) {
		return activity.findViewById(ITEMS[index]);
	}

	private int visibleOverlays() {
		int visible = 0;
		for (int id : OVERLAYS) {
			if (activity.findViewById(id).getVisibility() == View.VISIBLE) {
				visible++;
			}
		}
		return visible;
	}

	private int spinningItems() {
		int spinning = 0;
		for (int i = 0; i < ITEMS.length; i++) {
			if (item(i).getAnimation() instanceof RotateAnimation) {
				spinning++;
			}
		}
		return spinning;
	}

	@Test
	public void tapOnAnItemShowsThatItemsOverlay() {
		View bear = item(2);
		// The tap plays the bear's sound, so its source is registered with Robolectric's player
		// first.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ activity.getPackageName() + "/" + R.raw.bear), new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Child bounds are in the ring's coordinates, the same ones its touch events use, so this
		// point lies inside the bear.
		tap((bear.getLeft() + bear.getRight()) / 2.0, (bear.getTop() + bear.getBottom()) / 2.0);
		// The overlay the page shows for the bear is iv_snake.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_snake).getVisibility());
		assertEquals(1, visibleOverlays());
		assertEquals(0, spinningItems());
	}

	@Test
	public void tapOnTheCentreSpinsAllSixItems() {
		// The centre lies inside no child and within half the radius of it, so the tap reaches the
		// centre listener.
		tap(ring.getWidth() / 2.0, ring.getHeight() / 2.0);
		assertEquals(6, spinningItems());
		assertEquals(0, visibleOverlays());
	}

	@Test
	public void tapOnAnEmptySpotDoesNothing() {
		// A point by the corner lies outside every child and farther than half the radius from the
		// centre.
		tap(2, 2);
		assertEquals(0, spinningItems());
		assertEquals(0, visibleOverlays());
	}

	@Test
	public void dragTurnsTheItemsAndSpinsTheOneThatStopsAtTheTop() {
		double cx = ring.getWidth() / 2.0, cy = ring.getHeight() / 2.0;
		View elephant = item(0), dog = item(4);
		// Within one pixel, because the layout rounds each child's position.
		assertEquals(cx, (elephant.getLeft() + elephant.getRight()) / 2.0, 1);
		assertTrue(elephant.getTop() < cy);

		// A third of a turn clockwise, from the right of the centre to below left of it.
		touch(MotionEvent.ACTION_DOWN, cx + 100, cy);
		// lastTouchAngle stays at the down angle of 0 degrees until the slop is passed. Whichever
		// move starts the turn therefore adds everything since the down, and the total is 120
		// degrees. finishTurn then takes round(-120 * 6 / 360) = -2 steps, which wraps to child 4,
		// the dog.
		for (int degrees = 20; degrees <= 120; degrees += 20) {
			double angle = Math.toRadians(degrees);
			touch(MotionEvent.ACTION_MOVE, cx + 100 * Math.cos(angle), cy + 100 * Math.sin(angle));
		}
		// The up lands on the 120 degree point too, since cos 120 is -0.5; the up only ends the
		// turn and adds nothing.
		touch(MotionEvent.ACTION_UP, cx - 50, cy + 100 * Math.sin(Math.toRadians(120)));
		// Checked at once, because the listeners run inside the up event.
		assertTrue(dog.getAnimation() instanceof RotateAnimation);
		assertEquals(1, spinningItems());
		assertEquals(0, visibleOverlays());

		// Laid out again: the elephant went from the top to the lower right, the dog to the top.
		shadowOf(Looper.getMainLooper()).idle();
		// The moves only requested layout, and idling runs it. The elephant moves to -90 + 120 =
		// 30 degrees, right of and below the centre, and the dog moves to -90 + 120 + 240 = 270,
		// the top.
		assertTrue((elephant.getLeft() + elephant.getRight()) / 2.0 > cx);
		assertTrue((elephant.getTop() + elephant.getBottom()) / 2.0 > cy);
		assertEquals(cx, (dog.getLeft() + dog.getRight()) / 2.0, 1);
		assertTrue(dog.getBottom() < cy);
	}
}
