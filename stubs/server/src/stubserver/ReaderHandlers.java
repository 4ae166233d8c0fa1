// Part of the stand-in library server: the reader's loans, reservations and bibliographies (ssl.do actions).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.StubServer.Req;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.StubServer.ko;
import static stubserver.StubServer.ok;

final class ReaderHandlers {

    /** Movement types (the app's MovementType codes; PR = a plain loan). */
    static final String LOAN = "PR", RESERVATION = "PRE", EBOOK_REQUEST = "RIC", DIGITAL = "PB";
    private static final Map<String, String> TYPE_DS = Map.of(LOAN, "Prestiti in corso", RESERVATION, "Prenotazioni",
            EBOOK_REQUEST, "Richieste di e-book", DIGITAL, "Prestiti digitali");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int LOAN_DAYS = 30;
    private static final int EBOOK_DAYS = 14;

    private ReaderHandlers() {
    }

    /** The actions of this area, or null when ac is not one of them. */
    static JsonObject reply(State s, Req r, State.User u, String ac) {
        switch (ac) {
            case "situte":
                return situation(s, u);
            case "prestitoPP":
            case "prenotaPP":
                return loanPoint(s, r, u, ac.equals("prenotaPP"));
            case "proroga":
                return renew(s, r, u);
            case "cancMov":
                return cancel(s, r, u);
            case "richeb":
                return ebookLoan(s, r, u);
            case "getBib2":
                return bibliographies(s, r, u);
            case "addBib2":
            case "remBib2":
                return changeBibliography(s, r, u, ac.equals("addBib2"));
            case "newBib2":
                return newBibliography(s, r, u);
            default:
                return null;
        }
    }

    /**
     * prestitoPP / prenotaPP: nomedoc, cdbib (the pickup point), [inv, loc] (the copy): a loan takes an
     * available copy (the one at the pickup point first), a reservation a lendable one; a pickup point
     * that takes no pickups refuses.
     */
    private static JsonObject loanPoint(State s, Req r, State.User u, boolean reservation) {
        State.Doc d = s.doc(r.opt("nomedoc") == null ? "" : r.opt("nomedoc"));
        State.Library l = s.library(r.opt("cdbib"));
        if (d == null || l == null)
            return ko("error.param.missing", "Documento o biblioteca non validi");
        for (State.Loan loan : s.loansOf(u.username))
            if (loan.nomedoc.equals(d.id) && !loan.tipo.equals(EBOOK_REQUEST))
                return ko("error.loan.exists", loan.tipo.equals(RESERVATION)
                        ? "Hai già prenotato questo documento" : "Hai già in prestito questo documento");
        if (l.ritiroSospeso != null)
            return ko("error.pickup.blocked", l.ds + ": " + l.ritiroSospeso);
        State.Copy copy = null;
        for (State.Copy c : d.copie)
            if ((r.opt("inv") == null || c.inv.equals(r.opt("inv"))) && (r.opt("loc") == null || c.bib.equals(r.opt("loc")))
                    && (reservation ? !c.stato.equals("C") : c.stato.equals("D")) && (copy == null || c.bib.equals(l.cd)))
                copy = c;
        if (copy == null)
            return ko("error.loan.unavailable", reservation ? "Nessuna copia prenotabile" : "Nessuna copia disponibile");
        State.Loan loan = new State.Loan();
        loan.id = nextLoanId(s);
        loan.nomedoc = d.id;
        loan.bib = l.cd;
        loan.inv = copy.inv;
        loan.tipo = reservation ? RESERVATION : LOAN;
        loan.fine = reservation ? 10 : LOAN_DAYS;
        s.loansOf(u.username).add(loan);
        if (!reservation) {
            EngageHandlers.record(s, u, "loan", d.id);
            copy.stato = "P";
            d.prestiti++;
            return ok("Prestito registrato: ritira \u00ab" + d.titolo + "\u00bb presso " + l.ds + ". Da restituire entro il "
                    + s.today().plusDays(loan.fine).format(DATE));
        }
        return ok("Prenotazione registrata presso " + l.ds + ": riceverai un avviso quando il documento sarà disponibile");
    }

