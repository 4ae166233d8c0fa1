// Part of the stand-in library server: catalogue search, showcases, record detail and readers' comments.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.StubServer.Req;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import static stubserver.StubServer.count;
import static stubserver.StubServer.ko;
import static stubserver.StubServer.ok;

final class CatalogueHandlers {

    private CatalogueHandlers() {
    }

    /**
     * format=top (SY.top): the showcase named by cod (default: the one with an empty cod), its
     * query and order applied, only documents held by the libraries in b, at most mr of them.
     */
    static JsonObject showcase(State s, Req r) {
        String cod = r.opt("cod") == null ? "" : r.opt("cod");
        State.Showcase sc = null;
        for (State.Showcase c : s.showcases)
            if (c.cod.equals(cod) || (sc == null && c.cod.isEmpty()))
                sc = c;
        List<State.Doc> found = filter(s, sc.query, r.opt("b"));
        found.sort(order(sc.ordine));
        found = limit(found, r.opt("mr"), 20);
        JsonObject o = ok(count(found.size(), "titolo", "titoli"));
        o.addProperty("DS_RESULT", sc.ds);
        o.addProperty("html", sc.html == null ? "" : sc.html);
        o.add("RESULT", docs(s, found));
        return o;
    }

    /**
     * format=roster (guest) and ac=search: q in the app's query language (LIBERA:, ISBN:, TDOC:,
     * BIB:, NOME:, idOpac:, GENERE:, PUBBLICO:, AUTORE:, TITOLO: joined by AND / OR), namedSearch,
     * b (libraries), o (rank|title|author|year or 0-3), mr (default 60).
     */
    static JsonObject search(State s, Req r) {
        String q = r.opt("q");
        String named = r.opt("namedSearch");
        if (named != null) {
            String nq = s.namedSearches.get(named.split("\\$")[0]);
            if (nq == null)
                return ko("error.search.named", "Ricerca non disponibile: " + named);
            q = q == null ? nq : q + " AND " + nq;
        }
        List<State.Doc> found = filter(s, q, r.opt("b"));
        JsonObject facets = RecordHandlers.facets(s, r, found);
        String o = r.opt("o") == null ? "rank" : r.opt("o");
        found.sort(order(switch (o) {
            case "title", "1" -> "titolo";
            case "author", "2" -> "autore";
            case "year", "3" -> "anno";
            default -> "prestiti";
        }));
        int total = found.size();
        found = limit(found, r.opt("mr"), 60);
        JsonObject res = ok(total == 0 ? "Nessun risultato" : count(total, "risultato", "risultati"));
        res.addProperty("COUNT", total);
        res.add("RESULT", docs(s, found));
        facets.entrySet().forEach(e -> res.add(e.getKey(), e.getValue()));
        return res;
    }

    /** format=detext2 and ac=det: the record with its abstract, holdings, catalogue card and "who read it also read" suggestions. */
    static JsonObject detail(State s, Req r) {
        State.Doc d = s.doc(r.opt("nomedoc") == null ? "" : r.opt("nomedoc"));
        if (d == null)
            return ko("error.document.notfound", "Documento non trovato: " + r.get("nomedoc"));
        JsonObject o = ok(d.titolo);
        JsonObject base = doc(s, d);
        for (String k : base.keySet())
            o.add(k, base.get(k));
        JsonArray sugg = new JsonArray();
        for (State.Doc other : related(s, d)) {
            JsonObject so = doc(s, other);
            so.addProperty("peso", sameAuthor(d, other) ? 2 : 1);
            so.addProperty("freq", other.prestiti);
            so.addProperty("idOpera", other.idOpac);
            sugg.add(so);
        }
        o.add("suggestion", sugg);
        JsonArray card = new JsonArray();
        card.add(row("Titolo", d.titolo));
        card.add(row("Autore", d.autore));
        card.add(row("Pubblicazione", d.editore + ", " + d.anno));
        card.add(row("Tipo", s.types.get(d.tipo)));
        card.add(row("Genere", d.genere));
        card.add(row("ISBN", d.isbn));
        for (State.Copy c : d.copie)
            card.add(row("Collocazione", s.library(c.bib).ds + ": " + c.coll + " (inv. " + c.inv + ")"));
        o.add("scheda", card);
        o.add("dispo_polo", dispo(s, d));
        State.User u = s.authenticate(r.p);
        JsonArray comments = new JsonArray();
        int sum = 0, votes = 0;
        for (State.Comment c : d.commenti) {
            JsonObject co = new JsonObject();
            co.addProperty("id", c.id);
            co.addProperty("cd", c.titolo);
            co.addProperty("ds", c.testo);
            co.addProperty("rating", c.voto);
            co.addProperty("modificabile", u != null && u.username.equals(c.utente));
            comments.add(co);
            if (c.voto > 0) {
                sum += c.voto;
                votes++;
            }
        }
        o.add("comment", comments);
        if (votes > 0)
            o.addProperty("rating", String.valueOf(Math.round(10.0 * sum / votes) / 10.0));
        o.addProperty("permalink", s.base() + "/opac/record?idopac=" + d.idOpac);
        RecordHandlers.recordData(s, d, o);
        return o;
    }

