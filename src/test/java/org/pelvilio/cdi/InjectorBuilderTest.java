/*
 * Exercises how InjectorBuilder chooses its injector factory. The first test binds a bean manager
 * in the stub JNDI context and expects the chosen factory to be a CdiInjectorFactory. The second
 * sets the lookup override and sets the factory to null. It then times 1000 injections through
 * InjectorBuilder.getInjector and prints the rate.
 */
package org.pelvilio.cdi;

import javax.naming.InitialContext;

import junit.framework.Assert;

import org.junit.Test;
import org.pelvilio.inject.InjectorBuilder;
import org.pelvilio.inject.InjectorFactory;
import org.pelvilio.test.cdi.BeanManagerSetup;
import org.pelvilio.test.jndi.StubInitialContextFactory;

public class InjectorBuilderTest extends BaseTestFixture {

    @Test
    public void testCdiInjectorFactoryIsFound() throws Exception {
        // Setup
        final BeanManagerSetup setup = new BeanManagerSetup();
        setup.initialize();
        StubInitialContextFactory.register();
        final InitialContext ctx = new InitialContext();
        ctx.bind("java:comp/BeanManager", setup.getBeanManager());
        try {
            // Test
            final InjectorFactory factory = InjectorBuilder.getInjectorFactory();
            Assert.assertTrue(factory instanceof CdiInjectorFactory);
        } finally {
            // Cleanup
            setup.shutdown();
            StubInitialContextFactory.unregister();
        }
    }

    @Test
    public void testInjectManyTimes() {
        final int n = 1000;
        
        final BeanManagerSetup setup = new BeanManagerSetup();
        setup.initialize();
        // The manager is reachable only through the lookup override here, with no JNDI binding,
        // and the factory is set to null before getInjector is first called.
        BeanManagerLookup.setBeanManager(setup.getBeanManager());
        InjectorBuilder.setInjectorFactory(null);
        
        long t0 = System.currentTimeMillis();
        for ( int i=0; i<n; i++) {
            final MyPojo pojo = new MyPojo();
            InjectorBuilder.getInjector().inject(pojo);
        }	
        long t1 = System.currentTimeMillis();
        System.out.println(t1-t0);
        // For example, 1000 injections in 250 ms print 1000/250*1000 = 4000 per second; the cast
        // to double keeps the fraction.
        System.out.println("Injections per second: " + (double)n/(t1-t0)*1000);
        setup.shutdown();
    }
    
}
