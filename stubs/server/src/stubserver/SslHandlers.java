// Part of the stand-in library server: the authenticated endpoint ssl.do (param ac) for account, communications and preferences.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.StubServer.Req;

import java.io.IOException;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.count;
import static stubserver.StubServer.ko;
import static stubserver.StubServer.ok;

final class SslHandlers {

    private static final DateTimeFormatter DT_INVIO = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private SslHandlers() {
    }

    /** POST form or GET query on /opac/ssl.do with ac=&lt;action&gt; and the credentials Credentials.get adds. */
    static void handle(State s, Req r) throws IOException {
        r.json(reply(s, r));
    }

    private static JsonObject reply(State s, Req r) {
        String ac = r.opt("ac");
        if (ac == null)
            return ko("error.action.missing", "Azione non indicata");
        // actions open to a guest (no credentials yet, or none needed)
        switch (ac) {
            case "forgotQuestion":
                return forgotQuestion(s, r);
            case "forgotAnswer":
                return forgotAnswer(s, r);
            case "changePassword":
                return changePassword(s, r);
            case "registerPush":
                return registerPush(s, r);
            case "unregisterPush":
                return r.opt("token") == null ? missing("token")
                        : s.pushTokens.remove(r.opt("token")) != null ? ok("Dispositivo rimosso dalle notifiche")
                        : ko("error.push.notfound", "Dispositivo non registrato");
            case "det":
                return CatalogueHandlers.detail(s, r);
            case "search":
                return CatalogueHandlers.search(s, r);
            case "segCommento":
                return RecordHandlers.report(s, r);
            default:
                break;
        }
        State.User u = s.authenticate(r.p);
        if (u == null)
            return ko("error.authentication.ko", "Credenziali non valide");
        JsonObject other = ReaderHandlers.reply(s, r, u, ac);
        if (other == null)
            other = CatalogueHandlers.comments(s, r, u, ac);
        if (other == null)
            other = BookingHandlers.reply(s, r, u, ac);
        if (other == null)
            other = EngageHandlers.reply(s, r, u, ac);
        if (other == null)
            other = StoryHandlers.reply(s, r, u, ac);
        if (other == null)
            other = RecordHandlers.reply(s, r, u, ac);
        if (other == null)
            other = ListHandlers.reply(s, r, u, ac);
        if (other != null)
            return other;
        switch (ac) {
            case "checkUser":
                return checkUser(u);
            case "getPDAMessage":
                return messages(s, u);
            case "setPDAMsgR":
            case "delPDAMsg":
                return changeMessage(s, r, u, ac.equals("delPDAMsg"));
            case "datiUtente":
                return personalData(s, u);
            case "listaProprietari":
                return owners(s);
            case "searchEDS":
                return DiscoveryHandlers.search(s, r, u);
            case "getBiblioPref": {
                JsonObject o = ok(count(u.biblioPref.size(), "biblioteca preferita", "biblioteche preferite"));
                o.add("biblioPref", strings(u.biblioPref));
                return o;
            }
            case "setBiblioPref":
                return setLibraries(s, r, u);
            case "edicola": {
                String type = r.opt("type") == null ? r.opt("tipo") : r.opt("type");
                boolean blogs = "blogs".equals(type);
                JsonObject o = ok(blogs ? "Blog delle biblioteche" : "Edicola digitale");
                o.addProperty("url", s.base() + "/pages/" + (blogs ? "blogs" : "edicola") + ".html?tessera=" + u.tessera
                        + "&t=" + s.newToken());
                return o;
            }
            default:
                return ko("error.action.unknown", "Azione non riconosciuta: " + ac);
        }
    }