    /** GET /opac/record?idopac=...: the record as a web page (the permalink; the app opens such links itself). */
    static void record(State s, Req r) throws java.io.IOException {
        State.Doc d = s.doc(r.opt("idopac") == null ? "" : r.opt("idopac"));
        if (d == null)
            r.html(404, "Documento non trovato", "<p>Nessun documento con questo codice.</p>");
        else
            r.html(200, d.titolo, "<p>" + StubServer.esc(d.autore + " - " + d.editore + ", " + d.anno) + "</p><p>"
                    + StubServer.esc(d.riassunto) + "</p>");
    }

    /** insCommento (idOpac, cd = title, ds = text, [rating 1-5]; replaces the reader's own), remCommento (id, own comments): null for other actions. */
    static JsonObject comments(State s, Req r, State.User u, String ac) {
        switch (ac) {
            case "insCommento": {
                State.Doc d = s.doc(r.opt("idOpac") == null ? "" : r.opt("idOpac"));
                if (d == null)
                    return ko("error.document.notfound", "Documento non trovato: " + r.get("idOpac"));
                if (r.opt("cd") == null || r.opt("ds") == null)
                    return ko("error.param.missing", "Titolo e testo del commento sono obbligatori");
                int rating = 0;
                try {
                    rating = r.opt("rating") == null ? 0 : Integer.parseInt(r.opt("rating"));
                } catch (NumberFormatException e) {
                    rating = -1;
                }
                if (rating < 0 || rating > 5)
                    return ko("error.param.rating", "Il voto va da 1 a 5");
                // a reader has one comment per record: a new one replaces it
                State.Comment c = d.commenti.stream().filter(o -> o.utente.equals(u.username)).findFirst().orElse(null);
                boolean edit = c != null;
                if (!edit) {
                    c = new State.Comment();
                    for (State.Doc any : s.docs)
                        for (State.Comment other : any.commenti)
                            c.id = Math.max(c.id, other.id);
                    c.id++;
                    c.utente = u.username;
                    d.commenti.add(c);
                }
                c.titolo = r.opt("cd");
                c.testo = r.opt("ds");
                c.voto = rating;
                if (!edit)
                    EngageHandlers.record(s, u, "comment", d.id);
                return ok(edit ? "Il tuo commento è stato aggiornato" : "Grazie, il tuo commento è stato pubblicato");
            }
            case "remCommento":
                for (State.Doc d : s.docs)
                    for (State.Comment c : d.commenti)
                        if (String.valueOf(c.id).equals(r.opt("id"))) {
                            if (!c.utente.equals(u.username))
                                return ko("error.comment.owner", "Puoi eliminare solo i tuoi commenti");
                            d.commenti.remove(c);
                            return ok("Commento eliminato");
                        }
                return ko("error.comment.notfound", "Commento non trovato");
            default:
                return null;
        }
    }

    /** A document in the form DocumentParserSY reads. */
    static JsonObject doc(State s, State.Doc d) {
        JsonObject o = new JsonObject();
        o.addProperty("source", d.id);
        o.addProperty("title", d.titolo);
        o.addProperty("descrizione", d.autore);
        o.addProperty("publisher", d.editore);
        o.addProperty("date", d.anno);
        o.addProperty("cover", s.base() + "/img/" + d.copertina + ".png");
        o.addProperty("primoGenere", d.genere.split(",")[0].trim());
        o.addProperty("abstract", d.riassunto);
        o.addProperty("idOpac", d.idOpac);
        o.addProperty("polo", s.cdPolo);
        o.addProperty("cdTipo", d.tipo);
        o.addProperty("dsTipo", s.types.get(d.tipo));
        o.addProperty("isbd", d.titolo + " / " + d.autore + ". - " + d.editore + ", " + d.anno);
        JsonArray locs = new JsonArray();
        for (String b : holders(d))
            locs.add(b);
        o.add("localization", locs);
        JsonArray eb = new JsonArray();
        d.ebook.forEach(eb::add);
        o.add("localizationEB", eb);
        return o;
    }

    private static JsonArray docs(State s, List<State.Doc> list) {
        JsonArray a = new JsonArray();
        for (State.Doc d : list)
            a.add(doc(s, d));
        return a;
    }

    private static JsonObject row(String tit, String ds) {
        JsonObject o = new JsonObject();
        o.addProperty("tit", tit);
        o.addProperty("ds", ds);
        return o;
    }

    /** Copies for loan / available / for consultation, the reservations in loans.json, and the loan or reservation offered. */
    private static JsonObject dispo(State s, State.Doc d) {
        JsonObject o = new JsonObject();
        RecordHandlers.availability(s, d, d.copie, o);
        return o;
    }

    private static Set<String> holders(State.Doc d) {
        Set<String> b = new LinkedHashSet<>();
        for (State.Copy c : d.copie)
            b.add(c.bib);
        return b;
    }

