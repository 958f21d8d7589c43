/*
 * Launches a local session by publishing the chromePath setting as the chrome driver property and
 * starting a ChromeDriver that allows remote origins. The path lookup reads the system property
 * first, then the environment variable, and throws at once when neither is set.
 */
package org.tornetro.drivers;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EdgeBrowser implements UIDriver {
    private static Logger logger = LoggerFactory.getLogger(EdgeBrowser.class);

    @Override
    public WebDriver getLocalDriver() {
        try {
            System.setProperty("webdriver.chrome.driver", getChromeDriverPath());
            // The options object is built and configured inline, so --remote-allow-origins=* is
            // the only argument passed.
            return new ChromeDriver(new ChromeOptions().addArguments("--remote-allow-origins=*"));
        } catch (Exception e) {
            logger.error("BROWSER INITIALIZATION ERROR: Unable to launch browser", e);
            e.printStackTrace();
            // Rethrowing keeps the caller's exception type unchanged; only unchecked exceptions
            // arrive here, so no throws clause is needed.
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

    private String getChromeDriverPath() {
        // The system property is checked first, then the environment variable; if both are absent,
        // the method throws instead of returning null.
        String chromePath = System.getProperty("chromePath") != null ? System.getProperty("chromePath") :
                System.getenv("chromePath") != null ? System.getenv("chromePath") : null;
        if (chromePath == null) {
            throw new RuntimeException("CONFIGURATION ERROR: Please set chromePath variable as system or env variable.");
        }
        return chromePath;
    }
}
