package org.tornetro.drivers;

/**
 * Enum for valid browser names.
 */
public enum Browsers {
    /**
     * Headless modes are separate constants, not a flag on CHROME or FIREFOX.
     */
    CHROME,
    CHROME_HEADLESS,
    FIREFOX,
    FIREFOX_HEADLESS,
    MS_EDGE
}
