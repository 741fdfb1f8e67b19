/*
 * Declares the single method through which an injector fills a FeatureActivity's members.
 */
package ai.prinolix.editor.feature;

public interface FeatureActivity_GeneratedInjector {
  void injectFeatureActivity(FeatureActivity featureActivity);
}