    /** proroga: idMov of a loan; once per loan, and not when another reader has reserved the record. */
    private static JsonObject renew(State s, Req r, State.User u) {
        State.Loan loan = loan(s, r, u);
        if (loan == null || !loan.tipo.equals(LOAN))
            return ko("error.movement.notfound", "Prestito non trovato");
        if (loan.rinnovi > 0)
            return ko("error.renew.limit", "Il prestito è già stato rinnovato");
        if (reservedByOthers(s, u, loan))
            return ko("error.renew.reserved", "Il documento è prenotato da un altro lettore");
        loan.fine += LOAN_DAYS;
        loan.rinnovi++;
        return ok("Prestito rinnovato fino al " + s.today().plusDays(loan.fine).format(DATE));
    }

    /** cancMov: idMov of a reservation or e-book request. */
    private static JsonObject cancel(State s, Req r, State.User u) {
        State.Loan loan = loan(s, r, u);
        if (loan == null)
            return ko("error.movement.notfound", "Movimento non trovato");
        if (!loan.tipo.equals(RESERVATION) && !loan.tipo.equals(EBOOK_REQUEST))
            return ko("error.movement.loan", "Un prestito in corso non si può annullare");
        s.loansOf(u.username).remove(loan);
        return ok(loan.tipo.equals(RESERVATION) ? "Prenotazione annullata" : "Richiesta annullata");
    }

    /** richeb: idMov of an e-book request, which becomes a loan. */
    private static JsonObject ebookLoan(State s, Req r, State.User u) {
        State.Loan loan = loan(s, r, u);
        if (loan == null || !loan.tipo.equals(EBOOK_REQUEST))
            return ko("error.movement.notfound", "Richiesta di e-book non trovata");
        loan.tipo = DIGITAL;
        loan.inizio = 0;
        loan.fine = EBOOK_DAYS;
        return ok("E-book in prestito fino al " + s.today().plusDays(loan.fine).format(DATE));
    }

    private static boolean reservedByOthers(State s, State.User u, State.Loan loan) {
        for (String other : s.loans.keySet())
            for (State.Loan l : s.loansOf(other))
                if (!other.equals(u.username) && l.tipo.equals(RESERVATION) && l.nomedoc.equals(loan.nomedoc))
                    return true;
        return false;
    }

