// Part of the stand-in library server: profile, public pda.do formats, libraries, news, pages and images.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.StubServer.Req;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static stubserver.StubServer.count;
import static stubserver.StubServer.esc;
import static stubserver.StubServer.ko;
import static stubserver.StubServer.ok;

final class PublicHandlers {

    private static final String[] DAYS = {"lun", "mar", "mer", "gio", "ven", "sab", "dom"};
    private static final String[] DAY_NAMES = {"Lunedì", "Martedì", "Mercoledì", "Giovedì", "Venerdì", "Sabato", "Domenica"};

    private PublicHandlers() {
    }

    /** GET /profile?key=POLO_&lt;cdPolo&gt; */
    static void profile(State s, Req r) throws IOException {
        if (!("POLO_" + s.cdPolo).equals(r.get("key")))
            r.json(ko("error.profile.notfound", "Profilo non trovato: " + r.get("key")));
        else
            r.json(s.profile());
    }

    /** GET /opac/pda.do?format=... */
    static void pda(State s, Req r) throws IOException {
        String format = r.get("format");
        switch (format == null ? "" : format) {
            case "locs": {
                JsonObject o = ok(count(s.libraries.size(), "biblioteca", "biblioteche"));
                o.add("localizations", localizations(s));
                r.json(o);
                break;
            }
            case "news":
                r.json(news(s, r));
                break;
            case "aperture":
                r.json(aperture(s, r));
                break;
            case "top":
                r.json(CatalogueHandlers.showcase(s, r));
                break;
            case "roster":
                r.json(CatalogueHandlers.search(s, r));
                break;
            case "detext2":
                r.json(CatalogueHandlers.detail(s, r));
                break;
            case "edsroster", "edsdet", "ftfroster", "ftfdet":
                r.json(DiscoveryHandlers.pda(s, r, format));
                break;
            case "cmsItems":
                r.json(StoryHandlers.items(s, r, null));
                break;
            case "dispo":
                r.json(RecordHandlers.dispo(s, r));
                break;
            default:
                JsonObject lists = ListHandlers.pda(s, r, format == null ? "" : format);
                r.json(lists != null ? lists : ko("error.format.unknown", "Formato non gestito: " + format));
        }
    }

    /** The libraries in the form Localization(JSONObject) reads. */
    static JsonArray localizations(State s) {
        JsonArray a = new JsonArray();
        for (State.Library l : s.libraries) {
            JsonObject o = new JsonObject();
            o.addProperty("cd", l.cd);
            o.addProperty("ds", l.ds);
            o.addProperty("indirizzo", l.indirizzo);
            o.addProperty("citta", l.citta);
            o.addProperty("provincia", l.provincia);
            o.addProperty("telefono", l.telefono);
            o.addProperty("email", l.email);
            o.addProperty("link", l.link.replace("${BASE}", s.base()));
            o.addProperty("html", hoursHtml(l));
            JsonArray images = new JsonArray();
            images.add(s.base() + "/img/" + l.cd.toLowerCase() + ".png");
            o.add("images", images);
            if (l.latitude != null && l.longitude != null) {
                o.addProperty("latitude", l.latitude);
                o.addProperty("longitude", l.longitude);
            }
            a.add(o);
        }
        return a;
    }

    private static String hoursHtml(State.Library l) {
        StringBuilder sb = new StringBuilder("<b>Orari di apertura</b><br/>");
        for (int i = 0; i < DAYS.length; i++) {
            List<String> slots = l.orari.get(DAYS[i]);
            sb.append(DAY_NAMES[i]).append(": ")
                    .append(slots == null || slots.isEmpty() ? "chiuso" : String.join(", ", slots)).append("<br/>");
        }
        if (!l.sale.isEmpty())
            sb.append("<b>Sale prenotabili</b><br/>").append(String.join("<br/>", l.sale));
        return sb.toString();
    }

    /** format=aperture: RESULT[{cd, ds}] with ds APERTA, PAUSA (between two opening slots of the day) or CHIUSA, at this moment. */
    private static JsonObject aperture(State s, Req r) {
        ZonedDateTime now = ZonedDateTime.now(State.ZONE);
        LocalTime t = now.toLocalTime();
        String day = DAYS[now.getDayOfWeek().getValue() - 1];
        JsonArray a = new JsonArray();
        for (State.Library l : s.libraries) {
            String state = "CHIUSA";
            List<String> slots = l.orari.getOrDefault(day, List.of());
            for (String slot : slots) {
                String[] se = slot.split("-");
                if (!t.isBefore(LocalTime.parse(se[0])) && t.isBefore(LocalTime.parse(se[1])))
                    state = "APERTA";
            }
            if (state.equals("CHIUSA") && slots.size() > 1
                    && t.isAfter(LocalTime.parse(slots.get(0).split("-")[0]))
                    && t.isBefore(LocalTime.parse(slots.get(slots.size() - 1).split("-")[1])))
                state = "PAUSA";
            JsonObject o = new JsonObject();
            o.addProperty("cd", l.cd);
            o.addProperty("ds", state);
            a.add(o);
        }
        JsonObject o = ok("Stato delle biblioteche alle " + t.withNano(0).withSecond(0));
        o.add("RESULT", a);
        return o;
    }

