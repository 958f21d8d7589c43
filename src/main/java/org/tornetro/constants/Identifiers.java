package org.tornetro.constants;

/**
 * This Identifiers enum specifies available identifiers to locate an element in DOM
 */
public enum Identifiers {

    /**
     * Renaming a constant breaks any name() or valueOf() lookups.
     */
    XPATH,CSS,NAME,PARTIAL_LINK,ID,LINK_TEXT;
}
