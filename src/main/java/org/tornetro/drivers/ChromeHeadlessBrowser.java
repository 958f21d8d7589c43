/*
 * Builds headless Chrome WebDriver sessions: locally through ChromeDriver with the executable path
 * taken from chromePath, on a fixed local hub, or at a grid URL the caller gives. All three pass
 * --headless and start-maximized, and the local one also passes --remote-allow-origins=*. Local
 * failures are logged and rethrown unchanged; remote ones are logged with their stack trace and
 * wrapped in RuntimeException.
 */
package org.tornetro.drivers;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ChromeHeadlessBrowser implements interface UIDriver.
 */
public class ChromeHeadlessBrowser implements UIDriver {
    /** Create object of Logger for Chrome head less browser. */
    private static Logger logger = LoggerFactory.getLogger(ChromeHeadlessBrowser.class);

    /**
     * Create WebDriver instance.
     * @return Chrome WebDriver
     */
    @Override
    public WebDriver getLocalDriver() {
        try {
            // Setting webdriver.chrome.driver must come before new ChromeDriver; if chromePath is
            // missing, the RuntimeException from getChromeDriverPath is caught and logged below.
            System.setProperty("webdriver.chrome.driver", getChromeDriverPath());
            ChromeOptions chromeOptions = new ChromeOptions();
            chromeOptions.addArguments("start-maximized");
            chromeOptions.addArguments("--remote-allow-origins=*");
            // --headless runs Chrome without a visible window, while start-maximized is still
            // passed alongside it.
            chromeOptions.addArguments("--headless");
            return new ChromeDriver(chromeOptions);
        } catch (Exception e) {
            logger.error("BROWSER INITIALIZATION ERROR: Unable to launch browser", e);
            // Rethrowing the caught exception compiles without a throws clause because the try
            // block raises only unchecked exceptions.
            throw e;
        }
    }

    /**
     * Create RemoteDriver
     * @return
     */
    @Override
    public WebDriver getRemoteDriver() {
        ChromeOptions chromeOptions = new ChromeOptions();
        chromeOptions.addArguments("start-maximized");
        chromeOptions.addArguments("--headless");
        try {
            // The hub address is fixed, so this variant reaches only a grid on the local machine
            // at port 4444.
            return new RemoteWebDriver(new URL("http://localhost:4444/wd/hub"), chromeOptions);
        } catch (Exception e) {
            logger.error(String.format("Error initiating browser due to an error %s", e.getMessage()));
            logger.error(String.format("Error initiating browser. Please refer the stacktrace %s", ExceptionUtils.getStackTrace(e)));
            // Any failure, including session errors from the hub, is logged with its message and
            // stack trace, then wrapped.
            throw new RuntimeException(e);
        }
    }

    /**
     * Get remote WebDriver object.
     * @param gridUrl
     * @return
     */
    @Override
    public WebDriver getRemoteWebDriver(String gridUrl) {
        ChromeOptions chromeOptions = new ChromeOptions();
        chromeOptions.addArguments("start-maximized");
        chromeOptions.addArguments("--headless");
        try {
            return new RemoteWebDriver(new URL(gridUrl), chromeOptions);
        } catch (MalformedURLException e) {
            logger.error(String.format("Error initiating browser due to an error %s", e.getMessage()));
            logger.error(String.format("Error initiating browser. Please refer the stacktrace %s", ExceptionUtils.getStackTrace(e)));
            // Only MalformedURLException is handled; session errors from the grid pass through
            // without these log lines.
            throw new RuntimeException(e);
        }
    }

    /**
     * Get chrome driver path
     * @return
     */
    private String getChromeDriverPath() {
        // Lookup order is system property, then environment variable; a null from both triggers
        // the configuration error below.
        String chromePath = System.getProperty("chromePath") != null ? System.getProperty("chromePath") :
                System.getenv("chromePath") != null ? System.getenv("chromePath") : null;
        if (chromePath == null) {
            throw new RuntimeException("CONFIGURATION ERROR: Please set chromePath variable as system or env variable.");
        }
        return chromePath;
    }
}
