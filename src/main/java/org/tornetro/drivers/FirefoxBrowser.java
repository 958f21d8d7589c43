/*
 * Starts a local Firefox session. The gecko driver path is read from the firefoxPath system
 * property or, failing that, the environment variable. It is published as webdriver.gecko.driver,
 * and then a FirefoxDriver with default options is created.
 */
package org.tornetro.drivers;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FirefoxBrowser implements UIDriver {
    private static Logger logger = LoggerFactory.getLogger(FirefoxBrowser.class);

    @Override
    public WebDriver getLocalDriver() {
        try {
            // getFirefoxDriverPath throws when firefoxPath is unset, and that RuntimeException is
            // caught below, logged and rethrown.
            System.setProperty("webdriver.gecko.driver", getFirefoxDriverPath());
            // No options are passed here, unlike the headless variant, which adds --headless.
            return new FirefoxDriver();
        } catch (Exception e) {
            logger.error("BROWSER INITIALIZATION ERROR: Unable to launch browser", e);
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public WebDriver getRemoteDriver() {
        return null;
    }

    @Override
    public WebDriver getRemoteWebDriver(String gridUrl) {
        return null;
    }

    @Override
    public WebDriver getRemoteWebDriver(DesiredCapabilities caps) {
        return null;
    }

    @Override
    public WebDriver getRemoteWebDriver(DesiredCapabilities caps, String url) {
        return null;
    }

    private String getFirefoxDriverPath() {
        // When both sources are set, the system property takes precedence.
        String firefoxPath = System.getProperty("firefoxPath") != null ? System.getProperty("firefoxPath") :
                System.getenv("firefoxPath") != null ? System.getenv("firefoxPath") : null;
        if (firefoxPath == null) {
            throw new RuntimeException("CONFIGURATION ERROR: Please set firefoxPath variable as system or env variable.");
        }
        return firefoxPath;
    }
}
