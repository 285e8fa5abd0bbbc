/*
 * Implements one page of a paged screen. The page shows a CircleLayout menu of six items, and
 * tapping an item shows that item's overlay image with a zoom animation and plays a raw sound
 * clip. onCreateView must run before any menu callback, because it sets root, the overlay fields,
 * the shared static mContext and the first MediaPlayer. All taps share the single mysound player:
 * each tap stops and releases the current player and installs a new one, and onDestroyView
 * releases whichever player is left. A center tap spins all six items by calling the same handler
 * the menu calls when a rotation finishes.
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
 * Registers itself for all four CircleLayout callbacks. Only clicks, center clicks and finished
 * rotations have effects, since onItemSelected is empty.
 */
public class First_screen  extends Fragment implements OnItemSelectedListener,
		OnItemClickListener, OnRotationFinishedListener,OnCenterClickListener {

	/**
	 * Overlay images that become VISIBLE on their item's tap and GONE when the zoom animation ends
	 * or the tap fails. Items map to overlays by case, not by name: the bear item uses iv_snake
	 * and the cat item uses iv_owl.
	 */
	ImageView iv_lion, iv_elephant,iv_monkey,iv_snake,iv_owl,iv_dog;
	/**
	 * Player shared by all taps. It starts as an idle MediaPlayer so the first tap can call
	 * isPlaying and release without a null check, and it becomes null if a later
	 * MediaPlayer.create fails.
	 */
	MediaPlayer mysound;
	 /**
	  * Static, so the context set by the most recent newInstance or onCreateView call is shared by
	  * every instance of this class; onItemClick loads animations and sounds through it.
	  */
	 static Context mContext;
	 /**
	  * Use this factory instead of the constructor; onCreateView sets mContext again from the
	  * activity, so a page that the system restores has it too.
	  */
	 public static Fragment newInstance(Context context) {
	       First_screen myFragment = new First_screen();
	         mContext = context;
	        return myFragment;
	    }
	/**
	 * The inflated page, kept so onCenterClick can look up the menu item views after onCreateView
	 * has returned.
	 */
	ViewGroup root;
	  @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
		 
		  // Inflated with no parent, so nothing is attached here; the fragment manager adds the
		  // returned view to the container.
		  root= (ViewGroup)inflater.inflate(R.layout.first_screen, null); 
		  mContext = getActivity();
		  mysound = new MediaPlayer();	
		iv_lion = (ImageView)root.findViewById(R.id.iv_lion);
		iv_elephant = (ImageView)root.findViewById(R.id.iv_elephant);
		iv_monkey = (ImageView)root.findViewById(R.id.iv_monkey);
		iv_snake = (ImageView)root.findViewById(R.id.iv_snake);
		iv_owl = (ImageView)root.findViewById(R.id.iv_owl);
		iv_dog = (ImageView)root.findViewById(R.id.iv_dog);

		 
		// The menu reports to this fragment through all four listener interfaces and passes back
		// the item view, which onItemClick matches by id.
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
		// The null check covers a failed MediaPlayer.create in onItemClick; otherwise the current
		// player, playing or idle, is released along with the view.
		if (mysound != null)
			mysound.release();
	}

	 
	
	@Override
	public void onCenterClick() {
		// Reuses the rotation handler to spin each of the six items once. Every id must resolve in
		// first_screen, because a null view would throw in onRotationFinished.
		onRotationFinished(root.findViewById(R.id.main_elephant_image), "");
		onRotationFinished(root.findViewById(R.id.main_monkey_image), "");
		onRotationFinished(root.findViewById(R.id.main_bear_image), "");
		onRotationFinished(root.findViewById(R.id.main_cat_image), "");
		onRotationFinished(root.findViewById(R.id.main_dog_image), "");
		onRotationFinished(root.findViewById(R.id.main_lion_image), "");
	}

	@Override
	public void onRotationFinished(View view, String name) {
		// The pivot is the view's center in its own pixels, using integer division: a 101 by 80
		// view turns about (50, 40). The name argument is not used.
		Animation an = new RotateAnimation(0.0f, 360.0f, view.getWidth() / 2,
				view.getHeight() / 2);
		// One full turn in 250 ms, so the view ends in the same pose it started in.
		an.setDuration(250);

		view.startAnimation(an);
	}

	@Override
	public void onItemClick(View view, String name) {
		// Only the six item ids act, and any other id falls to default and does nothing. The cases
		// play elephant, bear, chimpanzee, dog1, cat_meow and lions respectively.
		switch (view.getId()) {

		// Every case follows the same order: show the overlay, attach the zoom animation, stop and
		// release the previous player, create and start the new one, then hide the overlay when the
		// animation ends. Stopping first keeps only one sound audible at a time.
		case R.id.main_elephant_image:
			try
			{
				
				iv_elephant.setVisibility(View.VISIBLE);
				Animation fadeIn = AnimationUtils.loadAnimation(mContext, R.anim.zoom);
				iv_elephant.setAnimation(fadeIn);
				if (mysound.isPlaying()) 
				     mysound.stop();
				mysound.release();
				// MediaPlayer.create returns an already prepared player, so start() can follow
				// directly; a null return would throw on start(), and the catch below hides the
				// overlay again.
				mysound =  MediaPlayer.create(mContext, R.raw.elephant);
		  mysound.start();
		  // The listener is attached after setAnimation. This method runs on the UI thread, so the
		  // animation cannot end before it returns, and onAnimationEnd still fires.
		  fadeIn.setAnimationListener(new AnimationListener() {

		   @Override
		   public void onAnimationStart(Animation animation) {

		   }

		   @Override
		   public void onAnimationRepeat(Animation animation) {

		   }

		   @Override
		   public void onAnimationEnd(Animation animation) {
		    iv_elephant.setVisibility(View.GONE);

		   }
		  });
		  
				 }
			catch(Exception e)
			{
				// Reached when start fails on a null player from create, or when mysound is
				// already null from an earlier failure. The overlay is hidden again and the tap
				// plays nothing.
				iv_elephant.setVisibility(View.GONE);
				
			}
			break;
		case R.id.main_bear_image:
			try
			{
				
				iv_snake.setVisibility(View.VISIBLE);
				Animation fadeIn = AnimationUtils.loadAnimation(mContext, R.anim.zoom);
				iv_snake.setAnimation(fadeIn);
				if (mysound.isPlaying()) 
				     mysound.stop();
				mysound.release();
				mysound =  MediaPlayer.create(mContext, R.raw.bear);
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
		    iv_snake.setVisibility(View.GONE);

		   }
		  });
		  
				 }
			catch(Exception e)
			{
				iv_snake.setVisibility(View.GONE);
				
			}
			break;
		case R.id.main_monkey_image:
			try
			{
				
				iv_monkey.setVisibility(View.VISIBLE);
				Animation fadeIn = AnimationUtils.loadAnimation(mContext, R.anim.zoom);
				iv_monkey.setAnimation(fadeIn);
				if (mysound.isPlaying()) 
				     mysound.stop();
				mysound.release();
				mysound =  MediaPlayer.create(mContext, R.raw.chimpanzee);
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
		    iv_monkey.setVisibility(View.GONE);

		   }
		  });
		  
				 }
			catch(Exception e)
			{
				iv_monkey.setVisibility(View.GONE);
				
			}
		  break;
		case R.id.main_dog_image:
			try
			{
				
				iv_dog.setVisibility(View.VISIBLE);
				Animation fadeIn = AnimationUtils.loadAnimation(mContext, R.anim.zoom);
				iv_dog.setAnimation(fadeIn);
				if (mysound.isPlaying()) 
				     mysound.stop();
				mysound.release();
				mysound =  MediaPlayer.create(mContext, R.raw.dog1);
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
		    iv_dog.setVisibility(View.GONE);

		   }
		  });
		  
				 }
			catch(Exception e)
			{
				iv_dog.setVisibility(View.GONE);
				
			}
			break;
		// This case and the lion case wrap their body in a block. The break inside the block still
		// leaves the switch, so neither case falls through.
		case R.id.main_cat_image:{
			try
			{
				
				iv_owl.setVisibility(View.VISIBLE);
				Animation fadeIn = AnimationUtils.loadAnimation(mContext, R.anim.zoom);
				iv_owl.setAnimation(fadeIn);
				if (mysound.isPlaying()) 
				     mysound.stop();
				mysound.release();
				mysound =  MediaPlayer.create(mContext, R.raw.cat_meow);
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
		    iv_owl.setVisibility(View.GONE);

		   }
		  });
		  
				 }
			catch(Exception e)
			{
				iv_owl.setVisibility(View.GONE);
				
			}
			  break;
			}
		case R.id.main_lion_image:{
			try
			{
				
				iv_lion.setVisibility(View.VISIBLE);
				Animation fadeIn = AnimationUtils.loadAnimation(mContext, R.anim.zoom);
				iv_lion.setAnimation(fadeIn);
				if (mysound.isPlaying()) 
				     mysound.stop();
				mysound.release();
				mysound =  MediaPlayer.create(mContext, R.raw.lions);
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
		    iv_lion.setVisibility(View.GONE);

		   }
		  });
		  
				 }
			catch(Exception e)
			{
				iv_lion.setVisibility(View.GONE);
				
			}
			  break;
			}
			
	 


		
		default:
			break;

		}
	}

	/**
	 * Selection changes from the menu are ignored; only clicks trigger sounds and overlays.
	 */
	@Override
	public void onItemSelected(View view, String name) {
		 
	}
}
