/*
 * Taps every item on each of the four pages. It checks that the page plays the item's raw sound
 * through its mysound player and shows the item's overlay until two seconds of idling have passed.
 * A sound is registered just before its tap, and the tap is a down and an up sent to the ring at
 * the item's centre. Further tests check that a second tap releases the earlier player, that
 * destroying the activity releases the last one, and that a page rebuilt by recreate with its
 * static context cleared still plays.
 */
package com.dormelor.soundtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.dormelor.circleview.CircleLayout;

/** Each item of each page, tapped on its ring as MainActivity shows it. */
@RunWith(RobolectricTestRunner.class)
public class SoundsTest {

	/**
	 * Kept so that tests can later pause, stop, destroy or recreate the activity.
	 */
	private final ActivityController<MainActivity> controller =
			Robolectric.buildActivity(MainActivity.class).setup();
	/**
	 * Not final: recreate yields a new activity, and showPage reads this field.
	 */
	private MainActivity activity = controller.get();
	/**
	 * Set by showPage to the fragment on screen; the player functions and the second-tap test read
	 * it.
	 */
	private Fragment page;

	private View showPage(int position) {
		((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(position, false);
		// Idling lets the pager make the page's fragment and lay out its view before the lookup
		// below.
		shadowOf(Looper.getMainLooper()).idle();
		page = activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
		return page.getView();
	}

	/** The host's part: Robolectric's player plays only the sources that a test registers. */
	private void registerSound(int sound) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ activity.getPackageName() + "/" + sound), new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	private void tap(View root, int item) {
		View view = root.findViewById(item);
		// Child bounds are relative to the ring, the coordinates its touch events use, so the
		// centre of the bounds lies inside the item.
		float x = (view.getLeft() + view.getRight()) / 2f, y = (view.getTop() + view.getBottom()) / 2f;
		View ring = root.findViewById(R.id.main_circle_layout);
		// A down and an up at one point with no move in between, which the ring reports as a tap
		// on that item.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
			ring.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	/**
	 * Taps the page's items in turn; each entry is an item, the raw sound it plays and the overlay
	 * it shows until the zoom ends.
	 */
	private void checkPage(int position, Function<Fragment, MediaPlayer> player, int... entries) {
		View root = showPage(position);
		assertTrue(root.findViewById(R.id.main_circle_layout) instanceof CircleLayout);
		// Entries come in threes: the item, sound and overlay are at i, i + 1 and i + 2.
		for (int i = 0; i < entries.length; i += 3) {
			registerSound(entries[i + 1]);
			View overlay = root.findViewById(entries[i + 2]);
			assertEquals(View.GONE, overlay.getVisibility());

			tap(root, entries[i]);
			// The player is read through the function after the tap, because a tap can leave a new
			// player in the fragment's field.
			assertEquals(entries[i + 1], shadowOf(player.apply(page)).getSourceResId());
			assertTrue(player.apply(page).isPlaying());
			assertEquals(View.VISIBLE, overlay.getVisibility());

			// Two seconds of idling outlast the zoom, after which the overlay must be gone again.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			assertEquals(View.GONE, overlay.getVisibility());
		}
	}

	@Test
	public void animals() {
		checkPage(0, fragment -> ((First_screen) fragment).mysound,
				R.id.main_elephant_image, R.raw.elephant, R.id.iv_elephant,
				R.id.main_bear_image, R.raw.bear, R.id.iv_snake,
				R.id.main_monkey_image, R.raw.chimpanzee, R.id.iv_monkey,
				R.id.main_dog_image, R.raw.dog1, R.id.iv_dog,
				R.id.main_cat_image, R.raw.cat_meow, R.id.iv_owl,
				R.id.main_lion_image, R.raw.lions, R.id.iv_lion);
	}

	@Test
	public void vehicles() {
		checkPage(1, fragment -> ((Second_screen) fragment).mysound,
				R.id.main_bike_image, R.raw.boat_horn, R.id.iv_boat,
				R.id.main_car_image, R.raw.car_horn, R.id.iv_car,
				R.id.main_bus_image, R.raw.bus_horn, R.id.iv_bus,
				R.id.main_heli_image, R.raw.jet_sound, R.id.iv_aeroplane,
				R.id.main_trainr_image, R.raw.train_sound, R.id.iv_train,
				R.id.main_truck_image, R.raw.truck_horn, R.id.iv_truck);
	}

	@Test
	public void birds() {
		checkPage(2, fragment -> ((Third_screen) fragment).mysound,
				R.id.main_greenbird_image, R.raw.finch, R.id.iv_greenbird,
				R.id.main_owl_image, R.raw.owl, R.id.iv_owl,
				R.id.main_peacock_image, R.raw.peacock_sound, R.id.iv_peacock,
				R.id.main_duck_image, R.raw.duck, R.id.iv_duck,
				R.id.main_parrot_image, R.raw.parrot, R.id.iv_parrot,
				R.id.main_pegion_image, R.raw.rooster, R.id.iv_pegion);
	}

	@Test
	public void whistles() {
		checkPage(3, fragment -> ((Fourth_screen) fragment).mysound,
				R.id.main_w1_image, R.raw.w1, R.id.iv_w1,
				R.id.main_w2_image, R.raw.w2, R.id.iv_w2,
				R.id.main_w3_image, R.raw.w3, R.id.iv_w3,
				R.id.main_w4_image, R.raw.w4, R.id.iv_w4,
				R.id.main_w5_image, R.raw.w5, R.id.iv_w5,
				R.id.main_w6_image, R.raw.w6, R.id.iv_w6);
	}

	@Test
	public void secondTapStopsAndReleasesTheSoundStillPlaying() {
		View root = showPage(0);
		registerSound(R.raw.elephant);
		registerSound(R.raw.bear);
		tap(root, R.id.main_elephant_image);
		MediaPlayer first = ((First_screen) page).mysound;
		assertTrue(first.isPlaying());

		// Tapping another item while the first sound plays must leave a different player in the
		// field. It must also put the first player into the END state, which a release leads to.
		tap(root, R.id.main_bear_image);
		MediaPlayer second = ((First_screen) page).mysound;
		assertNotSame(first, second);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertEquals(R.raw.bear, shadowOf(second).getSourceResId());
		assertTrue(second.isPlaying());

		// Tearing the activity down must release the player it still holds.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
	}

	@Test
	public void pageRestoredInANewProcessStillPlays() {
		// Showing the birds page makes it part of the state that recreate saves and restores.
		showPage(2);
		Third_screen.mContext = null; // a new process has not run newInstance
		// recreate rebuilds the activity and restores its fragments from saved state, so
		// Third_screen is made again without newInstance. The field is updated so that showPage
		// uses the new activity.
		activity = controller.recreate().get();
		View root = showPage(2);
		registerSound(R.raw.owl);
		tap(root, R.id.main_owl_image);
		// The restored page must still play the owl's sound.
		assertEquals(R.raw.owl, shadowOf(((Third_screen) page).mysound).getSourceResId());
	}
}
