package it.zalrotia.mylib.adapters;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.AHome;
import it.zalrotia.mylib.activities.APrenotazioniList;
import it.zalrotia.mylib.control.Res;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.util.CalendarEvent;
import it.zalrotia.mylib.util.HtmlUtil;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over a JSONArray of bookings. Each row shows the date, the time range, the resource and
 * the booked seats. Tapping a row opens an info dialog, the trash button deletes the booking, and
 * another button adds it to the device calendar.
 */
public class DPrenotazioniList extends BaseAdapter implements ListAdapter {

	private final JSONArray jsonArray;
	private final Activity activity;
	/**
	 * These are reassigned on every getView call, so they hold the times of the row bound most
	 * recently, not those of any fixed position.
	 */
	Calendar calendarHourStart,calendarHourEnd;
	Date eventDate;

	public DPrenotazioniList(Activity activity, JSONArray jsonArray) {//Constructor
		this.jsonArray = jsonArray;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null array is shown as an empty list.
		return jsonArray == null ? 0 : jsonArray.length();
	}

	@Override
	public Object getItem(int i) {//get element in array specified in position
		return jsonArray == null ? null : jsonArray.optJSONObject(i);
	}

	@Override
	public long getItemId(int i) {//item ID specified in position
		JSONObject jsonObject = (JSONObject) getItem(i);
		// optLong gives 0 when the item has no "id" key.
		return jsonObject.optLong("id");
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {// view of each item in list
		final View result;

		if (view == null) {// if view of item instance doesn't exists
			result = activity.getLayoutInflater().inflate(R.layout.prenotazione_item, null);//view if istantiated from prenotazione_item layout
		} else {// else view instance is stored in convertView
			result = view;
		}

		TextView giorno = result.findViewById(R.id.giorno);//actual day of the month num -> 22 Jul 2022
		TextView mese = result.findViewById(R.id.mese);//actual month -> 22 Jul 2022
		TextView giornoSettimana = result.findViewById(R.id.giornoSettimana);//actual day of the week String -> Monday
		TextView item = result.findViewById(R.id.item);//DSRISORSA
		TextView orario = result.findViewById(R.id.orario);
		TextView posti = result.findViewById(R.id.posti);//NR posts booked in case it is COWORKING
		ImageView emptyCalendar = result.findViewById(R.id.emptyCalendar);//empty calendar icon
		View radice = result.findViewById(R.id.radicePrenotazione);//event info group
		LinearLayout radiceLayout = result.findViewById(R.id.radicePrenotazione);//event info group it's a background
		// Reset on every bind, because a recycled row may have had these hidden by a date parse
		// failure further down.
		emptyCalendar.setVisibility(View.VISIBLE);
		giorno.setVisibility(View.VISIBLE);
		mese.setVisibility(View.VISIBLE);
		ImageButton trash = result.findViewById(R.id.trash);//TRASH BUTTON for deleting the upcoming booking

		String dsRisorsa = null, dsProp = null, indirizzo = null, email = null, telefono = null,
				cpRoomResInfo = null, dsRisorsaEstesa = null;
		//let's retrieve data related to the event -> dsRisorsa (biblio name), indirizzo (address), etc...
		try {
			// optString returns "" for a missing key, so once getJSONObject succeeds these strings
			// are never null. Each field has its own try, so a failure on one leaves only that one
			// null.
			dsRisorsa = jsonArray.getJSONObject(position).optString("DSRISORSA");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			dsProp = jsonArray.getJSONObject(position).optString("DSPROP");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			indirizzo = jsonArray.getJSONObject(position).optString("INDIRIZZO");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			email = jsonArray.getJSONObject(position).optString("EMAIL");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			telefono = jsonArray.getJSONObject(position).optString("TELEFONO");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			cpRoomResInfo = jsonArray.getJSONObject(position).optString("CP_ROOM_RESERVATION_INFO");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			dsRisorsaEstesa = jsonArray.getJSONObject(position).optString("DSRISORSA_ESTESA");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (jsonArray != null) {
		// let's read info present in the local specific variables (for example, related to next booking, etc...)
			final String finalCpRoomResInfo = cpRoomResInfo;
			final String finalNoteEstese = dsRisorsaEstesa;
			final String finalIndirizzoBiblio = indirizzo;//address of selected library
			final String finalEmailBiblio = email;//email of selected library
			final String finalTelefonoBiblio = telefono;//phone of selected library
			final String finalDsRisorsa = dsRisorsa;//SERVIZIO (ex. Ebookcenter)

			radice.setOnClickListener(new View.OnClickListener() { // OPEN AN ALERT , set all the data set local variables above, except posti and trash
				@Override
				public void onClick(View v) {
					String infoEvento = "";
					if (finalCpRoomResInfo != null && !finalCpRoomResInfo.isEmpty())
						infoEvento += finalCpRoomResInfo;
					if (finalNoteEstese != null && !finalNoteEstese.isEmpty()) {//if details of the selected library are present (like NAME/ADDRESS)
						// The separator goes only between non-empty parts, so the text never
						// starts with a blank gap.
						if (!infoEvento.isEmpty()) infoEvento += "<br/><br/>";
						infoEvento += finalNoteEstese;						//NAME
					}
					if (finalIndirizzoBiblio != null && !finalIndirizzoBiblio.isEmpty()) {
						if (!infoEvento.isEmpty()) infoEvento += "<br/><br/>";
						infoEvento += finalIndirizzoBiblio;					//ADDRESS
					}
					if (finalEmailBiblio != null && !finalEmailBiblio.isEmpty()) {
						if (!infoEvento.isEmpty()) infoEvento += "<br/><br/>";
						infoEvento += finalEmailBiblio;						//EMAIL
					}
					if (finalTelefonoBiblio != null && !finalTelefonoBiblio.isEmpty()) {
						if (!infoEvento.isEmpty()) infoEvento += "<br/><br/>";
						infoEvento += finalTelefonoBiblio;					//TELEPHONE
					}

					AlertDialog.Builder builder = new AlertDialog.Builder(activity);//low-level builder to create and show alert
					TextView body = new TextView(APrenotazioniList.activity);
					// The joined parts are rendered as HTML. When every part is empty, the generic
					// error text is shown instead.
					body.setText(infoEvento.isEmpty() ? activity.getResources().getString(R.string.genericError) : Html.fromHtml(infoEvento));
					body.setPadding(20, 20, 20, 20);
					body.setTextSize(15);
					// Needed so that links inside the HTML text respond to taps.
					body.setMovementMethod(LinkMovementMethod.getInstance());
					builder.setCancelable(true);
					// The directions button is offered only when an address exists, because it
					// opens maps on that address.
					if (!finalIndirizzoBiblio.isEmpty()) {
						builder.setPositiveButton(
								Res.getString(R.string.indicazioni),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface arg0, int arg1) {
										HtmlUtil.openMapsURL(finalIndirizzoBiblio, activity);
									}
								});
					}
					builder.setNegativeButton(
							Res.getString(R.string.close),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									arg0.cancel();
								}
							});
					builder.setView(body);
					if (!finalDsRisorsa.isEmpty())
						builder.setTitle(finalDsRisorsa);
					builder.show();
				}
			});

