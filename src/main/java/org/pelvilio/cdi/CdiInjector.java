/*
 * Builds the CDI injection target for one class once, in the constructor, and reuses it for every
 * instance passed to inject. CdiInjectorFactory makes one of these per requested class.
 */
package org.pelvilio.cdi;

import javax.enterprise.inject.spi.BeanManager;
import javax.enterprise.inject.spi.InjectionTarget;

import org.pelvilio.inject.Injector;

/**
 * Fills the injection points of instances of one class from a BeanManager.
 */
public class CdiInjector implements Injector {

    private final BeanManager beanManager;

    private final Class<?> type;

    private final InjectionTarget<Object> target;

    @SuppressWarnings("unchecked")
    public CdiInjector(BeanManager aBeanManager, Class<?> aClass) {
        beanManager = aBeanManager;
        type = aClass;
        target = (InjectionTarget<Object>) aBeanManager.createInjectionTarget(
                aBeanManager.createAnnotatedType(aClass));
    }

    @Override
    public void inject(Object aComponent) {
        if (aComponent == null) {
            return;
        }
        // A subclass instance passes this check but gets only the injection points that aClass
        // declares or inherits.
        if (!type.isInstance(aComponent)) {
            throw new IllegalArgumentException(aComponent.getClass().getName() + " is not a "
                    + type.getName());
        }
        // A null contextual asks for a creational context for a non-contextual object, and a new
        // one is made for each call.
        target.inject(aComponent, beanManager.createCreationalContext(null));
    }
}
