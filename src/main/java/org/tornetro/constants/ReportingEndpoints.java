/*
 * Holds the path constants for the reporting API and resolves its base URL. Callers join the two,
 * as TestUtils passes getServerEndpoint() and a path constant to RestHandler.postRequest.
 */
package org.tornetro.constants;

public class ReportingEndpoints {

    private static String serverUrl;

    public static final String CREATE_BUILD_ENDPOINT = "/builds";
    public static final String CREATE_OR_UPDATE_RESULT_ENDPOINT ="/results";
    public static final String SEARCH_RESULT_ENDPOINT ="/results/build";

    public static final String CREATE_TEST_DATA = "/data/bulk";
    public static final String CREATE_VALIDATIONS = "/validations/bulk";

    public static final String CREATE_LOGS = "/logs";
    public static final String CREATE_FAILURE = "/failure";
    public static final String CREATE_SCREENSHOT = "/screenshots";

    public static final String PUT_S3 = "/put/s3";

    public static final String GET_APPS_PROPS = "/apps/search";
    public static final String GET_TRANSACTION_PROPS = "/transactions/search";

    /**
     * Checks the reportApiServer environment variable, then the system property, then falls back
     * to the fixed URL; it is reread on every call.
     */
    public static String getServerEndpoint(){
        return System.getenv().containsKey("reportApiServer") ? System.getenv("reportApiServer")
                : System.getProperties().containsKey("reportApiServer") ? System.getProperty("reportApiServer")
                : "https://reports-api.example/dev";
    }
}
