/*
 * Resets the static bean manager override of BeanManagerLookup to null before and after every
 * test, so no test inherits another's.
 */
package org.pelvilio.cdi;

import org.junit.After;
import org.junit.Before;

public class BaseTestFixture {

    @Before
    public void setUp() throws Exception {
        BeanManagerLookup.setBeanManager(null);
    }

    @After
    public void tearDown() throws Exception {
        BeanManagerLookup.setBeanManager(null);
    }
}
