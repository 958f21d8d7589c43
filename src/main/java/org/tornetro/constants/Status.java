package org.tornetro.constants;

/**
 * This Status enum specifies the outcome of a test's validations
 */
public enum Status {
    PASS,FAIL;
}
