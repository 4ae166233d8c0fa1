// Part of the stand-in library server: purchase suggestions, reading-suggestion lists (bib0), collections, and the editing and deleting of bibliographies.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import stubserver.StubServer.Req;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.count;
import static stubserver.StubServer.ko;
import static stubserver.StubServer.ok;

public final class ListHandlers {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    /** Suggestion states; only one still under review (N) can be withdrawn. */
    private static final Map<String, String> STATES = Map.of("N", "In valutazione", "A", "Accolto, in acquisto",
            "R", "Non accolto", "D", "Disponibile in biblioteca");
    /** Orders of a bibliography's documents (newBib2 / modBib2 ordinamento). */
    static final String BY_TITLE = "1", BY_AUTHOR = "2", BY_DATE = "3";

    static class Suggestion {
        long id;
        int giorno;
        String titolo, autore, editore, anno, prezzo, biblioteca, cdStato, notaUtente, notaBibliotecario;
    }

    static class Bib0 {
        int id;
        String titolo, ds, autore, idEnt;
        List<String> documenti = new ArrayList<>();
    }

    static class Collection {
        String cd, ds, testo, query;
    }

    /** What this part keeps: data/suggestions.json (changed by requests), bib0.json, collections.json. */
    static final class Data {
        Map<String, List<Suggestion>> suggestions;
        List<Bib0> bib0;
        List<Collection> collections;
    }

    private ListHandlers() {
    }

    // ---- API for tests ----

    /** The titles of the user's purchase suggestions. */
    public static List<String> suggestions(State s, String username) {
        synchronized (s) {
            List<String> out = new ArrayList<>();
            for (Suggestion g : s.listData.suggestions.getOrDefault(username, List.of()))
                out.add(g.titolo);
            return out;
        }
    }

    /** The titles of the user's bibliographies. */
    public static List<String> bibliographies(State s, String username) {
        synchronized (s) {
            List<String> out = new ArrayList<>();
            for (State.Bibliography b : s.listsOf(username))
                out.add(b.titolo);
            return out;
        }
    }

    /** The documents of the user's bibliography with that title, in its order; null when there is none. */
    public static List<String> bibliography(State s, String username, String titolo) {
        synchronized (s) {
            for (State.Bibliography b : s.listsOf(username))
                if (b.titolo.equals(titolo)) {
                    List<String> out = new ArrayList<>();
                    for (State.ListEntry e : ordered(s, b))
                        out.add(e.nomedoc);
                    return out;
                }
            return null;
        }
    }

    /** Loads the data files; a collection is searched as the named search of its code. */
    static Data load(State s) {
        Data d = new Data();
        d.suggestions = read(s, "suggestions.json", "suggerimenti", new TypeToken<Map<String, List<Suggestion>>>() { });
        d.bib0 = read(s, "bib0.json", "liste", new TypeToken<List<Bib0>>() { });
        d.collections = read(s, "collections.json", "collezioni", new TypeToken<List<Collection>>() { });
        for (Collection c : d.collections)
            s.namedSearches.put(c.cd, c.query);
        return d;
    }

