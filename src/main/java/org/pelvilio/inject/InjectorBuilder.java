/*
 * Caches one InjectorFactory in static state, which ServiceLoader finds lazily unless one was set.
 * getInjector wraps that factory in a SimpleInjector, which chooses by each component's runtime
 * class.
 */
package org.pelvilio.inject;

import java.util.ServiceLoader;

/**
 * Gives the injector of the application. The factory is the one set with
 * {@link #setInjectorFactory(InjectorFactory)}, or else the first one that
 * {@link ServiceLoader} finds.
 */
public final class InjectorBuilder {

    private static InjectorFactory FACTORY;

    private InjectorBuilder() {
    }

    public static InjectorFactory getInjectorFactory() {
        if (FACTORY == null) {
            // Only the first provider is used, and when there is none, next() throws
            // NoSuchElementException.
            FACTORY = ServiceLoader.load(InjectorFactory.class).iterator().next();
        }
        return FACTORY;
    }

    /**
     * @param aFactory the factory to use; null makes the next call find it again.
     */
    public static void setInjectorFactory(InjectorFactory aFactory) {
        FACTORY = aFactory;
    }

    public static Injector getInjector() {
        return new SimpleInjector(getInjectorFactory());
    }
}
