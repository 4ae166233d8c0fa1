// Part of the stand-in library server: a record's availability per library (format=dispo, SY.dispo) with its
// e-book formats, the pickup points for a loan or a reservation (ac=puntiPrestito), search facets
// (FACCETTE, qfacet, koFacet), the reviews, contained monographs, links and OpenURL of a record, and
// the reports of readers' comments (ac=segCommento, open to guests).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.StubServer.Req;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;

import static stubserver.StubServer.count;
import static stubserver.StubServer.ko;
import static stubserver.StubServer.ok;

final class RecordHandlers {

    /** A link of a record (linkdigobj): url and icon may start with ${BASE}. */
    static class Link {
        String url, ds, icon;
    }

    /** An access format of an e-book licensed to the network's e-libraries. */
    static class Format {
        String cd, tipo;
        boolean gratuito, web;
    }

    /** A free link of an e-book that needs no licence (COPIA_DG_NO_AUT). */
    static class FreeLink {
        String cat, ds, url;
    }

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    /** Facet groups: GROUP code, NAME, DS, and the terms a record has in that group. */
    private static final String[][] GROUPS = {
            {"TDOC", "tdoc", "Tipo di documento"}, {"BIB", "bib", "Biblioteca"}, {"GEN", "genere", "Genere"},
            {"AUT", "autore", "Autore"}, {"PUB", "pubblico", "Pubblico"}};

    private RecordHandlers() {
    }

    /** The ssl.do actions of this area for a logged-in reader, or null when ac is not one of them. */
    static JsonObject reply(State s, Req r, State.User u, String ac) {
        return ac.equals("puntiPrestito") ? loanPoints(s, r, u) : null;
    }

    // ---- availability (format=dispo) ----

    /**
     * format=dispo&amp;nomedoc=&amp;b=A,B (SY.dispo): one library asked gives its object itself, several
     * give {"A": {...}, "B": {...}}, none (b empty) gives the whole network's object. An object
     * holds the DispoPolo keys, INVENTARI and CONSISTENZE of the copies there, and for an e-book
     * held there HELP_TITOLO with COPIA_DG (licensed formats) or COPIA_DG_NO_AUT (free links).
     */
    static JsonObject dispo(State s, Req r) {
        State.Doc d = s.doc(r.opt("nomedoc") == null ? "" : r.opt("nomedoc"));
        if (d == null)
            return ko("error.document.notfound", "Documento non trovato: " + r.get("nomedoc"));
        String b = r.opt("b");
        if (b == null)
            return library(s, d, null);
        String[] bibs = b.split(",");
        if (bibs.length == 1)
            return library(s, d, bibs[0].trim());
        JsonObject o = new JsonObject();
        for (String bib : bibs)
            o.add(bib.trim(), library(s, d, bib.trim()));
        return o;
    }

    /** The availability of the record at one library or system (null or the network's code: the whole network). */
    private static JsonObject library(State s, State.Doc d, String bib) {
        JsonObject o = new JsonObject();
        boolean network = bib == null || bib.equals(s.cdPolo);
        List<State.Copy> copies = new ArrayList<>();
        for (State.Copy c : d.copie)
            if (network || c.bib.equals(bib) || system(s, c.bib).equals(bib))
                copies.add(c);
        if (!copies.isEmpty()) {
            availability(s, d, copies, o);
            JsonArray inv = new JsonArray();
            for (State.Copy c : copies)
                inv.add(inventory(s, d, c));
            o.add("INVENTARI", inv);
            o.add("CONSISTENZE", holdings(copies));
        }
        if (network ? !d.ebook.isEmpty() : d.ebook.contains(bib))
            ebook(s, d, bib, o);
        return o;
    }

