// Part of the stand-in library server: the data loaded from data/*.json and the state that requests change.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the server knows. Requests run one at a time under this object's lock (see
 * StubServer.route); the public methods below, meant for tests, lock it too.
 */
public class State {

    static final ZoneId ZONE = ZoneId.of("Europe/Rome");

    static class User {
        String username, password, tessera, altroCodice, idPersona, nome, cognome, codiceFiscale, dataNascita,
                indirizzo, comune, email, telefono, tipoTessera, rilascio, scadenza, bibIscrizione, domanda, risposta;
        boolean primoAccesso;
        List<String> biblioPref = new ArrayList<>();

        String fullName() {
            return nome + " " + cognome;
        }
    }

    static class Copy {
        String bib, inv, coll, stato;
    }

    static class Doc {
        String id, idOpac, titolo, autore, editore, anno, tipo, genere, pubblico, isbn, copertina, riassunto;
        int prestiti;
        List<Copy> copie = new ArrayList<>();
        List<String> ebook = new ArrayList<>();
        List<Comment> commenti = new ArrayList<>();
        // reviews, contained records (ids), the record it is part of (id), links, OpenURL, e-book formats (RecordHandlers)
        List<String> recensioni = new ArrayList<>(), contiene = new ArrayList<>();
        String parteDi;
        List<RecordHandlers.Link> link = new ArrayList<>();
        boolean sfx;
        List<RecordHandlers.Format> formati = new ArrayList<>();
        List<RecordHandlers.FreeLink> liberi = new ArrayList<>();
    }

    static class Comment {
        int id, voto;
        String utente, titolo, testo;
        boolean segnalato;
    }

    static class Showcase {
        String cod, ds, html, query, ordine;
    }

    static class Library {
        String cd, ds, indirizzo, citta, provincia, telefono, email, link;
        Double latitude, longitude;
        Map<String, List<String>> orari = new HashMap<>();
        List<String> sale = new ArrayList<>();
        /** why the library takes no pickups now (a blocking pickup point), or null */
        String ritiroSospeso;
    }

    static class LibSystem {
        String cd, ds;
        List<String> localizations = new ArrayList<>();
    }

    static class NewsType {
        String cd, ds;
        int ordine;
    }

    static class NewsItem {
        int id, da, a, posti, prenotati;
        String categoria, titolo, ds, testo, bib, oraDa, oraA;
        boolean inEvidenza, prenotabile;
    }

    static class Message {
        long id;
        int giorno;
        String dsBreve, dsEstesa, stato, ora, mittente;
        boolean flPush;
    }

    static class Loan {
        long id;
        String nomedoc, bib, inv, tipo;
        int inizio, fine, rinnovi;
        List<String> capitoli;
    }

    static class Bibliography {
        int id;
        String titolo, colore, ds, pubblica, note, ordinamento;
        List<ListEntry> documenti = new ArrayList<>();
    }

    static class ListEntry {
        String nomedoc, note;
        int ins;
    }

    static class Page {
        String titolo, testo;
    }

    private final Path dataDir;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private String base;

    String profileText;
    String cdPolo;
    Map<String, String> types;
    List<Showcase> showcases;
    Map<String, String> namedSearches;
    List<Doc> docs;
    List<Library> libraries;
    List<LibSystem> systems;
    List<NewsType> newsTypes;
    List<NewsItem> news;
    Map<String, User> users;
    Map<String, List<Message>> messages;
    Map<String, List<Loan>> loans;
    Map<String, List<Bibliography>> lists;
    Map<String, Page> pages;
    BookingHandlers.Data bookings;
    EngageHandlers.Data engage;
    StoryHandlers.Data stories;
    /** purchase suggestions, reading-suggestion lists and collections */
    ListHandlers.Data listData;

    String auth;
    String maintenance;
    /** modules switched by a test, over the profile file's */
    final Map<String, Boolean> modules = new HashMap<>();
    /** token or code -> username */
    final Map<String, String> oauth1Tokens = new HashMap<>();
    final Map<String, String> oauth2Tokens = new HashMap<>();
    final Map<String, String> oauth2Codes = new HashMap<>();
    final Map<String, String> aunicaTickets = new HashMap<>();
    /** push token -> username ("" for a guest device) */
    final Map<String, String> pushTokens = new HashMap<>();

    State(Path dataDir) {
        this.dataDir = dataDir;
        reset();
    }

    // ---- API for tests ----

