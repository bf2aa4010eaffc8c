// Stand-in for the ad SDK's servers (com.elbebex.wms.ads): the config server (InitContractImpl's
// adconf URLs) answering the AdSourceConfig a test sets, and the SSP's own-ad endpoint
// (SplashService) answering every ad request with no ad space (no fill).
package com.dalnonex.chirpmail.stubs.server;

import com.jaltabex.ssp.adconfig.AdSourceConfigOuterClass.AdSourceConfig;
import com.jaltabex.ssp.openrtb.AdxRspProto;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;

/**
 * One HTTPS server on ADDRESS:443 for the release and test hosts of the ad config server and the
 * SSP. Config requests (GET .../adconf) get the set config; an empty config answers 204 with no
 * body, which the SDK treats as a failed request. Ad requests (POST .../adx) get an AdResponse
 * with the request id and no ad space.
 */
public final class AdConfigServerStandIn {

    public static final String ADDRESS = StandInHosts.loopback("127.0.0.6");

    private static final List<String> HOSTS = Arrays.asList(
            "conf.adconf.example", "dev.adconf.example", "adx.adconf.example");

    private static HttpsServer server;
    private static AdSourceConfig config = AdSourceConfig.getDefaultInstance();
    private static int configRequests;
    private static int adRequests;

    private AdConfigServerStandIn() {
    }

    /** Starts once on ADDRESS, and enters the hosts in the hosts file. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        StandInHosts.add(ADDRESS, HOSTS);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(ADDRESS), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(StandInTls.serverContext("adconf", HOSTS)));
        server.createContext("/adconf", AdConfigServerStandIn::config);
        server.createContext("/adx-conf/adconf", AdConfigServerStandIn::config);
        server.createContext("/adx", AdConfigServerStandIn::ad);
        server.createContext("/adx-req/adx", AdConfigServerStandIn::ad);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The config the next requests get. */
    public static synchronized void setConfig(AdSourceConfig newConfig) {
        config = newConfig;
    }

    public static synchronized int configRequests() {
        return configRequests;
    }

    public static synchronized int adRequests() {
        return adRequests;
    }

    private static void config(HttpExchange exchange) throws IOException {
        byte[] body;
        synchronized (AdConfigServerStandIn.class) {
            configRequests++;
            body = config.toByteArray();
        }
        if (body.length == 0) {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            return;
        }
        send(exchange, body);
    }

    private static void ad(HttpExchange exchange) throws IOException {
        AdxRspProto.AdRequest request;
        try (InputStream in = exchange.getRequestBody()) {
            request = AdxRspProto.AdRequest.parseFrom(in.readAllBytes());
        } catch (IOException e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        synchronized (AdConfigServerStandIn.class) {
            adRequests++;
        }
        send(exchange, AdxRspProto.AdResponse.newBuilder().setReqid(request.getReqid()).build().toByteArray());
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/x-protobuf");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
