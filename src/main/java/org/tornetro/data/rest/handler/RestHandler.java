package org.tornetro.data.rest.handler;

import io.restassured.RestAssured;
import io.restassured.http.ContentType;
import io.restassured.http.Method;
import io.restassured.response.Response;

import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class which provide methods to handle raw GET, POST and PUT requests.
 */
public class RestHandler {

    private static Logger logger = LoggerFactory.getLogger(RestHandler.class);

    /**
     * This function can be used to POST request with query parameters to the server. Values can be of any type
     *
     * @param baseUri     Base URI is of String type
     * @param endpoint    Endpoint is of String type.
     * @param queryParams HashMap which contains Query Parameters
     * @return Response
     */
    public static Response postRequest(String baseUri, String endpoint, Map<String, Object> queryParams) {
        // queryParams must be non-null: toString runs while the message is formatted, even when
        // debug logging is off.
        logger.debug(String.format("Post request to an endpoint %s%s is initiating for query parameters %s", baseUri, endpoint, queryParams.toString()));
        // RestAssured.baseURI is a static field, so this sets the base for every later RestAssured
        // request in the JVM, not only this one.
        RestAssured.baseURI = baseUri;
        // Despite the parameter name, the map is serialized as the JSON request body, not sent as
        // URL query parameters.
        return RestAssured.given().contentType(ContentType.JSON).accept(ContentType.JSON).body(queryParams).request(Method.POST, endpoint);
    }

    /**
     * This function can be used to POST request with a message body to the server. Values can be of any type
     *
     * @param baseUri     Base URI is of String type
     * @param endpoint    Endpoint is of String type.
     * @param messageBody List of Maps which contains message body details
     * @return Response
     */
    public static Response postRequest(String baseUri, String endpoint,
                                    List<Map<String, Object>> messageBody) {
        logger.debug(String.format("Post request to an endpoint %s%s is initiating for message body %s", baseUri, endpoint, messageBody.toString()));
        RestAssured.baseURI = baseUri;
        // The list is serialized as a JSON array body.
        return RestAssured.given().contentType(ContentType.JSON).accept(ContentType.JSON).body(messageBody).request(Method.POST, endpoint);
    }

    /**
     * This function can be used to PUT request with a message body to the server. Values can be of any type
     *
     * @param baseUri     Base URI is of String type
     * @param endpoint    Endpoint is of String type.
     * @param messageBody Map which contains message body details
     * @return Response
     */
    public static Response putRequest(String baseUri, String endpoint, Map<String, Object> messageBody) {
        logger.debug(String.format("Put request to an endpoint %s%s is initiating for message body %s", baseUri, endpoint, messageBody.toString()));
        RestAssured.baseURI = baseUri;
        return RestAssured.given().contentType(ContentType.JSON).accept(ContentType.JSON).body(messageBody)
                .request(Method.PUT, endpoint);
    }

    /**
     * This function can be used to PUT request with a message body to the base URI.
     *
     * @param baseUri     Base URI is of String type
     * @param messageBody Object which contains message body details
     * @return Response
     */
    public static Response putRequest(String baseUri, Object messageBody) {
        // The endpoint is empty, so the PUT goes to baseUri itself.
        logger.debug(String.format("Put request to an endpoint %s%s is initiating for message body %s", baseUri, "", messageBody.toString()));
        RestAssured.baseURI = baseUri;
        return RestAssured.given().contentType(ContentType.JSON).accept(ContentType.JSON).body(messageBody)
                .request(Method.PUT, "");
    }

