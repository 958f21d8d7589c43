/*
 * A plain holder that pairs a map of per-transaction property maps with an API endpoint string.
 * The no-arg constructor leaves both null, and the getters return the stored map itself, not a
 * copy.
 */
package org.tornetro.data;

import java.util.Map;

public class TransactionMapper {

    private Map<String,Map<String,Object>> transactionProps;
    private String apiEndpoint;

    public TransactionMapper(){

    }

    public TransactionMapper(Map<String, Map<String, Object>> transactionProps, String apiEndpoint) {
        this.transactionProps = transactionProps;
        this.apiEndpoint = apiEndpoint;
    }

    public Map<String, Map<String, Object>> getTransactionProps() {
        return transactionProps;
    }

    public void setTransactionProps(Map<String, Map<String, Object>> transactionProps) {
        this.transactionProps = transactionProps;
    }

    public String getApiEndpoint() {
        return apiEndpoint;
    }

    public void setApiEndpoint(String apiEndpoint) {
        this.apiEndpoint = apiEndpoint;
    }
}