    /** Reloads the data files and forgets every change, token and setting. */
    public synchronized void reset() {
        profileText = read("profile.json");
        cdPolo = JsonParser.parseString(profileText).getAsJsonObject().getAsJsonObject("server").get("cdPolo").getAsString();
        JsonObject cat = json("catalogue.json");
        types = get(cat, "tipi", new TypeToken<Map<String, String>>() { }.getType());
        showcases = get(cat, "vetrine", new TypeToken<List<Showcase>>() { }.getType());
        namedSearches = get(cat, "ricerche", new TypeToken<Map<String, String>>() { }.getType());
        docs = get(cat, "documenti", new TypeToken<List<Doc>>() { }.getType());
        JsonObject libs = json("libraries.json");
        libraries = get(libs, "biblioteche", new TypeToken<List<Library>>() { }.getType());
        systems = get(libs, "sistemi", new TypeToken<List<LibSystem>>() { }.getType());
        JsonObject n = json("news.json");
        newsTypes = get(n, "tipologie", new TypeToken<List<NewsType>>() { }.getType());
        news = get(n, "news", new TypeToken<List<NewsItem>>() { }.getType());
        List<User> list = get(json("users.json"), "utenti", new TypeToken<List<User>>() { }.getType());
        users = new LinkedHashMap<>();
        for (User u : list)
            users.put(u.username, u);
        messages = get(json("messages.json"), "comunicazioni", new TypeToken<Map<String, List<Message>>>() { }.getType());
        loans = get(json("loans.json"), "prestiti", new TypeToken<Map<String, List<Loan>>>() { }.getType());
        lists = get(json("lists.json"), "bibliografie", new TypeToken<Map<String, List<Bibliography>>>() { }.getType());
        pages = get(json("pages.json"), "pagine", new TypeToken<Map<String, Page>>() { }.getType());
        bookings = BookingHandlers.load(this);
        engage = gson.fromJson(read("engage.json"), EngageHandlers.Data.class);
        stories = StoryHandlers.load(json("stories.json"));
        listData = ListHandlers.load(this);
        auth = null;
        maintenance = null;
        modules.clear();
        oauth1Tokens.clear();
        oauth2Tokens.clear();
        oauth2Codes.clear();
        aunicaTickets.clear();
        pushTokens.clear();
    }

    /** Sets the profile's server.auth: "oauth", "oauth2", "aunica", or null / "standard" for card and password. */
    public synchronized void setAuth(String auth) {
        this.auth = auth == null || auth.equalsIgnoreCase("standard") ? null : auth.toLowerCase();
    }

    public synchronized String getAuth() {
        return auth == null ? "standard" : auth;
    }

    /** Sets the profile's server.manutenzione (null = no maintenance). */
    public synchronized void setMaintenance(String message) {
        maintenance = message;
    }

    /** Switches a module of the profile (its code, e.g. "openImageLink") on or off. */
    public synchronized void setModule(String code, boolean on) {
        modules.put(code, on);
    }

    /** Whether a reader has reported the comment with this id. */
    public synchronized boolean reported(int commentId) {
        for (Doc d : docs)
            for (Comment c : d.commenti)
                if (c.id == commentId)
                    return c.segnalato;
        return false;
    }

    /** The comments on a record, as "user: title - text". */
    public synchronized List<String> comments(String nomedoc) {
        List<String> out = new ArrayList<>();
        for (Comment c : doc(nomedoc).commenti)
            out.add(c.utente + ": " + c.titolo + " - " + c.testo);
        return out;
    }

    /** The reader's loans and reservations, as "&lt;type&gt; &lt;record&gt; @&lt;library&gt;" (types as in ReaderHandlers). */
    public synchronized List<String> movements(String username) {
        List<String> out = new ArrayList<>();
        for (Loan l : loansOf(username))
            out.add(l.tipo + " " + l.nomedoc + " @" + l.bib);
        return out;
    }

        /** The current password of a user (it changes with changePassword and forgotAnswer). */
    public synchronized String password(String username) {
        User u = users.get(username);
        return u == null ? null : u.password;
    }

    /** How many communications of the user are still unread. */
    public synchronized int unread(String username) {
        int n = 0;
        for (Message m : messagesOf(username))
            if ("N".equals(m.stato))
                n++;
        return n;
    }

    /** How many communications the user has. */
    public synchronized int messages(String username) {
        return messagesOf(username).size();
    }

    /** How many room and equipment bookings still to come the user has. */
    public synchronized int roomBookings(String username) {
        return BookingHandlers.upcoming(this, username);
    }

    /** The seats the user has booked for an event (0 = none), and with null the seats taken in all. */
    public synchronized int eventSeats(String username, int id) {
        for (NewsItem n : news)
            if (n.id == id)
                return username == null ? n.prenotati : BookingHandlers.eventsOf(this, username).getOrDefault(id, 0);
        return 0;
    }

    /** The user a push token is registered for ("" for a guest device), or null. */
    public synchronized String pushUser(String token) {
        return pushTokens.get(token);
    }

    /** The kinds of the user's gamification events (share, comment, loan), oldest first. */
    public synchronized List<String> gamEvents(String username) {
        List<String> out = new ArrayList<>();
        engage.gamification.storico.getOrDefault(username, List.of()).forEach(e -> out.add(e.tipo));
        return out;
    }

    /** The texts of the user's questions to the librarians. */
    public synchronized List<String> questions(String username) {
        List<String> out = new ArrayList<>();
        engage.chiedi.domande.getOrDefault(username, List.of()).forEach(q -> out.add(q.domanda));
        return out;
    }

    /** The user's reply to a librarian's clarification, or null. */
    public synchronized String clarificationReply(int id) {
        for (List<EngageHandlers.Question> list : engage.chiedi.domande.values())
            for (EngageHandlers.Question q : list)
                for (EngageHandlers.Clarification c : q.chiarimenti)
                    if (c.id == id)
                        return c.risposta;
        return null;
    }

