/*
 * Checks how BeanManagerLookup.lookup picks its bean manager. With a manager bound under
 * java:comp/BeanManager through the stub JNDI context and no override, it must return that same
 * instance. Once setBeanManager has been given a mock, the mock wins whether or not JNDI holds a
 * manager. The base fixture clears the override around each test, so the first case starts with
 * none set.
 */
package org.pelvilio.cdi;

import javax.enterprise.inject.spi.BeanManager;
import javax.naming.InitialContext;

import junit.framework.Assert;

import org.junit.Test;
import org.mockito.Mockito;
import org.pelvilio.test.cdi.BeanManagerSetup;
import org.pelvilio.test.jndi.StubInitialContextFactory;

public class BeanManagerLookupTest extends BaseTestFixture {

    @Test
    public void testLookupInJndi() throws Exception {
        // Setup
        final BeanManagerSetup setup = new BeanManagerSetup();
        setup.initialize();
        StubInitialContextFactory.register();
        final InitialContext ctx = new InitialContext();
        // The bind comes after the stub is registered. The finally block unregisters the stub and
        // shuts the manager down even when the assertion fails.
        ctx.bind("java:comp/BeanManager", setup.getBeanManager());
        try {
            // Test 
            Assert.assertSame(setup.getBeanManager(), BeanManagerLookup.lookup());
        } finally {
            // Clean up
            setup.shutdown();
            StubInitialContextFactory.unregister();
        }
    }

    @Test
    public void testWithJndiButWithOverride() throws Exception {
        final BeanManagerSetup setup = new BeanManagerSetup();
        setup.initialize();
        StubInitialContextFactory.register();
        final InitialContext ctx = new InitialContext();
        ctx.bind("java:comp/BeanManager", setup.getBeanManager());
        try {
            final BeanManager override = Mockito.mock(BeanManager.class);
            // The override is set after the JNDI bind, so the assertion shows the override taking
            // precedence over a manager that lookup could have found.
            BeanManagerLookup.setBeanManager(override);
            Assert.assertSame(override, BeanManagerLookup.lookup());
        } finally {
            setup.shutdown();
            StubInitialContextFactory.unregister();
        }
    }

    @Test
    public void testNoJndiButWithOverride() throws Exception {
        // No JNDI stub is registered here, so only the override can supply the result.
        final BeanManager override = Mockito.mock(BeanManager.class);
        BeanManagerLookup.setBeanManager(override);
        Assert.assertSame(override, BeanManagerLookup.lookup());
    }
}
