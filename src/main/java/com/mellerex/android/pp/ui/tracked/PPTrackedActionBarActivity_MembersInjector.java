/*
 * Dagger members injector for the tracked action bar activity, delegating the activity-container
 * field to the base activity's injector.
 */
package com.mellerex.android.pp.ui.tracked;

import com.mellerex.android.pp.core.dagger.PPAppCompatActivity_MembersInjector;

import dagger.MembersInjector;

public final class PPTrackedActionBarActivity_MembersInjector
    implements MembersInjector<PPTrackedActionBarActivity>
{
  @Override
  public void injectMembers(PPTrackedActionBarActivity instance)
  {
    PPAppCompatActivity_MembersInjector.injectActivityContainer(instance, null);
    throw null;
  }
}
