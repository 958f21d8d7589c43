/*
 * Holds build metadata in static fields and assembles it into a map for reporting. The getters for
 * description, connection string and type recompute their values from UserVar on every call, so
 * they follow the current settings. The numeric build id and the root id are only stored by their
 * setters. getBuildBody rebuilds the map on each call.
 */
package org.tornetro.reporting.build;

import java.util.HashMap;
import java.util.Map;

import org.tornetro.config.UserVar;

public class BuildVar {

    private static long buildId;
    private static String buildDescription;
    private static String connectionString;
    private static String buildType;
    private static String rootBuildId;
    private static String parentBuildId;
    private static Map<String, Object> buildBody;

    public static long getBuildId() {
        return buildId;
    }

    public static void setBuildId(long buildId) {
        BuildVar.buildId = buildId;
    }

    public static String getBuildDescription() {
        setBuildDescription();
        return buildDescription;
    }

    private static void setBuildDescription() {
        // Joins prefix, name and suffix in that order. Java string concatenation turns any null
        // part into the text "null".
        BuildVar.buildDescription = UserVar.getBuildPrefix() + UserVar.getBuildName() + UserVar.getBuildSuffix();
    }

    public static String getConnectionString() {
        setConnectionString();
        return connectionString;
    }

    private static void setConnectionString() {
        // The connection string is the build name alone, without the prefix or suffix.
        BuildVar.connectionString = UserVar.getBuildName();
    }

    public static String getBuildType() {
        setBuildType();
        return buildType;
    }

    private static void setBuildType() {
        BuildVar.buildType = UserVar.getBuildType();
    }

    private static void setBuildBody() {
        BuildVar.buildBody = new HashMap<>();
        buildBody.put("description", getBuildDescription());
        buildBody.put("env", UserVar.getTestEnv());
        buildBody.put("buildType", getBuildType());
        buildBody.put("buildConnectString", getConnectionString());
        // "PARENT" in any letter case maps to 0 and every other type maps to 1. A null build type
        // throws NullPointerException here.
        buildBody.put("parentBuild", (getBuildType().equalsIgnoreCase("PARENT"))?0:1);
        // Holds whatever setRootBuildId last stored, or null if it was never called.
        buildBody.put("rootBuildId", rootBuildId);
    }

    public static void setRootBuildId(String rootBuildId) {
        BuildVar.rootBuildId = rootBuildId;
    }

    public static void setParentBuildId(String parentBuildId) {
        BuildVar.parentBuildId = parentBuildId;
    }

    public static void setBuildBody(Map<String, Object> buildBody) {
        BuildVar.buildBody = buildBody;
    }

    public static Map<String, Object> getBuildBody() {
        // Replaces any map passed to setBuildBody, so the caller always gets a freshly built map.
        setBuildBody();
        return buildBody;
    }
}
