/*
 * Checks how UserVar and BuildVar read settings from system properties and the environment, which
 * defaults they fall back to, and how BuildVar builds the build request body. Every property named
 * in SETTINGS is cleared after each test, so values set in one method do not leak into another.
 * workspaceId also comes from the JVM environment.
 */
package org.tornetro.config;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.expectThrows;

import java.util.Map;

import org.testng.annotations.AfterMethod;
import org.testng.annotations.Test;
import org.tornetro.reporting.build.BuildVar;

/** The test JVM has workspaceId=env-workspace in its environment (pom.xml). */
public class SettingsTest {
    /**
     * Must list every property a test sets, or clearSettings leaves it behind for later tests.
     */
    private static final String[] SETTINGS = {"user", "testEnv", "buildName", "buildPrefix", "buildSuffix",
            "workspaceId", "logPath", "buildType"};

    @AfterMethod
    public void clearSettings() {
        for (String setting : SETTINGS) {
            System.clearProperty(setting);
        }
    }

    @Test
    public void buildBodyFromSettings() {
        System.setProperty("user", "ada");
        System.setProperty("testEnv", "qa");
        System.setProperty("buildName", "nightly");
        System.setProperty("buildPrefix", "pre-");
        System.setProperty("buildSuffix", "-suf");
        System.setProperty("buildType", "child");
        System.setProperty("logPath", "/tmp/logs");
        // rootBuildId is set through BuildVar rather than as a property, so clearSettings does not
        // clear it.
        BuildVar.setRootBuildId("41");
        assertEquals(UserVar.getUser(), "ada");
        assertEquals(UserVar.getLogsLocation(), "/tmp/logs");
        // description joins prefix, name and suffix: pre- + nightly + -suf = pre-nightly-suf.
        // buildConnectString keeps the bare name, and parentBuild is 1 for buildType child.
        assertEquals(BuildVar.getBuildBody(), Map.of("description", "pre-nightly-suf", "env", "qa",
                "buildType", "child", "buildConnectString", "nightly", "parentBuild", 1, "rootBuildId", "41"));

        // With buildType Parent, the body's parentBuild becomes 0.
        System.setProperty("buildType", "Parent");
        assertEquals(BuildVar.getBuildBody().get("parentBuild"), 0);
    }

    @Test
    public void defaultsAndMissingSettings() {
        assertEquals(expectThrows(RuntimeException.class, UserVar::getUser).getMessage(),
                "SYSTEM/ENV VAR ERROR: Set 'user' as environment or property!");
        expectThrows(RuntimeException.class, UserVar::getTestEnv);
        System.setProperty("testEnv", "qa");
        // Without buildName, the name defaults to the OS user name followed by testEnv; for
        // example, builder with qa gives builderqa. The description falls back to the same value.
        assertEquals(UserVar.getBuildName(), System.getProperty("user.name") + "qa");
        assertEquals(BuildVar.getBuildDescription(), System.getProperty("user.name") + "qa");
        assertEquals(UserVar.getLogsLocation(), System.getProperty("user.dir") + "/logs");
        // With no buildType set, the type defaults to PARENT, which gives parentBuild 0.
        assertEquals(BuildVar.getBuildType(), "PARENT");
        assertEquals(BuildVar.getBuildBody().get("parentBuild"), 0);
    }

    @Test
    public void environmentWinsOverProperty() {
        System.setProperty("workspaceId", "property-workspace");
        // The environment value env-workspace is returned even though a property is set, the
        // reverse of the longWaitTime order in ActionsTest.
        assertEquals(UserVar.getWorkspaceId(), "env-workspace");
    }
}
