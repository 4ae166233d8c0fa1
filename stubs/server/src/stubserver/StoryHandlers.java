// Part of the stand-in library server: the stories (cmsItems of section CMSITEM) and their stops,
// their ratings and the visits users register, and the remarks (with attachments and likes, deleted
// by their authors) on stops and news, for pda.do and ssl.do; data in data/stories.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.StubServer.Req;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.StubServer.count;
import static stubserver.StubServer.ko;
import static stubserver.StubServer.ok;

final class StoryHandlers {

    static final String CMSITEM = "CMSITEM", NEWS = "NEWS";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    /** A story or a stop (keys as CmsItem reads them), with the users' votes and visits. */
    static class Item {
        int ID;
        String TIPO, TITOLO, DS, IMG, GEO_LAT, GEO_LON;
        Map<String, Integer> voti = new LinkedHashMap<>();
        List<String> registrati = new ArrayList<>();
        List<Item> tappe = new ArrayList<>();
    }

    /** A remark on a stop (s CMSITEM) or a news (s NEWS), written giorno days ago. */
    static class Remark {
        int id, idEntita, giorno;
        String s, utente, titolo, ds;
        boolean winner;
        List<String> allegato = new ArrayList<>();
        List<String> likes = new ArrayList<>();
    }

    static class Upload {
        final String type;
        final byte[] bytes;

