/*
 * Tests SimpleInjector, which is expected to ask its InjectorFactory for an Injector for the
 * component's class and then apply it. Each test runs with a bean manager bound in the stub JNDI
 * context and the MySingleton counter reset. The first test uses a real CdiInjectorFactory and
 * checks that two MyPojo injections create one MySingleton. The second uses a mocked factory that
 * returns a hand-written injector, and the last two inject a request-scoped bean through
 * InjectorBuilder.
 */
package org.pelvilio.cdi;

import javax.enterprise.context.RequestScoped;
import javax.inject.Inject;
import javax.naming.InitialContext;

import junit.framework.Assert;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;
import org.pelvilio.inject.Injector;
import org.pelvilio.inject.InjectorBuilder;
import org.pelvilio.inject.InjectorFactory;
import org.pelvilio.inject.SimpleInjector;
import org.pelvilio.test.cdi.BeanManagerSetup;
import org.pelvilio.test.jndi.StubInitialContextFactory;

public class SimpleInjectorTest extends BaseTestFixture {
    
    private BeanManagerSetup setup;

    @Override
    @Before
    public void setUp() throws Exception {
        super.setUp();
        setup = new BeanManagerSetup();
        setup.initialize();
        StubInitialContextFactory.register();
        final InitialContext ctx = new InitialContext();
        ctx.bind("java:comp/BeanManager", setup.getBeanManager());
        // The counter is reset after the manager starts, so it counts only instances made during
        // the test itself.
        MySingleton.reset();
    }

    @Override
    @After
    public void tearDown() throws Exception {
        // Teardown unregisters the stub before shutting the manager down, then lets the base
        // fixture clear the override.
        StubInitialContextFactory.unregister();
        setup.shutdown();
        super.tearDown();
    }

    @Test
    public void testGetSingleton() {
        MyPojo pojo = new MyPojo();
        SimpleInjector injector = new SimpleInjector(new CdiInjectorFactory(BeanManagerLookup.lookup()));
        injector.inject(pojo);
        MySingleton obj = pojo.getSingleton();
        Assert.assertNotNull(obj);
        final MyPojo pojo2 = new MyPojo();
        injector.inject(pojo2);
        // Both injections must share one application-scoped instance, so the count stays at 1.
        Assert.assertEquals(1, MySingleton.getInstances());
    }
    
    @Test
    public void testGetSingletonCustomInjector() {
        MyPojo pojo = new MyPojo();
        final InjectorFactory factory = Mockito.mock(InjectorFactory.class);
        final SimpleInjector injector = new SimpleInjector(factory);
        final MySingleton singleton = new MySingleton();
        
        // The mock answers only for MyPojo.class. The assertion therefore holds only if
        // SimpleInjector asks the factory with the component's own class and runs the injector it
        // gets back.
        Mockito.when(factory.create(MyPojo.class)).thenReturn(new Injector() {
            @Override
            public void inject(Object aComponent) {
                final MyPojo pojo = (MyPojo) aComponent;
                pojo.setSingleton(singleton);
            } });
        
        
        injector.inject(pojo);
        Assert.assertSame(singleton, pojo.getSingleton());
    }
    
    /**
     * Y is request-scoped and X injects it, giving the last two tests a bean whose scope differs
     * from the application-scoped singleton.
     */
    @RequestScoped
    public static class Y {
    }
    public static class X {
        @Inject
        private Y y;
    }
    
    @Test
    public void testInjectStorage() throws Exception {
        X x = new X();
        
        // The factory is set to null just before getInjector, and the test passes if injecting X
        // throws nothing.
        InjectorBuilder.setInjectorFactory(null);
        InjectorBuilder.getInjector().inject(x);
    }
    
    @Test
    public void testInjectStorage2() {
        X x = new X();
        InjectorBuilder.setInjectorFactory(null);
        // Same steps as the test above; the repeat checks that a second injection of a
        // request-scoped bean, in a fresh setup, also succeeds.
        InjectorBuilder.getInjector().inject(x);
    }
}
