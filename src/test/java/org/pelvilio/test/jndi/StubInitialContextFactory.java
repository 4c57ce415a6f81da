/*
 * Serves every InitialContext created while this factory is registered, through a dynamic Context
 * proxy over one static map. bind stores a value, lookup returns it or throws, and every other
 * method throws. unregister also empties the map, so bindings do not carry over between tests.
 */
package org.pelvilio.test.jndi;

import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

/**
 * Stand-in for an application server's JNDI, in memory, for tests. Once registered, every
 * {@code new InitialContext()} gets a context over one shared set of bindings that supports
 * {@code bind} and {@code lookup} only.
 */
public class StubInitialContextFactory implements InitialContextFactory {

    private static final Map<String, Object> BINDINGS = new ConcurrentHashMap<>();

    public static void register() {
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, StubInitialContextFactory.class.getName());
    }

    public static void unregister() {
        System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
        BINDINGS.clear();
    }

    @Override
    public Context getInitialContext(Hashtable<?, ?> anEnvironment) {
        return (Context) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Context.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "bind":
                        // Keys are the name's string form, so a Name and a String with the same
                        // text reach the same entry. Binding a name again replaces its value
                        // instead of failing.
                        BINDINGS.put(args[0].toString(), args[1]);
                        return null;
                    case "lookup":
                        final Object bound = BINDINGS.get(args[0].toString());
                        // BeanManagerLookup turns this NameNotFoundException into an
                        // IllegalStateException.
                        if (bound == null) {
                            throw new NameNotFoundException(args[0].toString());
                        }
                        return bound;
                    default:
                        throw new OperationNotSupportedException(method.getName());
                    }
                });
    }
}
