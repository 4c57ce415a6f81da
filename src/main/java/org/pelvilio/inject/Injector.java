/*
 * Single-method contract that SimpleInjector and CdiInjector implement to fill a given object.
 */
package org.pelvilio.inject;

/**
 * Fills the injection points of a component that the container did not create.
 */
public interface Injector {

    void inject(Object aComponent);
}
