/*
 * Starts a local Firefox session with the --headless argument. The gecko driver is located through
 * firefoxPath, read first as a system property and then as an environment variable. Start-up
 * errors are logged, printed and rethrown to the caller.
 */
package org.tornetro.drivers;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.firefox.FirefoxOptions;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FirefoxHeadlessBrowser implements UIDriver {
    private static Logger logger = LoggerFactory.getLogger(FirefoxHeadlessBrowser.class);

    @Override
    public WebDriver getLocalDriver() {
        try {
            // The property is set before the FirefoxDriver is constructed so the driver can find
            // its executable; a missing firefoxPath throws here and lands in the handler below.
            System.setProperty("webdriver.gecko.driver", getFirefoxDriverPath());
            FirefoxOptions firefoxOptions = new FirefoxOptions();
            // --headless runs Firefox without a visible window.
            firefoxOptions.addArguments("--headless");
            return new FirefoxDriver(firefoxOptions);
        } catch (Exception e) {
            logger.error("BROWSER INITIALIZATION ERROR: Unable to launch browser", e);
            e.printStackTrace();
            // Only unchecked exceptions reach this point, so the original exception is rethrown
            // without a throws clause.
            throw e;
        }
    }

    /**
     * Create RemoteDriver
     * @return
     */
    @Override
    public WebDriver getRemoteDriver() {
        return null;
    }

    /**
     * Get remote WebDriver object.
     * @param gridUrl
     * @return
     */
    @Override
    public WebDriver getRemoteWebDriver(String gridUrl) {
        return null;
    }

    /**
     * Get remote WebDriver object.
     * @param caps
     * @return
     */
    @Override
    public WebDriver getRemoteWebDriver(DesiredCapabilities caps) {
        return null;
    }

    @Override
    public WebDriver getRemoteWebDriver(DesiredCapabilities caps, String url) {
        return null;
    }

    /**
     * Get firefox driver path
     * @return
     */
    private String getFirefoxDriverPath() {
        // The system property wins over the environment variable; firefoxPath is null only when
        // neither is set.
        String firefoxPath = System.getProperty("firefoxPath") != null ? System.getProperty("firefoxPath") :
                System.getenv("firefoxPath") != null ? System.getenv("firefoxPath") : null;
        if (firefoxPath == null) {
            // This RuntimeException is caught in getLocalDriver, which logs and rethrows it.
            throw new RuntimeException("CONFIGURATION ERROR: Please set firefoxPath variable as system or env variable.");
        }
        return firefoxPath;
    }
}
