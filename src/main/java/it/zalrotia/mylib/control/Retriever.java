/*
 * Fetches a catalogue document's detail JSON, caches it on disk and maps it onto a Document bean,
 * and fetches availability ("dispo") data for one or more library codes. retrieve takes one of two
 * network paths: a credentialed request built with Uri.Builder and Interactor, or a plain HTTP(S)
 * request from the Profile detail template. Either way, the raw JSON goes to writeToCache and then
 * to crossWalk, which fills in the passed Document. The dispo* methods and getPresTitle share the
 * private dispo fetch and differ only in how they parse its JSON. The cache map and its byte
 * counter are static, so every caller in the process shares them.
 */
package it.zalrotia.mylib.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import it.zalrotia.andlib.SLog;
import it.zalrotia.andlib.util.MySSLSocketFactory;
import it.zalrotia.andlib.util.Streams;
import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.BiblioMultiListe;
import it.zalrotia.mylib.bean.Comment;
import it.zalrotia.mylib.bean.DigitalCopy;
import it.zalrotia.mylib.bean.DispoPolo;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.bean.InventoriesContainer;
import it.zalrotia.mylib.bean.Link;
import it.zalrotia.mylib.bean.MonografiaSuperiore;
import it.zalrotia.mylib.bean.PartOf;
import it.zalrotia.mylib.bean.ReadSuggestion;
import it.zalrotia.mylib.bean.SchedaCat;
import it.zalrotia.mylib.bean.parsers.InventoryParser;
import it.zalrotia.mylib.control.interactor.Interactor;
import it.zalrotia.mylib.interfaces.WSConstants;
import it.zalrotia.mylib.util.Network;
import it.zalrotia.mylib.util.Signature;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Retriever implements WSConstants {

    /**
     * Placeholder tokens searched for in the Profile query templates; NOMEDOC, LOCALE, SIGNATURE
     * and BIB are replaced by the methods below with the encoded document name, the device
     * language, a signature over the document name and a comma-joined list of library codes.
     */
    public static final String NOMEDOC = "NOMEDOC";
    public static final String LOCALE = "LOCALE";
    public static final String SIGNATURE = "SIGNATURE";
    public static final String BIB = "BIB";
    public static final String USER = "USER";
    public static final String PWD = "PWD";

    /**
     * Maps a document name to the time its JSON was last written to the cache directory; it is
     * created lazily by writeToCache or retrieveFromCache, so it starts empty in each process.
     */
    private static Map<String, Calendar> cache;
    /**
     * Running total of bytes written to the cache since the map was created; files left by earlier
     * processes are not counted.
     */
    private static Long cacheSize;

    /**
     * Returns null only for a blank name or no network. Otherwise it returns the same Document
     * instance it was given, filled by crossWalk on success. Fetch and parse errors are logged and
     * swallowed, so the caller still gets the document back, possibly without new data. Check
     * isRetrieved-style state rather than null to tell whether data arrived.
     */
    public static Document retrieve(Document document, MSActivity activity) {
        String docName = document.getName();
        if (Strings.isBlank(docName)) {
            SLog.d("document name is null");
            return null;
        }
        // checkStatusWithDialog is given the activity, so the connectivity check can show its own
        // dialog before null is returned.
        if (!Network.checkStatusWithDialog(activity)) {
            return null;
        }

        /* Reperisco l'url relativo alla scheda */
        String url0 = Profile.detailQuery();
        // Each token is substituted only if the template contains it, so templates may omit any of
        // them. replaceAll treats its first argument as a regex, which matches literally here
        // because the tokens are plain uppercase letters.
        if (url0.indexOf(NOMEDOC) >= 0) {
            url0 = url0.replaceAll(NOMEDOC, URLEncoder.encode(docName));
        }
        if (url0.indexOf(LOCALE) >= 0) {
            url0 = url0.replaceAll(LOCALE, Locale.getDefault().getLanguage());
        }
        if (url0.indexOf(SIGNATURE) >= 0) {
            url0 = url0.replaceAll(SIGNATURE, Signature.sign("YOUR_SIGNATURE_KEY", docName));
        }
        // When credentials are held, the request is rebuilt from query parameters instead of the
        // Profile template, so url0 is not used on this path.
        if (Credentials.hold()) {
            try {
                Uri.Builder u = new Uri.Builder();
                // Credentials.get appends the stored credentials to the builder; its boolean
                // result only decides whether the gamification module check runs, and that check's
                // result is not kept.
                if (Credentials.get(u)) {
                    Profile.isModActive(Profile.Module.GAMIFICATION);
                }
                u.appendQueryParameter("ac", "det");
                u.appendQueryParameter("scheda", "s");
                u.appendQueryParameter("nomedoc", docName);
                u.appendQueryParameter("lc", Locale.getDefault().getLanguage());
                u.appendQueryParameter("s", Signature.sign("YOUR_SIGNATURE_KEY", docName));
                Credentials.get(u);
                Log.d("Retriver - LOGGED", docName);
                // Interactor.getNewSSL performs the request; its content becomes the JSON string,
                // which is cached before parsing so the raw server text is stored even if
                // crossWalk fails.
                String json = Interactor.getNewSSL(u, null).getContent().toString();
                writeToCache(json, docName, activity);
                crossWalk(json, document);
            } catch (Exception ex) {
                // Failures on the logged-in path are only recorded as a Crashlytics custom key
                // holding the exception message (Objects.toString turns a null message into
                // "null"), not logged locally.
                FirebaseCrashlytics.getInstance().setCustomKey("Retriver.java:120", Objects.toString(ex.getMessage()));
            }
        } else {
            InputStreamReader isr = null;
            try {
                // A fresh random UUID is appended on every call, so each request URL is unique and
                // no HTTP cache along the way can answer it. setDefaultUseCaches(false) below
                // serves the same purpose for connections opened afterwards.
                String url = url0 +
                        "&unused=" + java.util.UUID.randomUUID().toString();
                SLog.d(url);
                URL u0 = new URL(url);
                HttpURLConnection huc0;
                // For https URLs the platform socket factory is wrapped in MySSLSocketFactory
                // before connecting; plain http URLs use the connection as is.
                if (url.startsWith("https:")) {
                    huc0 = (HttpsURLConnection) u0.openConnection();
                    ((HttpsURLConnection) huc0).setSSLSocketFactory(new MySSLSocketFactory(((HttpsURLConnection) huc0).getSSLSocketFactory()));
                } else {
                    huc0 = (HttpURLConnection) u0.openConnection();
                }
                huc0.setDefaultUseCaches(false);
                try {
                    Log.d("Retriver - GUEST", u0.toString());
                    huc0.connect();
                    // A 304 Not Modified reply has no body to parse, so the method returns null
                    // here. The finally block still disconnects before the value leaves the
                    // method.
                    if (huc0.getResponseCode() == 304) {
                        SLog.d("Documento non modificato - ERRORE !");
                        return null;
                    }
                    isr = new InputStreamReader(huc0.getInputStream());
                    String json = Strings.fetchFromStream(isr);
                    SLog.d(json);
                    writeToCache(json, docName, activity);
                    crossWalk(json, document);
                } finally {
                    huc0.disconnect();
                }
            } catch (Exception ex) {
                SLog.e("Error retrieving document data", ex);
                // The reader is closed only when an exception occurs; on success, disconnect in
                // the inner finally releases the connection.
                closeStream(isr);
            }
        }
        return document;
    }

    /**
     * Returns null for a null or empty code array, a blank dispo response or unparseable JSON. On
     * success it returns a one-element list whose only element is the List of
     * InventoriesContainer. The same wrapper is also broadcast locally under action "dispoAll"
     * with extra "output" before returning, so listeners and the caller see the same object.
     */
    public static ArrayList<Object> dispoAll(Document document, String[] bibArray, Activity activity) {
        ArrayList<Object> output = new ArrayList<>();
        if (bibArray != null && bibArray.length != 0) {
            String json = dispo(document, bibArray, activity);
            if (Strings.isBlank(json)) {
                return null;
            } else {
                List<InventoriesContainer> list;
                try {
                    list = new ArrayList<>();
                    JSONObject jo = new JSONObject(json);
                    // With one library code the response is the container itself. With several,
                    // the response is an object keyed by each code. For example, codes {"A","B"}
                    // read jo["A"] and jo["B"] in that order.
                    if (bibArray.length == 1) {
                        InventoriesContainer container = InventoryParser.getInventoriesContainer(jo, bibArray[0]);
                        list.add(container);
                    } else {
                        for (int i = 0; i < bibArray.length; i++) {
                            JSONObject joPolo = jo.optJSONObject(bibArray[i]);
                            // A missing key or a parse failure for a code still contributes an
                            // empty container, so the list keeps an entry for that code and the
                            // loop goes on to the next one.
                            if (joPolo == null) {
                                // bad trick
                                list.add(new InventoriesContainer());
                                continue;
                            }
                            InventoriesContainer container = null;
                            try {
                                container = InventoryParser.getInventoriesContainer(joPolo, bibArray[i]);
                            } catch (Exception ie) {
                                SLog.e("error parsing inventory", ie);
                                // bad trick
                                list.add(new InventoriesContainer());
                                container = null;
                            }
                            if (container != null) {
                                list.add(container);
                            }
                        }
                    }

                    Intent intent = new Intent("dispoAll");
                    // The broadcaster is taken from the activity held by MSActivity.getWActivity,
                    // not from the activity argument. That reference must still resolve to a
                    // Context when this line runs, or the cast and getInstance fail and the method
                    // returns null via the catch.
                    LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance((Context) MSActivity.getWActivity().get());
                    output.add(list);
                    intent.putExtra("output", output);
                    broadcaster.sendBroadcast(intent);
                    return output;
                } catch (Exception ex) {
                    SLog.e("Error parsing inventories", ex);
                    return null;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Same fetch and parsing as dispoAll but without the broadcast, returning the container list
     * directly. It returns null for no codes, a blank response or a top-level JSON parse failure.
     */
    public static List<InventoriesContainer> dispoInv(Document document, String[] bibArray, Activity activity) {
        if (bibArray == null || bibArray.length == 0) {
            return null;
        }
        String json = dispo(document, bibArray, activity);
        if (Strings.isBlank(json)) {
            return null;
        } else {
            List<InventoriesContainer> list;
            try {
                list = new ArrayList<>();
                JSONObject jo = new JSONObject(json);
                if (bibArray.length == 1) {
                    InventoriesContainer container = InventoryParser.getInventoriesContainer(jo, bibArray[0]);
                    list.add(container);
                } else {
                    for (int i = 0; i < bibArray.length; i++) {
                        JSONObject joPolo = jo.optJSONObject(bibArray[i]);
                        if (joPolo == null) {
                            // bad trick
                            list.add(new InventoriesContainer());
                            continue;
                        }
                        InventoriesContainer container = null;
                        try {
                            container = InventoryParser.getInventoriesContainer(joPolo, bibArray[i]);
                        } catch (Exception ie) {
                            SLog.e("error parsing inventory", ie);
                            // bad trick
                            list.add(new InventoriesContainer());
                            container = null;
                        }
                        if (container != null) {
                            list.add(container);
                        }
                    }
                }

                return list;
            } catch (Exception ex) {
                SLog.e("Error parsing inventories", ex);
                return null;
            }
        }
    }

    /**
     * Always returns a usable title: the HELP_TITOLO field of the single-library dispo response,
     * or the prestito_ebook string resource when the response is blank, is not valid JSON or lacks
     * that key.
     */
    public static String getPresTitle(Document document, String bibItem, Activity activity) {
        String json = dispo(document, new String[]{bibItem}, activity);
        if (Strings.isBlank(json)) {
            return activity.getResources().getString(R.string.prestito_ebook);
        }

        try {
            JSONObject jo = new JSONObject(json);
            return jo.optString("HELP_TITOLO", activity.getResources().getString(R.string.prestito_ebook));
        } catch (JSONException e) {
            e.printStackTrace();
            return activity.getResources().getString(R.string.prestito_ebook);
        }
    }

    /**
     * Reads digital copies for one library code. COPIA_DG is preferred. Only when it is absent is
     * COPIA_DG_NO_AUT read, with each copy built using the extra true flag. If neither array
     * exists, or the response is blank, the result is null. An array element that is not a JSON
     * object throws, and then the whole result is null rather than a partial array.
     */
    public static DigitalCopy[] dispoEB(Document document, String bibItem,
                                        Activity activity) {
        String json = dispo(document, new String[]{bibItem}, activity);
        if (Strings.isBlank(json)) {
            return null;
        }
        try {
            JSONObject jo = new JSONObject(json);
            JSONArray ja = jo.optJSONArray("COPIA_DG");
            if (ja != null) {
                DigitalCopy[] output = new DigitalCopy[ja.length()];
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject joo = ja.getJSONObject(i);
                    output[i] = new DigitalCopy(joo);
                }
                return output;
            } else {
                ja = jo.optJSONArray("COPIA_DG_NO_AUT");
                if (ja != null) {
                    DigitalCopy[] output = new DigitalCopy[ja.length()];
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject joo = ja.getJSONObject(i);
                        output[i] = new DigitalCopy(joo, true);
                    }
                    return output;
                }
            }
        } catch (Exception ex) {
            SLog.e("Error parsing digital copies", ex);
            return null;
        }
        return null;
    }

    /**
     * Builds the availability URL from the Profile dispo template and returns the raw response
     * body, or null on a blank name, no network, or any I/O or URL error. The reader is always
     * closed in finally. Callers must pass a non-null args array whenever the template contains
     * BIB.
     */
    private static String dispo(Document document, String[] args, Activity activity) {
        String docName = document.getName();
        if (Strings.isBlank(docName)) {
            SLog.d("document name is null");
            return null;
        }
        if (!Network.checkStatusWithDialog(activity)) {
            return null;
        }
        InputStreamReader isr = null;
        String json = null;
        try {
            String url = Profile.dispoQuery();
            if (url.indexOf(NOMEDOC) >= 0) {
                url = url.replaceAll(NOMEDOC, URLEncoder.encode(docName));
            }
            if (url.indexOf(BIB) >= 0) {
                // Joins the codes with commas and no trailing separator; for example {"A","B","C"}
                // becomes "A,B,C", and a single code is used unchanged.
                StringBuilder bibs = new StringBuilder();
                for (int i = 0; i < args.length; i++) {
                    bibs.append(args[i]);
                    if (i < args.length - 1) {
                        bibs.append(",");
                    }
                }
                // String.replace substitutes every literal occurrence, so the joined codes can
                // contain any characters without being read as a pattern.
                url = url.replace(BIB, bibs.toString());
            }
            if (url.indexOf(LOCALE) >= 0) {
                url = url.replace(LOCALE, Locale.getDefault().getLanguage());
            }
            if (url.indexOf(SIGNATURE) >= 0) {
                url = url.replace(SIGNATURE, Signature.sign("YOUR_SIGNATURE_KEY", docName));
            }
            SLog.d(activity.getLocalClassName() + " -> " + url);
            URL u = new URL(url);
            URLConnection conn = u.openConnection();
            // Only HTTPS connections get the wrapped socket factory. Other schemes are read
            // through u.openStream, which opens a second connection from the URL rather than
            // reusing conn.
            if (conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(new MySSLSocketFactory(((HttpsURLConnection) conn).getSSLSocketFactory()));
                isr = new InputStreamReader(conn.getInputStream());
            } else {
                isr = new InputStreamReader(u.openStream());
            }
            json = Strings.fetchFromStream(isr);
        } catch (Exception ex) {
            SLog.e("Error retrieving dispo", ex);
            json = null;
        } finally {
            Streams.close(isr);
        }
        return json;
    }

    /**
     * Writes the JSON to the "json" subfolder of the app cache directory under the document name
     * and records the write time and size. Once more than 2 * 1024 * 1024 = 2,097,152 counted
     * bytes have been written, the next call first deletes every file in the folder and resets the
     * map and counter, then writes. The size check happens before the new file is added, so the
     * total can exceed the limit by one file.
     */
    private static void writeToCache(String json, String docName, Activity activity) {
        if (cache == null) {
            cache = new HashMap<>();
            cacheSize = 0l;
        }
        final File jsonDir = new File(activity.getCacheDir(), "json");
        // If the directory neither exists nor can be created, nothing is written and the map is
        // left as it was.
        if (!jsonDir.isDirectory() && !jsonDir.mkdirs()) {
            SLog.w("Error creating json cache dir");
            return;
        }
        if (cacheSize > 2 * 1024 * 1024) {
            String[] files = jsonDir.list();
            for (String fname : files) {
                new File(jsonDir, fname).delete();
            }
            cache.clear();
            cacheSize = 0l;
        } else {
            // Below the limit only this document's entry is dropped, so a failed write below
            // leaves no timestamp pointing at stale or missing content.
            cache.remove(docName);
        }
        // cacheFile returns null when the name would resolve outside the json folder, so nothing
        // is written for such names.
        final File file = cacheFile(jsonDir, docName);
        if (file == null) {
            SLog.w("Invalid document name for json cache");
            return;
        }
        // An existing file is deleted first; if deletion fails the method gives up instead of
        // overwriting.
        if (file.exists() && !file.delete()) {
            SLog.w("Error deleting previous file");
            return;
        }
        FileWriter fw = null;
        try {
            fw = new FileWriter(file);
            fw.write(json);
            fw.flush();
            // The timestamp and size are recorded only after write and flush succeed. An
            // IOException skips both, and the writer is still closed in finally.
            cache.put(docName, Calendar.getInstance());
            cacheSize += file.length();
        } catch (IOException ioe) {
            SLog.e(ioe);
        } finally {
            closeStream(fw);
        }
    }

    /**
     * Reads back cached JSON for a name only if the map has an entry for it. It returns null when
     * there is no entry, when the entry's time is not earlier than one day before now, when the
     * name escapes the folder, or when the file is missing or unreadable.
     */
    private static String retrieveFromCache(String docName, MSActivity activity) {
        if (cache == null) {
            cache = new HashMap<>();
            cacheSize = 0l;
        }
        Calendar cal = cache.get(docName);
        if (cal == null) {
            return null;
        }
        Calendar dayAgo = Calendar.getInstance();
        dayAgo.add(Calendar.DAY_OF_MONTH, -1);
        // compareTo returns a negative value, 0 or a positive value, so "< 1" means dayAgo is at
        // or before the stored time; in that case null is returned.
        if (dayAgo.compareTo(cal) < 1) {
            return null;
        }
        final File cacheDir = new File(activity.getCacheDir(), "json");
        final File file = cacheFile(cacheDir, docName);
        if (file == null || !file.isFile() || !file.canRead()) {
            return null;
        }
        FileReader fr = null;
        try {
            fr = new FileReader(file);
        } catch (FileNotFoundException e) {
            SLog.e(e);
        }
        return Strings.fetchFromStream(fr);
    }

    /**
     * Copies fields from the detail JSON onto the given Document and returns it, or returns null
     * on any exception. Because fields are set as they are read, a failure part way leaves the
     * document partly updated and setRetrieved(true) unset. Each list field is cleared with a null
     * setter and refilled only when its array is present in the JSON. An absent array keeps the
     * document's previous values.
     */
    public static Document crossWalk(String json, Document document) {
        try {
            JSONObject jo = new JSONObject(json);
            JSONArray ja = jo.optJSONArray("localization");
            if (ja != null) {
                document.setLocs(null);
                for (int i = 0; i < ja.length(); i++) {
                    document.addLoc(ja.getString(i));
                }
            }

            ja = jo.optJSONArray("localizationEB");
            if (ja != null) {
                document.setLocsEB(null);
                for (int i = 0; i < ja.length(); i++) {
                    document.addLocEB(ja.getString(i));
                }
            }

            // optString yields an empty string for a missing key, so the abstract is overwritten
            // even when the JSON has none.
            document.setAbstract(jo.optString("abstract"));

            ja = jo.optJSONArray("suggestion");
            if (ja != null) {
                document.setSuggRead(null);
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jos = ja.getJSONObject(i);
                    ReadSuggestion rs = new ReadSuggestion();
                    // source and title are read with getString and are required: a suggestion
                    // without them throws and aborts the whole mapping. The other fields default
                    // to "" or 0.
                    rs.setNome(jos.getString("source"));
                    rs.setTitolo(jos.getString("title"));
                    rs.setAutore(jos.optString("descrizione"));
                    rs.setPeso(jos.optInt("peso"));
                    rs.setAbstr(jos.optString("abstract"));
                    rs.setFreqOpera(jos.optInt("freq"));
                    rs.setIdOpera(jos.optString("idOpera"));
                    rs.setCoverURL(jos.optString("cover"));
                    document.addSuggRead(rs);
                }
            }

            ja = jo.optJSONArray("contiene");
            if (ja != null) {
                document.setMonSup(null);
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jos = ja.getJSONObject(i);
                    MonografiaSuperiore mon = new MonografiaSuperiore();
                    mon.setNome(jos.getString("source"));
                    mon.setTitolo(jos.getString("title"));
                    mon.setAutore(jos.optString("descrizione"));
                    mon.setPeso(jos.optInt("peso"));
                    mon.setAbstr(jos.optString("abstract"));
                    mon.setFreqOpera(jos.optInt("freq"));
                    mon.setIdOpera(jos.optString("idOpera"));
                    mon.setCoverURL(jos.optString("cover"));
                    mon.setClasses(jos.optString("classes"));
                    document.addMonSup(mon);
                }
            }

            // rating arrives as text and is parsed with Float.valueOf; a non-numeric value throws
            // NumberFormatException, which ends the mapping through the catch below.
            String r0 = jo.optString("rating");
            if (Strings.isNotBlank(r0)) {
                document.setRating(Float.valueOf(r0));
            }

            ja = jo.optJSONArray("comment");
            if (ja != null) {
                document.setComment(null);
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jos = ja.getJSONObject(i);
                    Comment comment = new Comment();
                    // id, cd, ds and rating are mandatory for each comment, while modificabile
                    // defaults to false.
                    comment.setId(jos.getLong("id"));
                    comment.setTitolo(jos.getString("cd"));
                    comment.setCommento(jos.getString("ds"));
                    comment.setRating(jos.getInt("rating"));
                    comment.setModificabile(jos.optBoolean("modificabile", false));
                    document.addComment(comment);
                }
            }

            ja = jo.optJSONArray("review");
            if (ja != null) {
                document.setReview(null);
                for (int i = 0; i < ja.length(); i++) {
                    document.addReview(ja.getString(i));
                }
            }

            document.setPermalink(jo.optString("permalink"));
            document.setSfx(jo.optString("open_url"));

            // partedi is optional, but when present its DS field is required; the other fields
            // default to "".
            JSONObject joo = jo.optJSONObject("partedi");
            if (joo != null) {
                PartOf po = new PartOf();
                po.setSource(joo.optString("source"));
                po.setDs(joo.getString("DS"));
                po.setNt(joo.optString("NT"));
                po.setDescrizione(joo.optString("descrizione"));
                po.setCover(joo.optString("cover"));
                po.setClasses(joo.optString("classes"));
                po.setTitolo(joo.optString("title"));
                document.setParteDi(po);
            }

            ja = jo.optJSONArray("linkdigobj");
            if (ja != null) {
                document.setLink(null);
                for (int i = 0; i < ja.length(); i++) {
                    joo = ja.getJSONObject(i);
                    Link lnk = new Link();
                    lnk.setUrl(joo.optString("url"));
                    lnk.setDs(joo.optString("ds"));
                    lnk.setIcon(joo.optString("icon"));
                    document.addLink(lnk);
                }
            }

            // These header fields are replaced only when their key exists, so a partial JSON keeps
            // the document's current name, title and similar values.
            if (jo.has("source")) {
                document.setName(jo.getString("source"));
            }
            if (jo.has("title")) {
                document.setTitle(jo.getString("title"));
            }
            if (jo.has("titoloPeriodico")) {
                document.setTitoloPeriodico(jo.optString("titoloPeriodico"));
            }
            if (jo.has("sourcePeriodico")) {
                document.setSourcePeriodico(jo.optString("sourcePeriodico"));
            }

            if (jo.has("polo")) {
                document.setPolo(jo.optString("polo"));
            }
            if (jo.has("descrizione")) {
                document.setAuthor(jo.optString("descrizione"));
            }
            if (jo.has("publisher")) {
                document.setPublisher(jo.optString("publisher"));
            }
            if (jo.has("primoGenere")) {
                document.setGenere(jo.optString("primoGenere"));
            }
            if (jo.has("date")) {
                document.setDate(jo.optString("date"));
            }
            if (jo.has("cover")) {
                document.setCoverURL(jo.optString("cover"));
            }

            // This line runs unconditionally after the has-check above, so polo ends up as "" when
            // the key is absent. The same holds for titoloPeriodico a few lines down.
            document.setPolo(jo.optString("polo"));

            document.setMLOLAbil(jo.optBoolean("MLOL_abil"));
            document.setAnteprima(jo.optString("anteprima"));
            document.setTitoloPeriodico(jo.optString("titoloPeriodico"));
            document.setIdOPAC(jo.optString("idOpac"));
            document.setTipoMonografia(jo.optString("TipoMonografia"));
            document.setSna_tnatSbn(jo.optString("SNA_tnatSbn"));
            document.setPim(jo.optBoolean("PIM", false));

            ja = jo.optJSONArray("scheda");
            if (ja != null) {
                document.setSchedaCat(null);
                for (int i = 0; i < ja.length(); i++) {
                    joo = ja.getJSONObject(i);
                    SchedaCat schedaCat = new SchedaCat();
                    schedaCat.setTit(joo.optString("tit"));
                    schedaCat.setDs(joo.optString("ds"));
                    document.addSchedaCat(schedaCat);
                }
            }

            ja = jo.optJSONArray("liste");
            if (ja != null) {
                document.setBiblioMultiListe(null);
                for (int i = 0; i < ja.length(); i++) {
                    joo = ja.getJSONObject(i);
                    BiblioMultiListe listeUtente = new BiblioMultiListe();
                    listeUtente.setTit(joo.optString("tit"));
                    listeUtente.setId(joo.optInt("id"));
                    listeUtente.setColor(joo.optString("color"));
                    document.addBiblioMultiListe(listeUtente);
                }
            }

            // The availability summary is optional; its numeric fields default to 0, its flags to
            // false and its texts to "".
            joo = jo.optJSONObject("dispo_polo");
            if (joo != null) {
                DispoPolo dispopolo = new DispoPolo();
                dispopolo.setNrDispoPre(joo.optInt("NR_DISPO_PRE"));
                dispopolo.setFlPrest(joo.optBoolean("FL_PREST", false));
                dispopolo.setFlConsult(joo.optBoolean("FL_CONSULT", false));
                dispopolo.setNrCopieCons(joo.optInt("NR_COPIE_CONS"));
                dispopolo.setNrDispoCons(joo.optInt("NR_DISPO_CONS"));
                dispopolo.setNrCopiePre(joo.optInt("NR_COPIE_PRE"));
                dispopolo.setCdDispo(joo.optString("CD_DISPO"));
                dispopolo.setNrPren(joo.optInt("NR_PREN"));
                dispopolo.setAzione(joo.optString("AZIONE"));
                dispopolo.setNrRich(joo.optInt("NR_RICH"));
                dispopolo.setDtFine(joo.optString("DT_FINE"));
                dispopolo.setMsgCopiePrest(joo.optString("MSG_NR_COPIE_PRESTITO"));
                dispopolo.setMsgCopieDispPrest(joo.optString("MSG_NR_COPIE_DISP_PRESTITO"));
                dispopolo.setMsgCopiePreno(joo.optString("MSG_NR_COPIE_PRENOTATE"));
                dispopolo.setAzioneDs(joo.optString("AZIONE_DS"));
                dispopolo.setAzioneMsg(joo.optString("AZIONE_MSG"));
                document.setDispoPolo(dispopolo);
            }

            // Reached only when every step above succeeded; this flag is what marks the document
            // as filled.
            document.setRetrieved(true);

        } catch (Exception ex) {
            SLog.e(ex);
            return null;
        }
        return document;
    }

    /**
     * Builds and returns the loan URL from the Profile loan template; no network request is made
     * here. It returns null for a blank name or if building the URL throws.
     */
    public static String loanPoints(String docName) {
        if (Strings.isBlank(docName)) {
            SLog.d("document name is null");
            return null;
        }
        String url0 = null;
        try {
            url0 = Profile.loanQuery();
            if (url0.indexOf(NOMEDOC) >= 0) {
                url0 = url0.replaceAll(NOMEDOC, URLEncoder.encode(docName));
            }
            if (url0.indexOf(SIGNATURE) >= 0) {
                url0 = url0.replace(SIGNATURE, Signature.sign("YOUR_SIGNATURE_KEY", docName));
            }
            SLog.d(url0);
        } catch (Exception ex) {
            SLog.e("Error retrieving loan", ex);
            return null;
        }
        return url0;
    }

    /**
     * Returns the file for name inside dir only when its canonical path starts with dir's
     * canonical path plus a separator. For example, a name of "../x" resolves outside dir and
     * yields null. The trailing separator stops a sibling folder such as "json2" from passing as
     * "json".
     */
    private static File cacheFile(File dir, String name) {
        try {
            File file = new File(dir, name);
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base) ? file : null;
        } catch (IOException ioe) {
            SLog.e(ioe);
            return null;
        }
    }

    /**
     * Closes any Closeable, ignoring null. A failure while closing is logged and not rethrown, so
     * callers can use it inside catch or finally blocks.
     */
    private static void closeStream(Closeable cls) {
        if (cls == null) {
            return;
        }
        try {
            cls.close();
        } catch (Exception ex) {
            SLog.e("Error closing stream", ex);
        }
    }

}
