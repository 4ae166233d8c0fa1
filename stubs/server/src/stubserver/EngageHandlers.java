// Part of the stand-in library server: gamification (points, levels, badges from the user's events) and ask the librarian (ssl.do actions), data in data/engage.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.StubServer.Req;

import java.io.IOException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.count;
import static stubserver.StubServer.ko;
import static stubserver.StubServer.ok;

final class EngageHandlers {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    /** engage.json as loaded; the users' events and questions change with the requests. */
    static class Data {
        Gamification gamification;
        Chiedi chiedi;
    }

    static class Gamification {
        int validitaGiorni;
        Map<String, EventType> eventi;
        List<Level> livelli;
        List<Badge> distintivi;
        Map<String, List<Event>> storico = new LinkedHashMap<>();
    }

    static class EventType {
        String ds;
        int punti;
        /** the app may report it with gamEvent (the others come from the server's own actions) */
        boolean app;
    }

    static class Level {
        String nome;
        int min;
    }

    static class Badge {
        int id, numero;
        String ds, evento;
    }

    static class Event {
        String tipo, nomedoc;
        int giorno;
    }

    static class Chiedi {
        List<Choice> tipi, motivi, tipiUtente;
        Map<String, List<Question>> domande = new LinkedHashMap<>();
    }

    static class Choice {
        String cd, ds;
    }

    static class Question {
        int id, giorno;
        Integer giornoRisposta;
        String tipo, motivo, tipoUtente, domanda, fonti, email, telefono, soluzione;
        List<Clarification> chiarimenti = new ArrayList<>();
        List<Attachment> allegati = new ArrayList<>();
    }

    static class Attachment {
        /** dati: the file, Base64 */
        String nome, dati;
    }

    static class Clarification {
        int id, giorno;
        Integer giornoRisposta;
        String richiesta, risposta;
    }

    private EngageHandlers() {
    }

    /** The actions of this area, or null when ac is not one of them. */
    static JsonObject reply(State s, Req r, State.User u, String ac) {
        switch (ac) {
            case "gamStatus":
                return status(s, u);
            case "gamHistory":
                return history(s, u);
            case "gamEvent": {
                EventType t = r.opt("ev") == null ? null : s.engage.gamification.eventi.get(r.opt("ev"));
                if (t == null || !t.app)
                    return ko("error.event.unknown", "Evento non previsto: " + r.get("ev"));
                record(s, u, r.opt("ev"), null);
                return ok("Hai guadagnato " + count(t.punti, "punto", "punti"));
            }
            case "chiediStorico":
                return questions(s, u);
            case "chiediPopola":
                return choices(s, u);
            case "chiediInvia":
                return ask(s, r, u);
            case "chiediRisposta":
                return answer(s, r, u);
            default:
                return null;
        }
    }

    /** An event that earns points: "share" (gamEvent), "comment" (insCommento), "loan" (prestitoPP). */
    static void record(State s, State.User u, String tipo, String nomedoc) {
        Event e = new Event();
        e.tipo = tipo;
        e.nomedoc = nomedoc;
        events(s, u).add(e);
    }

    private static List<Event> events(State s, State.User u) {
        return s.engage.gamification.storico.computeIfAbsent(u.username, k -> new ArrayList<>());
    }

    /** The events whose points have not expired yet, newest first. */
    private static List<Event> valid(State s, State.User u) {
        List<Event> list = new ArrayList<>();
        for (Event e : events(s, u))
            if (e.giorno > -s.engage.gamification.validitaGiorni)
                list.add(0, e);
        list.sort((a, b) -> b.giorno - a.giorno);
        return list;
    }

    private static int points(State s, List<Event> events) {
        int n = 0;
        for (Event e : events)
            n += s.engage.gamification.eventi.get(e.tipo).punti;
        return n;
    }

    private static JsonObject level(State s, int i) {
        JsonObject o = new JsonObject();
        o.addProperty("nome", s.engage.gamification.livelli.get(i).nome);
        o.addProperty("img", s.base() + "/img/livello-" + (i + 1) + ".png");
        return o;
    }

