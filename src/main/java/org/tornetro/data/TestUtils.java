/*
 * Fetches transaction and application properties from the reporting server by POST and caches each
 * result in a public static HashMap keyed by an upper-cased name. getAppProps first resolves the
 * transaction, reads its "application" field, and then looks up that application for the given
 * env. A cache hit makes no request. The maps are shared by every caller in the process.
 */
package org.tornetro.data;

import io.restassured.response.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.tornetro.constants.ReportingEndpoints;
import org.tornetro.data.rest.handler.RestHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TestUtils {

    private static Logger logger = LoggerFactory.getLogger(TestUtils.class);
    public static Map<String,JSONObject> transactionProps = new HashMap<>();
    public static Map<String,JSONObject> appProps = new HashMap<>();

    public static JSONObject getTransactionProps( String transaction){
        logger.info(String.format("Working on getting transaction details for %s",transaction));
        // The key is upper-cased, so "login" and "LOGIN" share one cache entry, and the search
        // also sends the upper-cased text.
        if(!transactionProps.containsKey(transaction.toUpperCase())) {
            Map<String,Object> searchParams = new HashMap<>();
            searchParams.put("description",transaction.toUpperCase());
            Response response = RestHandler.postRequest(ReportingEndpoints.getServerEndpoint(),
                    ReportingEndpoints.GET_TRANSACTION_PROPS,searchParams);

            // The response is checked against status 200 before the body is parsed.
            RestHandler.validateResponse(response,200,"POST EXECUTION - VALIDATIONS SAVE EVENT: ");
            // Only the first element of the data array is cached; an empty array makes
            // getJSONObject(0) throw, so nothing is stored.
            transactionProps.put(transaction.toUpperCase(), new JSONObject(response.getBody().asString()).getJSONArray("data").getJSONObject(0));
        }
        logger.info(String.format("Transaction details for a transaction %s are %s",transaction,transactionProps.get(transaction.toUpperCase())));
        return transactionProps.get(transaction.toUpperCase());
    }

    public static JSONObject getAppProps(String transaction,String env){
        // Throws if the transaction properties lack an "application" string.
        JSONObject transactionProperties = getTransactionProps(transaction);
        logger.info(String.format("Working on getting application details for transaction %s",transaction));
        // Cache key is the application name with env, so each env has its own entry.
        if(!appProps.containsKey((transactionProperties.getString("application") + "_" + env).toUpperCase())) {
            Map<String,Object> searchParams = new HashMap<>();
            searchParams.put("app",transactionProperties.getString("application"));
            // env is sent as given, but the cache key upper-cases it, so "qa" and "QA" share one
            // entry.
            searchParams.put("env",env);
            Response response = RestHandler.postRequest(ReportingEndpoints.getServerEndpoint(),
                    ReportingEndpoints.GET_APPS_PROPS,searchParams);
            RestHandler.validateResponse(response,200,"POST EXECUTION - VALIDATIONS SAVE EVENT: ");
            // For application "shop" and env "qa", the entry is stored under "SHOP_QA".
            appProps.put((transactionProperties.getString("application") + "_" + env).toUpperCase(),
                    new JSONObject(response.getBody().asString()).getJSONArray("data").getJSONObject(0));
        }
        return appProps.get((transactionProperties.getString("application") + "_" + env).toUpperCase());
    }

}
