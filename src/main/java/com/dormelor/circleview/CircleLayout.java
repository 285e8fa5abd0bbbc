package com.dormelor.circleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lays its children out evenly on a circle around its centre, the first one at the top. A tap on
 * a child or on the centre is reported to the listeners; a drag turns the ring with the finger, and
 * when the finger lifts the child that came to rest nearest the top is reported. A child's name is
 * its content description.
 */
public class CircleLayout extends ViewGroup {

	public interface OnItemClickListener {
		void onItemClick(View view, String name);
	}

	public interface OnItemSelectedListener {
		void onItemSelected(View view, String name);
	}

	/**
	 * Fired after a drag, just before OnItemSelectedListener, with the same child.
	 */
	public interface OnRotationFinishedListener {
		void onRotationFinished(View view, String name);
	}

	public interface OnCenterClickListener {
		void onCenterClick();
	}

	/** Where the first child starts, in degrees clockwise from the right: the top. */
	private static final double FIRST_ANGLE = -90;

	private OnItemClickListener onItemClickListener;
	private OnItemSelectedListener onItemSelectedListener;
	private OnRotationFinishedListener onRotationFinishedListener;
	private OnCenterClickListener onCenterClickListener;

	private final int touchSlop;
	/** Degrees the ring has been turned by the finger, clockwise. */
	private double turned;
	/** Distance of the children's centres from the centre of the ring. */
	private float radius;
	private float downX, downY;
	private double lastTouchAngle;
	private boolean turning;

	public CircleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}

	public void setOnRotationFinishedListener(OnRotationFinishedListener listener) {
		onRotationFinishedListener = listener;
	}

	public void setOnCenterClickListener(OnCenterClickListener listener) {
		onCenterClickListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		int itemSize = 0;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			itemSize = Math.max(itemSize,
					Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
		}
		// The children just touch the shorter edge.
		radius = (Math.min(r - l, b - t) - itemSize) / 2f;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// Children sit 360/count degrees apart, 60 for six.
			double angle = Math.toRadians(FIRST_ANGLE + turned + 360.0 * i / count);
			int left = (int) Math.round((r - l) / 2.0 + radius * Math.cos(angle))
					- child.getMeasuredWidth() / 2;
			int top = (int) Math.round((b - t) / 2.0 + radius * Math.sin(angle))
					- child.getMeasuredHeight() / 2;
			child.layout(left, top, left + child.getMeasuredWidth(),
					top + child.getMeasuredHeight());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			// Turning is measured from the down point, so movement within the slop counts once
			// turning starts.
			lastTouchAngle = touchAngle(x, y);
			turning = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			// Within the slop, lifting is a tap; past it, the gesture is a turn until lifted.
			if (!turning && Math.hypot(x - downX, y - downY) > touchSlop) {
				turning = true;
			}
			if (turning) {
				double angle = touchAngle(x, y);
				// Crossing the left of the centre, atan2 jumps between 180 and -180 and this adds
				// about ±360; a whole turn moves no child and changes no pick.
				turned += angle - lastTouchAngle;
				lastTouchAngle = angle;
				requestLayout();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (turning) {
				finishTurn();
			} else {
				tap(x, y);
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	/** Angle of a point around the centre, in degrees clockwise from the right. */
	private double touchAngle(float x, float y) {
		return Math.toDegrees(Math.atan2(y - getHeight() / 2.0, x - getWidth() / 2.0));
	}

	private void tap(float x, float y) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop()
					&& y < child.getBottom()) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(child, nameOf(child));
				}
				return;
			}
		}
		// Reached only when no child was hit.
		if (Math.hypot(x - getWidth() / 2.0, y - getHeight() / 2.0) < radius / 2
				&& onCenterClickListener != null) {
			onCenterClickListener.onCenterClick();
		}
	}

	/** Reports the child nearest the first child's starting place. */
	private void finishTurn() {
		int count = getChildCount();
		// A child is at the top when turned + 360*i/count is a multiple of 360. Six children
		// turned 120 degrees: steps = -2, child 4.
		int steps = (int) Math.round(-turned * count / 360.0);
		// Java's % keeps the sign, so -2 % 6 is -2 and this gives 4. With no children, % 0 throws
		// ArithmeticException.
		View child = getChildAt(((steps % count) + count) % count);
		if (onRotationFinishedListener != null) {
			onRotationFinishedListener.onRotationFinished(child, nameOf(child));
		}
		if (onItemSelectedListener != null) {
			onItemSelectedListener.onItemSelected(child, nameOf(child));
		}
	}

	private static String nameOf(View child) {
		// A child without a description is named "null".
		return String.valueOf(child.getContentDescription());
	}
}