    private static JsonObject status(State s, State.User u) {
        Gamification g = s.engage.gamification;
        List<Event> events = valid(s, u);
        int points = points(s, events);
        int lv = 0;
        while (lv + 1 < g.livelli.size() && points >= g.livelli.get(lv + 1).min)
            lv++;
        boolean top = lv + 1 == g.livelli.size();
        int from = g.livelli.get(lv).min, to = top ? from : g.livelli.get(lv + 1).min;

        JsonObject o = ok(u.fullName() + ": " + count(points, "punto", "punti"));
        o.addProperty("avatar", s.base() + "/img/avatar-" + u.username + ".png");
        o.add("level", level(s, lv));
        o.add("nextLevel", level(s, top ? lv : lv + 1));
        o.addProperty("percent", top ? 100 : (points - from) * 100 / (to - from));
        o.addProperty("nominative", u.fullName());
        o.addProperty("nickname", u.username);
        o.addProperty("points", points);
        o.addProperty("mancano", to - Math.min(points, to));
        if (!events.isEmpty())
            o.addProperty("expire", s.today().plusDays(events.get(events.size() - 1).giorno + g.validitaGiorni).toString());
        JsonArray badges = new JsonArray();
        for (Badge b : g.distintivi) {
            int n = 0;
            for (Event e : events(s, u))
                if (e.tipo.equals(b.evento))
                    n++;
            if (n >= b.numero) {
                JsonObject j = new JsonObject();
                j.addProperty("id", b.id);
                j.addProperty("ds", b.ds);
                j.addProperty("img", s.base() + "/img/distintivo-" + b.id + ".png");
                badges.add(j);
            }
        }
        o.add("badges", badges);
        JsonArray contrib = new JsonArray();
        for (State.Doc d : s.docs)
            for (State.Comment c : d.commenti)
                if (u.username.equals(c.utente)) {
                    JsonObject j = new JsonObject();
                    j.addProperty("titolo", d.titolo);
                    j.addProperty("autore", d.autore);
                    j.addProperty("cover", s.base() + "/img/" + d.copertina + ".png");
                    j.addProperty("titoloCommento", c.titolo);
                    j.addProperty("testoCommento", c.testo);
                    j.addProperty("nomeDocumento", d.id);
                    contrib.add(j);
                }
        o.add("contrib", contrib);
        return o;
    }

    private static JsonObject history(State s, State.User u) {
        List<Event> events = valid(s, u);
        JsonObject o = ok(count(events.size(), "evento", "eventi"));
        o.addProperty("summaryTitle", "Le tue attività");
        o.addProperty("historyTitle", "Punti degli ultimi " + s.engage.gamification.validitaGiorni + " giorni");
        JsonArray summary = new JsonArray();
        int id = 0;
        for (Map.Entry<String, EventType> t : s.engage.gamification.eventi.entrySet()) {
            int n = 0;
            for (Event e : events)
                if (e.tipo.equals(t.getKey()))
                    n++;
            JsonObject j = new JsonObject();
            j.addProperty("id", ++id);
            j.addProperty("number", n);
            j.addProperty("ds", t.getValue().ds);
            summary.add(j);
        }
        o.add("summary", summary);
        JsonArray history = new JsonArray();
        for (Event e : events) {
            State.Doc d = e.nomedoc == null ? null : s.doc(e.nomedoc);
            JsonObject j = new JsonObject();
            j.addProperty("ds", s.today().plusDays(e.giorno).format(DATE) + " - " + s.engage.gamification.eventi.get(e.tipo).ds
                    + (d == null ? "" : ": " + d.titolo));
            j.addProperty("points", "+" + s.engage.gamification.eventi.get(e.tipo).punti);
            history.add(j);
        }
        o.add("history", history);
        return o;
    }

    private static List<Question> questionsOf(State s, State.User u) {
        return s.engage.chiedi.domande.computeIfAbsent(u.username, k -> new ArrayList<>());
    }

    private static String ds(List<Choice> choices, String cd) {
        for (Choice c : choices)
            if (c.cd.equals(cd))
                return c.ds;
        return cd;
    }

    private static String date(State s, Integer giorno) {
        return giorno == null ? "" : s.today().plusDays(giorno).format(DATE);
    }

    /** chiediStorico: the user's questions, newest first, as Domanda reads them; the state comes from the answer and the clarifications. */
    private static JsonObject questions(State s, State.User u) {
        List<Question> list = new ArrayList<>(questionsOf(s, u));
        list.sort((a, b) -> b.giorno - a.giorno);
        JsonArray a = new JsonArray();
        for (Question q : list) {
            boolean answered = q.soluzione != null && !q.soluzione.isBlank();
            boolean waiting = false;
            JsonArray chiarimenti = new JsonArray();
            for (Clarification c : q.chiarimenti) {
                boolean replied = c.risposta != null && !c.risposta.isBlank();
                waiting |= !replied;
                JsonObject j = new JsonObject();
                j.addProperty("id", c.id);
                j.addProperty("richiesta", c.richiesta);
                j.addProperty("dtRichiesta", date(s, c.giorno));
                j.addProperty("risposta", replied ? c.risposta : "");
                j.addProperty("dtRisposta", date(s, c.giornoRisposta));
                j.addProperty("stato", replied ? "Inviata al bibliotecario" : "In attesa della tua risposta");
                chiarimenti.add(j);
            }
            String cd = answered ? "RIS" : waiting ? "CHI" : "ATT";
            JsonObject o = new JsonObject();
            o.addProperty("id", q.id);
            o.addProperty("cd_stato", cd);
            o.addProperty("stato", answered ? "Risposta ricevuta" : waiting ? "Chiarimento richiesto" : "In attesa di risposta");
            o.addProperty("inEvidenza", cd.equals("CHI"));
            o.addProperty("domanda", q.domanda);
            o.addProperty("dtIns", date(s, q.giorno));
            o.addProperty("soluzione", answered ? q.soluzione : "");
            o.addProperty("dtRisoluzione", answered ? date(s, q.giornoRisposta) : "");
            o.addProperty("dtChiusura", answered ? date(s, q.giornoRisposta) : "");
            o.addProperty("tipo", ds(s.engage.chiedi.tipi, q.tipo));
            o.addProperty("motivo", ds(s.engage.chiedi.motivi, q.motivo));
            o.addProperty("email", q.email != null ? q.email : u.email);
            o.addProperty("telefono", q.telefono != null ? q.telefono : u.telefono);
            o.addProperty("note", q.fonti == null || q.fonti.isBlank() ? "" : "Fonti già consultate: " + q.fonti);
            o.add("chiarimenti", chiarimenti);
            JsonArray files = new JsonArray();
            for (Attachment f : q.allegati)
                files.add(s.base() + "/allegati/" + q.id + "/" + URLEncoder.encode(f.nome, StandardCharsets.UTF_8).replace("+", "%20"));
            o.add("allegato", files);
            a.add(o);
        }
        JsonObject o = ok(count(a.size(), "domanda", "domande"));
        o.add("domande", a);
        return o;
    }