    /** The DispoPolo keys for the given copies; the action is a loan when one is free, else a reservation. */
    static void availability(State s, State.Doc d, List<State.Copy> copies, JsonObject o) {
        int pre = 0, dispoPre = 0, cons = 0;
        for (State.Copy c : copies) {
            if (c.stato.equals("C"))
                cons++;
            else if (c.stato.equals("D"))
                dispoPre++;
            if (!c.stato.equals("C"))
                pre++;
        }
        int reservations = reservations(s, d, copies);
        String due = "";
        for (State.Copy c : copies)
            if (c.stato.equals("P") && !dueDate(s, c).isEmpty() && (due.isEmpty() || dueDate(s, c).compareTo(due) < 0))
                due = dueDate(s, c);
        o.addProperty("NR_COPIE_PRE", pre);
        o.addProperty("NR_DISPO_PRE", dispoPre);
        o.addProperty("NR_COPIE_CONS", cons);
        o.addProperty("NR_DISPO_CONS", cons);
        o.addProperty("FL_PREST", pre > 0);
        o.addProperty("FL_CONSULT", cons > 0);
        o.addProperty("CD_DISPO", dispoPre > 0 ? "D" : pre > 0 ? "P" : "C");
        o.addProperty("NR_PREN", reservations);
        o.addProperty("NR_RICH", 0);
        o.addProperty("DT_FINE", dispoPre > 0 ? "" : due);
        o.addProperty("MSG_NR_COPIE_PRESTITO", count(pre, "copia", "copie") + " per il prestito");
        o.addProperty("MSG_NR_COPIE_DISP_PRESTITO", count(dispoPre, "disponibile", "disponibili"));
        o.addProperty("MSG_NR_COPIE_PRENOTATE", count(reservations, "prenotazione", "prenotazioni"));
        o.addProperty("AZIONE", dispoPre > 0 ? "PREST" : pre > 0 ? "PRENO" : "");
        o.addProperty("AZIONE_DS", dispoPre > 0 ? "Prendi in prestito" : pre > 0 ? "Prenota" : "");
        o.addProperty("AZIONE_MSG", dispoPre > 0 ? "Scegli la biblioteca dove ritirarlo"
                : pre > 0 ? "Nessuna copia libera: prenota e scegli dove ritirarlo" : "");
    }

    private static JsonObject inventory(State s, State.Doc d, State.Copy c) {
        JsonObject o = new JsonObject();
        int dash = c.inv.indexOf('-');
        o.addProperty("BIBLIOTECA", c.bib);
        o.addProperty("SERIE", dash > 0 ? c.inv.substring(0, dash) : "");
        o.addProperty("NUMERO", c.inv.substring(dash + 1));
        o.addProperty("INV_SERIE_NUM", c.inv);
        o.addProperty("COLLOCAZIONE", c.coll);
        o.addProperty("CD_DISPO", c.stato);
        switch (c.stato) {
            case "D":
                o.addProperty("DS_DISPO", "Disponibile");
                o.addProperty("AZIONE", "PREST");
                o.addProperty("AZIONE_DS", "Prendi in prestito");
                break;
            case "P": {
                int n = reservations(s, d, List.of(c));
                o.addProperty("DS_DISPO", dueDate(s, c).isEmpty() ? "In prestito" : "In prestito fino al");
                o.addProperty("DT_FINE", dueDate(s, c));
                o.addProperty("NR_PREN", String.valueOf(n));
                o.addProperty("DS_PREN", n > 0 ? "Prenotazioni:" : "");
                o.addProperty("AZIONE", "PRENO");
                o.addProperty("AZIONE_DS", "Prenota");
                break;
            }
            default:
                o.addProperty("DS_DISPO", "Solo consultazione in sede");
                o.addProperty("NOTE", "Non si presta");
        }
        return o;
    }

    /** One summary per shelf mark of the copies: how many there are and how many are free. */
    private static JsonArray holdings(List<State.Copy> copies) {
        Map<String, int[]> byMark = new LinkedHashMap<>();
        for (State.Copy c : copies) {
            int[] n = byMark.computeIfAbsent(c.coll, k -> new int[2]);
            n[0]++;
            if (c.stato.equals("D"))
                n[1]++;
        }
        JsonArray a = new JsonArray();
        byMark.forEach((mark, n) -> {
            JsonObject o = new JsonObject();
            o.addProperty("SEGNATURA", mark);
            o.addProperty("SINTESI", count(n[0], "copia", "copie") + ", " + count(n[1], "disponibile", "disponibili"));
            a.add(o);
        });
        return a;
    }

