package org.tornetro.constants;

/**
 * This KeyboardKeys enum specifies available keys to type on a dom element
 */
public enum KeyboardKeys {
    /**
     * Only these two keys are defined. Add constants here to support more.
     */
    TAB,ENTER;
}
