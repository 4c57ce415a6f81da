/*
 * Injection target for the tests: its @Inject field gets a MySingleton from CDI, and the setter
 * lets a hand-written injector fill it instead.
 */
package org.pelvilio.cdi;

import javax.inject.Inject;

public class MyPojo {
    @Inject
    private MySingleton singleton;

    public MySingleton getSingleton() {
        return singleton;
    }

    public void setSingleton(MySingleton aSingleton) {
        singleton = aSingleton;
    }
}