    /** Licensed formats of the e-book (COPIA_DG), or its free links (COPIA_DG_NO_AUT). */
    private static void ebook(State s, State.Doc d, String bib, JsonObject o) {
        if (!d.formati.isEmpty()) {
            o.addProperty("HELP_TITOLO", "Prestito digitale con la tessera della biblioteca");
            JsonArray formats = new JsonArray();
            for (Format f : d.formati) {
                JsonObject fo = new JsonObject();
                fo.addProperty("AZIONE", s.base() + "/pages/prestito-digitale.html?nomedoc=" + d.id + "&formato=" + f.cd
                        + (bib == null ? "" : "&b=" + bib));
                fo.addProperty("AZIONE_DS", f.web ? "Leggi online" : f.gratuito ? "Scarica" : "Prendi in prestito");
                fo.addProperty("CD_TIPO", f.cd);
                fo.addProperty("TIPO", f.tipo);
                fo.addProperty("FREE", f.gratuito);
                fo.addProperty("RISORSA_WEB", f.web);
                formats.add(fo);
            }
            JsonObject copy = new JsonObject();
            copy.add("FORMATI", formats);
            JsonArray a = new JsonArray();
            a.add(copy);
            o.add("COPIA_DG", a);
        } else {
            o.addProperty("HELP_TITOLO", "Risorsa ad accesso libero");
            JsonArray a = new JsonArray();
            for (FreeLink l : d.liberi) {
                JsonObject lo = new JsonObject();
                lo.addProperty("CAT", l.cat);
                lo.addProperty("DS_URL", l.ds);
                lo.addProperty("URL", l.url.replace("${BASE}", s.base()));
                a.add(lo);
            }
            o.add("COPIA_DG_NO_AUT", a);
        }
    }

    /** Reservations of the record whose pickup is at a library of the given copies. */
    private static int reservations(State s, State.Doc d, List<State.Copy> copies) {
        Set<String> bibs = new LinkedHashSet<>();
        copies.forEach(c -> bibs.add(c.bib));
        int n = 0;
        for (List<State.Loan> list : s.loans.values())
            for (State.Loan l : list)
                if (l.tipo.equals(ReaderHandlers.RESERVATION) && l.nomedoc.equals(d.id) && bibs.contains(l.bib))
                    n++;
        return n;
    }

    /** The due date of a lent copy, from the loan that holds it ("" when no loan names it). */
    private static String dueDate(State s, State.Copy c) {
        for (List<State.Loan> list : s.loans.values())
            for (State.Loan l : list)
                if (l.tipo.equals(ReaderHandlers.LOAN) && c.inv.equals(l.inv))
                    return s.today().plusDays(l.fine).format(DATE);
        return "";
    }

    // ---- pickup points (ac=puntiPrestito) ----

    /**
     * nomedoc, [inv, loc]: the libraries where the reader can collect the record. A free copy
     * (the one asked, or any) makes it a loan, else a reservation of a lendable one. The copy
     * travels within its library system: with a copy asked, the points are that system's
     * libraries, and ALTERNATIVE lists the libraries where another copy is free now. A library
     * whose pickup service is suspended is a blocking point.
     */
    private static JsonObject loanPoints(State s, Req r, State.User u) {
        State.Doc d = s.doc(r.opt("nomedoc") == null ? "" : r.opt("nomedoc"));
        if (d == null)
            return ko("error.document.notfound", "Documento non trovato: " + r.get("nomedoc"));
        State.Copy asked = null;
        for (State.Copy c : d.copie)
            if (c.inv.equals(r.opt("inv")) && (r.opt("loc") == null || c.bib.equals(r.opt("loc"))))
                asked = c;
        if (r.opt("inv") != null && asked == null)
            return ko("error.copy.notfound", "Copia non trovata: " + r.opt("inv"));
        List<State.Copy> lendable = new ArrayList<>();
        for (State.Copy c : d.copie)
            if (!c.stato.equals("C") && (asked == null || c == asked))
                lendable.add(c);
        if (lendable.isEmpty())
            return ko("error.loan.unavailable", "Il documento non si presta: si consulta in sede");
        JsonArray points = new JsonArray();
        for (State.Library l : s.libraries)
            if (asked == null || system(s, l.cd).equals(system(s, asked.bib)))
                points.add(point(s, d, l, lendable));
        JsonArray alternative = new JsonArray();
        if (asked != null && !asked.stato.equals("D"))
            for (State.Library l : s.libraries)
                for (State.Copy c : d.copie)
                    if (c != asked && c.bib.equals(l.cd) && c.stato.equals("D") && l.ritiroSospeso == null) {
                        alternative.add(point(s, d, l, List.of(c)));
                        break;
                    }
        JsonObject o = ok(count(points.size(), "punto di ritiro", "punti di ritiro") + " per " + u.fullName());
        o.add("PUNTOPRESTITO", points);
        o.add("ALTERNATIVE", alternative);
        return o;
    }

