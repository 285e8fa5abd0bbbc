/*
 * Builds pager pages on demand: getItem maps positions 0 to 3 to the four screens' newInstance
 * factories, passing the adapter's context, and getCount reports totalPage.
 */
package com.dormelor.soundtrack;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

/**
 * Supplies the four pages in fixed order: animals, vehicles, birds and whistles.
 */
public class TipsAdapter extends FragmentPagerAdapter {

	private Context _context;
	 public static int totalPage = 4;

	public TipsAdapter(Context context, FragmentManager fm) {
		super(fm);
		_context = context;
	}

	@Override
	public Fragment getItem(int position) {
		// A plain Fragment is returned for any position no case matches, such as 4 if totalPage
		// were raised above 4.
		Fragment f = new Fragment();
		Log.i("ViewPagerAdapter", "position=" + position);

		switch (position) {
		case 0:
			f = First_screen.newInstance(_context);
			break;
		case 1:
			f = Second_screen.newInstance(_context);
			break;
		
		case 2:
			f = Third_screen.newInstance(_context);
			break;
		case 3:
			f = Fourth_screen.newInstance(_context);
			break;

		}

		return f;
	}

	@Override
	public int getCount() {
		return totalPage;
	}
}
