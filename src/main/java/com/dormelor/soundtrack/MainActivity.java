package com.dormelor.soundtrack;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

/**
 * Launcher activity: a pager over the four pages that TipsAdapter supplies.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
		// The pages are fragments held by the support fragment manager, where the tests look them
		// up by tag.
		viewPager.setAdapter(new TipsAdapter(this, getSupportFragmentManager()));
	}
}