    private static JsonArray choices(List<Choice> list) {
        JsonArray a = new JsonArray();
        for (Choice c : list) {
            JsonObject j = new JsonObject();
            j.addProperty("cd", c.cd);
            j.addProperty("ds", c.ds);
            a.add(j);
        }
        return a;
    }

    /** chiediPopola: the choices of the new-question form and the user's contacts. */
    private static JsonObject choices(State s, State.User u) {
        JsonObject o = ok("Scrivi la tua domanda");
        o.add("tipi", choices(s.engage.chiedi.tipi));
        o.add("motivi", choices(s.engage.chiedi.motivi));
        o.add("tipiUtente", choices(s.engage.chiedi.tipiUtente));
        o.addProperty("email", u.email);
        o.addProperty("telefono", u.telefono);
        return o;
    }

    /** chiediInvia: tipo, motivo, tipoUtente (codes), domanda (required), fonti, email, telefono, files allegato1.. (Base64) named nomeAllegato1... */
    private static JsonObject ask(State s, Req r, State.User u) {
        if (r.opt("domanda") == null)
            return ko("error.param.missing", "Scrivi la domanda da inviare al bibliotecario");
        int id = 0;
        for (List<Question> list : s.engage.chiedi.domande.values())
            for (Question q : list)
                id = Math.max(id, q.id);
        Question q = new Question();
        q.id = id + 1;
        q.tipo = r.opt("tipo");
        q.motivo = r.opt("motivo");
        q.tipoUtente = r.opt("tipoUtente");
        q.domanda = r.opt("domanda");
        q.fonti = r.opt("fonti");
        q.email = r.opt("email") != null ? r.opt("email") : u.email;
        q.telefono = r.opt("telefono");
        for (int i = 1; r.opt("allegato" + i) != null; i++) {
            Attachment f = new Attachment();
            f.nome = r.opt("nomeAllegato" + i) != null ? r.opt("nomeAllegato" + i) : "allegato" + i;
            f.dati = r.opt("allegato" + i);
            q.allegati.add(f);
        }
        questionsOf(s, u).add(q);
        JsonObject o = ok("Domanda n. " + q.id + " inviata: la risposta arriverà a " + q.email);
        o.addProperty("id", q.id);
        return o;
    }

    /** GET /allegati/&lt;question id&gt;/&lt;file name&gt;: a file attached to a question. */
    static void attachment(State s, Req r) throws IOException {
        String[] parts = r.path.substring("/allegati/".length()).split("/", 2);
        for (List<Question> list : s.engage.chiedi.domande.values())
            for (Question q : list)
                for (Attachment f : q.allegati)
                    if (parts.length == 2 && String.valueOf(q.id).equals(parts[0]) && f.nome.equals(parts[1])) {
                        String type = URLConnection.guessContentTypeFromName(f.nome);
                        r.send(200, type != null ? type : "application/octet-stream", Base64.getDecoder().decode(f.dati));
                        return;
                    }
        r.html(404, "Allegato non trovato", "<p>Il file " + StubServer.esc(r.path) + " non esiste.</p>");
    }

    /** chiediRisposta: idChiarimento, testo: the user's reply to a librarian's clarification, once. */
    private static JsonObject answer(State s, Req r, State.User u) {
        for (Question q : questionsOf(s, u))
            for (Clarification c : q.chiarimenti)
                if (String.valueOf(c.id).equals(r.opt("idChiarimento"))) {
                    if (c.risposta != null && !c.risposta.isBlank())
                        return ko("error.reply.exists", "Hai già risposto a questa richiesta");
                    if (r.opt("testo") == null)
                        return ko("error.param.missing", "Scrivi la risposta");
                    c.risposta = r.opt("testo");
                    c.giornoRisposta = 0;
                    return ok("Risposta inviata al bibliotecario");
                }
        return ko("error.reply.notfound", "Richiesta di chiarimento non trovata: " + r.get("idChiarimento"));
    }
}