    private static JsonObject checkUser(State.User u) {
        JsonObject o = ok("Benvenuto, " + u.fullName());
        o.addProperty("user_name_displayed", u.fullName());
        o.addProperty("user_card_code", u.username);
        o.addProperty("user_card_name", u.fullName());
        o.addProperty("user_card_date", u.rilascio);
        o.addProperty("user_card_number", u.tessera);
        o.addProperty("user_card_type", u.tipoTessera);
        o.addProperty("user_codice_fiscale", u.codiceFiscale);
        o.addProperty("user_card_altrocodice", u.altroCodice);
        o.addProperty("user_card_valid", u.scadenza);
        o.addProperty("PTF_version", "1.7");
        o.addProperty("PTF_build", 230);
        o.addProperty("PTF_Date", "15-03-2024");
        o.addProperty("A_SET_PSW", "S");
        return o;
    }

    /** The user's communications, newest first, dtInvio as dd/MM/yyyy HH:mm (giorno days before today). */
    private static JsonObject messages(State s, State.User u) {
        List<State.Message> list = new ArrayList<>(s.messagesOf(u.username));
        list.sort(Comparator.comparingInt((State.Message m) -> m.giorno).thenComparing(m -> m.ora, Comparator.reverseOrder()));
        JsonArray a = new JsonArray();
        for (State.Message m : list) {
            JsonObject o = new JsonObject();
            o.addProperty("id", m.id);
            o.addProperty("dsBreve", m.dsBreve);
            o.addProperty("dsEstesa", m.dsEstesa);
            o.addProperty("dsStato", m.stato);
            o.addProperty("flPush", m.flPush);
            o.addProperty("dtInvio", s.today().minusDays(m.giorno).format(DT_INVIO) + " " + m.ora);
            o.addProperty("dsMittente", m.mittente);
            a.add(o);
        }
        JsonObject o = ok(count(list.size(), "comunicazione", "comunicazioni") + ", " + s.unread(u.username) + " da leggere");
        o.add("messaggi", a);
        return o;
    }

    private static JsonObject changeMessage(State s, Req r, State.User u, boolean delete) {
        String id = r.opt("idMess");
        if (id == null)
            return missing("idMess");
        List<State.Message> list = s.messagesOf(u.username);
        for (State.Message m : list)
            if (String.valueOf(m.id).equals(id)) {
                if (delete) {
                    list.remove(m);
                    return ok("Comunicazione eliminata");
                }
                m.stato = "L";
                return ok("Comunicazione letta");
            }
        return ko("error.message.notfound", "Comunicazione non trovata: " + id);
    }

    /** Rows label/value for ADatiUtente. */
    private static JsonObject personalData(State s, State.User u) {
        int loans = 0, reservations = 0;
        for (State.Loan l : s.loansOf(u.username)) {
            if (l.tipo.equals(ReaderHandlers.LOAN) || l.tipo.equals(ReaderHandlers.DIGITAL))
                loans++;
            else
                reservations++;
        }
        State.Library home = s.library(u.bibIscrizione);
        String[][] rows = {
                {"Nome", u.nome}, {"Cognome", u.cognome}, {"Codice fiscale", u.codiceFiscale},
                {"Data di nascita", u.dataNascita}, {"Indirizzo", u.indirizzo}, {"Comune", u.comune},
                {"E-mail", u.email}, {"Telefono", u.telefono}, {"Tessera", u.tessera},
                {"Tipo tessera", u.tipoTessera}, {"Rilasciata il", u.rilascio}, {"Scadenza", u.scadenza},
                {"Biblioteca di iscrizione", home == null ? u.bibIscrizione : home.ds},
                {"Prestiti in corso", String.valueOf(loans)}, {"Prenotazioni e richieste", String.valueOf(reservations)}};
        JsonArray a = new JsonArray();
        for (String[] row : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("label", row[0]);
            o.addProperty("value", row[1]);
            a.add(o);
        }
        JsonObject o = ok("Dati di " + u.fullName());
        o.add("datiUtente", a);
        return o;
    }

