/*
 * Tests CdiInjectorFactory against a bean manager that each test starts in setUp and stops in
 * tearDown. An injector created for MyPojo must fill its @Inject field, and a null bean manager
 * must be refused in the constructor with IllegalArgumentException.
 */
package org.pelvilio.cdi;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.pelvilio.inject.Injector;
import org.pelvilio.inject.InjectorFactory;
import org.pelvilio.test.cdi.BeanManagerSetup;

public class CdiInjectorFactoryTest extends BaseTestFixture {

    private BeanManagerSetup manager;

    @Override
    @Before
    public void setUp() throws Exception {
        super.setUp();
        manager = new BeanManagerSetup();
        manager.initialize();
    }

    @Override
    @After
    public void tearDown() throws Exception {
        // The manager is shut down before super.tearDown clears the lookup override, reversing the
        // order used in setUp.
        manager.shutdown();
        super.tearDown();
    }

    @Test
    public void testGetInjector() {
        final InjectorFactory factory = new CdiInjectorFactory(
                manager.getBeanManager());
        final Injector injector = factory.create(MyPojo.class);

        MyPojo pojo = new MyPojo();
        injector.inject(pojo);
        TestCase.assertNotNull(pojo.getSingleton());
    }

    @Test(expected = IllegalArgumentException.class)
    public void testBeanManagerNull() {
        new CdiInjectorFactory(null);
    }
}
