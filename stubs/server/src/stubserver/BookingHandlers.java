// Part of the stand-in library server: MLOL token, loan history, room and equipment bookings, event bookings (ssl.do actions) and the audiobook chapters.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import stubserver.StubServer.Req;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.count;
import static stubserver.StubServer.ko;
import static stubserver.StubServer.ok;

/**
 * Answers the ssl.do actions for MLOL, loan history, rooms and events: reply maps an action name
 * to its handler and gives null for any other. load reads history.json, rooms.json and events.json
 * from the data directory into a Data that State holds as s.bookings, and the handlers read and
 * change that object in place. Days are kept as offsets from State.today, so a booking for the day
 * after today has giorno 1, and book stores the difference back the same way. Slots come from
 * cutting each opening range of the resource's library into pieces of its durata, so "09:00-12:00"
 * with durata 60 gives 09-10, 10-11 and 11-12. Seats left are the resource's seats less those of
 * every user's bookings that start at that slot, and availability and book both use this rule.
 * Event bookings add to the news item's prenotati, and cancelEvent takes them back off; chapters
 * builds /audio/ addresses that audio answers with the same generated tone whatever the name.
 */
final class BookingHandlers {

    /** The location key of MediaLibraryOnLine loans in situte and stoute. */
    static final String MLOL = "ML_";
    static final String MLOL_DS = "MediaLibraryOnLine";
    private static final String[] DAYS = {"lun", "mar", "mer", "gio", "ven", "sab", "dom"};
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter HISTORY_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    /** A past loan (history.json). */
    static class Past {
        long id;
        String nomedoc, bib, inv, tipo;
        int inizio, fine;
    }

    /** A bookable room (S) or piece of equipment (A) (rooms.json). */
    static class Resource {
        String id, bib, tipo, ds, dsEstesa, info;
        int posti, durata;
    }

    /** A room or equipment booking: giorno = days from today. */
    static class Booking {
        long id;
        String risorsa, oraDa, oraA;
        int giorno, posti;
    }

    /** The data of this area, reloaded by State.reset. */
    static class Data {
        Map<String, List<Past>> history;
        List<Resource> resources;
        Map<String, List<Booking>> bookings;
        /** username -> news id -> seats */
        Map<String, Map<Integer, Integer>> events;
    }

    private BookingHandlers() {
    }

    static Data load(State s) {
        Gson gson = new Gson();
        Data d = new Data();
        d.history = gson.fromJson(json(s, "history.json").get("storico"), new TypeToken<Map<String, List<Past>>>() { }.getType());
        JsonObject rooms = json(s, "rooms.json");
        d.resources = gson.fromJson(rooms.get("risorse"), new TypeToken<List<Resource>>() { }.getType());
        d.bookings = gson.fromJson(rooms.get("prenotazioni"), new TypeToken<Map<String, List<Booking>>>() { }.getType());
        d.events = gson.fromJson(json(s, "events.json").get("prenotazioni"), new TypeToken<Map<String, Map<Integer, Integer>>>() { }.getType());
        return d;
    }

    private static JsonObject json(State s, String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(s.dataDir().resolve(name)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The actions of this area, or null when ac is not one of them. */
    static JsonObject reply(State s, Req r, State.User u, String ac) {
        switch (ac) {
            case "mlolToken":
                return mlolToken(s, r, u);
            case "stoute":
                return history(s, r, u);
            case "prenoSale":
                return bookings(s, r, u);
            case "prenoSaleDelete":
                return deleteBooking(s, r, u);
            case "prenoSaleRisorse":
                return resources(s, r);
            case "prenoSaleDispo":
                return availability(s, r);
            case "prenoSaleInsert":
                return book(s, r, u);
            case "eventiPrenoList":
                return bookedEvents(s, u);
            case "eventiPreno":
                return bookEvent(s, r, u);
            case "eventiPrenoDelete":
                return cancelEvent(s, r, u);
            default:
                return null;
        }
    }

    // ---- MLOL and audiobooks ----

    /** mlolToken: nomedoc of one of the user's MLOL loans -> the signed MLOL address. */
    private static JsonObject mlolToken(State s, Req r, State.User u) {
        for (State.Loan l : s.loansOf(u.username))
            if (l.bib.equals(MLOL) && l.nomedoc.equals(r.opt("nomedoc"))) {
                JsonObject o = ok("Apertura di MediaLibraryOnLine");
                o.addProperty("url", s.serverValue("urlMlol") + "?nomedoc=" + l.nomedoc + "&tessera=" + u.tessera + "&token=" + s.newToken());
                return o;
            }
        return ko("error.mlol.notfound", "Nessun prestito MLOL per questo documento");
    }

    /** CAPITOLI of an audiobook loan: the chapter titles, each with its audio address. */
    static JsonArray chapters(State s, State.Loan l) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < l.capitoli.size(); i++) {
            JsonObject c = new JsonObject();
            c.addProperty("TITOLO", l.capitoli.get(i));
            c.addProperty("URL", s.base() + "/audio/" + l.nomedoc + "-" + (i + 1) + ".wav");
            a.add(c);
        }
        return a;
    }

