package org.tornetro.data.provider;

import java.util.HashMap;

import org.tornetro.data.TransactionMapper;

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
        // A null mapper is replaced by a default one that points at the local scenarios endpoint
        // and has an empty property map.
        if (transactionMapper == null) {
            transactionMapper = new TransactionMapper();
            transactionMapper.setApiEndpoint("http://localhost:5000/scenarios");
            transactionMapper.setTransactionProps(new HashMap<>());
        }
        this.transactionMapper = transactionMapper;
    }



}
