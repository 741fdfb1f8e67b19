/*
 * Declares the method that SingletonC implements to fill the injectable fields of an App instance.
 */
package com.mirator.galnorio;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