    /** One pickup point: the library, when the copies can be there, and the availability among them. */
    private static JsonObject point(State s, State.Doc d, State.Library l, List<State.Copy> copies) {
        JsonObject o = new JsonObject();
        availability(s, d, copies, o);
        o.addProperty("CDBIB", l.cd);
        o.addProperty("IDBIB", s.libraries.indexOf(l) + 1);
        o.addProperty("NOMEPP", l.ds);
        o.addProperty("INDIRIZZOBIB", l.indirizzo);
        o.addProperty("TIPOPUNTO", 1);
        if (l.latitude != null && l.longitude != null) {
            o.addProperty("LATITUDINE", l.latitude);
            o.addProperty("LONGITUDINE", l.longitude);
        }
        int days = Integer.MAX_VALUE;
        for (State.Copy c : copies)
            if (c.stato.equals("D"))
                days = Math.min(days, c.bib.equals(l.cd) ? 0 : system(s, c.bib).equals(system(s, l.cd)) ? 2 : 5);
        o.addProperty("BLOCCANTE", l.ritiroSospeso != null);
        o.addProperty("GGDISPOMEDIA", days == Integer.MAX_VALUE ? 0 : days);
        o.addProperty("DSDISPOMEDIA", l.ritiroSospeso != null ? l.ritiroSospeso
                : days == 0 ? "Pronto per il ritiro" : days == Integer.MAX_VALUE ? "Al rientro di una copia" : "");
        return o;
    }

    /** The library system of a library ("" when it belongs to none). */
    private static String system(State s, String bib) {
        for (State.LibSystem sys : s.systems)
            if (sys.localizations.contains(bib))
                return sys.cd;
        return "";
    }

    // ---- facets (format=roster, ac=search) ----

    /**
     * Narrows the found records by qfacet ("G:idTerm,G:idTerm,": terms of one group in OR, groups
     * in AND) and, with af=S, returns FACCETTE: the groups of the records left, each term with its
     * count. A term that is unknown or that none of the found records has is not applied and
     * comes back in koFacet.
     */
    static JsonObject facets(State s, Req r, List<State.Doc> found) {
        JsonObject out = new JsonObject();
        Map<String, Set<String>> wanted = new LinkedHashMap<>();
        JsonArray ko = new JsonArray();
        if (r.opt("qfacet") != null)
            for (String f : r.opt("qfacet").split(",")) {
                if (f.isBlank())
                    continue;
                String[] gi = f.trim().split(":");
                String term = gi.length == 2 ? term(s, gi[0], gi[1]) : null;
                if (term == null || found.stream().noneMatch(d -> terms(s, gi[0], d).contains(term)))
                    ko.add(f.trim());
                else
                    wanted.computeIfAbsent(gi[0], k -> new LinkedHashSet<>()).add(term);
            }
        found.removeIf(d -> wanted.entrySet().stream()
                .anyMatch(e -> terms(s, e.getKey(), d).stream().noneMatch(e.getValue()::contains)));
        if (ko.size() > 0)
            out.add("koFacet", ko);
        if (!"S".equals(r.opt("af")))
            return out;
        JsonArray groups = new JsonArray();
        for (String[] g : GROUPS) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (State.Doc d : found)
                for (String t : terms(s, g[0], d))
                    counts.merge(t, 1, Integer::sum);
            if (counts.isEmpty())
                continue;
            List<String> all = allTerms(s, g[0]);
            JsonArray vals = new JsonArray();
            counts.entrySet().stream()
                    .sorted(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                    .forEach(e -> {
                        JsonObject v = new JsonObject();
                        v.addProperty("NOME", label(s, g[0], e.getKey()));
                        v.addProperty("CD", e.getKey());
                        v.addProperty("COUNT", e.getValue());
                        v.addProperty("IDTERM", all.indexOf(e.getKey()) + 1);
                        vals.add(v);
                    });
            JsonObject go = new JsonObject();
            go.addProperty("GROUP", g[0]);
            go.addProperty("NAME", g[1]);
            go.addProperty("DS", g[2]);
            go.add("VAL", vals);
            groups.add(go);
        }
        out.add("FACCETTE", groups);
        return out;
    }

