/*
 * Fetches test scenarios over HTTP: each public finder packs its arguments into a query-parameter
 * map and passes it to getScenarios. getScenarios sends a GET to the mapper's endpoint through
 * RestHandler, requires status 200, and returns the "data" array of the JSON body. The mapper is
 * the only state; it is fixed at construction and read on every call.
 */
package org.tornetro.data.provider;

import io.restassured.response.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.tornetro.data.TransactionMapper;
import org.tornetro.data.rest.handler.RestHandler;

/**
 * ApiDataProvider implements IDataProvider and will gather testing scenarios from the API.
 */
public class ApiDataProvider implements IDataProvider {
    /** Create object of transaction mapper. */
    private TransactionMapper transactionMapper;

    /**
     * ApiDataProvider constructor.
     * @param transactionMapper Object of TransactionMapper.
     */
    public ApiDataProvider(TransactionMapper transactionMapper) {
        // A null mapper is replaced by a default one with a local scenarios endpoint and empty
        // transaction properties, so getScenarios never reads the endpoint from null.
        if (transactionMapper == null) {
            transactionMapper = new TransactionMapper();
            transactionMapper.setApiEndpoint("http://localhost:5000/scenarios");
            transactionMapper.setTransactionProps(new HashMap<>());
        }
        this.transactionMapper = transactionMapper;
    }

    @Override
    public JSONArray getScenariosByTransaction(String transaction) {
        // Map.of rejects null keys and values, so a null argument fails with NullPointerException
        // before any request is sent.
        return getScenarios(Map.of("transaction", transaction));
    }

    @Override
    public JSONArray getScenariosByUserAndTransaction(String user, String transaction) {
        return getScenarios(Map.of("user", user, "transaction", transaction));
    }

    @Override
    public JSONArray getScenariosByUserWorkspaceAndTransaction(String user, String workspaceId, String transaction) {
        return getScenarios(Map.of("user", user, "workspaceId", workspaceId, "transaction", transaction));
    }

    @Override
    public JSONArray getScenarioByUser(String user) {
        return getScenarios(Map.of("user", user));
    }

    @Override
    public JSONArray getScenarioById(String id) {
        return getScenarios(Map.of("id", id));
    }

    /**
     * GET the scenarios API with the given query parameters.
     * @return the "data" array of the response body.
     */
    private JSONArray getScenarios(Map<String, Object> queryParams) {
        // The endpoint path is empty, so the request goes to the base URI itself with the map as
        // its query string.
        Response response = RestHandler.getRequest(transactionMapper.getApiEndpoint(), "", queryParams);
        RestHandler.validateResponse(response, 200, "GET EXECUTION - SCENARIOS FETCH EVENT: ");
        // getJSONArray throws if the body has no "data" array.
        return new JSONObject(response.getBody().asString()).getJSONArray("data");
    }

}
