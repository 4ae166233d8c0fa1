/*
 * Splits a result JSON object into two lists of LoanPoint, one for the PUNTOPRESTITO entries and
 * one for the ALTERNATIVE entries, each element parsed with the LoanPoint JSON constructor.
 */
package it.zalrotia.mylib.bean;

import it.zalrotia.andlib.SLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoanPointsBean {
	private List<LoanPoint> loanPoint;
	private List<LoanPoint> altPoint;
	
	public LoanPointsBean(){
		
	}
	
	public LoanPointsBean(List<LoanPoint> loanPoint, List<LoanPoint> altPoint) {
		super();
		this.loanPoint = loanPoint;
		this.altPoint = altPoint;
	}
	
	/**
	 * results must not be null, since both parsers call a method on it.
	 */
	public LoanPointsBean(JSONObject results){
		this.loanPoint = parseLoanPoints(results);
		this.altPoint = parseAltPoints(results);
	}
	
		
	private List<LoanPoint> parseLoanPoints(JSONObject results) {
		// A missing or non-array key gives a null list, not an empty one, so getLoanPoints and
		// getAltPoint may return null.
		JSONArray jArrLoanPoint = results.optJSONArray("PUNTOPRESTITO");
		if(jArrLoanPoint == null)
			return null;
		
		List<LoanPoint> loanPoint  = new ArrayList<LoanPoint>(jArrLoanPoint.length());
		for(int i = 0; i < jArrLoanPoint.length() ; i++) {
			// An element that fails to parse is logged and skipped, so the list can be shorter
			// than the array; for example, three entries whose second is not an object give a list
			// of two.
			try {
				JSONObject jLoanPoint = jArrLoanPoint.getJSONObject(i);
				LoanPoint lp = new LoanPoint(jLoanPoint);
				loanPoint.add(lp);
							
			} catch (Exception e) {
				SLog.e("Error parsing loan points",e);
			}
		}
		
		return loanPoint;
	}
	
	private List<LoanPoint> parseAltPoints(JSONObject results) {
		JSONArray jArrAltPoint = results.optJSONArray("ALTERNATIVE");
		if(jArrAltPoint == null)
			return null;
		
		List<LoanPoint> altPoint  = new ArrayList<LoanPoint>(jArrAltPoint.length());
		for(int i = 0; i < jArrAltPoint.length() ; i++) {
			try {
				JSONObject jAltPoint = jArrAltPoint.getJSONObject(i);
				LoanPoint al = new LoanPoint(jAltPoint);
				altPoint.add(al);
							
			} catch (Exception e) {
				SLog.e("Error parsing loan points",e);
			}
		}
		
		return altPoint;
	}

	public List<LoanPoint> getAltPoint() {
		return altPoint;
	}

	public List<LoanPoint> getLoanPoints() {
		return loanPoint;
	}
	
}
