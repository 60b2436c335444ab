/*
 * Dagger factory that builds a RegistrationHint from the service, transformer and app model
 * providers. It then applies members injection before handing the instance back.
 */
package com.mellerex.android.pp.data.interactor.register;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationHint_Factory
  implements Factory<RegistrationHint>
{
  public final MembersInjector<RegistrationHint> registrationHintMembersInjector;
  public final Provider<MellerexService> serviceProvider;
  public final Provider<ApiCallTransformer> transformerProvider;
  public final Provider<PPApplicationModel> appModelProvider;
  
  public RegistrationHint_Factory(MembersInjector<RegistrationHint> registrationHintMembersInjector, Provider<MellerexService> serviceProvider, Provider<ApiCallTransformer> transformerProvider, Provider<PPApplicationModel> appModelProvider)
  {
    this.registrationHintMembersInjector = registrationHintMembersInjector;
    this.serviceProvider = serviceProvider;
    this.transformerProvider = transformerProvider;
    this.appModelProvider = appModelProvider;
  }
  
  @Override
  public RegistrationHint get()
  {
    // Constructor injection runs first with the three provided dependencies.
    RegistrationHint registrationHint = new RegistrationHint(serviceProvider.get(), transformerProvider.get(), appModelProvider.get());
    // Members injection runs only after construction, so values it supplies are not present inside
    // the constructor.
    registrationHintMembersInjector.injectMembers(registrationHint);
    return registrationHint;
  }
}
