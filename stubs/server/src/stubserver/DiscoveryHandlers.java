// Part of the stand-in library server: the discovery index (EDS search and detail, full-text finder) over data/discovery.json and the catalogue.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.StubServer.Req;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;

import static stubserver.CatalogueHandlers.norm;
import static stubserver.StubServer.count;
import static stubserver.StubServer.esc;
import static stubserver.StubServer.ko;
import static stubserver.StubServer.ok;

/**
 * format=edsroster / ac=searchEDS (articles and the catalogue's records, with paging, facets and
 * the advanced fields), format=edsdet, format=ftfroster and format=ftfdet (journals and their
 * full text), and the page /opac/discovery that their links open. The index is read-only.
 */
final class DiscoveryHandlers {

    /** Records per page of an EDS search (cp = page index from 0). */
    static final int PAGE = 5;

    private static final Map<String, String> LANGUAGES = Map.of("italian", "Italiano", "english", "Inglese",
            "french", "Francese", "german", "Tedesco", "spanish", "Spagnolo");

    static class Coverage {
        String fornitore, da, a;
    }

    static class Journal {
        String an, titolo, editore, issn, lingua;
        boolean peer;
        List<String> soggetti = new ArrayList<>();
        List<Coverage> copertura = new ArrayList<>();
    }

    static class Article {
        String an, db, tipo, titolo, rivista, fonte, anno, lingua, riassunto, isbn, link;
        boolean peer, testoCompleto;
        List<String> autori = new ArrayList<>(), soggetti = new ArrayList<>();
    }

    static class Index {
        Map<String, String> banche;
        List<List<String>> sinonimi;
        List<Journal> riviste;
        List<Article> articoli;
    }

    private static Index index;
    private static Path indexDir;

    private DiscoveryHandlers() {
    }

    /** pda.do formats edsroster, edsdet, ftfroster, ftfdet (no user: guest). */
    static JsonObject pda(State s, Req r, String format) {
        switch (format) {
            case "edsroster":
                return search(s, r, null);
            case "edsdet":
                return articleDetail(s, r);
            case "ftfroster":
                return journals(s, r);
            default:
                return journalDetail(s, r);
        }
    }

    /**
     * q (words; searchMode All, Any, Smart or Bool with AND / OR / NOT), fieldCode (TX AU TI SU SO
     * AB IS IB), expand (fulltext, thesaurus, relatedsubjects), au, ti, so, la99, dtFrom, dtTo
     * (years), fullText, peerreviewed, ft1 (catalogue only), pubID (one journal), f (facet codes
     * joined by ";"), cp. RESULT_EMP: on the first page, the journals whose title matches. {} when
     * nothing is found.
     */
    static JsonObject search(State s, Req r, State.User u) {
        Index ix = index(s);
        String q = r.opt("q") == null ? "" : r.opt("q");
        String mode = r.opt("searchMode") == null ? "All" : r.opt("searchMode");
        Map<String, Set<String>> facets = facetFilter(r.opt("f"));
        List<Article> found = new ArrayList<>();
        Map<Article, Integer> score = new HashMap<>();
        for (Article a : records(s)) {
            int sc = score(ix, a, q, mode, r.opt("fieldCode"), r.opt("expand"));
            if (sc >= 0 && advanced(ix, a, r)) {
                found.add(a);
                score.put(a, sc);
            }
        }
        if ("relatedsubjects".equals(r.opt("expand")))
            for (Article a : records(s))
                if (!found.contains(a) && advanced(ix, a, r)
                        && found.stream().anyMatch(f -> f.soggetti.stream().anyMatch(a.soggetti::contains))) {
                    found.add(a);
                    score.put(a, 0);
                }
        found.removeIf(a -> !passes(facets, articleFacets(ix, a)));
        found.sort(Comparator.comparing((Article a) -> -score.get(a)).thenComparing(a -> a.anno, Comparator.reverseOrder())
                .thenComparing(a -> a.titolo));
        int cp = page(r.opt("cp"));
        List<Journal> emp = new ArrayList<>();
        if (cp == 0 && r.opt("pubID") == null && facets.isEmpty() && !q.isEmpty())
            for (Journal j : ix.riviste)
                if (words(q).stream().allMatch(w -> begins(words(j.titolo), w)))
                    emp.add(j);
        int hits = emp.size() + found.size();
        if (hits == 0)
            return new JsonObject();
        JsonObject o = ok(count(hits, "risultato", "risultati"));
        o.addProperty("HITS", hits);
        JsonArray res = new JsonArray();
        for (Article a : found.subList(Math.min(cp * PAGE, found.size()), Math.min((cp + 1) * PAGE, found.size())))
            res.add(article(s, a, u));
        o.add("RESULT", res);
        if (!emp.isEmpty()) {
            JsonArray e = new JsonArray();
            emp.forEach(j -> e.add(journal(s, j, u)));
            o.add("RESULT_EMP", e);
        }
        o.add("FACCETTE", facetGroups(found, a -> articleFacets(ix, a),
                new String[][]{{"SourceType", "Tipo di fonte"}, {"SubjectEDS", "Soggetto"}, {"Language", "Lingua"},
                        {"ContentProvider", "Banca dati"}}));
        return o;
    }

