// Part of the stand-in library server: OAuth 2 and OAuth 1 login pages and tokens, and the AUnica ticket service.
package stubserver;

import com.google.gson.JsonObject;
import stubserver.StubServer.Req;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static stubserver.StubServer.esc;
import static stubserver.StubServer.ko;
import static stubserver.StubServer.ok;

/**
 * Serves the login side of the server, keeping its tokens in maps of the shared State. oauth
 * dispatches on the last path segment: a login URL is given only for the profile's app_name, a
 * good POST to the form stores a one-time code that oauth2access.do removes and trades for a
 * token, and logout drops that token only when USER matches its owner, ignoring case. The OAuth 1
 * form instead redirects with a quoted, URL-encoded result and keeps its tokens in a map of their
 * own. aunica checks the profile's cApplication before the credentials and records a ticket for
 * each login.
 */
final class AuthHandlers {

    private AuthHandlers() {
    }

    /**
     * /oauth/oauth2loginurl.do, /oauth/login (form, GET and POST), /oauth/oauth2access.do,
     * /oauth/oauth2logout.do, /oauth/done (the redirect target), and /opac/oauth/oauth1 (OAuth 1
     * form, reached relative to the SSL directory).
     */
    static void oauth(State s, Req r) throws IOException {
        String op = r.path.substring(r.path.lastIndexOf('/') + 1);
        String appName = s.serverValue("app_name");
        switch (op) {
            case "oauth2loginurl.do":
                if (!appName.equals(r.get("APP_NAME"))) {
                    r.json(ko("error.oauth.app", "Applicazione non riconosciuta"));
                } else {
                    JsonObject o = ok("Pagina di accesso");
                    o.addProperty("LOGIN_URL", s.base() + "/oauth/login?APP_NAME=" + enc(appName));
                    r.json(o);
                }
                break;
            case "login":
            case "oauth1":
                if (r.method.equals("POST"))
                    login(s, r, op.equals("oauth1"));
                else
                    form(r, null);
                break;
            case "oauth2access.do": {
                String user = s.oauth2Codes.remove(r.get("OAUTH_ACCESS_CODE") == null ? "" : r.get("OAUTH_ACCESS_CODE"));
                if (user == null || !appName.equals(r.get("APP_NAME"))) {
                    r.json(ko("error.oauth.code", "Codice di accesso non valido o scaduto"));
                } else {
                    String token = s.newToken();
                    s.oauth2Tokens.put(token, user);
                    JsonObject o = ok("Accesso effettuato");
                    o.addProperty("ACCESS_TOKEN", token);
                    o.addProperty("CD_USER", user);
                    r.json(o);
                }
                break;
            }
            case "oauth2logout.do": {
                String token = r.get("OAUTH2_TOKEN") == null ? "" : r.get("OAUTH2_TOKEN");
                String user = s.oauth2Tokens.get(token);
                if (user != null && user.equalsIgnoreCase(r.get("USER"))) {
                    s.oauth2Tokens.remove(token);
                    r.json(ok("Disconnessione effettuata"));
                } else {
                    r.json(ko("error.oauth.token", "Sessione non trovata"));
                }
                break;
            }
            case "done":
                r.html(200, "Accesso completato", "<p>Puoi tornare all'app.</p>");
                break;
            default:
                r.json(ko("error.notfound", "Indirizzo non trovato: " + r.path));
        }
    }

    /** The login page; it posts back to the same address with its query (APP_NAME, sysb). */
    private static void form(Req r, String error) throws IOException {
        String query = r.ex.getRequestURI().getRawQuery();
        String action = r.path + (query == null ? "" : "?" + query);
        r.html(200, "Accedi ai servizi della biblioteca",
                (error == null ? "" : "<p style=\"color:#b00020\">" + esc(error) + "</p>")
                        + "<form method=\"post\" action=\"" + esc(action) + "\">"
                        + "<p><label>Tessera o nome utente<br><input name=\"username\" autocomplete=\"username\"></label></p>"
                        + "<p><label>Password<br><input name=\"password\" type=\"password\"></label></p>"
                        + "<p><button type=\"submit\">Entra</button></p></form>");
    }

    /**
     * OAuth 2: good credentials redirect to redirect_uri?code=...; bad ones show the form again.
     * OAuth 1: always redirects to redirect_uri?OAUTH_TOKEN="OK#user#token" (or
     * "WARN_USER_PRIMO_ACCESSO-...#user#token" for a first access, or "ERR#message").
     */
    private static void login(State s, Req r, boolean oauth1) throws IOException {
        JsonObject oauth = s.profile().getAsJsonObject("server").getAsJsonObject("OAuth");
        String redirect = oauth.get("redirect_uri").getAsString();
        State.User u = s.login(r.get("username"), r.get("password"));
        String error = "Nome utente o password non corretti";
        if (!oauth1) {
            if (u == null) {
                form(r, error);
                return;
            }
            String code = s.newToken();
            s.oauth2Codes.put(code, u.username);
            r.redirect(redirect + "?code=" + code);
            return;
        }
        String value;
        if (u == null) {
            value = "ERR#" + error;
        } else {
            String token = s.newToken();
            s.oauth1Tokens.put(token, u.username);
            value = (u.primoAccesso ? "WARN_USER_PRIMO_ACCESSO-CAMBIO_PASSWORD" : "OK") + "#" + u.username + "#" + token;
        }
        r.redirect(redirect + "?OAUTH_TOKEN=" + enc("\"" + value + "\""));
    }

    /** POST (or GET) /aunica with us, pw, cApplication: {idPersona, ticket}. */
    static void aunica(State s, Req r) throws IOException {
        if (!cApplication(s).equals(r.get("cApplication"))) {
            r.json(ko("error.aunica.application", "Applicazione non abilitata"));
            return;
        }
        State.User u = s.login(r.get("us"), r.get("pw"));
        if (u == null) {
            r.json(ko("error.authentication.ko", "Credenziali non valide"));
            return;
        }
        String ticket = s.newToken();
        s.aunicaTickets.put(ticket, u.username);
        JsonObject o = ok("Ticket rilasciato");
        o.addProperty("idPersona", u.idPersona);
        o.addProperty("ticket", ticket);
        r.json(o);
    }

    private static String cApplication(State s) {
        return s.profile().getAsJsonObject("server").getAsJsonObject("AUnica").get("cApplication").getAsString();
    }

    private static String enc(String v) {
        return URLEncoder.encode(v, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
