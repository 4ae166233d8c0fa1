package it.zalrotia.mylib.control;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import it.zalrotia.andlib.SLog;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.control.interactor.Interactor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The local lists of documents kept on the device (the favourites, plus the "guest" list of
 * documents saved before logging in), in a SQLite database. A document in a list carries the row
 * id as its idList; the same document (by name) is at most once in a list.
 * With sync true and the multiple-bibliographies login active, an addition to or removal from
 * the favourites is also sent to the user's bibliography on the server (ac=addBib2 / remBib2).
 * Open it for as long as needed and close it.
 */
public class ListHelper {
    private static final String DB_NAME = "lists.db";
    private static final String TABLE = "documents";
    private static final String FAVOURITES = "preferiti";

    private final SQLiteDatabase db;

    public ListHelper(Context context) {
        db = new OpenHelper(context).getWritableDatabase();
    }

    public void close() {
        db.close();
    }

    /**
     * The favourites, in the order they were added.
     */
    public List<Document> getList() {
        return getList(FAVOURITES);
    }

    public List<Document> getList(String list) {
        List<Document> docs = new ArrayList<>();
        try (Cursor c = db.query(TABLE, new String[]{"_id", "doc"}, "list = ?", new String[]{list},
                null, null, "_id")) {
            while (c.moveToNext()) {
                try {
                    Document doc = fromJSON(new JSONObject(c.getString(1)));
                    doc.setIdList(c.getLong(0));
                    docs.add(doc);
                } catch (JSONException e) {
                    SLog.e("Unreadable document in list " + list, e);
                }
            }
        }
        return docs;
    }

    public int size(String list) {
        return (int) DatabaseUtils.queryNumEntries(db, TABLE, "list = ?", new String[]{list});
    }

    public boolean addToList(Document doc, boolean sync) {
        return addToList(doc, FAVOURITES, sync);
    }

    /**
     * Adds the document to the list and sets its idList. False when it is already there or
     * cannot be stored.
     */
    public boolean addToList(Document doc, String list, boolean sync) {
        if (doc.getName() == null || find(list, doc.getName()) != null)
            return false;
        ContentValues values = new ContentValues();
        values.put("list", list);
        values.put("name", doc.getName());
        values.put("doc", toJSON(doc).toString());
        long id = db.insert(TABLE, null, values);
        if (id < 0)
            return false;
        doc.setIdList(id);
        if (sync && FAVOURITES.equals(list))
            syncRemote("addBib2", doc);
        return true;
    }

    /**
     * True when at least one document was added.
     */
    public boolean addToList(Document[] docs, boolean sync) {
        boolean added = false;
        for (Document doc : docs)
            added |= addToList(doc, sync);
        return added;
    }

    /**
     * Removes the document from the favourites and clears its idList. False when it was not there.
     */
    public boolean removeFromList(Document doc, boolean sync) {
        if (doc.getName() == null)
            return false;
        int n = db.delete(TABLE, "list = ? AND name = ?", new String[]{FAVOURITES, doc.getName()});
        if (n == 0)
            return false;
        doc.setIdList(null);
        if (sync)
            syncRemote("remBib2", doc);
        return true;
    }

    /**
     * True when at least one document was removed.
     */
    public boolean removeFromList(Document[] docs, boolean sync) {
        boolean removed = false;
        for (Document doc : docs)
            removed |= removeFromList(doc, sync);
        return removed;
    }

    /**
     * Empties the list.
     */
    public void flushList(String list, boolean sync) {
        if (sync && FAVOURITES.equals(list)) {
            for (Document doc : getList(list))
                syncRemote("remBib2", doc);
        }
        db.delete(TABLE, "list = ?", new String[]{list});
    }

    private Long find(String list, String name) {
        try (Cursor c = db.query(TABLE, new String[]{"_id"}, "list = ? AND name = ?", new String[]{list, name},
                null, null, null)) {
            return c.moveToFirst() ? c.getLong(0) : null;
        }
    }

    /**
     * Sends the change to the user's bibliography when the multiple-bibliographies login is on;
     * with no "bb" the server uses the user's default bibliography.
     */
    private static void syncRemote(String ac, Document doc) {
        if (!Profile.getBibMultiLogin())
            return;
        Uri.Builder builder = new Uri.Builder();
        if (!Credentials.get(builder))
            return;
        builder.appendQueryParameter("ac", ac);
        if (doc.isEdsDoc()) {
            builder.appendQueryParameter("an", doc.getName());
            builder.appendQueryParameter("dbid", doc.getDbid());
        } else {
            builder.appendQueryParameter("nomedoc", doc.getName());
        }
        if (Interactor.getNewSSL(builder, null) instanceof KOResponse)
            SLog.w(ac + " failed for " + doc.getName());
    }

    /**
     * A document read from EDS keeps its source JSON; any other keeps the fields a list shows and
     * the name that retrieves the full record.
     */
    private static JSONObject toJSON(Document doc) {
        JSONObject jo = new JSONObject();
        try {
            JSONObject eds = Document.extractJSONObject(doc);
            if (eds != null)
                return jo.put("eds", eds);
            jo.put("name", doc.getName());
            jo.put("title", doc.getTitle());
            jo.put("author", doc.getAuthor());
            jo.put("publisher", doc.getPublisher());
            jo.put("date", doc.getDate());
            jo.put("coverURL", doc.getCoverURL());
            jo.put("cdTipo", doc.getCdTipo());
            jo.put("dsTipo", doc.getDsTipo());
            jo.put("idOPAC", doc.getIdOPAC());
        } catch (JSONException e) {
            SLog.e(e);
        }
        return jo;
    }

    private static Document fromJSON(JSONObject jo) throws JSONException {
        if (jo.has("eds"))
            return new Document(jo.getJSONObject("eds"));
        Document doc = new Document();
        doc.setName(jo.getString("name"));
        doc.setTitle(jo.optString("title"));
        doc.setAuthor(jo.optString("author", null));
        doc.setPublisher(jo.optString("publisher", null));
        doc.setDate(jo.optString("date", null));
        doc.setCoverURL(jo.optString("coverURL", null));
        doc.setCdTipo(jo.optString("cdTipo", null));
        doc.setDsTipo(jo.optString("dsTipo", null));
        doc.setIdOPAC(jo.optString("idOPAC", null));
        return doc;
    }

    private static class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " list TEXT NOT NULL, name TEXT NOT NULL, doc TEXT NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