    /**
     * situte: SITUAZIONE {"&lt;type&gt;": {"DS": label, "&lt;library&gt;": {"MOV": [...]}}, "INFO_UTE": [{BIB, STATO}]}
     * for the movements of DMovements / MovementParser.
     */
    private static JsonObject situation(State s, State.User u) {
        Map<String, JsonObject> types = new TreeMap<>();
        LocalDate today = s.today();
        for (State.Loan l : s.loansOf(u.username)) {
            State.Doc d = s.doc(l.nomedoc);
            State.Library lib = s.library(l.bib);
            JsonObject m = new JsonObject();
            m.addProperty("ID", String.valueOf(l.id));
            m.addProperty("TIT", d.titolo);
            m.addProperty("AUTORE", d.autore);
            m.addProperty("DT_INI", today.plusDays(l.inizio).format(DATE));
            m.addProperty("DT_FINE", today.plusDays(l.fine).format(DATE));
            m.addProperty("TIPO", l.tipo);
            m.addProperty("DS", TYPE_DS.get(l.tipo));
            m.addProperty("STATO_MOV_DS", switch (l.tipo) {
                case LOAN -> l.fine < 0 ? "Scaduto" : l.rinnovi > 0 ? "Rinnovato" : "In corso";
                case RESERVATION -> "In attesa";
                case EBOOK_REQUEST -> "Disponibile";
                default -> "Attivo";
            });
            m.addProperty("BIB_DS", lib != null ? lib.ds : BookingHandlers.MLOL_DS);
            m.addProperty("nomeDocumento", d.id);
            m.addProperty("PROROGABILE", l.tipo.equals(LOAN) && l.rinnovi == 0 && !reservedByOthers(s, u, l));
            m.addProperty("CANCELLABILE", l.tipo.equals(RESERVATION) || l.tipo.equals(EBOOK_REQUEST));
            m.addProperty("RICEB", l.tipo.equals(EBOOK_REQUEST));
            if (l.tipo.equals(DIGITAL))
                m.addProperty("DOWNLOAD", s.base() + "/pages/mlol.html?nomedoc=" + d.id);
            if (l.tipo.equals(RESERVATION))
                m.addProperty("PUNTO_RITIRO", l.bib);
            if (l.capitoli != null)
                m.add("CAPITOLI", BookingHandlers.chapters(s, l));
            m.addProperty("MESSAGGIO", l.tipo.equals(LOAN) && l.fine >= 0 && l.fine <= 3
                    ? "Scade tra " + StubServer.count(l.fine, "giorno", "giorni") : "");
            JsonObject type = types.computeIfAbsent(l.tipo, k -> {
                JsonObject t = new JsonObject();
                t.addProperty("DS", TYPE_DS.get(k));
                return t;
            });
            if (!type.has(l.bib)) {
                JsonObject loc = new JsonObject();
                loc.add("MOV", new JsonArray());
                type.add(l.bib, loc);
            }
            type.getAsJsonObject(l.bib).getAsJsonArray("MOV").add(m);
        }
        JsonObject situ = new JsonObject();
        types.forEach(situ::add);
        JsonArray info = new JsonArray();
        for (State.Library l : s.libraries) {
            JsonObject o = new JsonObject();
            o.addProperty("BIB", l.cd);
            o.addProperty("STATO", l.cd.equals(u.bibIscrizione) ? "Iscritto, tessera valida fino al " + u.scadenza : "Abilitato al prestito");
            info.add(o);
        }
        situ.add("INFO_UTE", info);
        JsonObject o = ok(StubServer.count(s.loansOf(u.username).size(), "movimento", "movimenti"));
        o.add("SITUAZIONE", situ);
        return o;
    }

    private static State.Loan loan(State s, Req r, State.User u) {
        for (State.Loan l : s.loansOf(u.username))
            if (String.valueOf(l.id).equals(r.opt("idMov")))
                return l;
        return null;
    }

    private static long nextLoanId(State s) {
        long max = 0;
        for (List<State.Loan> list : s.loans.values())
            for (State.Loan l : list)
                max = Math.max(max, l.id);
        return max + 1;
    }

    /** getBib2 [&amp;bb=&lt;id&gt;] (empty = all): liste[{id, titolo, colore, ds, link, pubblica, note, custom, dtIns, dtVar, RESULT[documents + note]}]. */
    private static JsonObject bibliographies(State s, Req r, State.User u) {
        JsonArray a = new JsonArray();
        for (State.Bibliography b : s.listsOf(u.username)) {
            if (r.opt("bb") != null && !r.opt("bb").equals(String.valueOf(b.id)))
                continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", b.id);
            o.addProperty("titolo", b.titolo);
            o.addProperty("colore", b.colore);
            o.addProperty("ds", b.ds);
            o.addProperty("link", "");
            o.addProperty("pubblica", b.pubblica);
            o.addProperty("note", b.note == null ? "" : b.note);
            o.addProperty("custom", "");
            o.addProperty("ordinamento", ListHandlers.order(b.ordinamento));
            int first = 0, last = Integer.MIN_VALUE;
            JsonArray docs = new JsonArray();
            for (State.ListEntry e : ListHandlers.ordered(s, b)) {
                State.Doc d = s.doc(e.nomedoc);
                JsonObject doc;
                if (d != null) {
                    doc = CatalogueHandlers.doc(s, d);
                } else if ((doc = DiscoveryHandlers.listed(s, e.nomedoc)) == null) {
                    doc = new JsonObject();
                    doc.addProperty("source", e.nomedoc);
                    doc.addProperty("title", e.nomedoc);
                }
                doc.addProperty("note", e.note == null ? "" : e.note);
                doc.addProperty("dtIns", stamp(s, e.ins));
                docs.add(doc);
                first = Math.min(first, e.ins);
                last = Math.max(last, e.ins);
            }
            o.addProperty("dtIns", stamp(s, first));
            o.addProperty("dtVar", stamp(s, last == Integer.MIN_VALUE ? first : last));
            o.add("RESULT", docs);
            a.add(o);
        }
        JsonObject o = ok(StubServer.count(a.size(), "bibliografia", "bibliografie"));
        o.add("liste", a);
        return o;
    }