    /** Other records by the same author, then records sharing a genre, most lent first; at most 5. */
    private static List<State.Doc> related(State s, State.Doc d) {
        List<State.Doc> list = new ArrayList<>();
        for (State.Doc o : s.docs)
            if (o != d && (sameAuthor(d, o) || shareGenre(d, o)))
                list.add(o);
        list.sort(Comparator.comparing((State.Doc o) -> !sameAuthor(d, o)).thenComparing(o -> -o.prestiti));
        return list.subList(0, Math.min(5, list.size()));
    }

    private static boolean sameAuthor(State.Doc a, State.Doc b) {
        return a.autore.equalsIgnoreCase(b.autore);
    }

    private static boolean shareGenre(State.Doc a, State.Doc b) {
        for (String g : a.genere.split(","))
            if (!g.trim().equals("Classico") && Arrays.stream(b.genere.split(",")).anyMatch(x -> x.trim().equals(g.trim())))
                return true;
        return false;
    }

    private static List<State.Doc> filter(State s, String q, String libs) {
        Predicate<State.Doc> p = query(s, q);
        List<String> bibs = libs == null || libs.equals("BIB") ? null : Arrays.asList(libs.split(","));
        List<State.Doc> out = new ArrayList<>();
        for (State.Doc d : s.docs)
            if (p.test(d) && (bibs == null || holders(d).stream().anyMatch(bibs::contains)
                    || d.ebook.stream().anyMatch(bibs::contains)))
                out.add(d);
        return out;
    }

    private static List<State.Doc> limit(List<State.Doc> list, String mr, int def) {
        int max = def;
        try {
            if (mr != null)
                max = Integer.parseInt(mr);
        } catch (NumberFormatException e) {
            // default size
        }
        return new ArrayList<>(list.subList(0, Math.max(0, Math.min(max, list.size()))));
    }

    private static Comparator<State.Doc> order(String ordine) {
        switch (ordine == null ? "" : ordine) {
            case "anno":
                return Comparator.comparing((State.Doc d) -> d.anno).reversed();
            case "titolo":
                return Comparator.comparing(d -> norm(d.titolo));
            case "autore":
                return Comparator.comparing(d -> norm(d.autore));
            default:
                return Comparator.comparingInt((State.Doc d) -> d.prestiti).reversed();
        }
    }

    /** Clauses joined by AND must all hold; alternatives joined by OR (in brackets or not) need one. */
    private static Predicate<State.Doc> query(State s, String q) {
        Predicate<State.Doc> all = d -> true;
        if (q == null || q.isBlank())
            return all;
        for (String clause : q.trim().split("\\s+AND\\s+")) {
            Predicate<State.Doc> any = d -> false;
            for (String alt : clause.replace("(", " ").replace(")", " ").trim().split("\\s+OR\\s+"))
                any = any.or(term(s, alt.trim()));
            all = all.and(any);
        }
        return all;
    }

    private static Predicate<State.Doc> term(State s, String term) {
        String t = term.startsWith("###") ? term.substring(3) : term;
        int c = t.indexOf(':');
        String field = c > 0 ? t.substring(0, c).toUpperCase() : "LIBERA";
        String v = c > 0 ? t.substring(c + 1).trim() : t;
        if (v.isEmpty() || v.equals("*"))
            return d -> true;
        switch (field) {
            case "LIBERA":
                if (v.indexOf(':') > 0)
                    return term(s, v);
                // each word of the query must begin a word of the record
                return d -> {
                    List<String> words = Arrays.asList(norm(String.join(" ", d.titolo, d.autore, d.editore, d.genere,
                            d.isbn, d.anno, d.riassunto)).split("[^\\p{L}\\p{N}]+"));
                    return Arrays.stream(norm(v).split("[^\\p{L}\\p{N}]+"))
                            .allMatch(q -> q.isEmpty() || words.stream().anyMatch(w -> w.startsWith(q)));
                };
            case "ISBN":
                return d -> d.isbn.equals(v.replaceAll("[^0-9Xx]", ""));
            case "TDOC":
                return d -> norm(d.tipo).equals(norm(v)) || norm(s.types.get(d.tipo)).replaceAll("[^a-z]", "").equals(norm(v).replaceAll("[^a-z]", ""));
            case "BIB":
                return d -> holders(d).contains(v) || d.ebook.contains(v);
            case "IDOPAC":
                return d -> d.idOpac.equalsIgnoreCase(v);
            case "NOME":
                // the app sends "NOME:<name>T"
                return d -> d.id.equalsIgnoreCase(v) || d.idOpac.equalsIgnoreCase(v)
                        || (v.endsWith("T") && (d.id.equalsIgnoreCase(v.substring(0, v.length() - 1))
                        || d.idOpac.equalsIgnoreCase(v.substring(0, v.length() - 1))));
            case "GENERE":
                return d -> norm(d.genere).contains(norm(v));
            case "PUBBLICO":
                return d -> d.pubblico.equalsIgnoreCase(v);
            case "AUTORE":
                return d -> norm(d.autore).contains(norm(v));
            case "TITOLO":
                return d -> norm(d.titolo).contains(norm(v));
            default:
                return d -> norm(d.titolo + " " + d.autore).contains(norm(t));
        }
    }

    static String norm(String s) {
        return s == null ? "" : Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }
}
