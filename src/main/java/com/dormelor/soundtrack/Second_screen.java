/*
 * Shows a circular menu of vehicle images and reacts to taps on it. Tapping a menu item reveals a
 * matching overlay image with a zoom animation and plays a matching sound through a single
 * MediaPlayer. The player is stopped, released and recreated on each of these taps. A tap on the
 * centre spins six items with a short rotation. Every callback relies on root, the overlay fields
 * and mysound, which onCreateView sets, so the view must be created before any menu event arrives.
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

/**
 * Registers itself as all four CircleLayout listeners in onCreateView, so the menu delivers every
 * event straight to the methods below.
 */
public class Second_screen extends Fragment implements
CircleLayout.OnItemSelectedListener, CircleLayout.OnItemClickListener,
CircleLayout.OnRotationFinishedListener,CircleLayout.OnCenterClickListener{

	/**
	 * Static, so it is shared by every instance; set through newInstance and again by
	 * onCreateView, before onItemClick loads the animation and sound with it.
	 */
	static Context mContext;
	/**
	 * Inflated layout; onCenterClick looks up menu items through it.
	 */
	ViewGroup root;
	/**
	 * Holds at most one player at a time: an empty one from onCreateView, replaced on each handled
	 * click, and released in onDestroyView.
	 */
	MediaPlayer mysound;
	/**
	 * Overlay images that a click makes visible; each hides again when its zoom ends or when its
	 * case throws.
	 */
	ImageView iv_aeroplane,iv_train,iv_truck,iv_boat,iv_bus,iv_car; 
	
	/**
	 * Use this factory rather than the constructor; a later call, or onCreateView, replaces the
	 * context for all instances.
	 */
	public static Fragment newInstance(Context context) {
  		Second_screen f = new Second_screen();
 		mContext=context;
 		return f;
 	} 

 	
 	@Override
 	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
 		 // Inflating with a null parent leaves the view unattached; the fragment manager attaches
 		 // the returned root.
 		 root = (ViewGroup)inflater.inflate(R.layout.second_screen, null);
 		 // Replaces whatever context newInstance stored with the hosting activity, so clicks load
 		 // resources through the activity.
 		 mContext = getActivity();
  		 // Gives the first click a player to check with isPlaying and release before any sound has
  		 // been created.
  		 mysound=new MediaPlayer();
 		 iv_aeroplane=(ImageView)root.findViewById(R.id.iv_aeroplane);
 		 iv_train=(ImageView)root.findViewById(R.id.iv_train);
 		 iv_truck=(ImageView)root.findViewById(R.id.iv_truck);
 		 iv_boat=(ImageView)root.findViewById(R.id.iv_boat);
 		 iv_bus=(ImageView)root.findViewById(R.id.iv_bus);
 		 iv_car=(ImageView)root.findViewById(R.id.iv_car);
 		 
 		 // The menu keeps only these listener references, so nothing is wired until this point has
 		 // run.
 		 CircleLayout circleMenu = (CircleLayout) root.findViewById(R.id.main_circle_layout);
 		 circleMenu.setOnItemSelectedListener(this);
 		 circleMenu.setOnItemClickListener(this);
 		 circleMenu.setOnRotationFinishedListener(this);
 		 circleMenu.setOnCenterClickListener(this);
 		 
 		 return root;
 	}

	@Override
	public void onDestroyView() {
		// Frees the player tied to this view; the next onCreateView creates a fresh one.
		super.onDestroyView();
		if (mysound != null)
			mysound.release();
	}
 	
 
 
	
	/**
	 * Reuses onRotationFinished as a spin helper for six items looked up by id; that method
	 * ignores its name argument, so an empty string is passed.
	 */
	@Override
	public void onCenterClick() {
		// Spin every item of the circle once
		onRotationFinished(root.findViewById(R.id.main_bike_image), "");
		onRotationFinished(root.findViewById(R.id.main_car_image), "");
		onRotationFinished(root.findViewById(R.id.main_bus_image), "");
		onRotationFinished(root.findViewById(R.id.main_heli_image), "");
		onRotationFinished(root.findViewById(R.id.main_trainr_image), "");
		onRotationFinished(root.findViewById(R.id.main_truck_image), "");
	}


	@Override
	public void onRotationFinished(View view, String name) {
 		// The pivot is the view's own centre in pixels, so a 120 by 80 view turns about (60, 40);
 		// an unmeasured view has width 0 and turns about its corner.
 		Animation rotateAnimation = new RotateAnimation(0, 360,view.getWidth() / 2, view.getHeight() / 2);
 		// A full 0 to 360 turn over 250 ms ends in the starting orientation, so the spin leaves no
 		// lasting change.
 		rotateAnimation.setDuration(250);
 		view.startAnimation(rotateAnimation);
	}

	@Override
	public void onItemClick(View view, String name) {
 		// Pairs menu ids with overlays and sounds: bike with boat and boat_horn, car with
 		// car_horn, bus with bus_horn, heli with aeroplane and jet_sound, trainr with train_sound,
 		// truck with truck_horn.
 		switch (view.getId()) {

 		case R.id.main_bike_image:
 			try {
 				iv_boat.setVisibility(View.VISIBLE);
 				// A fresh Animation per click means this click's end listener hides only its own
 				// overlay.
 				final Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.zoom);
 				// setAnimation does not start at once; the animation runs when the now-visible
 				// view is next drawn, which lets a listener attached later in this block still
 				// receive its end.
 				iv_boat.setAnimation(anim);
 				
 				
 				// Stops the previous sound so two clips never overlap; the player is then
 				// released and replaced.
 				if(mysound.isPlaying())
 				{
 					mysound.stop();
 				}
 				mysound.release();
 				// Any failure here, such as create returning null so start throws, is swallowed by
 				// the catch, which hides the image again because the listener below is never set.
 				mysound = MediaPlayer.create(mContext, R.raw.boat_horn);
 				mysound.start();
 				
 				// The overlay stays visible only for the zoom's duration and then leaves the
 				// layout with GONE.
 				anim.setAnimationListener(new Animation.AnimationListener() {
	
 				    @Override
 				    public void onAnimationStart(Animation animation) { }
	
 				    @Override
 				    public void onAnimationRepeat(Animation animation) { }
 				    @Override
 				    public void onAnimationEnd(Animation animation) {
 				    	iv_boat.setVisibility(View.GONE);
 				        
 				    }
 				});
 				
  			} catch (Exception e) {
 				iv_boat.setVisibility(View.GONE);
 			}
 			break;
 			
 		// Same steps as the bike case, using the car overlay.
 		case R.id.main_car_image:
 			try {
 				iv_car.setVisibility(View.VISIBLE);
 				final Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.zoom);
 				iv_car.setAnimation(anim);
				
 				
 				if(mysound.isPlaying())
 				{
 					mysound.stop();
 				}
 				mysound.release();
 				mysound = MediaPlayer.create(mContext, R.raw.car_horn);
 				mysound.start();
 				
 				anim.setAnimationListener(new Animation.AnimationListener() {
	
 				    @Override
 				    public void onAnimationStart(Animation animation) { }
	
 				    @Override
 				    public void onAnimationRepeat(Animation animation) { }
 				    @Override
 				    public void onAnimationEnd(Animation animation) {
 				    	iv_car.setVisibility(View.GONE);
 				        
 				    }
 				});
 				
  			} catch (Exception e) {
 				iv_car.setVisibility(View.GONE);
 			}
 			break;
 			
 			
 			
 		// Same steps, using the bus overlay.
 		case R.id.main_bus_image:
 			try {
 				iv_bus.setVisibility(View.VISIBLE);
 				final Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.zoom);
 				iv_bus.setAnimation(anim);
 				
 				
 				if(mysound.isPlaying())
 				{
 					mysound.stop();
 				}
 				mysound.release();
 				mysound = MediaPlayer.create(mContext, R.raw.bus_horn);
 				mysound.start();
 				
 				anim.setAnimationListener(new Animation.AnimationListener() {
	
 				    @Override
 				    public void onAnimationStart(Animation animation) { }
	
 				    @Override
 				    public void onAnimationRepeat(Animation animation) { }
 				    @Override
 				    public void onAnimationEnd(Animation animation) {
 				    	iv_bus.setVisibility(View.GONE);
 				        
 				    }
 				});
 				
  			} catch (Exception e) {
 				iv_bus.setVisibility(View.GONE);
 			}
 			break;
 			
		// Same steps, showing the aeroplane overlay.
		case R.id.main_heli_image:

 			try {
 				iv_aeroplane.setVisibility(View.VISIBLE);
 				final Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.zoom);
 				iv_aeroplane.setAnimation(anim);
 				
 				
 				if(mysound.isPlaying())
 				{
 					mysound.stop();
 				}
 				mysound.release();
 				mysound = MediaPlayer.create(mContext, R.raw.jet_sound);
 				mysound.start();
 				
 				anim.setAnimationListener(new Animation.AnimationListener() {
	
 				    @Override
 				    public void onAnimationStart(Animation animation) { }
	
 				    @Override
 				    public void onAnimationRepeat(Animation animation) { }
 				    @Override
 				    public void onAnimationEnd(Animation animation) {
 				    	iv_aeroplane.setVisibility(View.GONE);
 				        
 				    }
 				});
 				
  			} catch (Exception e) {
 				iv_aeroplane.setVisibility(View.GONE);
 			}
 			break;

		// Same steps, showing the train overlay.
		case R.id.main_trainr_image:

			try {
 				iv_train.setVisibility(View.VISIBLE);
 				final Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.zoom);
 				iv_train.setAnimation(anim);
 				
 				
 				if(mysound.isPlaying())
 				{
 					mysound.stop();
 				}
 				mysound.release();
 				mysound = MediaPlayer.create(mContext, R.raw.train_sound);
 				mysound.start();
 				
 				anim.setAnimationListener(new Animation.AnimationListener() {
	
 				    @Override
 				    public void onAnimationStart(Animation animation) { }
	
 				    @Override
 				    public void onAnimationRepeat(Animation animation) { }
 				    @Override
 				    public void onAnimationEnd(Animation animation) {
 				    	iv_train.setVisibility(View.GONE);
 				        
 				    }
 				});
 				
  			} catch (Exception e) {
 				iv_train.setVisibility(View.GONE);
 			}
		break;
		// Same steps, showing the truck overlay.
		case R.id.main_truck_image:
			try {
 				iv_truck.setVisibility(View.VISIBLE);
 				final Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.zoom);
 				iv_truck.setAnimation(anim);
 				
 				
 				if(mysound.isPlaying())
 				{
 					mysound.stop();
 				}
 				mysound.release();
 				mysound = MediaPlayer.create(mContext, R.raw.truck_horn);
 				mysound.start();
 				
 				anim.setAnimationListener(new Animation.AnimationListener() {
	
 				    @Override
 				    public void onAnimationStart(Animation animation) { }
	
 				    @Override
 				    public void onAnimationRepeat(Animation animation) { }
 				    @Override
 				    public void onAnimationEnd(Animation animation) {
 				    	iv_truck.setVisibility(View.GONE);
 				        
 				    }
 				});
 				
  			} catch (Exception e) {
 				iv_truck.setVisibility(View.GONE);
 			}
			break;

		// Ids outside the six cases leave the sound and overlays untouched.
		default:
			break;
		}
	}

	/**
	 * Its only branch is default, so a selection changes nothing here; sound and overlays respond
	 * only to clicks.
	 */
	@Override
	public void onItemSelected(View view, String name) {
 		switch (view.getId()) {

 		default:
			break;
		}
 	}

	 
   
}