    /** The libraries that have rooms to book. */
    private static JsonObject owners(State s) {
        JsonArray a = new JsonArray();
        for (State.Library l : s.libraries)
            if (!l.sale.isEmpty()) {
                JsonObject o = new JsonObject();
                o.addProperty("CD", l.cd);
                o.addProperty("DS", l.ds);
                a.add(o);
            }
        JsonObject o = ok(count(a.size(), "biblioteca", "biblioteche") + " con sale prenotabili");
        o.add("PROPRIETARI_S", a);
        return o;
    }

    private static JsonObject setLibraries(State s, Req r, State.User u) {
        String value = r.get("biblioPref");
        if (value == null)
            return missing("biblioPref");
        List<String> codes = new ArrayList<>();
        for (String cd : value.split(",")) {
            if (cd.isBlank())
                continue;
            if (s.library(cd.trim()) == null)
                return ko("error.library.unknown", "Biblioteca sconosciuta: " + cd.trim());
            if (!codes.contains(cd.trim()))
                codes.add(cd.trim());
        }
        u.biblioPref = codes;
        JsonObject o = ok("Biblioteche preferite salvate");
        o.add("biblioPref", strings(codes));
        return o;
    }

    private static JsonObject registerPush(State s, Req r) {
        String token = r.opt("token");
        if (token == null)
            return missing("token");
        State.User u = s.authenticate(r.p);
        s.pushTokens.put(token, u == null ? "" : u.username);
        return ok(u == null ? "Dispositivo registrato" : "Dispositivo registrato per " + u.fullName());
    }

    private static JsonObject forgotQuestion(State s, Req r) {
        State.User u = s.findUser(r.opt("username"));
        if (u == null)
            return ko("error.user.notfound", "Utente non trovato");
        JsonObject o = ok("Rispondi alla domanda segreta");
        o.addProperty("domanda", u.domanda);
        return o;
    }

    /** A right answer resets the password; the stand-in tells the new one in info. */
    private static JsonObject forgotAnswer(State s, Req r) {
        State.User u = s.findUser(r.opt("username"));
        if (u == null)
            return ko("error.user.notfound", "Utente non trovato");
        String answer = r.opt("risposta");
        if (answer == null || !CatalogueHandlers.norm(answer).equals(CatalogueHandlers.norm(u.risposta)))
            return ko("error.answer.wrong", "La risposta alla domanda segreta non è corretta");
        u.password = "Nuova" + s.newToken().substring(0, 6);
        String mail = u.email.charAt(0) + "***" + u.email.substring(u.email.indexOf('@'));
        return ok("Una nuova password è stata inviata a " + mail + ". Password provvisoria: " + u.password);
    }

    /** username plus token (first OAuth access) or pw (the current password); newPw; optional domanda/risposta. */
    private static JsonObject changePassword(State s, Req r) {
        State.User u = s.findUser(r.opt("username"));
        if (u == null)
            return ko("error.user.notfound", "Utente non trovato");
        String token = r.opt("token");
        boolean allowed = token != null
                ? u.username.equals(s.oauth1Tokens.get(token)) || u.username.equals(s.oauth2Tokens.get(token))
                : u.password.equals(r.get("pw"));
        if (!allowed)
            return ko("error.password.old", token != null ? "Sessione di accesso non valida" : "La password attuale non è corretta");
        String newPw = r.get("newPw");
        if (newPw == null || newPw.length() < 6 || newPw.equals(u.password))
            return ko("error.password.invalid", "La nuova password deve avere almeno 6 caratteri ed essere diversa dalla precedente");
        u.password = newPw;
        u.primoAccesso = false;
        if (r.opt("domanda") != null && r.opt("risposta") != null) {
            u.domanda = r.opt("domanda");
            u.risposta = r.opt("risposta");
        }
        return ok("Password modificata");
    }

    private static JsonObject missing(String param) {
        return ko("error.param.missing", "Parametro mancante: " + param);
    }

    private static JsonArray strings(List<String> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }
}
