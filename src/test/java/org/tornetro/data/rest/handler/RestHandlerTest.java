/*
 * Sends requests through RestHandler to a local HTTP receiver that echoes back each request's
 * method, URI and body. The tests check what actually went over the wire: JSON bodies for maps and
 * lists, a query string for GET, raw bytes for uploads, and status validation. The receiver binds
 * port 0 so the system picks a free port, and url is built from the port it got.
 */
package org.tornetro.data.rest.handler;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertThrows;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;
import io.restassured.response.Response;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/** A receiver on a free local port answers each request with its method, URI and body. */
public class RestHandlerTest {
    private HttpServer receiver;
    private String url;

    @BeforeClass
    public void startReceiver() throws Exception {
        receiver = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        receiver.createContext("/", exchange -> {
            // The request body is read in full before the response is sent.
            byte[] request = exchange.getRequestBody().readAllBytes();
            // ISO-8859-1 maps each byte to one char and back unchanged, so binary upload bytes
            // survive the echo exactly, which UTF-8 would not guarantee.
            byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new String(request, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1);
            // The length declared up front must equal the number of bytes written.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        receiver.start();
        url = "http://localhost:" + receiver.getAddress().getPort();
    }

    @AfterClass(alwaysRun = true)
    public void stopReceiver() {
        receiver.stop(0);
    }

    private static String received(Response response) {
        // Every echo must come back with status 200, or validateResponse throws before the body is
        // read.
        RestHandler.validateResponse(response, 200, "TEST REQUEST: ");
        return new String(response.getBody().asByteArray(), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void postPutAndGet() {
        assertEquals(received(RestHandler.postRequest(url, "/results", Map.of("id", 7))), "POST /results {\"id\":7}");
        assertEquals(received(RestHandler.postRequest(url, "/data/bulk", List.of(Map.of("id", 7)))), "POST /data/bulk [{\"id\":7}]");
        assertEquals(received(RestHandler.putRequest(url, "/results", Map.of("status", "PASS"))), "PUT /results {\"status\":\"PASS\"}");
        assertEquals(received(RestHandler.putRequest(url, "/logs", List.of(Map.of("line", 1)))), "PUT /logs [{\"line\":1}]");
        // This put overload takes the full URL as a single string.
        assertEquals(received(RestHandler.putRequest(url + "/failure", Map.of("message", "x"))), "PUT /failure {\"message\":\"x\"}");
        // GET sends its map as a query string and no body, which is why the echo ends in a space.
        assertEquals(received(RestHandler.getRequest(url, "/results/build", Map.of("id", 7))), "GET /results/build?id=7 ");
    }

    @Test
    public void validateResponseThrowsOnAnotherStatus() {
        // The receiver always answers 200, so expecting 201 must throw.
        assertThrows(RuntimeException.class, () -> RestHandler.validateResponse(RestHandler.getRequest(url, "/results", Map.of()), 201, "TEST REQUEST: "));
    }

    @Test
    public void uploadsSendBytes() {
        // The bytes include 0x89, 0 and 0xff, which are not valid text, so the echo proves the
        // upload decodes the base64 and sends the raw bytes.
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 0, (byte) 0xff};
        // MIME encoding plus a trailing CRLF checks that line breaks around the base64 text do not
        // end up in the uploaded bytes.
        String base64 = Base64.getMimeEncoder().encodeToString(image) + "\r\n";
        assertEquals(received(RestHandler.imageUploadS3(url + "/bucket/shot.png", base64)),
                "PUT /bucket/shot.png " + new String(image, StandardCharsets.ISO_8859_1));
        // Text is uploaded unchanged as the request body.
        assertEquals(received(RestHandler.textUploadS3(url + "/bucket/run.log", "log line")), "PUT /bucket/run.log log line");
    }
}
