package it.zalrotia.mylib.bean.parsers;

import it.zalrotia.mylib.bean.DispoPolo;
import it.zalrotia.mylib.bean.InventoriesContainer;
import it.zalrotia.mylib.bean.Inventory;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the availability of a document at one library (or system):
 * <ul>
 * <li>the overall availability, with the DispoPolo keys (NR_DISPO_PRE, CD_DISPO, AZIONE, ...) at
 * the top level;</li>
 * <li>"INVENTARI": the copies, one object each;</li>
 * <li>"CONSISTENZE": the holdings summaries, {SEGNATURA, SINTESI}.</li>
 * </ul>
 */
public class InventoryParser {

    /**
     * The map of holdings summaries is never null. A missing "INVENTARI" leaves the inventories
     * null; the availability is set only when the object carries CD_DISPO.
     */
    public static InventoriesContainer getInventoriesContainer(JSONObject jo, String bib) throws JSONException {
        InventoriesContainer container = new InventoriesContainer();

        if (jo.has("CD_DISPO")) {
            DispoPolo dispoPolo = new DispoPolo(jo);
            // The containers travel in parcels, where JSON arrays cannot be written.
            dispoPolo.setCOPIA_DG(null);
            dispoPolo.setCOPIA_DG_NO_AUT(null);
            container.setDispoPolo(dispoPolo);
        }

        JSONArray ja = jo.optJSONArray("INVENTARI");
        if (ja != null) {
            Inventory[] inventories = new Inventory[ja.length()];
            for (int i = 0; i < ja.length(); i++) {
                inventories[i] = parseInventory(ja.getJSONObject(i), bib);
            }
            container.setInventories(inventories);
        }

        HashMap<String, String> segnSintMap = new HashMap<>();
        ja = jo.optJSONArray("CONSISTENZE");
        if (ja != null) {
            for (int i = 0; i < ja.length(); i++) {
                JSONObject c = ja.getJSONObject(i);
                segnSintMap.put(c.optString("SEGNATURA"), c.optString("SINTESI"));
            }
        }
        container.setSegnSintMap(segnSintMap);

        return container;
    }

    private static Inventory parseInventory(JSONObject ji, String bib) {
        Inventory inv = new Inventory();
        inv.setBiblioteca(ji.optString("BIBLIOTECA", bib));
        inv.setSerie(opt(ji, "SERIE"));
        inv.setNumero(opt(ji, "NUMERO"));
        inv.setAppendice(opt(ji, "APPENDICE"));
        inv.setInvSerieNum(opt(ji, "INV_SERIE_NUM"));
        inv.setCollocazione(opt(ji, "COLLOCAZIONE"));
        inv.setDispCD(opt(ji, "CD_DISPO"));
        inv.setDispDS(opt(ji, "DS_DISPO"));
        inv.setDataFine(opt(ji, "DT_FINE"));
        inv.setPrenoNum(opt(ji, "NR_PREN"));
        inv.setPrenoNumDs(opt(ji, "DS_PREN"));
        inv.setRichNum(opt(ji, "NR_RICH"));
        inv.setNote(opt(ji, "NOTE"));
        inv.setAzione(opt(ji, "AZIONE"));
        inv.setAzioneDs(opt(ji, "AZIONE_DS"));
        inv.setAzioneUrl(opt(ji, "AZIONE_URL"));
        inv.setSezioneTransitoria(opt(ji, "SEZ_TRANSITORIA"));
        inv.setNotaSezione(opt(ji, "NOTA_SEZIONE"));
        inv.setStanza(opt(ji, "STANZA"));
        inv.setArmadio(opt(ji, "ARMADIO"));
        inv.setDescrizioneStanza(opt(ji, "DS_STANZA"));
        inv.setDescrizioneArmadio(opt(ji, "DS_ARMADIO"));
        return inv;
    }

    /**
     * Null, rather than the empty string, for a missing key, so Inventory.toString skips absent
     * parts.
     */
    private static String opt(JSONObject jo, String key) {
        return jo.isNull(key) ? null : jo.optString(key);
    }
}
