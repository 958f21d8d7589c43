package org.tornetro;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

/**
 * Test pages under src/test/resources/pages, handed to the browser as data: URLs so that a browser
 * running as another user needs no access to the checkout.
 */
public class Pages {

    public static String url(String page) throws Exception {
        byte[] html = Files.readAllBytes(Path.of("src/test/resources/pages", page));
        return "data:text/html;base64," + Base64.getEncoder().encodeToString(html);
    }
}