    /** format=ftfroster: q (words of title, publisher, subjects, ISSN), f (Subject:, Provider:). */
    private static JsonObject journals(State s, Req r) {
        Index ix = index(s);
        String q = r.opt("q") == null ? "" : r.opt("q");
        Map<String, Set<String>> facets = facetFilter(r.opt("f"));
        List<Journal> found = new ArrayList<>();
        for (Journal j : ix.riviste) {
            List<String> w = words(j.titolo + " " + j.editore + " " + String.join(" ", j.soggetti) + " " + j.issn);
            if (words(q).stream().allMatch(x -> begins(w, x)) && passes(facets, journalFacets(j)))
                found.add(j);
        }
        found.sort(Comparator.comparing(j -> norm(j.titolo)));
        JsonObject o = ok(found.isEmpty() ? "Nessun risultato" : count(found.size(), "rivista", "riviste"));
        o.addProperty("HITS", found.size());
        JsonArray res = new JsonArray();
        found.forEach(j -> res.add(journal(s, j, null)));
        o.add("RESULT", res);
        o.add("FACCETTE", facetGroups(found, DiscoveryHandlers::journalFacets,
                new String[][]{{"Subject", "Soggetto"}, {"Provider", "Testo completo da"}}));
        return o;
    }

    /** format=edsdet&amp;an=..&amp;dbid=..: the record's fields as label/value rows, and LINK. */
    private static JsonObject articleDetail(State s, Req r) {
        Article a = article(s, r.opt("an"));
        if (a == null)
            return ko("error.record.notfound", "Record non trovato: " + r.get("an"));
        Journal j = journal(s, a.rivista);
        JsonObject o = ok(a.titolo);
        JsonArray el = new JsonArray();
        el.add(row("Title", esc(a.titolo)));
        el.add(row("Author", esc(String.join("; ", a.autori))));
        el.add(row("Subjects", esc(String.join("; ", a.soggetti))));
        el.add(row("PUBTYPE", esc(a.tipo)));
        el.add(row("Fonte", esc(j == null ? a.fonte : a.fonte + ", ISSN " + j.issn)));
        el.add(row("Anno", a.anno));
        el.add(row("Lingua", LANGUAGES.getOrDefault(a.lingua, a.lingua)));
        el.add(row("Abstract", esc(a.riassunto)));
        if (a.isbn != null)
            el.add(row("ISBN", a.isbn));
        el.add(row("Revisione paritaria", a.peer ? "Sì" : "No"));
        el.add(row("Banca dati", esc(index(s).banche.get(a.db))));
        el.add(row("Numero di accesso", esc(a.an)));
        o.add("elements", el);
        o.addProperty("LINK", link(s, a.an, a.link));
        return o;
    }

    /** format=ftfdet&amp;an=edp..: the journal's fields, its full-text coverage and the articles indexed. */
    private static JsonObject journalDetail(State s, Req r) {
        Journal j = journal(s, r.opt("an"));
        if (j == null)
            return ko("error.record.notfound", "Rivista non trovata: " + r.get("an"));
        JsonObject o = ok(j.titolo);
        JsonArray el = new JsonArray();
        el.add(row("Title", esc(j.titolo)));
        el.add(row("PUBTYPE", "Rivista"));
        el.add(row("Editore", esc(j.editore)));
        el.add(row("ISSN", j.issn));
        el.add(row("Soggetti", esc(String.join("; ", j.soggetti))));
        el.add(row("Lingua", LANGUAGES.getOrDefault(j.lingua, j.lingua)));
        el.add(row("Revisione paritaria", j.peer ? "Sì" : "No"));
        StringBuilder cov = new StringBuilder();
        for (Coverage c : j.copertura)
            cov.append("<b>").append(esc(c.fornitore)).append("</b>: ").append(years(c)).append("<br/>");
        el.add(row("Testo completo", cov.length() == 0 ? "Non disponibile" : cov.toString()));
        el.add(row("Articoli nell'indice", String.valueOf(articlesIn(s, j.an))));
        o.add("elements", el);
        o.addProperty("LINK", link(s, j.an, null));
        return o;
    }