    private static String stamp(State s, int days) {
        return s.today().plusDays(days).atTime(9, 0).format(STAMP);
    }

    /** newBib2: titolo, [ds], [note], [ordinamento]; OK + id. */
    private static JsonObject newBibliography(State s, Req r, State.User u) {
        if (r.opt("titolo") == null)
            return ko("error.param.missing", "Il titolo della bibliografia è obbligatorio");
        for (State.Bibliography b : s.listsOf(u.username))
            if (b.titolo.equalsIgnoreCase(r.opt("titolo")))
                return ko("error.list.exists", "Hai già una bibliografia con questo titolo");
        State.Bibliography b = addBibliography(s, u, r.opt("titolo"));
        b.ds = r.opt("ds") == null ? "" : r.opt("ds");
        b.note = r.opt("note");
        b.ordinamento = ListHandlers.order(r.opt("ordinamento"));
        JsonObject o = ok("Bibliografia \u00ab" + b.titolo + "\u00bb creata");
        o.addProperty("id", b.id);
        return o;
    }

    private static State.Bibliography addBibliography(State s, State.User u, String titolo) {
        State.Bibliography b = new State.Bibliography();
        int max = 0;
        for (List<State.Bibliography> all : s.lists.values())
            for (State.Bibliography other : all)
                max = Math.max(max, other.id);
        b.id = max + 1;
        b.titolo = titolo;
        b.colore = "#1565C0";
        b.ds = "";
        b.pubblica = "N";
        s.listsOf(u.username).add(b);
        return b;
    }

    /** addBib2 / remBib2: nomedoc (or an for EDS records), [bb] (default: the first list, created when there is none). */
    private static JsonObject changeBibliography(State s, Req r, State.User u, boolean add) {
        String name = r.opt("nomedoc") != null ? r.opt("nomedoc") : r.opt("an");
        if (name == null)
            return ko("error.param.missing", "Parametro mancante: nomedoc");
        State.Doc d = s.doc(name);
        if (d != null)
            name = d.id;
        List<State.Bibliography> lists = s.listsOf(u.username);
        State.Bibliography target = null;
        for (State.Bibliography b : lists)
            if (r.opt("bb") == null ? target == null : r.opt("bb").equals(String.valueOf(b.id)))
                target = b;
        if (target == null && r.opt("bb") != null)
            return ko("error.list.notfound", "Bibliografia non trovata: " + r.opt("bb"));
        if (target == null) {
            if (!add)
                return ko("error.list.notfound", "Nessuna bibliografia");
            target = addBibliography(s, u, "Preferiti");
        }
        for (State.ListEntry e : target.documenti)
            if (e.nomedoc.equals(name)) {
                if (add)
                    return ok("Il documento è già in \u00ab" + target.titolo + "\u00bb");
                target.documenti.remove(e);
                return ok("Documento tolto da \u00ab" + target.titolo + "\u00bb");
            }
        if (!add)
            return ko("error.list.document", "Il documento non è in \u00ab" + target.titolo + "\u00bb");
        State.ListEntry e = new State.ListEntry();
        e.nomedoc = name;
        e.note = "";
        target.documenti.add(e);
        return ok("Documento aggiunto a \u00ab" + target.titolo + "\u00bb");
    }
}
