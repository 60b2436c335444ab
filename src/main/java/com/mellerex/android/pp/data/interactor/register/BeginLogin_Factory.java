/*
 * Dagger factory that builds a BeginLogin from the service, transformer and app model providers,
 * then runs members injection on it before returning it.
 */
package com.mellerex.android.pp.data.interactor.register;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeginLogin_Factory
  implements Factory<BeginLogin>
{
  public final MembersInjector<BeginLogin> beginLoginMembersInjector;
  public final Provider<MellerexService> serviceProvider;
  public final Provider<ApiCallTransformer> transformerProvider;
  public final Provider<PPApplicationModel> appModelProvider;
  
  public BeginLogin_Factory(MembersInjector<BeginLogin> beginLoginMembersInjector, Provider<MellerexService> serviceProvider, Provider<ApiCallTransformer> transformerProvider, Provider<PPApplicationModel> appModelProvider)
  {
    this.beginLoginMembersInjector = beginLoginMembersInjector;
    this.serviceProvider = serviceProvider;
    this.transformerProvider = transformerProvider;
    this.appModelProvider = appModelProvider;
  }
  
  @Override
  public BeginLogin get()
  {
    BeginLogin beginLogin = new BeginLogin(serviceProvider.get(), transformerProvider.get(), appModelProvider.get());
    // Members injection runs after the constructor, so anything it sets is present when get
    // returns but not while the constructor runs.
    beginLoginMembersInjector.injectMembers(beginLogin);
    return beginLogin;
  }
}
