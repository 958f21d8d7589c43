/*
 * Resolves run settings by name, checking environment variables before JVM system properties, so
 * an environment value wins when both are set. The user, testEnv and workspaceId settings throw a
 * RuntimeException when neither source has them, while the others fall back to defaults. Every
 * call reads both sources again, with no caching. getBuildName depends on getTestEnv when no build
 * name is set.
 */
package org.tornetro.config;

public class UserVar {
    //user - System.getenv().get("user")
    public static String getUser(){
        // The nested ternary yields the env value, then the property, then null, and only null
        // reaches the exception branch.
        String userVar=System.getenv().containsKey("user")?System.getenv("user")
                :System.getProperties().containsKey("user")?System.getProperty("user"):null;

        if(userVar!=null) {
            return userVar;
        } else throw new RuntimeException("SYSTEM/ENV VAR ERROR: Set 'user' as environment or property!");
    }

    //env - System.getenv().get("testEnv")
    public static String getTestEnv(){
        String testEnv=System.getenv().containsKey("testEnv")?System.getenv("testEnv")
                :System.getProperties().containsKey("testEnv")?System.getProperty("testEnv"):null;

        if(testEnv!=null){
            return testEnv;
        }else throw new RuntimeException("SYSTEM/ENV VAR ERROR: Set 'testEnv' as environment or property!");
    }

    //build name - System.getenv().get("buildName")
    public static String getBuildName(){
        String buildName=System.getenv().containsKey("buildName")?System.getenv("buildName")
                :System.getProperties().containsKey("buildName")?System.getProperty("buildName"):null;
        // The fallback joins the OS user name and testEnv with no separator, so user.name "runner"
        // and testEnv "qa" give "runnerqa". If testEnv is also unset, getTestEnv throws instead.
        if(buildName!=null){
            return buildName;
        } else return System.getProperty("user.name") + getTestEnv();
    }

    public static String getBuildPrefix(){
        // Prefix and suffix default to an empty string, so callers can concatenate them without a
        // null check.
        String buildPrefix=System.getenv().containsKey("buildPrefix")?System.getenv("buildPrefix")
                :System.getProperties().containsKey("buildPrefix")?System.getProperty("buildPrefix"):null;
        if(buildPrefix!=null){
            return buildPrefix;
        } else return "";
    }

    public static String getBuildSuffix(){
        String buildSuffix=System.getenv().containsKey("buildSuffix")?System.getenv("buildSuffix")
                :System.getProperties().containsKey("buildSuffix")?System.getProperty("buildSuffix"):null;
        if(buildSuffix!=null){
            return buildSuffix;
        } else return "";
    }

    //workspace id - System.getenv().get("workspaceId")
    public static String getWorkspaceId(){
        String workspaceId=System.getenv().containsKey("workspaceId")?System.getenv("workspaceId")
                :System.getProperties().containsKey("workspaceId")?System.getProperty("workspaceId"):null;

        if(workspaceId!=null) {
            return workspaceId;
        } else throw new RuntimeException("SYSTEM/ENV VAR ERROR: Set 'workspaceId' as environment or property!");
    }

    //log home location - System.getenv().get("logPath")
    public static String getLogsLocation(){
        String logPath=System.getenv().containsKey("logPath")?System.getenv("logPath")
                :System.getProperties().containsKey("logPath")?System.getProperty("logPath"):null;

        // Without logPath, the result is the working directory plus "/logs", for example
        // "/work/proj/logs".
        if(logPath!=null ) {
            return logPath;
        } else return System.getProperty("user.dir") + "/logs";

    }

    //build type - System.getenv().get("buildType"), defaults to PARENT
    public static String getBuildType(){
        String buildType=System.getenv().containsKey("buildType")?System.getenv("buildType")
                :System.getProperties().containsKey("buildType")?System.getProperty("buildType"):null;

        // Any set value, including an empty string, is returned as-is; only a missing setting
        // gives "PARENT".
        if(buildType!=null ) {
            return buildType;
        } else return "PARENT";
    }
}
