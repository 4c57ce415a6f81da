/*
 * Boots a Weld SE container in initialize, keeps its BeanManager for the test and stops the
 * container in shutdown. initialize must run before the other two methods.
 */
package org.pelvilio.test.cdi;

import javax.enterprise.inject.spi.BeanManager;

import org.jboss.weld.config.ConfigurationKey;
import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;

/**
 * Starts and stops a Weld SE container for a test.
 */
public class BeanManagerSetup {

    private WeldContainer container;

    private BeanManager beanManager;

    public void initialize() {
        // Client proxies call the bean's constructor, as the CDI specification has it.
        container = new Weld().property(ConfigurationKey.RELAXED_CONSTRUCTION.get(), false).initialize();
        // Weld gives a new wrapper on each call, so the tests get this one every time.
        beanManager = container.getBeanManager();
    }

    public BeanManager getBeanManager() {
        // Returns null until initialize has run.
        return beanManager;
    }

    public void shutdown() {
        container.shutdown();
    }
}
