/*
 * A pager page with a ring menu of six bird images: clicking an item shows that item's overlay
 * image with the zoom animation and plays its sound clip, and the overlay is hidden again when the
 * animation ends. onCreateView registers the fragment as all four CircleLayout listeners, so root
 * and the overlay fields are set before any callback can arrive. All items share one MediaPlayer,
 * which each click stops, releases and replaces, so only one clip plays at a time. Center taps and
 * finished rotations both give a short full spin, and selection events do nothing.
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
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.dormelor.circleview.CircleLayout;

public class Third_screen extends Fragment implements
		CircleLayout.OnItemSelectedListener, CircleLayout.OnItemClickListener,
		CircleLayout.OnRotationFinishedListener,CircleLayout.OnCenterClickListener {

	/**
	 * Static, so every instance shares the context from the most recent newInstance or
	 * onCreateView call.
	 */
	static Context mContext;
	/**
	 * The inflated layout; onCenterClick finds the ring images through it, so it must be set in
	 * onCreateView before any center tap.
	 */
	ViewGroup root;
	/**
	 * Overlay images, one per ring item, each visible only while its zoom animation runs.
	 */
	ImageView iv_owl,iv_duck,iv_greenbird,iv_parrot,iv_peacock,iv_pegion;
	MediaPlayer mysound;

	/**
	 * The context is stored in the static field rather than in arguments; a fragment recreated by
	 * the system sets it from its activity in onCreateView.
	 */
	public static Fragment newInstance(Context context) {
		Third_screen f = new Third_screen();
		mContext = context;
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = (ViewGroup) inflater.inflate(R.layout.third_screen, null);
		mContext = getActivity();
		// An idle player gives the first click an object to call isPlaying and release on before
		// any clip has been created.
		mysound=new MediaPlayer();
		iv_greenbird=(ImageView)root.findViewById(R.id.iv_greenbird);
		iv_owl = (ImageView)root.findViewById(R.id.iv_owl);
		iv_parrot=(ImageView)root.findViewById(R.id.iv_parrot);
		iv_duck=(ImageView)root.findViewById(R.id.iv_duck);
		iv_pegion=(ImageView)root.findViewById(R.id.iv_pegion);
		iv_peacock=(ImageView)root.findViewById(R.id.iv_peacock);
		// The menu is not kept in a field; the listeners registered below are its only link to
		// this fragment.
		CircleLayout circleMenu = (CircleLayout)root.findViewById(R.id.main_circle_layout);
		// Set listeners
		circleMenu.setOnItemSelectedListener(this);
		circleMenu.setOnItemClickListener(this);
		circleMenu.setOnRotationFinishedListener(this);
		circleMenu.setOnCenterClickListener(this);
		return root;
	}

	@Override
	public void onDestroyView() {
		// The last clip's player is released along with the view.
		super.onDestroyView();
		if (mysound != null)
			mysound.release();
	}

	@Override
	public void onCenterClick() {
		// Center tap spins all six ring images by reusing the rotation-finished animation; the
		// name string is unused there.
		onRotationFinished(root.findViewById(R.id.main_greenbird_image), "");
		onRotationFinished(root.findViewById(R.id.main_owl_image), "");
		onRotationFinished(root.findViewById(R.id.main_peacock_image), "");
		onRotationFinished(root.findViewById(R.id.main_duck_image), "");
		onRotationFinished(root.findViewById(R.id.main_parrot_image), "");
		onRotationFinished(root.findViewById(R.id.main_pegion_image), "");
		
	}

	@Override
	public void onRotationFinished(View view, String name) {
		// Spin the view once around its center
		RotateAnimation animation = new RotateAnimation(0, 360,
				view.getWidth() / 2, view.getHeight() / 2);
		// One full 360-degree turn takes 250 ms.
		animation.setDuration(250L);
		view.startAnimation(animation);
	}

	@Override
	public void onItemClick(View view, String name) {
		// Each case below runs the same steps and differs only in the overlay image and the raw
		// sound resource.
		switch (view.getId()) {
		case R.id.main_greenbird_image:
			try{
			iv_greenbird.setVisibility(View.VISIBLE);
			// Loaded with the static context that newInstance or onCreateView set.
			Animation animationFadeIn = AnimationUtils.loadAnimation(mContext, R.anim.zoom);
			// setAnimation only attaches the animation; it runs when the view is next drawn, which
			// the VISIBLE change just above brings about.
			iv_greenbird.setAnimation(animationFadeIn);
			// The old player is stopped and released before the field is replaced.
			if(mysound.isPlaying()){
				mysound.stop();
			}
			mysound.release();
			 // MediaPlayer.create returns null if the resource cannot be prepared; the start call
			 // would then throw and be caught below, which hides the overlay again.
			 mysound = MediaPlayer.create(mContext, R.raw.finch);
				mysound.start();
			// The end callback hides the overlay again, so it shows only for the length of the
			// zoom animation.
			animationFadeIn.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					iv_greenbird.setVisibility(View.GONE);

				}
			});}
			catch(Exception e){iv_greenbird.setVisibility(View.GONE);}

			break;
		// Same steps as the green bird case, using the owl overlay and clip.
		case R.id.main_owl_image:
			
			try{
			iv_owl.setVisibility(View.VISIBLE);
			Animation animationFadeIn1 = AnimationUtils.loadAnimation(mContext, R.anim.zoom);
			iv_owl.setAnimation(animationFadeIn1);
			if(mysound.isPlaying()){
				mysound.stop();
			}
			mysound.release();
			 mysound = MediaPlayer.create(mContext, R.raw.owl);
				mysound.start();
			animationFadeIn1.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					iv_owl.setVisibility(View.GONE);

				}
			});
			}catch(Exception e){iv_owl.setVisibility(View.GONE);}
			break;
		// Same steps, using the peacock overlay and clip.
		case R.id.main_peacock_image:
			try{
			iv_peacock.setVisibility(View.VISIBLE);
			Animation animationFadeIn2 = AnimationUtils.loadAnimation(mContext, R.anim.zoom);
			iv_peacock.setAnimation(animationFadeIn2);
			if(mysound.isPlaying()){
				mysound.stop();
			}
			mysound.release();
			 mysound = MediaPlayer.create(mContext, R.raw.peacock_sound);
				mysound.start();
			animationFadeIn2.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					iv_peacock.setVisibility(View.GONE);

				}
			});
			}catch(Exception e){iv_peacock.setVisibility(View.GONE);}
			break;
		// Same steps, using the duck overlay and clip.
		case R.id.main_duck_image:
			
			try{
			iv_duck.setVisibility(View.VISIBLE);
			Animation animationFadeIn3 = AnimationUtils.loadAnimation(mContext, R.anim.zoom);
			iv_duck.setAnimation(animationFadeIn3);
			if(mysound.isPlaying()){
				mysound.stop();
			}
			mysound.release();
			 mysound = MediaPlayer.create(mContext, R.raw.duck);
				mysound.start();
			animationFadeIn3.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					iv_duck.setVisibility(View.GONE);

				}
			});
			}catch(Exception e){iv_duck.setVisibility(View.GONE);}
			break;
		// Same steps, using the parrot overlay and clip.
		case R.id.main_parrot_image:
			try{
			iv_parrot.setVisibility(View.VISIBLE);
			Animation animationFadeIn4 = AnimationUtils.loadAnimation(mContext, R.anim.zoom);
			iv_parrot.setAnimation(animationFadeIn4);
			if(mysound.isPlaying()){
				mysound.stop();
			}
			mysound.release();
			 mysound = MediaPlayer.create(mContext, R.raw.parrot);
				mysound.start();
			animationFadeIn4.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					iv_parrot.setVisibility(View.GONE);

				}
			});
			}catch(Exception e){iv_parrot.setVisibility(View.GONE);}
			break;
		// Same steps with the pegion overlay; the clip it plays is the rooster resource.
		case R.id.main_pegion_image:
			try{
			iv_pegion.setVisibility(View.VISIBLE);
			Animation animationFadeIn5 = AnimationUtils.loadAnimation(mContext, R.anim.zoom);
			iv_pegion.setAnimation(animationFadeIn5);
			if(mysound.isPlaying()){
				mysound.stop();
			}
			mysound.release();
			 mysound = MediaPlayer.create(mContext, R.raw.rooster);
				mysound.start();
			animationFadeIn5.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					iv_pegion.setVisibility(View.GONE);

				}
			});
			}catch(Exception e){iv_pegion.setVisibility(View.GONE);}
			break;	
		// Clicks on views whose id matches none of the six cases show nothing and leave the
		// current clip playing.
		default:
			break;
		}
	}
	
	@Override
	public void onItemSelected(View view, String name) {
		// With only a default branch, selection changes have no effect; all feedback comes from
		// clicks, center taps and finished rotations.
		switch (view.getId()) {
		default:
			break;
		}
	}

}
