/*
 * Defines the scenario lookups a data source can offer. Each default logs a notice and returns
 * null, so an implementation overrides only the lookups its source supports, and callers get null
 * from the rest.
 */
package org.tornetro.data.provider;

import java.io.IOException;

import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * IDataProvider is a public interface exported to be implemented by multiple data provider classes
 */
public interface IDataProvider {
    /**
     * Fields in an interface are implicitly public, static and final, so all the default methods
     * share this one logger.
     */
    static final Logger logger = LoggerFactory.getLogger(IDataProvider.class);

    default JSONArray getScenariosByTransaction(String transaction) throws IOException {
        logger.info("Functionality is not implemented");
        return null;
    }

    default JSONArray getScenariosByUserAndTransaction(String user, String transaction){
        logger.info("Functionality is only applicable for api based execution");
        return null;
    }

    default JSONArray getScenariosByUserWorkspaceAndTransaction(String user, String workspaceId, String transaction){
        logger.info("Functionality is only applicable for api based execution");
        return null;
    }

    default JSONArray getScenarioByUser(String user){
        logger.info("Functionality is only applicable for api based execution");
        return null;
    }

    default JSONArray getScenarioById(String user) {
        logger.info("Functionality is only applicable for api based execution");
        return null;
    }
}
