// Part of the API server stand-in: the sign-in services' authorize pages, token and user-info
// endpoints (Outlook/Live, Office 365, Yahoo) that the app reaches through ChirpInterceptor's urlMap.
package com.dalnonex.chirpmail.stubs.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Authorize: with a login_hint the user counts as signed in and the browser is sent to
 * redirect_uri with a fresh code; without one a form asks for the address. Token: a known code or
 * refresh token gives tokens (an id_token with the email claim for Office 365 and Yahoo). User
 * info: the address behind a known access token.
 */
final class OAuthRoutes {

    private final ApiServerState s;
    private final StandInExchange ex;

    OAuthRoutes(ApiServerState s, StandInExchange ex) {
        this.s = s;
        this.ex = ex;
    }

    void route() throws IOException {
        String path = ex.path;
        if (path.equals("/oauth20_authorize.srf") || path.equals("/common/oauth2/v2.0/authorize")
                || path.equals("/oauth2/request_auth")) {
            authorize();
        } else if (path.equals("/oauth20_token.srf") || path.equals("/common/oauth2/v2.0/token")
                || path.equals("/oauth2/get_token")) {
            token(!ex.host.equals("login.live.com"));
        } else if (ex.host.equals("apis.live.net") && path.equals("/v5.0/me")) {
            String email = s.oauthTokens.get(ex.query.getOrDefault("access_token", ""));
            if (email == null) {
                unauthorized();
                return;
            }
            JsonObject me = new JsonObject();
            me.addProperty("id", Integer.toHexString(email.hashCode()));
            me.addProperty("name", email.substring(0, email.indexOf('@')));
            JsonObject emails = new JsonObject();
            emails.addProperty("preferred", email);
            emails.addProperty("account", email);
            me.add("emails", emails);
            json(200, me);
        } else if (ex.host.equals("api.login.yahoo.com") && path.equals("/openid/v1/userinfo")) {
            String auth = ex.header("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
            String email = s.oauthTokens.get(token);
            if (email == null) {
                unauthorized();
                return;
            }
            JsonObject info = new JsonObject();
            info.addProperty("sub", Integer.toHexString(email.hashCode()));
            info.addProperty("name", email.substring(0, email.indexOf('@')));
            info.addProperty("email", email);
            info.addProperty("email_verified", true);
            json(200, info);
        } else {
            // the redirect targets (desktop, nativeclient, the Yahoo callback): a plain landing page
            String body = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Signed in</title></head>"
                    + "<body><p>" + (ex.query.containsKey("code") ? "Signed in. You can return to ChirpMail."
                    : "Sign-in was not completed.") + "</p></body></html>";
            ex.reply(200, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void authorize() throws IOException {
        Map<String, String> q = ex.query;
        String redirect = q.get("redirect_uri");
        String hint = q.getOrDefault("login_hint", "").trim();
        if (redirect == null || q.get("client_id") == null) {
            ex.reply(400, "text/plain", "client_id and redirect_uri are required".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!hint.contains("@")) {
            StringBuilder form = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Sign in</title>"
                    + "</head><body><form method=\"get\" action=\"" + ApiServerStub.escape(ex.path) + "\">");
            for (Map.Entry<String, String> e : q.entrySet()) {
                if (!e.getKey().equals("login_hint")) {
                    form.append("<input type=\"hidden\" name=\"").append(ApiServerStub.escape(e.getKey()))
                            .append("\" value=\"").append(ApiServerStub.escape(e.getValue())).append("\">");
                }
            }
            form.append("<label>Email <input type=\"email\" name=\"login_hint\"></label><button>Sign in</button></form></body></html>");
            ex.reply(200, "text/html; charset=utf-8", form.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        String code = ApiServerStub.newToken(s, "C.");
        s.oauthCodes.put(code, hint.toLowerCase());
        String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + ApiServerStub.urlEncode(code);
        if (q.containsKey("state")) {
            location += "&state=" + ApiServerStub.urlEncode(q.get("state"));
        }
        ex.redirect(location);
    }

    private void token(boolean withIdToken) throws IOException {
        Map<String, String> form = ex.form();
        String grant = form.getOrDefault("grant_type", "");
        String email;
        if (grant.equals("authorization_code")) {
            email = s.oauthCodes.remove(form.getOrDefault("code", ""));
        } else if (grant.equals("refresh_token")) {
            email = s.oauthTokens.get(form.getOrDefault("refresh_token", ""));
        } else {
            error("unsupported_grant_type");
            return;
        }
        if (email == null || form.get("client_id") == null) {
            error("invalid_grant");
            return;
        }
        String access = ApiServerStub.newToken(s, "A.");
        String refresh = ApiServerStub.newToken(s, "R.");
        s.oauthTokens.put(access, email);
        s.oauthTokens.put(refresh, email);
        JsonObject resp = new JsonObject();
        resp.addProperty("token_type", "Bearer");
        resp.addProperty("expires_in", 3600);
        resp.addProperty("scope", form.getOrDefault("scope", ""));
        resp.addProperty("access_token", access);
        resp.addProperty("refresh_token", refresh);
        if (withIdToken) {
            resp.addProperty("id_token", ApiServerStub.idToken("https://" + ex.host + "/", email));
        }
        json(200, resp);
    }

    private void error(String code) throws IOException {
        JsonObject resp = new JsonObject();
        resp.addProperty("error", code);
        json(400, resp);
    }

    private void unauthorized() throws IOException {
        JsonObject resp = new JsonObject();
        resp.addProperty("error", "invalid_token");
        json(401, resp);
    }

    private void json(int status, JsonObject body) throws IOException {
        ex.reply(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }
}