			String data = "";
			//let's retrieve the date of each single booking
			try {
				data = jsonArray.getJSONObject(position).optString("DATA");
				// DATA must be dd/MM/yyyy. If it fails to parse, the catch below hides the day,
				// the month and the calendar icon.
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
				eventDate = sdf.parse(data);
				Object[] lmsgArgs = new Object[3];
				Calendar cal = Calendar.getInstance();
				cal.setTime(eventDate);
				int dayNum = cal.get(Calendar.DAY_OF_MONTH);

				// "LLL" is the stand-alone abbreviated month name, and "LLLL" below is the full
				// stand-alone name. Both follow the device locale.
				SimpleDateFormat sdfMonthString = new SimpleDateFormat("LLL", Locale.getDefault());
				String monthString = sdfMonthString.format(eventDate);
				mese.setText(monthString.toUpperCase());//Ex. MAY

				SimpleDateFormat ssdfMonthString = new SimpleDateFormat("LLLL", Locale.getDefault());
				String longMonthString = ssdfMonthString.format(eventDate);

				SimpleDateFormat sdfDayOfWeek = new SimpleDateFormat("EEEE", Locale.getDefault());
				String dayOfWeek = sdfDayOfWeek.format(eventDate);
				giornoSettimana.setText(dayOfWeek);
				lmsgArgs[0] = dayOfWeek;

				giorno.setText(String.valueOf(dayNum));//Ex. 17 -> 17, 3 -> 3
				lmsgArgs[1] = String.valueOf(dayNum);
				lmsgArgs[2] = longMonthString;//Ex. LUGLIO for July

				// Accessibility text made from weekday, day number and full month, e.g. "Monday,
				// 17 July" in an English locale.
				result.findViewById(R.id.rootPaginaCalendario).setContentDescription(MessageFormat.format("{0}, {1} {2}", lmsgArgs));

				Log.d("Debug", data);

			} catch (Exception e) {
				emptyCalendar.setVisibility(View.GONE);
				giorno.setVisibility(View.GONE);
				mese.setVisibility(View.GONE);
			}//if we get exception, let's hide actual day and month, and the empty calendar icon