    /**
     * format=news [&amp;cat= or &amp;filtraTip=EVE,LAB] [&amp;b=BIB01] [&amp;id=101] [&amp;scadute=s: only the
     * ended ones]: news in the form NewsBean reads, dates relative to today.
     */
    static JsonObject news(State s, Req r) {
        String catParam = r.opt("cat") != null ? r.opt("cat") : r.opt("filtraTip");
        List<String> cats = catParam == null ? null : Arrays.asList(catParam.split(","));
        String bib = r.opt("b");
        String id = r.opt("id");
        boolean ended = "s".equalsIgnoreCase(r.opt("scadute"));
        LocalDate today = s.today();
        List<State.NewsItem> items = new ArrayList<>(s.news);
        items.sort(Comparator.comparingInt(n -> n.da));
        JsonArray a = new JsonArray();
        int ordine = 0;
        for (State.NewsItem n : items) {
            if ((cats != null && !cats.contains(n.categoria)) || (bib != null && !bib.equals(n.bib))
                    || (id != null && !id.equals(String.valueOf(n.id))) || (ended && n.a >= 0))
                continue;
            JsonObject o = newsItem(s, n, today);
            o.addProperty("ordine", String.valueOf(++ordine));
            StoryHandlers.newsExtras(s, n.id, o, null);
            a.add(o);
        }
        JsonArray types = new JsonArray();
        for (State.NewsType t : s.newsTypes) {
            JsonObject o = new JsonObject();
            o.addProperty("cd", t.cd);
            o.addProperty("ds", t.ds);
            o.addProperty("icona", s.base() + "/img/cat-" + t.cd.toLowerCase() + ".png");
            o.addProperty("ordine", t.ordine);
            types.add(o);
        }
        JsonObject o = ok(count(a.size(), "notizia", "notizie"));
        o.add("news", a);
        o.add("tipologie", types);
        return o;
    }

    /** One news in the form NewsBean reads, dates relative to today. */
    static JsonObject newsItem(State s, State.NewsItem n, LocalDate today) {
        String img = s.base() + "/img/news-" + n.id + ".png";
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.addProperty("cdCategoria", n.categoria);
        o.addProperty("titolo", n.titolo);
        o.addProperty("ds", n.ds);
        o.addProperty("testo", n.testo);
        o.addProperty("cdBibl", n.bib);
        o.addProperty("dataDa", today.plusDays(n.da).toString());
        o.addProperty("dataA", today.plusDays(n.a).toString());
        o.addProperty("oraDa", n.oraDa);
        o.addProperty("oraA", n.oraA);
        o.addProperty("urlicona", img);
        JsonArray imgs = new JsonArray();
        imgs.add(img);
        o.add("immagini", imgs);
        o.addProperty("immagineHQ", img);
        o.addProperty("imgSquared", img);
        o.addProperty("inEvidenza", n.inEvidenza);
        o.addProperty("prenotabile", n.prenotabile);
        if (n.prenotabile) {
            o.addProperty("prenoDataDa", today.toString());
            o.addProperty("prenoDataA", today.plusDays(Math.max(n.da - 1, 0)).toString());
        }
        o.addProperty("numeroPostiTot", n.posti);
        o.addProperty("numeroPostiPreno", n.prenotati);
        o.addProperty("numeroPostiMax", n.prenotabile ? Math.min(2, n.posti - n.prenotati) : 0);
        return o;
    }

    /** GET /pages/&lt;name&gt;.html */
    static void page(State s, Req r) throws IOException {
        String name = r.path.substring("/pages/".length()).replaceFirst("\\.html?$", "");
        State.Page p = s.pages.get(name);
        if (p == null)
            r.html(404, "Pagina non trovata", "<p>La pagina " + esc(name) + " non esiste.</p>");
        else
            r.html(200, p.titolo, "<p>" + esc(p.testo) + "</p>");
    }

    /** GET /img/&lt;name&gt;.png: a cover-shaped PNG whose colour comes from the name. */
    static void image(State s, Req r) throws IOException {
        String name = r.path.substring("/img/".length()).replaceFirst("\\.png$", "");
        r.send(200, "image/png", png(name, 120, 180));
    }

    static byte[] png(String name, int w, int h) throws IOException {
        int hue = Math.floorMod(name.hashCode(), 360);
        byte[] base = hsv(hue, 0.55, 0.70);
        byte[] band = hsv(hue, 0.25, 0.95);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            byte[] c = y > h * 6 / 10 && y < h * 8 / 10 ? band : base;
            for (int x = 0; x < w; x++)
                raw.write(c, 0, 3);
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            z.write(raw.toByteArray());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(int32(data.length));
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int32((int) crc.getValue()));
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    private static byte[] hsv(int h, double s, double v) {
        double c = v * s, x = c * (1 - Math.abs((h / 60.0) % 2 - 1)), m = v - c;
        double[] rgb = h < 60 ? new double[]{c, x, 0} : h < 120 ? new double[]{x, c, 0} : h < 180 ? new double[]{0, c, x}
                : h < 240 ? new double[]{0, x, c} : h < 300 ? new double[]{x, 0, c} : new double[]{c, 0, x};
        return new byte[]{(byte) ((rgb[0] + m) * 255), (byte) ((rgb[1] + m) * 255), (byte) ((rgb[2] + m) * 255)};
    }
}