        Upload(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** The state of this part: what the data file holds, then what requests change. */
    static class Data {
        JsonObject allowed;
        List<Item> percorsi;
        List<Remark> remarks;
        Map<String, Map<String, Integer>> votiNews;
        transient Map<String, Upload> files;
    }

    private StoryHandlers() {
    }

    static Data load(JsonObject json) {
        Data d = new Gson().fromJson(json, Data.class);
        d.files = new HashMap<>();
        // a stop listed again in another story by its ID alone is the same stop
        Map<Integer, Item> seen = new HashMap<>();
        for (Item p : d.percorsi)
            p.tappe.replaceAll(t -> seen.computeIfAbsent(t.ID, k -> t));
        return d;
    }

    /** pda.do?format=cmsItems&amp;s=CMSITEM&amp;tipo=..[&amp;id=..], and ssl.do ac=cmsItems with the user's own data. */
    static JsonObject items(State s, Req r, State.User u) {
        if (!CMSITEM.equals(r.opt("s")))
            return ko("error.section.unknown", "Sezione sconosciuta: " + r.opt("s"));
        String id = r.opt("id");
        if (id == null || id.equals("0")) {
            JsonArray a = new JsonArray();
            for (Item p : s.stories.percorsi)
                if (r.opt("tipo") == null || r.opt("tipo").equals(p.TIPO))
                    a.add(item(s, p, u, false));
            JsonObject o = ok(count(a.size(), "storia", "storie"));
            o.add("percorsi", a);
            return o;
        }
        Item item = find(s, id);
        if (item == null)
            return ko("error.item.notfound", "Storia o tappa non trovata: " + id);
        JsonObject o = ok(item.TITOLO);
        o.add("tappa", item(s, item, u, true));
        return o;
    }

    /** ssl.do actions of this part; null when the action is another's. */
    static JsonObject reply(State s, Req r, State.User u, String ac) {
        switch (ac) {
            case "cmsItems":
                return items(s, r, u);
            case "cmsItemsRegistra": {
                Item item = find(s, r.opt("id"));
                if (item == null || !item.tappe.isEmpty())
                    return ko("error.item.notfound", "Tappa non trovata: " + r.opt("id"));
                if (item.registrati.contains(u.username))
                    return ko("error.item.registered", "Sei già passato da " + item.TITOLO);
                item.registrati.add(u.username);
                return ok("Sei passato da " + item.TITOLO);
            }
            case "cmsItemsRate":
            case "newsRate":
                return rate(s, r, u, ac.equals("newsRate"));
            case "remarkLike":
                return like(s, r, u);
            case "cmsItemsRemark":
            case "newsRemark":
                return remark(s, r, u, ac.equals("newsRemark") ? NEWS : CMSITEM);
            case "newsDet":
                return newsDetail(s, r, u);
            case "remarkDelete":
                return delete(s, r, u);
            default:
                return null;
        }
    }

    /** What the news JSON holds of this part: ALLOWED, RATING, REMARK, REMARK_WIN, and for a user INFOUTE. */
    static void newsExtras(State s, int newsId, JsonObject o, State.User u) {
        o.add("ALLOWED", s.stories.allowed.deepCopy());
        Map<String, Integer> votes = s.stories.votiNews.getOrDefault(String.valueOf(newsId), Map.of());
        o.addProperty("RATING", Math.round(average(votes)));
        JsonArray remarks = new JsonArray(), winners = new JsonArray();
        for (Remark rm : s.stories.remarks)
            if (rm.s.equals(NEWS) && rm.idEntita == newsId)
                (rm.winner ? winners : remarks).add(remark(s, rm, u));
        o.add("REMARK", remarks);
        o.add("REMARK_WIN", winners);
        if (u != null)
            o.add("INFOUTE", infoUte(votes.getOrDefault(u.username, 0), false));
    }

    /** GET /remarks/&lt;remark id&gt;/&lt;file name&gt;: a file sent with a remark. */
    static void attachment(State s, Req r) throws IOException {
        Upload f = s.stories.files.get(r.path.substring("/remarks/".length()));
        if (f == null)
            r.json(ko("error.file.notfound", "Allegato non trovato"));
        else
            r.send(200, f.type, f.bytes);
    }

    private static JsonObject newsDetail(State s, Req r, State.User u) {
        JsonArray news = PublicHandlers.news(s, r).getAsJsonArray("news");
        if (r.opt("id") == null || news.isEmpty())
            return ko("error.news.notfound", "Notizia non trovata: " + r.opt("id"));
        JsonObject o = news.get(0).getAsJsonObject();
        newsExtras(s, o.get("id").getAsInt(), o, u);
        o.addProperty("OK", "OK");
        return o;
    }

    private static JsonObject rate(State s, Req r, State.User u, boolean news) {
        int rating;
        try {
            rating = Integer.parseInt(r.opt("rating"));
        } catch (NumberFormatException | NullPointerException e) {
            rating = 0;
        }
        if (rating < 1 || rating > 5)
            return ko("error.rating.invalid", "Il voto va da 1 a 5");
        Map<String, Integer> votes;
        if (news) {
            if (!newsExists(s, r.opt("id")))
                return ko("error.news.notfound", "Notizia non trovata: " + r.opt("id"));
            votes = s.stories.votiNews.computeIfAbsent(r.opt("id"), k -> new LinkedHashMap<>());
        } else {
            Item item = find(s, r.opt("id"));
            if (item == null)
                return ko("error.item.notfound", "Storia o tappa non trovata: " + r.opt("id"));
            votes = item.voti;
        }
        votes.put(u.username, rating);
        JsonObject o = ok("Voto registrato");
        o.addProperty("RATING", Math.round(average(votes) * 10) / 10f);
        return o;
    }

    /** A like given, or taken back when the user had given it. */
    private static JsonObject like(State s, Req r, State.User u) {
        for (Remark rm : s.stories.remarks)
            if (String.valueOf(rm.id).equals(r.opt("idRemark"))) {
                if (rm.likes.remove(u.username))
                    return ok("Non ti piace più");
                rm.likes.add(u.username);
                return ok("Ti piace");
            }
        return ko("error.remark.notfound", "Commento non trovato: " + r.opt("idRemark"));
    }

    /** A new remark (or the user's own, idRemark) with its text and the files of a multipart body. */
    private static JsonObject remark(State s, Req r, State.User u, String section) {
        String id = r.opt("id");
        boolean exists = section.equals(NEWS) ? newsExists(s, id) : find(s, id) != null;
        if (!exists)
            return ko("error.item.notfound", "Elemento non trovato: " + id);
        if (r.opt("ds") == null)
            return ko("error.remark.empty", "Scrivi il testo del commento");
        Remark rm = null;
        int mine = 0;
        for (Remark x : s.stories.remarks)
            if (x.s.equals(section) && String.valueOf(x.idEntita).equals(id) && x.utente.equals(u.username)) {
                mine++;
                if (String.valueOf(x.id).equals(r.opt("idRemark")))
                    rm = x;
            }
        if (rm == null && mine >= s.stories.allowed.get("REMARK4UTE").getAsInt())
            return ko("error.remark.max", "Hai già scritto " + count(mine, "commento", "commenti") + " qui");
        List<String[]> parts = new ArrayList<>();
        List<byte[]> data = new ArrayList<>();
        multipart(r, parts, data);
        for (String[] p : parts)
            if (!p[1].matches("(image|video|audio)/.*")) {
                JsonObject o = ko("error.upload.type", "Tipo di file non ammesso: " + p[0]);
                o.addProperty("KO_UPLOAD", p[0]);
                return o;
            }
        if (rm == null) {
            rm = new Remark();
            rm.id = 1;
            for (Remark x : s.stories.remarks)
                rm.id = Math.max(rm.id, x.id + 1);
            rm.s = section;
            rm.idEntita = Integer.parseInt(id);
            rm.utente = u.username;
            s.stories.remarks.add(rm);
        }
        rm.titolo = r.opt("titolo") == null ? "" : r.opt("titolo");
        rm.ds = r.opt("ds");
        for (int i = 0; i < parts.size(); i++) {
            String key = rm.id + "/" + parts.get(i)[0];
            s.stories.files.put(key, new Upload(parts.get(i)[1], data.get(i)));
            rm.allegato.add("${BASE}/remarks/" + key);
        }
        JsonObject o = ok(parts.isEmpty() ? "Commento pubblicato" : "Commento pubblicato con " + count(parts.size(), "allegato", "allegati"));
        o.addProperty("id", rm.id);
        return o;
    }

    /** The user's own remark deleted, with its files. */
    private static JsonObject delete(State s, Req r, State.User u) {
        for (Remark rm : s.stories.remarks)
            if (String.valueOf(rm.id).equals(r.opt("idRemark"))) {
                if (!rm.utente.equals(u.username))
                    return ko("error.remark.notauthor", "Puoi eliminare solo i tuoi commenti");
                s.stories.remarks.remove(rm);
                s.stories.files.keySet().removeIf(k -> k.startsWith(rm.id + "/"));
                return ok("Commento eliminato");
            }
        return ko("error.remark.notfound", "Commento non trovato: " + r.opt("idRemark"));
    }

    /** The file parts of a multipart/form-data body: {file name, content type} and the bytes. */
    private static void multipart(Req r, List<String[]> parts, List<byte[]> data) {
        String type = r.ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/") || !type.contains("boundary="))
            return;
        byte[] delim = ("\r\n--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = new byte[r.raw.length + 2];
        body[0] = '\r';
        body[1] = '\n';
        System.arraycopy(r.raw, 0, body, 2, r.raw.length);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0)
                break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = null, ctype = "application/octet-stream";
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition") && line.contains("filename=\""))
                    name = line.substring(line.indexOf("filename=\"") + 10, line.indexOf('"', line.indexOf("filename=\"") + 10));
                else if (lower.startsWith("content-type:"))
                    ctype = line.substring(13).trim();
            }
            if (name != null) {
                parts.add(new String[]{name.replaceAll("[^A-Za-z0-9._-]", "_"), ctype});
                byte[] b = new byte[next - headEnd - 4];
                System.arraycopy(body, headEnd + 4, b, 0, b.length);
                data.add(b);
            }
            at = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++)
                if (a[i + j] != b[j])
                    continue outer;
            return i;
        }
        return -1;
    }

    private static JsonObject item(State s, Item item, State.User u, boolean full) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", item.ID);
        o.addProperty("TIPO", item.TIPO);
        o.addProperty("TITOLO", item.TITOLO);
        o.addProperty("DS", item.DS);
        o.addProperty("IMG", item.IMG.replace("${BASE}", s.base()));
        o.addProperty("GEO_LAT", item.GEO_LAT);
        o.addProperty("GEO_LON", item.GEO_LON);
        o.addProperty("RATING", Math.round(average(item.voti) * 10) / 10f);
        o.add("ALLOWED", s.stories.allowed.deepCopy());
        if (u != null)
            o.add("INFOUTE", infoUte(item.voti.getOrDefault(u.username, 0), item.registrati.contains(u.username)));
        if (!full)
            return o;
        JsonArray sub = new JsonArray(), padri = new JsonArray(), remarks = new JsonArray();
        for (Item t : item.tappe)
            sub.add(item(s, t, u, false));
        for (Item p : s.stories.percorsi)
            if (p.tappe.contains(item))
                padri.add(item(s, p, u, false));
        for (Remark rm : s.stories.remarks)
            if (rm.s.equals(CMSITEM) && rm.idEntita == item.ID)
                remarks.add(remark(s, rm, u));
        o.add("SUB_ITEM", sub);
        o.add("PADRI", padri);
        o.add("REMARK", remarks);
        return o;
    }

    private static JsonObject remark(State s, Remark rm, State.User u) {
        State.User author = s.users.get(rm.utente);
        JsonObject o = new JsonObject();
        o.addProperty("id", rm.id);
        o.addProperty("idEntita", rm.idEntita);
        o.addProperty("type", rm.s);
        o.addProperty("titolo", rm.titolo);
        o.addProperty("ds", rm.ds);
        o.addProperty("stato", "P");
        o.addProperty("dtIns", s.today().minusDays(rm.giorno).format(DATE));
        o.addProperty("dtVar", s.today().minusDays(rm.giorno).format(DATE));
        o.addProperty("winner", rm.winner);
        o.addProperty("nLike", rm.likes.size());
        o.addProperty("userLike", u != null && rm.likes.contains(u.username));
        o.addProperty("userIsAuthor", u != null && u.username.equals(rm.utente));
        o.addProperty("idUtente", Integer.parseInt(author.idPersona));
        o.addProperty("nomeUtente", author.fullName());
        o.addProperty("avatarUtente", s.base() + "/img/avatar-" + rm.utente + ".png");
        JsonArray files = new JsonArray();
        rm.allegato.forEach(f -> files.add(f.replace("${BASE}", s.base())));
        o.add("allegato", files);
        return o;
    }

    private static JsonObject infoUte(int voto, boolean registrato) {
        JsonObject o = new JsonObject();
        o.addProperty("voto", voto);
        o.addProperty("REGISTRATO", registrato);
        return o;
    }

    private static float average(Map<String, Integer> votes) {
        return votes.isEmpty() ? 0 : (float) votes.values().stream().mapToInt(Integer::intValue).average().orElse(0);
    }

    private static Item find(State s, String id) {
        for (Item p : s.stories.percorsi) {
            if (String.valueOf(p.ID).equals(id))
                return p;
            for (Item t : p.tappe)
                if (String.valueOf(t.ID).equals(id))
                    return t;
        }
        return null;
    }

    private static boolean newsExists(State s, String id) {
        for (State.NewsItem n : s.news)
            if (String.valueOf(n.id).equals(id))
                return true;
        return false;
    }
}
