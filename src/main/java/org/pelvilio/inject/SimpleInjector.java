/*
 * Gets an injector per call from the component's runtime class.
 */
package org.pelvilio.inject;

/**
 * Injects any component with the injector that its factory makes for the component's class.
 */
public class SimpleInjector implements Injector {

    private final InjectorFactory factory;

    public SimpleInjector(InjectorFactory aFactory) {
        factory = aFactory;
    }

    @Override
    public void inject(Object aComponent) {
        // The component must not be null, because its class is read first.
        factory.create(aComponent.getClass()).inject(aComponent);
    }
}