    /** GET /opac/discovery?an=..[&amp;fornitore=..]: the record, or its full text at a provider, as a web page. */
    static void page(State s, Req r) throws IOException {
        Article a = article(s, r.opt("an"));
        Journal j = journal(s, r.opt("an"));
        if (a == null && j == null) {
            r.html(404, "Record non trovato", "<p>Nessun record con questo codice.</p>");
        } else if (j != null) {
            String via = r.opt("fornitore") == null ? "" : "<p>Testo completo su " + esc(r.opt("fornitore")) + "</p>";
            r.html(200, j.titolo, "<p>" + esc(j.editore + " - ISSN " + j.issn) + "</p>" + via);
        } else {
            r.html(200, a.titolo, "<p>" + esc(String.join("; ", a.autori) + " - " + a.fonte + ", " + a.anno) + "</p><p>"
                    + esc(a.riassunto) + "</p>");
        }
    }

    /** A discovery record saved in a bibliography (getBib2), or null when the name is no such record. */
    static JsonObject listed(State s, String an) {
        Article a = article(s, an);
        Journal j = journal(s, an);
        return a != null ? article(s, a, null) : j != null ? journal(s, j, null) : null;
    }

    // ---- records as the app reads them (DEDS, DFTF, AEDSDetail, AFTFDetail) ----

