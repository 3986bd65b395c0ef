/*
 * A provider that creates a new VipViewModelFactory on every get, reading the view-model map from
 * its own provider at that moment. newInstance builds one from a map supplied directly.
 */
package com.platform.usercenter.vip.core;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

public final class VipViewModelFactory_Factory implements Provider<VipViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider>> viewModelsProvider;

  public VipViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider>> viewModelsProvider) {
    this.viewModelsProvider = viewModelsProvider;
  }

  public static VipViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider>> viewModelsProvider) {
    return new VipViewModelFactory_Factory(viewModelsProvider);
  }

  public static VipViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider> viewModels) {
    return new VipViewModelFactory(viewModels);
  }

  @Override
  public VipViewModelFactory get() {
    // Nothing is cached here, so two get calls give two separate factory objects, each over
    // whatever map the provider returned at that time.
    return newInstance(viewModelsProvider.get());
  }
}
