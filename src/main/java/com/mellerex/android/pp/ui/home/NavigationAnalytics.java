/*
 * Navigation analytics built with an injected Tracker that is handed straight to Analytics.
 */
package com.mellerex.android.pp.ui.home;

import com.mellerex.android.pp.utils.Analytics;
import com.mellerex.android.pp.utils.analytics.Tracker;

import javax.inject.Inject;

class NavigationAnalytics extends Analytics {
	
	@Inject
	public NavigationAnalytics(Tracker tracker) {	
		super(tracker);
	}
}
