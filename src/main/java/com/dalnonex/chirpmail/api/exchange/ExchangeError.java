/*
 * Holds two groups of constants: fixed message texts for transport, certificate and server
 * failures, and the numeric codes that ExchangeApi passes to ChirpError.buildExchangeError. The
 * codes sit above a shared base so they form their own block of values.
 */
package com.dalnonex.chirpmail.api.exchange;

public class ExchangeError {

    /**
     * Plain string constants kept word for word, including punctuation and the parenthesised hints
     * in some of them.
     */
    public static final String ERROR_CONNECT_TO_SERVER = "Couldn't connect to server";
    public static final String ERROR_DENIED_TO_REMOTE_RESOURCE = "Access denied to remote resource";
    public static final String ERROR_OPERATION_WAS_ABORTED = "Operation was aborted by an application callback";
    public static final String ERROR_WEIRD_SERVER_REPLY = "Weird server reply";
    public static final String ERROR_TIMEOUT = "Timeout was reached";
    public static final String ERROR_HOST_NAME = "Couldn't resolve host name";
    public static final String ERROR_URL = "URL using bad/illegal format or missing URL";
    public static final String ERROR_THE_MAX_CONNECTION_LIMIT = "The max connection limit is reached";
    public static final String ERROR_NUMBER_OF_REDIRECTS = "Number of redirects hit maximum amount";
    public static final String ERROR_PROXY_NAME = "Couldn't resolve proxy name";
    public static final String ERROR_SERVER_RETURNED_NOTHING = "Server returned nothing (no headers, no data)";
    public static final String ERROR_SSL_CONNECT = "SSL connect error";
    public static final String ERROR_RECEIVING_DATA = "Failure when receiving data from the peer";
    public static final String ERROR_SENDING_DATA = "Failed sending data to the peer";
    public static final String ERROR_SSL_CA_CERT = "Problem with the SSL CA cert (path? access rights?)";
    public static final String ERROR_SSL_OR_SSH_REMOTE_KEY_WAS_NOT_OK = "SSL peer certificate or " +
            "SSH remote key was not OK";
    public static final String ERROR_UNRECOGNIZED_OR_BAD_HTTP_CONTENT = "Unrecognized or bad HTTP" +
            " Content or Transfer-Encoding";
    public static final String ERROR_CHUNK_CALLBACK_FAILED = "Chunk callback failed";
    public static final String ERROR_ISSUER_CHECK_CERTIFICATE = "Issuer check against peer certificate failed";
    public static final String ERROR_HTTP_RESPONSE_CODE = "HTTP response code said error";
    public static final String ERROR_SERVER_CERTIFICATE_STATUS_VERIFICATION = "SSL server certificate " +
            "status verification FAILED";
    public static final String ERROR_EXCHANGE_OPERATION_FAILED = "Exchange operation failed.";

    /**
     * Codes are offsets from BASE_CODE, so LOGIN_FAILED is 20001 and OTHER_ERROR is 20002; a new
     * kind at BASE_CODE + 3 keeps the block contiguous.
     */
    private static final int BASE_CODE = 20000;
    /**
     * ExchangeApi uses this when a reply's auth_error flag is set, always paired with the
     * EXCHANGE_LOGIN_FAILED text.
     */
    public static final int LOGIN_FAILED = BASE_CODE + 1;
    /**
     * Used when a reply sets error without auth_error; the message it carries is the server's
     * error_message.
     */
    public static final int OTHER_ERROR = BASE_CODE + 2;
}
