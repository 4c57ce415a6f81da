/*
 * Maps a class to its Injector, and InjectorBuilder finds implementations through ServiceLoader.
 */
package org.pelvilio.inject;

/**
 * Makes the injector for one class.
 */
public interface InjectorFactory {

    Injector create(Class<?> aClass);
}