    // ---- used by the handlers ----

    String base() {
        return base;
    }

    void setBase(String base) {
        this.base = base;
    }

    Path dataDir() {
        return dataDir;
    }

    LocalDate today() {
        return LocalDate.now(ZONE);
    }

    String newToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++)
            sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    /** The profile as the app gets it: base URLs filled in, libraries, systems and the current auth added. */
    JsonObject profile() {
        JsonObject p = JsonParser.parseString(profileText.replace("${BASE}", base)).getAsJsonObject();
        p.remove("_comment");
        JsonObject server = p.getAsJsonObject("server");
        if (auth != null) {
            server.addProperty("auth", auth);
            // The file holds the OAuth 2 settings (the app compares its redirect without the port).
            // OAuth 1 goes through a page relative to the SSL directory (Credentials.doLogin) and
            // its redirect comes back as an http VIEW intent on ASplash.
            if (auth.equals("oauth")) {
                JsonObject oauth = server.getAsJsonObject("OAuth");
                oauth.addProperty("URL", "/oauth/oauth1?APP_NAME={APP_NAME}");
                oauth.addProperty("redirect_scheme", "http");
                oauth.addProperty("redirect_uri", base + "/oauth/done");
            }
        }
        if (maintenance != null)
            server.addProperty("manutenzione", maintenance);
        modules.forEach(p.getAsJsonObject("modules")::addProperty);
        p.add("localizations", PublicHandlers.localizations(this));
        JsonArray sys = new JsonArray();
        for (LibSystem s : systems)
            sys.add(gson.toJsonTree(s));
        p.add("systems", sys);
        return p;
    }

    String serverValue(String key) {
        JsonObject server = profile().getAsJsonObject("server");
        return server.has(key) ? server.get(key).getAsString() : null;
    }

    User findUser(String login) {
        if (login == null)
            return null;
        for (User u : users.values())
            if (u.username.equalsIgnoreCase(login.trim()) || u.tessera.equalsIgnoreCase(login.trim()))
                return u;
        return null;
    }

    User login(String login, String password) {
        User u = findUser(login);
        return u != null && u.password.equals(password) ? u : null;
    }

    /** The user named by the credentials Credentials.get adds to a request, or null. */
    User authenticate(Map<String, String> p) {
        if (p.containsKey("OAUTH2_TOKEN"))
            return tokenUser(oauth2Tokens, p.get("OAUTH2_TOKEN"), p.get("USER"));
        if (p.containsKey("OAUTH_TOKEN"))
            return tokenUser(oauth1Tokens, p.get("OAUTH_TOKEN"), p.get("USER"));
        if (p.containsKey("ti")) {
            User u = users.get(aunicaTickets.get(p.get("ti")));
            return u != null && u.idPersona.equals(p.get("us")) ? u : null;
        }
        return login(p.get("us"), p.get("pw"));
    }

    private User tokenUser(Map<String, String> tokens, String token, String user) {
        String name = tokens.get(token);
        return name != null && name.equalsIgnoreCase(user) ? users.get(name) : null;
    }

    List<Message> messagesOf(String username) {
        return messages.computeIfAbsent(username, k -> new ArrayList<>());
    }

    List<Loan> loansOf(String username) {
        return loans.computeIfAbsent(username, k -> new ArrayList<>());
    }

    List<Bibliography> listsOf(String username) {
        return lists.computeIfAbsent(username, k -> new ArrayList<>());
    }

    Doc doc(String id) {
        for (Doc d : docs)
            if (d.id.equalsIgnoreCase(id) || d.idOpac.equalsIgnoreCase(id))
                return d;
        return null;
    }

    Library library(String cd) {
        for (Library l : libraries)
            if (l.cd.equals(cd))
                return l;
        return null;
    }

    // ---- data files ----

    /** The data directory: system property stubserver.data, else stubs/server/data (or data) found from the working directory or from the classes upwards. */
    static Path findDataDir() {
        String prop = System.getProperty("stubserver.data");
        if (prop != null)
            return Paths.get(prop);
        List<Path> starts = new ArrayList<>();
        starts.add(Paths.get("").toAbsolutePath());
        try {
            starts.add(Paths.get(State.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (URISyntaxException | NullPointerException e) {
            // only the working directory then
        }
        for (Path start : starts)
            for (Path p = start; p != null; p = p.getParent()) {
                if (Files.isRegularFile(p.resolve("stubs/server/data/profile.json")))
                    return p.resolve("stubs/server/data");
                if (Files.isRegularFile(p.resolve("data/profile.json")))
                    return p.resolve("data");
            }
        throw new IllegalStateException("Cartella dei dati non trovata (stubs/server/data); usare -Dstubserver.data=<cartella>");
    }

    private String read(String name) {
        try {
            return new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private JsonObject json(String name) {
        return JsonParser.parseString(read(name)).getAsJsonObject();
    }

    private <T> T get(JsonObject o, String key, Type type) {
        return gson.fromJson(o.get(key), type);
    }
}
