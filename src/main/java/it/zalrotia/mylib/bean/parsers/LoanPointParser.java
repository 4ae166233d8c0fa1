package it.zalrotia.mylib.bean.parsers;

import it.zalrotia.mylib.bean.LoanPoint;

import org.json.JSONObject;

/**
 * Builds a {@link LoanPoint} from one PUNTOPRESTITO element.
 */
public class LoanPointParser {

    public LoanPoint fromJSON(JSONObject jo) throws Exception {
        return new LoanPoint(jo);
    }
}
