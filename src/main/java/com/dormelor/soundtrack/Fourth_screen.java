/*
 * Implements another page with the same design as the first: a CircleLayout menu of six items
 * whose taps show an overlay image with a zoom animation and play the matching raw clip w1 to w6.
 * onCreateView sets root, the overlays, the static mContext and an idle player, so it must run
 * before any callback. All taps share one MediaPlayer, which each tap stops, releases and
 * replaces, and which onDestroyView releases. A center tap spins all six items through the
 * rotation handler, and selection events are accepted but do nothing.
 */
package com.dormelor.soundtrack;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.dormelor.circleview.CircleLayout;
import com.dormelor.circleview.CircleLayout.OnCenterClickListener;
import com.dormelor.circleview.CircleLayout.OnItemClickListener;
import com.dormelor.circleview.CircleLayout.OnItemSelectedListener;
import com.dormelor.circleview.CircleLayout.OnRotationFinishedListener;

/**
 * Acts as the listener for every CircleLayout callback it registers in onCreateView.
 */
public class Fourth_screen  extends Fragment implements OnItemSelectedListener,
		OnItemClickListener, OnRotationFinishedListener, OnCenterClickListener {

	/**
	 * Overlays matched one to one with the menu items w1 to w6. Each is shown on its item's tap
	 * and set GONE when its animation ends or the tap fails.
	 */
	ImageView iv_w1, iv_w2, iv_w3, iv_w4, iv_w5, iv_w6;
	MediaPlayer mysound;
	 /**
	  * Shared across instances; set by newInstance and again by onCreateView from the activity.
	  */
	 static Context mContext;
	 /**
	  * Factory used in place of the constructor. It only sets the shared static mContext, which
	  * onCreateView then overwrites with the activity.
	  */
	 public static Fragment newInstance(Context context) {
	       Fourth_screen myFragment = new Fourth_screen();
	         mContext = context;
	        return myFragment;
	    }
	/**
	 * Kept so onCenterClick can find the six item views after inflation.
	 */
	ViewGroup root;
	  @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
		 
		  // The layout resource is named forth_screen. With no parent given, the fragment manager
		  // attaches the returned view itself.
		  root= (ViewGroup)inflater.inflate(R.layout.forth_screen, null); 
		  mContext = getActivity();
		  // An idle player, so the first tap can call isPlaying and release without a null check.
		  mysound = new MediaPlayer();	
		    iv_w1 = (ImageView) root.findViewById(R.id.iv_w1);
			 iv_w2 = (ImageView) root.findViewById(R.id.iv_w2);
			 iv_w3 = (ImageView) root.findViewById(R.id.iv_w3);
			 iv_w4 = (ImageView) root.findViewById(R.id.iv_w4);
			 iv_w5 = (ImageView) root.findViewById(R.id.iv_w5);
			iv_w6 = (ImageView) root.findViewById(R.id.iv_w6);
		 
		// The menu hands the tapped item view to onItemClick, which matches it by id.
		CircleLayout circleMenu = (CircleLayout)root.findViewById(R.id.main_circle_layout);
		circleMenu.setOnItemSelectedListener(this);
		circleMenu.setOnItemClickListener(this);
		circleMenu.setOnRotationFinishedListener(this);
		circleMenu.setOnCenterClickListener(this);

	  return root;
	 }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// mysound is null after a failed MediaPlayer.create in onItemClick, so the null check is
		// needed before releasing.
		if (mysound != null)
			mysound.release();
	}

	  @Override
	public void onCenterClick() {
		// Spins every item once; each id must exist in forth_screen, or onRotationFinished would
		// throw on a null view.
		onRotationFinished(root.findViewById(R.id.main_w1_image), "");
		onRotationFinished(root.findViewById(R.id.main_w2_image), "");

		onRotationFinished(root.findViewById(R.id.main_w3_image), "");

		onRotationFinished(root.findViewById(R.id.main_w4_image), "");

		onRotationFinished(root.findViewById(R.id.main_w5_image), "");

		onRotationFinished(root.findViewById(R.id.main_w6_image), "");

	}

	@Override
	public void onRotationFinished(View view, String name) {
		// Pivots on the view's center, computed with integer division: a 75 by 75 view turns about
		// (37, 37). The name argument is ignored.
		Animation an = new RotateAnimation(0.0f, 360.0f, view.getWidth() / 2,
				view.getHeight() / 2);
		
		an.setDuration(250);
		view.startAnimation(an);
	}

	@Override
	public void onItemClick(View view, String name) {
		// Ids other than the six items reach default and are ignored. Every case repeats the same
		// order: show the overlay, attach the zoom, replace the player, then hide the overlay when
		// the animation ends.
		switch (view.getId()) {
		case R.id.main_w1_image:

			try {

				iv_w1.setVisibility(View.VISIBLE);
				Animation fadeIn = AnimationUtils.loadAnimation(mContext,
						R.anim.zoom);
				iv_w1.setAnimation(fadeIn);
				// Stop and release before replacing the reference, otherwise the previous clip
				// would keep playing with no way left to reach it.
				if (mysound.isPlaying())
					mysound.stop();
				mysound.release();
				// Created already prepared from the raw resource w1; failures are caught below,
				// which hides the overlay again, and the tap is silently dropped.
				mysound = MediaPlayer.create(mContext, R.raw.w1);
				mysound.start();
				// Attached after setAnimation. The animation only runs once this UI-thread call
				// has returned, so the end callback is still delivered.
				fadeIn.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						iv_w1.setVisibility(View.GONE);

					}
				});

			} catch (Exception e) {
				// Catches a null player, either from create or left over from an earlier failure.
				// The overlay is hidden and the tap plays no sound.
				iv_w1.setVisibility(View.GONE);

			}
			break;
		case R.id.main_w2_image:
			try {

				iv_w2.setVisibility(View.VISIBLE);
				Animation fadeIn = AnimationUtils.loadAnimation(mContext,
						R.anim.zoom);
				iv_w2.setAnimation(fadeIn);
				if (mysound.isPlaying())
					mysound.stop();
				mysound.release();
				mysound = MediaPlayer.create(mContext, R.raw.w2);
				mysound.start();
				fadeIn.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						iv_w2.setVisibility(View.GONE);

					}
				});

			} catch (Exception e) {
				iv_w2.setVisibility(View.GONE);

			}
			break;
		case R.id.main_w3_image:
			try {

				iv_w3.setVisibility(View.VISIBLE);
				Animation fadeIn = AnimationUtils.loadAnimation(mContext,
						R.anim.zoom);
				iv_w3.setAnimation(fadeIn);
				if (mysound.isPlaying())
					mysound.stop();
				mysound.release();
				mysound = MediaPlayer.create(mContext, R.raw.w3);
				mysound.start();
				fadeIn.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						iv_w3.setVisibility(View.GONE);

					}
				});

			} catch (Exception e) {
				iv_w3.setVisibility(View.GONE);

			}
			break;
		case R.id.main_w4_image:
			try {

				iv_w4.setVisibility(View.VISIBLE);
				Animation fadeIn = AnimationUtils.loadAnimation(mContext,
						R.anim.zoom);
				iv_w4.setAnimation(fadeIn);
				if (mysound.isPlaying())
					mysound.stop();
				mysound.release();
				mysound = MediaPlayer.create(mContext, R.raw.w4);
				mysound.start();
				fadeIn.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						iv_w4.setVisibility(View.GONE);

					}
				});

			} catch (Exception e) {
				iv_w4.setVisibility(View.GONE);

			}
			break;
		case R.id.main_w5_image:
			try {

				iv_w5.setVisibility(View.VISIBLE);
				Animation fadeIn = AnimationUtils.loadAnimation(mContext,
						R.anim.zoom);
				iv_w5.setAnimation(fadeIn);
				if (mysound.isPlaying())
					mysound.stop();
				mysound.release();
				mysound = MediaPlayer.create(mContext, R.raw.w5);
				mysound.start();
				fadeIn.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						iv_w5.setVisibility(View.GONE);

					}
				});

			} catch (Exception e) {
				iv_w5.setVisibility(View.GONE);

			}
			break;
		case R.id.main_w6_image:

			try {

				iv_w6.setVisibility(View.VISIBLE);
				Animation fadeIn = AnimationUtils.loadAnimation(mContext,
						R.anim.zoom);
				iv_w6.setAnimation(fadeIn);
				if (mysound.isPlaying())
					mysound.stop();
				mysound.release();
				mysound = MediaPlayer.create(mContext, R.raw.w6);
				mysound.start();
				fadeIn.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						iv_w6.setVisibility(View.GONE);

					}
				});

			} catch (Exception e) {
				iv_w6.setVisibility(View.GONE);

			}
			break;
		default:
			break;

		}
	}

	@Override
	public void onItemSelected(View view, String name) {
		// Every case, including default, only breaks, so selecting an item has no effect.
		switch (view.getId()) {
		case R.id.main_w1_image:

			break;
		case R.id.main_w2_image:
			break;
		case R.id.main_w3_image:

			break;
		case R.id.main_w4_image:

			break;
		case R.id.main_w5_image:

			break;
		case R.id.main_w6_image:

			break;

		default:
			break;
		}
	}
}
