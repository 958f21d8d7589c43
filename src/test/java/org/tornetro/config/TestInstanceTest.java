/*
 * Runs as a TestInstance subclass and checks that getClassInstance, given TestNG's current test
 * result, returns this very test object with its element actions already created.
 */
package org.tornetro.config;

import static org.testng.Assert.assertNotNull;
import static org.testng.Assert.assertSame;

import org.testng.Reporter;
import org.testng.annotations.Test;

public class TestInstanceTest extends TestInstance {

    @Test
    public void getClassInstanceGivesTheRunningTestObject() {
        TestInstance instance = TestInstance.getClassInstance(Reporter.getCurrentTestResult());
        assertSame(instance, this);
        assertNotNull(instance.getElementActions());
    }
}
