/*
 * Application-scoped bean that counts its constructions in a static counter, so tests can reset it
 * and then check that repeated injections share one instance.
 */
package org.pelvilio.cdi;

import javax.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class MySingleton {

    private static int INSTANCES = 0;

    public MySingleton() {
        INSTANCES++;
    }

    public static void reset() {
        INSTANCES = 0;
    }

    public static int getInstances() {
        return INSTANCES;
    }
}
