/*
 * Tests CdiInjector directly, with a bean manager started before and stopped after each test.
 * Injecting a MyPojo fills its singleton field, an injector built for one class rejects an
 * instance of another, and a null target is accepted without error.
 */
package org.pelvilio.cdi;

import junit.framework.Assert;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.pelvilio.test.cdi.BeanManagerSetup;

public class CdiInjectorTest extends BaseTestFixture {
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
        manager.shutdown();
        super.tearDown();
    }

    @Test
    public void testInject() {
        final CdiInjector injector = new CdiInjector(manager.getBeanManager(), MyPojo.class);
        final MyPojo pojo = new MyPojo();
        injector.inject(pojo);
        Assert.assertNotNull(pojo.getSingleton());
    }

    @Test(expected=IllegalArgumentException.class)
    public void testWrongType() {
        // The injector is built for String but handed a MyPojo, so inject is expected to throw
        // IllegalArgumentException.
        final CdiInjector injector = new CdiInjector(manager.getBeanManager(), String.class);
        final MyPojo pojo = new MyPojo();
        injector.inject(pojo);
    }

    @Test
    public void testNullObject() {
        final CdiInjector injector = new CdiInjector(manager.getBeanManager(), MyPojo.class);
        // The test passes only if a null component causes no exception.
        injector.inject(null);        
    }
}