			try {
				item.setText(jsonArray.getJSONObject(position).optString("DSRISORSA"));//adding DSRISORSA to ITEM TextView
			} catch (JSONException e) {
				e.printStackTrace();
			}

			calendarHourStart = null;
			calendarHourEnd = null;
			try {
				// getString throws when ORA_DA or ORA_A is missing, which hides the time line. The
				// time is also joined to DATA, e.g. "17/07/2022" + " " + "15:00".
				String oraDa = jsonArray.getJSONObject(position).getString("ORA_DA");//ora_da
				String oraA = jsonArray.getJSONObject(position).getString("ORA_A");//ora_a

				SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
				Date dateInizio = fmt.parse(data + " " + oraDa);
				Date dateFine = fmt.parse(data + " " + oraA);

				calendarHourStart = Calendar.getInstance();
				calendarHourEnd = Calendar.getInstance();

				calendarHourStart.setTime(dateInizio);
				calendarHourEnd.setTime(dateFine);
				orario.setText(oraDa + " - " + oraA);//Ex. 15:00 - 16:30
				orario.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
				orario.setVisibility(View.GONE);
			}//if we get exception day/hours aren't present so we remove them from the dedicated TextView

			//in case of COWORKING service, we show how many desks are booked
			try {
				// A missing NR_POSTI throws, and a value of 0 or less hides the seat count. With
				// 3, the text is the postiPrenotati string followed by "3".
				int value = jsonArray.getJSONObject(position).getInt("NR_POSTI");
				if (value > 0) {
					posti.setVisibility(View.VISIBLE);
					posti.setText(activity.getString(R.string.postiPrenotati) + value);// Added NR. POSTI (e.g. 3) -> 'X' desk booked
				}
				else {
					posti.setVisibility(View.GONE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				posti.setVisibility(View.GONE);
			}

			//if current date compared to our calendarHourStart (hour eventi) is greater/equal, we hide the TRASH because we cant remove a booking already past
			if (calendarHourStart != null && Calendar.getInstance().compareTo(calendarHourStart) >= 0) {
				trash.setVisibility(View.GONE);
			} else {
				trash.setVisibility(View.VISIBLE);
			}

			//when we press the trash button, we remove the booking
			trash.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// The booking is deleted by its IDPRENO. When that key is missing, only a
						// generic error toast is shown.
						APrenotazioniList.deletePrenotazione(jsonArray.getJSONObject(position).getString("IDPRENO"));//delete by booking id
					} catch (JSONException e) {
						Toast.makeText(AHome.context, R.string.genericError, Toast.LENGTH_SHORT).show();
					}
				}
			});

			//We add an entry to add the event to our Calendar, previously retrieved and set with all data
			TextView aggiungiCalendar = result.findViewById(R.id.aggiungiCalendar);
			// In history mode the add-to-calendar button is hidden, because it is only offered for
			// upcoming bookings.
			if (!APrenotazioniList.isStorico()) {
				final String finalDsProp = dsProp;
				// this row's times, the fields are overwritten by the next rows
				final Calendar finalHourStart = calendarHourStart;
				final Calendar finalHourEnd = calendarHourEnd;
				aggiungiCalendar.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (finalHourStart == null || finalHourEnd == null) {
							Talk.lToast(activity, activity.getResources().getString(R.string.genericError));
							return;
						}
						// The event description is DSPROP and the extended resource notes joined
						// by a newline.
						CalendarEvent edm = new CalendarEvent(
								finalHourStart.getTimeInMillis(),//calendar event hour start
								finalHourEnd.getTimeInMillis(),//calendar event hour end
								finalDsRisorsa,//calendar event title (SERVIZIO)
								finalDsProp + '\n' + finalNoteEstese,//calendar event description
								finalIndirizzoBiblio,//calendar event address (address of booked lib)
								60);
						// addEvent returns false when it cannot add the event; the user is then
						// told with the no_app message.
						if (!edm.addEvent())
							Talk.lToast(activity, activity.getResources().getString(R.string.no_app));
					}
				});
			} else {
				aggiungiCalendar.setVisibility(View.GONE);
			}
		}
		return result;
	}

}
