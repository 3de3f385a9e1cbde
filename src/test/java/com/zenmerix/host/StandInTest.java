package com.zenmerix.host;

import org.junit.After;
import org.junit.BeforeClass;

/**
 * Base of the tests that run the app against the stand-ins: starts them once for the class and
 * ends the app's run after each test (Host.stopApp).
 */
public abstract class StandInTest {

    @BeforeClass
    public static void standIns() {
        Host.startStandIns();
    }

    @After
    public void stopApp() {
        Host.stopApp();
    }
}
