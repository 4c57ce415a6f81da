/*
 * Runs the same singleton check as SimpleInjectorTest straight against the CDI SPI. It builds an
 * InjectionTarget for MyPojo from the bean manager, injects two instances with one creational
 * context and expects a single MySingleton. It does not extend the base fixture and leaves the
 * lookup override alone.
 */
package org.pelvilio.cdi;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.spi.AnnotatedType;
import javax.enterprise.inject.spi.InjectionTarget;

import junit.framework.Assert;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.pelvilio.test.cdi.BeanManagerSetup;

public class WeldTest {
    private BeanManagerSetup setup;

    @Before
    public void setUp() {
        setup = new BeanManagerSetup();
        setup.initialize();
        MySingleton.reset();
    }

    @After
    public void tearDown() {
        setup.shutdown();
    }

    @Test
    public void testGetSingleton() {
        AnnotatedType<MyPojo> type = setup.getBeanManager().createAnnotatedType(
                MyPojo.class);
        InjectionTarget<MyPojo> target = setup.getBeanManager()
                .createInjectionTarget(type);

        // A null contextual is passed because the pojo is not itself a bean; both injections below
        // share this one context.
        CreationalContext<MyPojo> ctx = setup.getBeanManager()
                .createCreationalContext(null);
        MyPojo pojo = new MyPojo();
        target.inject(pojo, ctx);
        MySingleton obj = pojo.getSingleton();
        Assert.assertNotNull(obj);
        final MyPojo pojo2 = new MyPojo();
        target.inject(pojo2, ctx);
        // The constructor counter, reset in setUp, shows that both pojos received the same
        // application-scoped instance.
        Assert.assertEquals(1, MySingleton.getInstances());
    }
    @Test
    public void testAgain() {
        // Repeating the check after a fresh setUp with a reset counter shows the count does not
        // carry over from the previous bean manager.
        testGetSingleton();
    }      
}