    /**
     * Function for uploading image to S3 bucket
     * @param baseUri url to upload image
     * @param messageBody Image characters
     * @return rest assured response
     */
    public static Response imageUploadS3(String baseUri, String messageBody) {
        // messageBody is Base64 text. The MIME decoder skips line breaks and other characters
        // outside the Base64 alphabet, and throws IllegalArgumentException on malformed input.
        logger.debug(String.format("Put request to an endpoint %s%s is initiating for message body %s", baseUri, "", messageBody.toString()));
        RestAssured.baseURI = baseUri;
        // URL encoding is off, so an already-encoded URL is sent as given rather than encoded
        // twice. The body is the decoded bytes, not the text.
        return RestAssured.given().urlEncodingEnabled(false).contentType(ContentType.ANY).accept(ContentType.ANY).body(Base64.getMimeDecoder().decode(messageBody))
                .request(Method.PUT);
    }

    /**
     * This function can be used to upload log information to s3 bucket
     *
     * @param baseUri     Base URI is of String type
     * @param messageBody Logs for each run
     * @return Response
     */
    public static Response textUploadS3(String baseUri, String messageBody) {

        // Only the URL is logged here, not the body.
        logger.debug(String.format("Put request for logs upload is initiating at endpoint %s", baseUri));
        RestAssured.baseURI = baseUri;
        // getBytes() uses the platform default charset, so how non-ASCII text is encoded depends
        // on the JVM.
        return RestAssured.given().urlEncodingEnabled(false).contentType(ContentType.ANY).accept(ContentType.ANY).body(messageBody.getBytes())
                .request(Method.PUT);
    }

    /**
     * This function can be used to PUT request with a message body to the server. Values can be of any type
     *
     * @param baseUri     Base URI is of String type
     * @param endpoint    Endpoint is of String type.
     * @param messageBody List of Maps which contains message body details
     * @return Response
     */
    public static Response putRequest(String baseUri, String endpoint, List<Map<String, Object>> messageBody) {
        logger.debug(String.format("Put request to an endpoint %s%s is initiating for message body %s", baseUri, endpoint, messageBody.toString()));
        RestAssured.baseURI = baseUri;
        return RestAssured.given().contentType(ContentType.JSON).accept(ContentType.JSON).body(messageBody)
                .request(Method.PUT, endpoint);
    }

    /**
     * This function can be used to GET request with query parameters to the server. Values can be of any type
     *
     * @param baseUri     Base URI is of String type
     * @param endpoint    Endpoint is of String type.
     * @param queryParams HashMap which contains Query Parameters
     * @return Response
     */
    public static Response getRequest(String baseUri, String endpoint, Map<String, Object> queryParams) {
        logger.debug(String.format("Get request to an endpoint %s%s is initiating for query parameters %s", baseUri, endpoint, queryParams.toString()));
        RestAssured.baseURI = baseUri;
        // Unlike the POST variant, this map is sent as URL query parameters. The JSON content type
        // is still declared, although there is no body.
        return RestAssured.given().contentType(ContentType.JSON).accept(ContentType.JSON).queryParams(queryParams).request(Method.GET, endpoint);
    }

    /**
     * Log the response and check it against the expected status code; a mismatch is logged and thrown.
     *
     * @param response response data
     * @param lookForStatusCode expected status code
     * @param requestName name of the request used in log messages
     */
    public static void validateResponse(Response response, int lookForStatusCode, String requestName) {
        try {
            // getTimeIn(SECONDS) truncates, so a call that took 850 ms is reported as 0 seconds.
            logger.debug(String.format("%s took %s seconds for execution. Response body contains %s", requestName, response.getTimeIn(TimeUnit.SECONDS), response.getBody().asString()));
            int responseCode = response.getStatusCode();
            // Only an exact match with the expected status code passes.
            if (responseCode != lookForStatusCode) {
                logger.error(String.format("%s response code is %s.", requestName, responseCode));
                throw new RuntimeException(String.format("%s did not respond with expected result. Status code: %s, response body: %s, executed in %s secs",
                        requestName, response.getStatusCode(), response.getBody().asString(), response.getTimeIn(TimeUnit.SECONDS)));
            }
        }
        catch (Exception e) {
            logger.error(String.valueOf(e));
            e.printStackTrace();
            throw e;
        }
    }
}