    /** GET /audio/&lt;name&gt;.wav: half a second of a tone, as an 8 kHz 8-bit mono WAV. */
    static void audio(State s, Req r) throws IOException {
        int rate = 8000, n = rate / 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("RIFF".getBytes(StandardCharsets.US_ASCII));
        out.write(le(36 + n, 4));
        out.write("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        out.write(le(16, 4));
        out.write(le(1, 2));
        out.write(le(1, 2));
        out.write(le(rate, 4));
        out.write(le(rate, 4));
        out.write(le(1, 2));
        out.write(le(8, 2));
        out.write("data".getBytes(StandardCharsets.US_ASCII));
        out.write(le(n, 4));
        for (int i = 0; i < n; i++)
            out.write(128 + (int) (60 * Math.sin(2 * Math.PI * 440 * i / rate)));
        r.send(200, "audio/wav", out.toByteArray());
    }

    private static byte[] le(int v, int bytes) {
        byte[] b = new byte[bytes];
        for (int i = 0; i < bytes; i++)
            b[i] = (byte) (v >>> (8 * i));
        return b;
    }

    // ---- loan history ----

    /**
     * stoute: [dtDa] [dtA] (dd-MM-yyyy; default the last year), [q] (title or author), [o] dtDesc
     * (default) | dtAsc | tit, [mlol=s] (MLOL loans only, whatever the period) -> MOV[].
     */
    private static JsonObject history(State s, Req r, State.User u) {
        boolean mlol = "s".equalsIgnoreCase(r.opt("mlol"));
        LocalDate today = s.today();
        LocalDate from, to;
        try {
            from = r.opt("dtDa") == null ? today.minusYears(1) : LocalDate.parse(r.opt("dtDa"), HISTORY_DATE);
            to = r.opt("dtA") == null ? today : LocalDate.parse(r.opt("dtA"), HISTORY_DATE);
        } catch (DateTimeParseException e) {
            return ko("error.date.invalid", "Data non valida: usa il formato gg-mm-aaaa");
        }
        if (from.isAfter(to))
            return ko("error.date.order", "La data di inizio è successiva alla data di fine");
        String q = r.opt("q") == null ? null : CatalogueHandlers.norm(r.opt("q"));
        List<Past> list = new ArrayList<>();
        for (Past p : s.bookings.history.getOrDefault(u.username, List.of())) {
            State.Doc d = s.doc(p.nomedoc);
            if (mlol ? !p.bib.equals(MLOL)
                    : today.plusDays(p.inizio).isAfter(to) || today.plusDays(p.fine).isBefore(from)
                    || (q != null && !CatalogueHandlers.norm(d.titolo + " " + d.autore).contains(q)))
                continue;
            list.add(p);
        }
        Comparator<Past> order = "tit".equals(r.opt("o")) ? Comparator.comparing(p -> s.doc(p.nomedoc).titolo)
                : "dtAsc".equals(r.opt("o")) ? Comparator.comparingInt(p -> p.inizio)
                : Comparator.comparingInt((Past p) -> p.inizio).reversed();
        list.sort(order);
        JsonArray a = new JsonArray();
        for (Past p : list) {
            State.Doc d = s.doc(p.nomedoc);
            State.Library lib = s.library(p.bib);
            JsonObject m = new JsonObject();
            m.addProperty("id", p.id);
            m.addProperty("TIT", d.titolo);
            m.addProperty("AUTORE", d.autore);
            m.addProperty("DT_INI", today.plusDays(p.inizio).format(HISTORY_DATE));
            m.addProperty("DT_FINE", today.plusDays(p.fine).format(HISTORY_DATE));
            m.addProperty("TIPO", p.tipo);
            m.addProperty("DS", p.bib.equals(MLOL) ? "Prestito MLOL" : p.tipo.equals(ReaderHandlers.DIGITAL) ? "Prestito digitale" : "Prestito");
            m.addProperty("STATO_MOV_DS", "Restituito");
            m.addProperty("BIB_DS", lib != null ? lib.ds : MLOL_DS);
            m.addProperty("INV", p.inv);
            m.addProperty("source", d.idOpac);
            m.addProperty("nomeDocumento", d.id);
            a.add(m);
        }
        JsonObject o = ok(count(a.size(), "prestito passato", "prestiti passati"));
        o.add("MOV", a);
        return o;
    }

    // ---- rooms and equipment ----

    private static Resource resource(State s, String id) {
        for (Resource res : s.bookings.resources)
            if (res.id.equals(id))
                return res;
        return null;
    }

    private static List<Booking> bookingsOf(State s, String username) {
        return s.bookings.bookings.computeIfAbsent(username, k -> new ArrayList<>());
    }

    private static LocalDateTime end(State s, Booking b) {
        return s.today().plusDays(b.giorno).atTime(LocalTime.parse(b.oraA));
    }

    /** prenoSale [scadute=s]: the user's bookings still to come (or the past ones), by date. */
    private static JsonObject bookings(State s, Req r, State.User u) {
        boolean past = "s".equalsIgnoreCase(r.opt("scadute"));
        LocalDateTime now = LocalDateTime.now(State.ZONE);
        List<Booking> list = new ArrayList<>();
        for (Booking b : bookingsOf(s, u.username))
            if (end(s, b).isBefore(now) == past)
                list.add(b);
        list.sort(Comparator.comparingInt((Booking b) -> b.giorno).thenComparing(b -> b.oraDa));
        JsonArray a = new JsonArray();
        for (Booking b : list) {
            Resource res = resource(s, b.risorsa);
            State.Library lib = s.library(res.bib);
            JsonObject o = new JsonObject();
            o.addProperty("IDPRENO", String.valueOf(b.id));
            o.addProperty("id", b.id);
            o.addProperty("DATA", s.today().plusDays(b.giorno).format(DATE));
            o.addProperty("ORA_DA", b.oraDa);
            o.addProperty("ORA_A", b.oraA);
            o.addProperty("DSRISORSA", res.ds);
            o.addProperty("DSRISORSA_ESTESA", res.dsEstesa);
            o.addProperty("DSPROP", lib.ds);
            o.addProperty("INDIRIZZO", lib.indirizzo);
            o.addProperty("EMAIL", lib.email);
            o.addProperty("TELEFONO", lib.telefono);
            o.addProperty("CP_ROOM_RESERVATION_INFO", res.info);
            o.addProperty("NR_POSTI", b.posti);
            a.add(o);
        }
        JsonObject o = ok(count(a.size(), past ? "prenotazione passata" : "prenotazione", past ? "prenotazioni passate" : "prenotazioni"));
        o.add("PRENOTAZIONI", a);
        return o;
    }

    /** prenoSaleDelete: idPreno of one of the user's bookings still to come. */
    private static JsonObject deleteBooking(State s, Req r, State.User u) {
        for (Booking b : bookingsOf(s, u.username))
            if (String.valueOf(b.id).equals(r.opt("idPreno"))) {
                if (end(s, b).isBefore(LocalDateTime.now(State.ZONE)))
                    return ko("error.booking.past", "Una prenotazione passata non si può annullare");
                bookingsOf(s, u.username).remove(b);
                return ok("Prenotazione annullata");
            }
        return ko("error.booking.notfound", "Prenotazione non trovata");
    }

    /** prenoSaleRisorse: proprietario (library cd), tipo S (rooms) | A (equipment) -> RISORSE[]. */
    private static JsonObject resources(State s, Req r) {
        if (s.library(r.opt("proprietario")) == null)
            return ko("error.library.unknown", "Biblioteca sconosciuta: " + r.opt("proprietario"));
        String tipo = r.opt("tipo") == null ? "S" : r.opt("tipo");
        JsonArray a = new JsonArray();
        for (Resource res : s.bookings.resources)
            if (res.bib.equals(r.opt("proprietario")) && res.tipo.equals(tipo)) {
                JsonObject o = new JsonObject();
                o.addProperty("IDRISORSA", res.id);
                o.addProperty("DSRISORSA", res.ds);
                o.addProperty("DSRISORSA_ESTESA", res.dsEstesa + " (" + count(res.posti, "posto", "posti") + ")");
                a.add(o);
            }
        JsonObject o = ok(count(a.size(), "risorsa", "risorse"));
        o.add("RISORSE", a);
        return o;
    }

    /** The slots of a day: the library's opening hours cut into pieces of the resource's length. */
    private static List<LocalTime[]> slots(State s, Resource res, LocalDate day) {
        List<LocalTime[]> out = new ArrayList<>();
        for (String open : s.library(res.bib).orari.getOrDefault(DAYS[day.getDayOfWeek().getValue() - 1], List.of())) {
            LocalTime t = LocalTime.parse(open.split("-")[0]), close = LocalTime.parse(open.split("-")[1]);
            for (; !t.plusMinutes(res.durata).isAfter(close) && t.plusMinutes(res.durata).isAfter(t); t = t.plusMinutes(res.durata))
                out.add(new LocalTime[]{t, t.plusMinutes(res.durata)});
        }
        return out;
    }

    /** Seats left in a slot: the resource's seats less those of every user's bookings there. */
    private static int free(State s, Resource res, LocalDate day, LocalTime from) {
        int taken = 0;
        for (List<Booking> list : s.bookings.bookings.values())
            for (Booking b : list)
                if (b.risorsa.equals(res.id) && s.today().plusDays(b.giorno).equals(day) && LocalTime.parse(b.oraDa).equals(from))
                    taken += b.posti;
        return res.posti - taken;
    }

    /** prenoSaleDispo: idRisorsa, dataDa (dd/MM/yyyy), giorni -> GIORNI[{DATA, ORARI[{ORA_DA, ORA_A, POSTI}]}], the slots still to come with seats left. */
    private static JsonObject availability(State s, Req r) {
        Resource res = resource(s, r.opt("idRisorsa"));
        if (res == null)
            return ko("error.resource.notfound", "Risorsa non trovata");
        LocalDate from;
        int days;
        try {
            from = LocalDate.parse(r.opt("dataDa"), DATE);
            days = r.opt("giorni") == null ? 7 : Integer.parseInt(r.opt("giorni"));
        } catch (RuntimeException e) {
            return ko("error.param.invalid", "Data o numero di giorni non validi");
        }
        LocalDateTime now = LocalDateTime.now(State.ZONE);
        JsonArray a = new JsonArray();
        for (int i = 0; i < days; i++) {
            LocalDate day = from.plusDays(i);
            JsonArray slots = new JsonArray();
            for (LocalTime[] slot : slots(s, res, day)) {
                int free = free(s, res, day, slot[0]);
                if (free > 0 && day.atTime(slot[0]).isAfter(now)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("ORA_DA", slot[0].toString());
                    o.addProperty("ORA_A", slot[1].toString());
                    o.addProperty("POSTI", free);
                    slots.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("DATA", day.format(DATE));
            o.add("ORARI", slots);
            a.add(o);
        }
        JsonObject o = ok(res.ds);
        o.add("GIORNI", a);
        return o;
    }

    /** prenoSaleInsert: idRisorsa, data, oraDa, oraA (a slot still to come), posti (up to the seats left). */
    private static JsonObject book(State s, Req r, State.User u) {
        Resource res = resource(s, r.opt("idRisorsa"));
        if (res == null)
            return ko("error.resource.notfound", "Risorsa non trovata");
        LocalDate day;
        int posti;
        try {
            day = LocalDate.parse(r.opt("data"), DATE);
            posti = Integer.parseInt(r.opt("posti"));
        } catch (RuntimeException e) {
            return ko("error.param.invalid", "Data o posti non validi");
        }
        LocalTime[] slot = null;
        for (LocalTime[] t : slots(s, res, day))
            if (t[0].toString().equals(r.opt("oraDa")) && t[1].toString().equals(r.opt("oraA")))
                slot = t;
        if (slot == null || !day.atTime(slot[0]).isAfter(LocalDateTime.now(State.ZONE)))
            return ko("error.slot.invalid", "Orario non prenotabile");
        int free = free(s, res, day, slot[0]);
        if (free <= 0)
            return ko("error.slot.full", "L'orario scelto è al completo");
        if (posti < 1 || posti > free)
            return ko("error.slot.seats", "Posti non disponibili: ne restano " + free);
        Booking b = new Booking();
        long max = 0;
        for (List<Booking> list : s.bookings.bookings.values())
            for (Booking other : list)
                max = Math.max(max, other.id);
        b.id = max + 1;
        b.risorsa = res.id;
        b.giorno = (int) (day.toEpochDay() - s.today().toEpochDay());
        b.oraDa = slot[0].toString();
        b.oraA = slot[1].toString();
        b.posti = posti;
        bookingsOf(s, u.username).add(b);
        return ok("Prenotazione registrata: " + res.ds + ", " + day.format(DATE) + " " + b.oraDa + "-" + b.oraA + ", "
                + count(posti, "posto", "posti"));
    }

    /** The user's room and equipment bookings still to come. */
    static int upcoming(State s, String username) {
        int n = 0;
        for (Booking b : bookingsOf(s, username))
            if (end(s, b).isAfter(LocalDateTime.now(State.ZONE)))
                n++;
        return n;
    }

    // ---- events ----

    private static State.NewsItem event(State s, Req r) {
        for (State.NewsItem n : s.news)
            if (String.valueOf(n.id).equals(r.opt("id")))
                return n;
        return null;
    }

    static Map<Integer, Integer> eventsOf(State s, String username) {
        return s.bookings.events.computeIfAbsent(username, k -> new LinkedHashMap<>());
    }

    /** eventiPrenoList: EVENTI[], the booked events as format=news gives them, plus postiPrenotati. */
    private static JsonObject bookedEvents(State s, State.User u) {
        JsonArray a = new JsonArray();
        LocalDate today = s.today();
        Map<Integer, State.NewsItem> byId = new HashMap<>();
        s.news.forEach(n -> byId.put(n.id, n));
        eventsOf(s, u.username).forEach((id, posti) -> {
            JsonObject o = PublicHandlers.newsItem(s, byId.get(id), today);
            o.addProperty("postiPrenotati", posti);
            a.add(o);
        });
        JsonObject o = ok(count(a.size(), "evento prenotato", "eventi prenotati"));
        o.add("EVENTI", a);
        return o;
    }

    /** eventiPreno: id, posti (1-2, up to the seats left) of a bookable event not yet booked by the user. */
    private static JsonObject bookEvent(State s, Req r, State.User u) {
        State.NewsItem n = event(s, r);
        if (n == null || !n.prenotabile || n.da < 0)
            return ko("error.event.notbookable", "Evento non prenotabile");
        if (eventsOf(s, u.username).containsKey(n.id))
            return ko("error.event.booked", "Hai già prenotato questo evento");
        int posti;
        try {
            posti = Integer.parseInt(r.opt("posti"));
        } catch (RuntimeException e) {
            return ko("error.param.invalid", "Numero di posti non valido");
        }
        int free = n.posti - n.prenotati;
        if (free <= 0)
            return ko("error.event.full", "Posti esauriti");
        if (posti < 1 || posti > Math.min(2, free))
            return ko("error.event.seats", "Puoi prenotare al massimo " + count(Math.min(2, free), "posto", "posti")
                    + ": ne " + (free == 1 ? "resta 1" : "restano " + free));
        n.prenotati += posti;
        eventsOf(s, u.username).put(n.id, posti);
        return ok("Prenotazione registrata: " + count(posti, "posto", "posti") + " per \u00ab" + n.titolo + "\u00bb");
    }

    /** eventiPrenoDelete: id of an event the user booked; its seats go back to the event. */
    private static JsonObject cancelEvent(State s, Req r, State.User u) {
        State.NewsItem n = event(s, r);
        Integer posti = n == null ? null : eventsOf(s, u.username).remove(n.id);
        if (posti == null)
            return ko("error.event.notbooked", "Non hai prenotato questo evento");
        n.prenotati -= posti;
        return ok("Prenotazione annullata");
    }
}