    private static <T> T read(State s, String file, String key, TypeToken<T> type) {
        try {
            String text = new String(Files.readAllBytes(s.dataDir().resolve(file)), StandardCharsets.UTF_8);
            return new Gson().fromJson(JsonParser.parseString(text).getAsJsonObject().get(key), type.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- pda.do ----

    /** format=bib0pub, rosterBib0 and collezioni; null for other formats. */
    static JsonObject pda(State s, Req r, String format) {
        switch (format) {
            case "bib0pub":
                return bib0Lists(s, r);
            case "rosterBib0":
                return bib0Titles(s, r);
            case "collezioni": {
                JsonArray a = new JsonArray();
                for (Collection c : s.listData.collections) {
                    JsonObject o = new JsonObject();
                    o.addProperty("cd", c.cd);
                    o.addProperty("ds", c.ds);
                    o.addProperty("testo", c.testo);
                    a.add(o);
                }
                JsonObject o = ok(count(a.size(), "collezione", "collezioni"));
                o.add("collezioni", a);
                return o;
            }
            default:
                return null;
        }
    }

    /** bib0pub [&amp;id=&lt;idEnt&gt;]: the published lists (of that author), with up to three covers. */
    private static JsonObject bib0Lists(State s, Req r) {
        JsonArray a = new JsonArray();
        for (Bib0 b : s.listData.bib0) {
            if (r.opt("id") != null && !r.opt("id").equals(b.idEnt))
                continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", b.id);
            o.addProperty("titolo", b.titolo);
            o.addProperty("ds", b.ds);
            o.addProperty("autore", b.autore);
            o.addProperty("idEnt", b.idEnt);
            JsonArray covers = new JsonArray();
            for (String id : b.documenti)
                if (covers.size() < 3 && s.doc(id) != null)
                    covers.add(s.base() + "/img/" + s.doc(id).copertina + ".png");
            o.add("copertine", covers);
            a.add(o);
        }
        if (a.isEmpty())
            return ko("error.bib0.none", "Nessuna lista di consigli");
        JsonObject o = ok(count(a.size(), "lista di consigli", "liste di consigli"));
        o.add("BIB0", a);
        return o;
    }

    /** rosterBib0&amp;idBib0=&lt;id&gt;: the list's records, in its order, as a search answers them. */
    private static JsonObject bib0Titles(State s, Req r) {
        for (Bib0 b : s.listData.bib0)
            if (String.valueOf(b.id).equals(r.opt("idBib0"))) {
                JsonArray docs = new JsonArray();
                for (String id : b.documenti)
                    if (s.doc(id) != null)
                        docs.add(CatalogueHandlers.doc(s, s.doc(id)));
                JsonObject o = ok(count(docs.size(), "titolo", "titoli"));
                o.addProperty("COUNT", docs.size());
                o.add("RESULT", docs);
                return o;
            }
        return ko("error.bib0.notfound", "Lista di consigli non trovata: " + r.get("idBib0"));
    }

    // ---- ssl.do ----

    /** The actions of this part, or null when ac is not one of them. */
    static JsonObject reply(State s, Req r, State.User u, String ac) {
        switch (ac) {
            case "getSuggerimenti":
                return suggestions(s, u);
            case "insSuggerimento":
                return newSuggestion(s, r, u);
            case "remSuggerimento":
                return removeSuggestion(s, r, u);
            case "modBib2":
                return editBibliography(s, r, u);
            case "delBib2": {
                State.Bibliography b = bibliography(s, r, u);
                if (b == null)
                    return ko("error.list.notfound", "Bibliografia non trovata: " + r.get("bb"));
                s.listsOf(u.username).remove(b);
                return ok("Bibliografia \u00ab" + b.titolo + "\u00bb eliminata");
            }
            default:
                return null;
        }
    }

    private static List<Suggestion> suggestionsOf(State s, State.User u) {
        return s.listData.suggestions.computeIfAbsent(u.username, k -> new ArrayList<>());
    }

    /** getSuggerimenti: the user's suggestions, newest first, each with its library in "biblioteca". */
    private static JsonObject suggestions(State s, State.User u) {
        List<Suggestion> list = new ArrayList<>(suggestionsOf(s, u));
        list.sort(Comparator.comparingInt((Suggestion g) -> -g.giorno));
        JsonArray a = new JsonArray();
        for (Suggestion g : list) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(g.id));
            o.addProperty("titolo", g.titolo);
            o.addProperty("autore", g.autore);
            o.addProperty("editore", g.editore);
            o.addProperty("anno", g.anno);
            o.addProperty("prezzo", g.prezzo);
            o.addProperty("data", s.today().plusDays(g.giorno).format(DATE));
            o.addProperty("cdStato", g.cdStato);
            o.addProperty("dsStato", STATES.get(g.cdStato));
            o.addProperty("notaUtente", g.notaUtente);
            o.addProperty("notaBibliotecario", g.notaBibliotecario);
            o.addProperty("cancellabile", g.cdStato.equals("N"));
            o.addProperty("biblioteca", g.biblioteca);
            a.add(o);
        }
        JsonObject o = ok(count(a.size(), "suggerimento", "suggerimenti"));
        o.add("suggerimenti", a);
        return o;
    }

    /** insSuggerimento: titolo and a library of the network required; the same title once per library while under review. */
    private static JsonObject newSuggestion(State s, Req r, State.User u) {
        if (r.opt("titolo") == null)
            return ko("error.param.missing", "Il titolo è obbligatorio");
        State.Library lib = s.library(r.opt("biblioteca"));
        if (lib == null)
            return ko("error.library.unknown", "Scegli la biblioteca a cui inviare il suggerimento");
        for (Suggestion g : suggestionsOf(s, u))
            if (g.cdStato.equals("N") && g.biblioteca.equals(lib.cd) && CatalogueHandlers.norm(g.titolo).equals(CatalogueHandlers.norm(r.opt("titolo"))))
                return ko("error.suggestion.exists", "Hai già suggerito questo titolo a " + lib.ds);
        Suggestion g = new Suggestion();
        for (List<Suggestion> all : s.listData.suggestions.values())
            for (Suggestion other : all)
                g.id = Math.max(g.id, other.id);
        g.id++;
        g.titolo = r.opt("titolo");
        g.autore = value(r, "autore");
        g.editore = value(r, "editore");
        g.anno = value(r, "anno");
        g.prezzo = value(r, "prezzo");
        g.notaUtente = value(r, "notaUtente");
        g.notaBibliotecario = "";
        g.biblioteca = lib.cd;
        g.cdStato = "N";
        suggestionsOf(s, u).add(g);
        return ok("Grazie, il tuo suggerimento è stato inviato a " + lib.ds);
    }

    /** remSuggerimento: id of one of the user's suggestions still under review. */
    private static JsonObject removeSuggestion(State s, Req r, State.User u) {
        for (Suggestion g : suggestionsOf(s, u))
            if (String.valueOf(g.id).equals(r.opt("id"))) {
                if (!g.cdStato.equals("N"))
                    return ko("error.suggestion.state", "Il suggerimento è già stato valutato e non si può ritirare");
                suggestionsOf(s, u).remove(g);
                return ok("Suggerimento ritirato");
            }
        return ko("error.suggestion.notfound", "Suggerimento non trovato");
    }

    private static String value(Req r, String key) {
        return r.opt(key) == null ? "" : r.opt(key);
    }

    // ---- bibliographies (getBib2, addBib2, remBib2 and newBib2 are in ReaderHandlers) ----

    private static State.Bibliography bibliography(State s, Req r, State.User u) {
        for (State.Bibliography b : s.listsOf(u.username))
            if (String.valueOf(b.id).equals(r.opt("bb")))
                return b;
        return null;
    }

    /** modBib2: bb, titolo (required, not another list's), ds, note, ordinamento 1|2|3. */
    private static JsonObject editBibliography(State s, Req r, State.User u) {
        State.Bibliography b = bibliography(s, r, u);
        if (b == null)
            return ko("error.list.notfound", "Bibliografia non trovata: " + r.get("bb"));
        if (r.opt("titolo") == null)
            return ko("error.param.missing", "Il titolo della bibliografia è obbligatorio");
        for (State.Bibliography other : s.listsOf(u.username))
            if (other != b && other.titolo.equalsIgnoreCase(r.opt("titolo")))
                return ko("error.list.exists", "Hai già una bibliografia con questo titolo");
        b.titolo = r.opt("titolo");
        b.ds = value(r, "ds");
        b.note = value(r, "note");
        b.ordinamento = order(r.opt("ordinamento"));
        return ok("Bibliografia \u00ab" + b.titolo + "\u00bb modificata");
    }

    /** The order asked (title when absent or unknown). */
    static String order(String ordinamento) {
        return BY_AUTHOR.equals(ordinamento) || BY_DATE.equals(ordinamento) ? ordinamento : BY_TITLE;
    }

    /** The list's documents in its order: by title, by author, or newest first. */
    static List<State.ListEntry> ordered(State s, State.Bibliography b) {
        List<State.ListEntry> list = new ArrayList<>(b.documenti);
        String o = order(b.ordinamento);
        if (o.equals(BY_DATE)) {
            list.sort(Comparator.comparingInt((State.ListEntry e) -> -e.ins));
        } else {
            list.sort(Comparator.comparing((State.ListEntry e) -> {
                State.Doc d = s.doc(e.nomedoc);
                return d == null ? e.nomedoc : CatalogueHandlers.norm(o.equals(BY_AUTHOR) ? d.autore : d.titolo);
            }));
        }
        return list;
    }
}