    /** The term of a group with the given idTerm (its place among the catalogue's terms), or null. */
    private static String term(State s, String group, String id) {
        List<String> all = allTerms(s, group);
        try {
            int i = Integer.parseInt(id.trim());
            return i >= 1 && i <= all.size() ? all.get(i - 1) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static List<String> allTerms(State s, String group) {
        Set<String> all = new TreeSet<>();
        for (State.Doc d : s.docs)
            all.addAll(terms(s, group, d));
        return new ArrayList<>(all);
    }

    private static List<String> terms(State s, String group, State.Doc d) {
        Function<State.Doc, List<String>> f = switch (group) {
            case "TDOC" -> x -> List.of(x.tipo);
            case "BIB" -> x -> {
                Set<String> b = new LinkedHashSet<>();
                x.copie.forEach(c -> b.add(c.bib));
                x.ebook.stream().filter(e -> s.library(e) != null).forEach(b::add);
                return new ArrayList<>(b);
            };
            case "GEN" -> x -> Arrays.asList(x.genere.split(","));
            case "AUT" -> x -> List.of(x.autore);
            case "PUB" -> x -> List.of(x.pubblico);
            default -> x -> List.of();
        };
        return f.apply(d).stream().map(String::trim).filter(t -> !t.isEmpty()).toList();
    }

    private static String label(State s, String group, String term) {
        if (group.equals("TDOC"))
            return s.types.getOrDefault(term, term);
        if (group.equals("BIB"))
            return s.library(term).ds;
        return term.substring(0, 1).toUpperCase() + term.substring(1);
    }

    // ---- record sections (det, detext2) ----

    /** Adds the reviews, contained monographs, the work it is part of, links and OpenURL of the record. */
    static void recordData(State s, State.Doc d, JsonObject o) {
        if (!d.recensioni.isEmpty()) {
            JsonArray a = new JsonArray();
            d.recensioni.forEach(a::add);
            o.add("review", a);
        }
        if (!d.contiene.isEmpty()) {
            JsonArray a = new JsonArray();
            for (String id : d.contiene) {
                State.Doc m = s.doc(id);
                JsonObject mo = CatalogueHandlers.doc(s, m);
                mo.addProperty("classes", m.genere);
                a.add(mo);
            }
            o.add("contiene", a);
        }
        State.Doc whole = d.parteDi == null ? null : s.doc(d.parteDi);
        if (whole != null) {
            JsonObject p = new JsonObject();
            p.addProperty("source", whole.id);
            p.addProperty("DS", "Fa parte di: " + whole.titolo);
            p.addProperty("title", whole.titolo);
            p.addProperty("descrizione", whole.autore);
            p.addProperty("cover", s.base() + "/img/" + whole.copertina + ".png");
            o.add("partedi", p);
        }
        if (!d.link.isEmpty()) {
            JsonArray a = new JsonArray();
            for (Link l : d.link) {
                JsonObject lo = new JsonObject();
                lo.addProperty("url", l.url.replace("${BASE}", s.base()));
                lo.addProperty("ds", l.ds);
                lo.addProperty("icon", l.icon == null ? "" : l.icon.replace("${BASE}", s.base()));
                a.add(lo);
            }
            o.add("linkdigobj", a);
        }
        if (d.sfx)
            o.addProperty("open_url", s.base() + "/pages/sfx.html?rft.isbn=" + d.isbn + "&rft.btitle=" + enc(d.titolo)
                    + "&rft.au=" + enc(d.autore));
    }

    // ---- comments ----

    /** segCommento&amp;id= (a guest may report): marks the comment as reported to the library. */
    static JsonObject report(State s, Req r) {
        for (State.Doc d : s.docs)
            for (State.Comment c : d.commenti)
                if (String.valueOf(c.id).equals(r.opt("id"))) {
                    c.segnalato = true;
                    return ok("Commento segnalato alla biblioteca");
                }
        return ko("error.comment.notfound", "Commento non trovato");
    }

    private static String enc(String v) {
        return URLEncoder.encode(v, StandardCharsets.UTF_8);
    }
}
