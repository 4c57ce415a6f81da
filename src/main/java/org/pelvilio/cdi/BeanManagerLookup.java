/*
 * Returns the BeanManager from a process-wide static override when one is set, and otherwise looks
 * it up in JNDI again on every call. Tests set the override and clear it with null.
 */
package org.pelvilio.cdi;

import javax.enterprise.inject.spi.BeanManager;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Finds the BeanManager: the one set with {@link #setBeanManager(BeanManager)}, or else the one
 * bound in JNDI under {@value #JNDI_NAME}.
 */
public final class BeanManagerLookup {

    public static final String JNDI_NAME = "java:comp/BeanManager";

    private static BeanManager OVERRIDE;

    private BeanManagerLookup() {
    }

    /**
     * @param aBeanManager the manager that lookup returns before JNDI; null clears it.
     */
    public static void setBeanManager(BeanManager aBeanManager) {
        OVERRIDE = aBeanManager;
    }

    public static BeanManager lookup() {
        if (OVERRIDE != null) {
            return OVERRIDE;
        }
        try {
            // A new InitialContext on each call means a change to the JNDI setup, such as
            // registering the test context factory, takes effect on the next lookup.
            return (BeanManager) new InitialContext().lookup(JNDI_NAME);
        } catch (NamingException e) {
            throw new IllegalStateException("No BeanManager found at " + JNDI_NAME, e);
        }
    }
}