    private static JsonObject article(State s, Article a, State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Math.abs(a.an.hashCode()));
        o.addProperty("source", a.an);
        o.addProperty("DB_ID", a.db);
        o.addProperty("title", a.titolo);
        StringBuilder authors = new StringBuilder();
        for (String au : a.autori)
            authors.append("<searchLink fieldCode=\"AU\" term=\"").append(esc(au)).append("\">").append(esc(au)).append("</searchLink>");
        o.addProperty("descrizione", authors.toString());
        o.addProperty("publisher", a.fonte + ", " + a.anno);
        o.addProperty("PUBTYPE", a.tipo);
        o.addProperty("SUBJECTS", String.join("; ", a.soggetti));
        JsonArray nstd = new JsonArray();
        nstd.add(a.soggetti.get(0));
        o.add("nstd", nstd);
        if (a.testoCompleto) {
            JsonArray fth = new JsonArray();
            fth.add(fth("PDF", "Testo completo", link(s, a.an, null)));
            o.add("FTH", fth);
        }
        o.addProperty("isAbil", true);
        o.addProperty("isInBib0", u != null && inBibliography(s, u, a.an));
        o.addProperty("LINK", link(s, a.an, a.link));
        return o;
    }

    private static JsonObject journal(State s, Journal j, State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Math.abs(j.an.hashCode()));
        o.addProperty("source", j.an);
        o.addProperty("DB_ID", "edp");
        o.addProperty("title", j.titolo);
        o.addProperty("publisher", j.editore);
        o.addProperty("PUBTYPE", "Rivista");
        JsonArray nstd = new JsonArray();
        j.soggetti.forEach(nstd::add);
        o.add("nstd", nstd);
        if (!j.copertura.isEmpty()) {
            JsonArray fth = new JsonArray();
            for (Coverage c : j.copertura)
                fth.add(fth(years(c), c.fornitore, s.base() + "/opac/discovery?an=" + j.an + "&fornitore="
                        + URLEncoder.encode(c.fornitore, StandardCharsets.UTF_8)));
            o.add("FTH", fth);
        }
        o.addProperty("isAbil", true);
        o.addProperty("isSearchable", articlesIn(s, j.an) > 0);
        o.addProperty("isInBib0", u != null && inBibliography(s, u, j.an));
        o.addProperty("LINK", link(s, j.an, null));
        return o;
    }

    private static JsonObject fth(String dsExt, String dsUrl, String url) {
        JsonObject o = new JsonObject();
        o.addProperty("dsExt", dsExt);
        o.addProperty("dsUrl", dsUrl);
        o.addProperty("url", url);
        return o;
    }

    private static JsonObject row(String label, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.addProperty("value", value);
        return o;
    }

    private static String years(Coverage c) {
        return "dal " + c.da + (c.a == null || c.a.isEmpty() ? " a oggi" : " al " + c.a);
    }

    private static String link(State s, String an, String own) {
        return own != null ? own : s.base() + "/opac/discovery?an=" + an;
    }

    // ---- searching ----

    /** The articles of discovery.json, then the catalogue's records as the index holds them. */
    private static List<Article> records(State s) {
        List<Article> list = new ArrayList<>(index(s).articoli);
        for (State.Doc d : s.docs) {
            Article a = new Article();
            a.an = d.id;
            a.db = "cat";
            a.tipo = s.types.get(d.tipo);
            a.titolo = d.titolo;
            a.autori = List.of(d.autore);
            a.rivista = "";
            a.fonte = d.editore;
            a.anno = d.anno;
            a.lingua = "italian";
            a.soggetti = Arrays.stream(d.genere.split(",")).map(String::trim).toList();
            a.riassunto = d.riassunto == null ? "" : d.riassunto;
            a.isbn = d.isbn;
            a.link = s.base() + "/opac/record?idopac=" + d.idOpac;
            list.add(a);
        }
        return list;
    }

    private static Article article(State s, String an) {
        for (Article a : records(s))
            if (a.an.equals(an))
                return a;
        return null;
    }

    private static Journal journal(State s, String an) {
        for (Journal j : index(s).riviste)
            if (j.an.equals(an))
                return j;
        return null;
    }

    private static int articlesIn(State s, String pubId) {
        return (int) index(s).articoli.stream().filter(a -> pubId.equals(a.rivista)).count();
    }

    private static boolean inBibliography(State s, State.User u, String an) {
        return s.listsOf(u.username).stream().anyMatch(b -> b.documenti.stream().anyMatch(e -> e.nomedoc.equals(an)));
    }

    /**
     * How many query words the record matches in the field searched, or -1 when it does not
     * match: All needs every word, Any and Smart one, Bool reads AND / OR / NOT. An empty query
     * matches every record.
     */
    private static int score(Index ix, Article a, String q, String mode, String field, String expand) {
        if (q.isEmpty())
            return 0;
        boolean abstracts = "TX".equals(field) || "AB".equals(field) || "fulltext".equals(expand);
        List<String> text = words(text(ix, a, field == null ? "" : field, abstracts));
        Function<String, Boolean> has = w -> "thesaurus".equals(expand)
                ? equivalents(ix, w).stream().anyMatch(e -> begins(text, e)) : begins(text, w);
        if (mode.equals("Bool")) {
            for (String alt : q.split("\\s+OR\\s+")) {
                boolean all = true, not = false;
                int n = 0;
                for (String t : alt.trim().split("\\s+")) {
                    if (t.equals("AND"))
                        continue;
                    if (t.equals("NOT")) {
                        not = true;
                        continue;
                    }
                    for (String w : words(t))
                        all &= has.apply(w) != not;
                    n++;
                    not = false;
                }
                if (all)
                    return n;
            }
            return -1;
        }
        int n = 0;
        List<String> ws = words(q);
        for (String w : ws)
            if (has.apply(w))
                n++;
        return mode.equals("All") ? (n == ws.size() ? n : -1) : (n > 0 ? n : -1);
    }

    private static String text(Index ix, Article a, String field, boolean abstracts) {
        switch (field) {
            case "AU":
                return String.join(" ", a.autori);
            case "TI":
                return a.titolo;
            case "SU":
                return String.join(" ", a.soggetti);
            case "SO":
                return a.fonte;
            case "AB":
                return a.riassunto;
            case "IS": {
                Journal j = ix.riviste.stream().filter(x -> x.an.equals(a.rivista)).findFirst().orElse(null);
                return j == null ? "" : j.issn.replace("-", "");
            }
            case "IB":
                return a.isbn == null ? "" : a.isbn;
            default:
                return a.titolo + " " + String.join(" ", a.autori) + " " + String.join(" ", a.soggetti) + " " + a.fonte
                        + (abstracts ? " " + a.riassunto : "");
        }
    }

    /** The advanced fields other than the query: au, ti, so, la99, dtFrom, dtTo, fullText, peerreviewed, ft1, pubID. */
    private static boolean advanced(Index ix, Article a, Req r) {
        return contains(String.join(" ", a.autori), r.opt("au")) && contains(a.titolo, r.opt("ti"))
                && contains(a.fonte, r.opt("so"))
                && (r.opt("la99") == null || Arrays.asList(r.opt("la99").split(",")).contains(a.lingua))
                && year(a.anno) >= year(r.opt("dtFrom")) && (r.opt("dtTo") == null || year(a.anno) <= year(r.opt("dtTo")))
                && (!"true".equals(r.opt("fullText")) || a.testoCompleto)
                && (!"true".equals(r.opt("peerreviewed")) || a.peer)
                && (!"true".equals(r.opt("ft1")) || a.db.equals("cat"))
                && (r.opt("pubID") == null || r.opt("pubID").equals(a.rivista));
    }

    private static boolean contains(String text, String words) {
        return words == null || words(words).stream().allMatch(w -> begins(words(text), w));
    }

    /** The year at the start of the value (0 when none). */
    private static int year(String v) {
        String digits = v == null ? "" : v.replaceAll("^(\\d{1,4}).*", "$1");
        return digits.matches("\\d+") ? Integer.parseInt(digits) : 0;
    }

    private static int page(String cp) {
        try {
            return cp == null ? 0 : Math.max(0, Integer.parseInt(cp));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        for (String w : norm(text).split("[^\\p{L}\\p{N}]+"))
            if (!w.isEmpty())
                out.add(w);
        return out;
    }

    /** Each word of the query must begin a word of the record. */
    private static boolean begins(List<String> text, String w) {
        return text.stream().anyMatch(t -> t.startsWith(w));
    }

    private static List<String> equivalents(Index ix, String w) {
        for (List<String> group : ix.sinonimi)
            if (group.stream().anyMatch(w::startsWith))
                return group;
        return List.of(w);
    }

    // ---- facets ----

    private static Map<String, List<String>> articleFacets(Index ix, Article a) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        m.put("SourceType", List.of(a.tipo));
        m.put("SubjectEDS", a.soggetti);
        m.put("Language", List.of(a.lingua));
        m.put("ContentProvider", List.of(ix.banche.get(a.db)));
        return m;
    }

    private static Map<String, List<String>> journalFacets(Journal j) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        m.put("Subject", j.soggetti);
        m.put("Provider", j.copertura.stream().map(c -> c.fornitore).toList());
        return m;
    }

    /** f = "Group:value;Group:value": values of one group are alternatives, groups must all hold. */
    private static Map<String, Set<String>> facetFilter(String f) {
        Map<String, Set<String>> m = new HashMap<>();
        if (f != null)
            for (String cd : f.split(";"))
                if (cd.indexOf(':') > 0)
                    m.computeIfAbsent(cd.substring(0, cd.indexOf(':')), k -> new java.util.HashSet<>())
                            .add(cd.substring(cd.indexOf(':') + 1));
        return m;
    }

    private static boolean passes(Map<String, Set<String>> filter, Map<String, List<String>> values) {
        for (Map.Entry<String, Set<String>> e : filter.entrySet())
            if (values.getOrDefault(e.getKey(), List.of()).stream().noneMatch(e.getValue()::contains))
                return false;
        return true;
    }

    /** FACCETTE [{NAME, DS, VAL [{NOME, CD, COUNT, IDTERM}]}], values by count, over all the records found. */
    private static <T> JsonArray facetGroups(List<T> found, Function<T, Map<String, List<String>>> values, String[][] groups) {
        JsonArray out = new JsonArray();
        for (String[] g : groups) {
            Map<String, Integer> counts = new TreeMap<>();
            for (T t : found)
                for (String v : values.apply(t).get(g[0]))
                    counts.merge(v, 1, Integer::sum);
            if (counts.isEmpty())
                continue;
            List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
            sorted.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
            JsonArray val = new JsonArray();
            int id = 0;
            for (Map.Entry<String, Integer> e : sorted) {
                JsonObject v = new JsonObject();
                v.addProperty("NOME", g[0].equals("Language") ? LANGUAGES.getOrDefault(e.getKey(), e.getKey()) : e.getKey());
                v.addProperty("CD", g[0] + ":" + e.getKey());
                v.addProperty("COUNT", e.getValue());
                v.addProperty("IDTERM", ++id);
                val.add(v);
            }
            JsonObject o = new JsonObject();
            o.addProperty("NAME", g[0]);
            o.addProperty("DS", g[1]);
            o.add("VAL", val);
            out.add(o);
        }
        return out;
    }

    // ---- data ----

    private static synchronized Index index(State s) {
        if (index == null || !s.dataDir().equals(indexDir)) {
            try {
                index = new Gson().fromJson(Files.readString(s.dataDir().resolve("discovery.json")), Index.class);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            indexDir = s.dataDir();
        }
        return index;
    }
}
