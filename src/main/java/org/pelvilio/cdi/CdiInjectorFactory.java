/*
 * Holds one non-null BeanManager and gives each requested class a new CdiInjector over it. The
 * no-argument path resolves the manager once, at construction, so a later override does not reach
 * a factory that already exists.
 */
package org.pelvilio.cdi;

import javax.enterprise.inject.spi.BeanManager;

import org.pelvilio.inject.Injector;
import org.pelvilio.inject.InjectorFactory;

/**
 * Makes {@link CdiInjector}s over one BeanManager. The constructor without arguments, which
 * {@link java.util.ServiceLoader} calls, takes the manager from {@link BeanManagerLookup}.
 */
public class CdiInjectorFactory implements InjectorFactory {

    private final BeanManager beanManager;

    public CdiInjectorFactory() {
        this(BeanManagerLookup.lookup());
    }

    public CdiInjectorFactory(BeanManager aBeanManager) {
        if (aBeanManager == null) {
            throw new IllegalArgumentException("The BeanManager is null");
        }
        beanManager = aBeanManager;
    }

    @Override
    public Injector create(Class<?> aClass) {
        // Nothing is cached, so each call builds a new injection target.
        return new CdiInjector(beanManager, aClass);
    }
}
