package it.zalrotia.mylib.bean.parsers;

import it.zalrotia.mylib.bean.Movement;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds a Movement from one entry of a location's "MOV" array. The keys follow the history
 * entries (TIT, AUTORE, DT_INI, DT_FINE, ...); TIPO is the movement type code and DS its
 * description.
 */
public class MovementParser {

    public static Movement getMovement(JSONObject jo) {
        Movement mov = new Movement();
        mov.setIdMovimento(jo.optString("ID"));
        mov.setTitolo(jo.optString("TIT"));
        mov.setAutore(jo.optString("AUTORE"));
        mov.setDataInizio(jo.optString("DT_INI"));
        mov.setDataFine(jo.optString("DT_FINE"));
        // Never null: the adapter compares it with the type codes.
        mov.setCdTipoMovimento(jo.optString("TIPO"));
        mov.setDsTipoMovimento(jo.optString("DS"));
        mov.setDsStatoMovimento(jo.optString("STATO_MOV_DS"));
        mov.setLocDS(jo.optString("BIB_DS"));
        mov.setNomeDocumento(jo.optString("nomeDocumento"));
        // These stay null when absent, which the adapter reads as "nothing to show".
        mov.setDownload(optNull(jo, "DOWNLOAD"));
        mov.setPuntoRitiro(optNull(jo, "PUNTO_RITIRO"));
        mov.setMessaggio(optNull(jo, "MESSAGGIO"));
        mov.setProrogabile(jo.optBoolean("PROROGABILE"));
        mov.setCancellabile(jo.optBoolean("CANCELLABILE"));
        mov.setRiceb(jo.optBoolean("RICEB"));

        JSONArray jCap = jo.optJSONArray("CAPITOLI");
        if (jCap != null) {
            ArrayList<Movement.Capitolo> capitoli = new ArrayList<>();
            for (int i = 0; i < jCap.length(); i++) {
                JSONObject c = jCap.optJSONObject(i);
                if (c != null)
                    capitoli.add(new Movement.Capitolo(c.optString("TITOLO"), c.optString("URL")));
            }
            mov.setCapitoli(capitoli);
        }
        return mov;
    }

    private static String optNull(JSONObject jo, String key) {
        String s = jo.isNull(key) ? null : jo.optString(key);
        return s == null || s.isEmpty() ? null : s;
    }
}
