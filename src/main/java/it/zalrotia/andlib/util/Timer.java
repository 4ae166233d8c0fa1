package it.zalrotia.andlib.util;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 	Oggetto ausiliario per misurazioni interne di tempi di esecuzione.
 * 	Fornisce i metodi necessari per misurare il tempo trascorso in diverse "tappe" di esecuzione tramite la creazione di uno o più una sequenza di "steps" temporali.
 * </p>
 * <strong>Inizializzazione</strong><br>
 * <pre>
 * 	Timer timer = new Timer(); 
 * </pre>
 * <strong>Controllo del timer</strong><br>
 * <pre>
 * 	timer.start(); // Avvia step
 * 	timer.start("tappa"); // Avvia step 'tappa'
 * 	timer.cancel("tappa"); // Cancella step 'tappa'
 * 	timer.resume("tappa"); // Riabilita step 'tappa'
 * 	timer.pause("tappa"); // Mette in pausa lo step 'tappa'
 * 	timer.step(); // Step successivo
 * 	timer.step("tappa") // Nuovo step "tappa"
 * 	timer.stop(); // Stop timer 
 * 	timer.stop("tappa"); // Stop step "tappa"
 * 	timer.stopAll(); // Stop di tutti i timer
 * 	timer.append(1000); // Aggiunge un secondo al timer
 * 	timer.append("tappa", 1500); // Aggiunge un secondo e mezzo allo step "tappa"
 * </pre>
 * 
 * <strong>Stampa risultati</strong><br>
 * <pre>
 * 	timer.getMax(timer.SECONDS); // Restituisce il tempo dello step più lungo con fattore di conversione in secondi
 * 	timer.getAverageTime(); // Restituisce il tempo medio degli step in millisecondi
 * 	timer.getAverageTime("tappa1"); // Restituisce il tempo medio dello step "tappa1" in millisecondi
 * 	timer.getMin(timer.MINUTES); // Restituisce il tempo dello step più breve con fattore di conversione in minuti
 * 	timer.life(); // Restituisce i millisecondi trascorsi dalla creazione del timer
 * 	timer.clear("tappa1"); // Resetta i tempi misurati per lo step "tappa1"
 * 	timer.clearAll(); // Resetta tutti gli step
 * 	timer.toString("tappa"); // Ritorna la rappresentazione in stringa degli step con etichetta "tappa"
 * 	
 * </pre>
 * 
 *
 * 
 */
public class Timer{
	
	private List<Step> steps;
	private long lifeTime;
	private String name;
	
	public Timer(String name, boolean auto) {
		steps = new ArrayList<>(10);
		if(auto)
			start();
		setName(name);
		lifeTime = System.currentTimeMillis();
	}
	
	public Timer() {
		this(null, false);
	}
	
	public Timer(boolean auto) {
		this(null, auto);
	}
	
	public Timer(Class<?> cls) {
		this(cls.getName(), false);
	}
	
	/**
	 * Restituisce i millisecondi trascorsi dalla creazione del timer.
	 * 
	 */
	public long life() {
		return System.currentTimeMillis() - lifeTime;
	}
	
	/**
	 * @returns la vita del timer in formato ISO8601
	 * 
	 */
	public String lifeISO() {
		return formatISO8601(life());
	}
	
	
	/**
	 * <p>
	 * 	Avvia uno step.
	 * </p>
	 * <p>
	 * 	Se esiste un step attualmente attivo, ne resituisce il riferimento, altrimenti ne crea uno nuovo.
	 * </p>
	 * 
	 */
	public Step start() {
		return start(null, getLastActiveStep());
	}	
	
	/**
	 * <p>
	 * 	Avvia uno step con etichetta specificata.
	 * 	Se esiste già uno step con quella etichetta, ne resituisce il riferimento, altrimenti ne crea uno nuovo.
	 * </p>
	 * 
	 * @param id su può specificare un ID per lo step.
	 */
	public Step start(String id) {
		return start(id, getStep(id));
	}	
	
	private Step start(String id, Step step) {
		if(step==null) {
			step = new Step(id);
			steps.add(step);
		}
		else {
			if(step.isPaused())
				step.resume();
		}
		return step;
	}
	/**
	 * <p>
	 * 	Riprende la misurazione dello step attualmente attivo
	 * </p>
	 * 
	 */
	public Timer resume() {
		return resume(getLastActiveStep());
	}

	/**
	 * <p>
	 * 	Riprende la misurazione dello step con l'etichetta specificata.
	 * 	Se è già attivo, allora non si verifica nessun errore ma non si ha nessun effetto. 
	 * </p>
	 * 
	 */
	public Timer resume(String id) {
		return resume(getStep(id));
	}	
	
	private Timer resume(Step step) {
		if(step!=null && step.isPaused())
			step.resume();
		return this;
	}
	
	/**
	 * <p>
	 * 	Disattiva la misurazione del tempo per lo step attualmente attivo.
	 * 	Lo step viene messo in pausa ma può essere riattivato tramite il metodo {@link #resume()}.
	 * </p>
	 * 
	 */
	public Timer pause() {
		return pause(System.currentTimeMillis(), getLastActiveStep());
	}
	
	/**
	 * <p>
	 * 	Disattiva la misurazione del tempo per lo step con l'etichetta specificata.
	 * 	Lo step viene messo in pausa ma può essere riattivato tramite il metodo {@link #resume()}.
	 * </p>
	 * <p>
	 * 	Lo step viene disattivato solo se lo step specificato esiste nella sequenza e se è attivo.
	 * 	In tutti gli altri casi, non si ha nessun effetto.
	 * </p>
	 * 
	 */
	public Timer pause(String id) {
		return pause(System.currentTimeMillis(), getStep(id));
	}

	private Timer pause(long now, Step step) {
		if(step!=null && step.isRunning())
			step.pause(now);
		return this;
	}
	
	/**
	 * <p> 
	 * 	Chiude la misurazione corrente dello step attualmente attivo e ne avvia una nuova sullo stesso step.
	 * 	Se non esiste uno step attivo, non ha nessun effetto.
	 * </p>
	 * 
	 */
	public Timer step() {
		long now = System.currentTimeMillis();
		Step step = getLastActiveStep();
		if(step!=null && step.isActive()) {
			step.pause(now);
			step.resume();
		}
		return this;
	}
	/**
	 * <p> 
	 * 	Se lo step con etichetta specificata è attivo, ne chiude la misurazione corrente e ne avvia una nuova.
	 * 	Altrimenti, se esiste un ultimo step attivo, lo chiude e avvia uno step con l'etichetta specificata.
	 * </p>
	 * 
	 */
	public Timer step(String id) {
		long now = System.currentTimeMillis();
		Step step = getStep(id);
		if(step!=null && step.isActive()) {
			step.pause(now);
			step.resume();
		}else {
			Step last = getLastActiveStep();
			if(last!=null && last.isActive()) {
				last.close(null, now);
				start(id);
			}
		}
		return this;
	}
	
	/**
	 * <p> 
	 * 	Annulla lo step attivo corrente.
	 * </p>
	 */
	public Timer cancel() {
		return cancel(getLastActiveStep());
	}
	
	/**
	 * <p> 
	 * 	Annulla lo step specificato.
	 * </p>
	 */
	public Timer cancel(String id) {
		return cancel(getStep(id));
	}
	
	private Timer cancel(Step step) {
		if(step!=null)
			step.cancel();
		return this;
	}
	
	public Timer clear() {
		return clear(getLastActiveStep());
	}
	public Timer clear(String id) {
		return clear(getStep(id));
	}
	public Timer clearAll() {
		for(Step s : steps)
			s.clear();
		return this;
	}
	private Timer clear(Step step) {
		if(step!=null)
			step.clear();
		return this;
	}
	
	
	public Timer remove() {
		return remove(getLastActiveStep());
	}
	
	/**
	 * <p> 
	 * 	Rimuove lo step corrispondente all'etichetta specificata.
	 * </p>
	 */
	public Timer remove(String id) {
		return remove(getStep(id));
	}
	
	private Timer remove(Step step) {
		if(step!=null) {
			step.clear();
			steps.remove(step);
		}
		return this;
	}

	/**
	 * <p> 
	 * 	Chiude l'ultimo step, se attivo.
	 * </p>
	 * 
	 */
	public Timer stop() {
		return stop(null, System.currentTimeMillis(), getLastActiveStep());
	}
	
	/**
	 * <p> 
	 * 	Fornita una specifica etichetta, l'ultimo step attivo con quella etichetta viene stoppato.
	 * </p>
	 * 
	 * @param name l'etichetta dello step da stoppare.
	 * @return il timer stesso.
	 */
	public Timer stop(String name) {
		return stop(name, System.currentTimeMillis(), getStep(name));
	}
	
	private Timer stop(String name, long now, Step step) {
		if(step!=null && step.isActive())
			step.close(name, now);
		return this;
	}
	
	/**
	 * <p> 
	 * 	Ferma l'esecuzione di tutti gli step attivi.
	 * </p>
	 * 
	 */
	public Timer stopAll() {
		long now = System.currentTimeMillis();
		for(Step s : steps) {
			if(!s.isActive())
				continue;
			s.close(null, now);
		}
		return this;
	}

	public Timer append(long ms) {
		return append(ms, getLastActiveStep());
	}
	
	
	public Timer append(String id, long ms) {
		return append(ms, getStep(id));
	}
	
	private Timer append(long ms, Step step) {
		if(step!=null)
			step.append(ms, true);
		return this;
	}
	
	public Timer reset() {
		steps.clear();
		return this;
	}
	
	/**
	 * @returns il tempo trascorso nella misurazione in corso in formato ISO8601
	 */
	public String getCurrentTimeISO() {
		return formatISO8601(getCurrentTime());
	}
	
	/**
	 * @returns il tempo trascorso nella misurazione in corso in millisecondi.
	 */
	public long getCurrentTime() {
		return getCurrentTime(MILLIS);
	}
	
	/**
	 * @param unit fattore di divisione del valore restituito.
	 * @returns il tempo trascorso nella misurazione in corso in seguito decremento del fattore di divisione applicato.
	 */
	public long getCurrentTime(long unit) {
		Step step = getLastActiveStep();
		if(step==null)
			return -1;
		return step.getCurrent() / unit;
	}
	
	/**
	 * @param id etichetta dello step.
	 * @returns il tempo trascorso dallo start alla stop o il tempo percorso se lo step è ancora attivo, in formato ISO8601.
	 */
	public String getTimeISO(String id) {
		return formatISO8601(getTime(id));
	}
	
	/**
	 * @param id etichetta dello step.
	 * @returns il tempo trascorso dallo start alla stop o il tempo percorso se lo step è ancora attivo.
	 */
	public long getTime(String id) {
		return getTime(id, MILLIS);
	}
	
	
	/**
	 * @param id etichetta dello step.
	 * @param conversion fattore di conversione.
	 * @returns il tempo trascorso dallo start alla stop o il tempo percorso se lo step è ancora attivo, applicando il fattore di conversione.
	 */
	public long getTime(String id, long conversion) {
		Step step = getStep(id);
		if(step==null)
			return -1;
		return step.get() / conversion;
	}
	
	/**
	 * @returns la la sommatoria di tutti i tempi misurati dai diversi step in formato ISO8601.
	 */
	public String getTimeISO() {
		return formatISO8601(getTime());
	}	
	
	/**
	 * @returns la la sommatoria di tutti i tempi misurati dai diversi step.
	 */
	public long getTime() {
		return getTime(MILLIS);
	}
	
	/**
	 * @returns la la sommatoria di tutti i tempi misurati dai diversi step, applicando un fattore di conversione.
	 */
	public long getTime(long conversion) {
		if(steps.size()<=0) 
			return -1;
		long total = 0;
		for(Step step : steps) 
			total += step.get();
		
		return total / conversion;
	}	
	
	/**
	 * @param id identificativo dello step
	 * @returns il tempo medio dello step in formato ISO8601.
	 */
	public String getAverageTimeISO(String id) {
		return formatISO8601(getAverageTime(id));
	}
	
	/**
	 * @param id identificativo dello step
	 * @returns il tempo medio dello step.
	 */
	public long getAverageTime(String id) {
		return getAverageTime(id, MILLIS);
	}

	/**
	 * @param id identificativo dello step
	 * @param conversion fattore di conversione.
	 * @returns il tempo medio dello step dopo l'applicazione del fattore di conversione.
	 */
	public long getAverageTime(String id, long conversion) {
		Step step = getStep(id);
		if(step==null)
			return -1;
		return step.getAverage() / conversion;
	}
	
	/**
	 * @returns il tempo medio degli diversi step in formatoISO8601.
	 */
	public String getAverageTimeISO() {
		return formatISO8601(getAverageTime());
	}
	
	/**
	 * @returns il tempo medio degli diversi step.
	 */
	public long getAverageTime() {
		return getAverageTime(MILLIS);
	}

	/**
	 * @param conversion fattore di conversione.
	 * @returns il tempo medio dello step dopo l'applicazione del fattore di conversione.
	 */
	public long getAverageTime(long conversion) {
		if(steps.size()<=0) 
			return -1;
		long total = 0;
		int count = 0;
		for(Step step : steps) {
			total += step.getAverage();
			++count;
		}
		return total / count / conversion;
	}
	
	/**
	 * @returns il tempo nello step più lento nel formato ISO8601.
	 */
	public String getMaxISO() {
		return formatISO8601(getMax());
	}
	
	/**
	 * @returns il tempo nello step più lento.
	 */
	public long getMax() {
		return getMax(MILLIS);
	}
	
	/**
	 * @param conversion fattore di conversione.
	 * @returns il tempo nello step più lento, dopo l'applicazione del fattore di conversione.
	 */
	public long getMax(long conversion) {
		if(steps.size()<=0) 
			return -1;
		long max = 0;
		for(Step s : steps) {
			long current = s.get();
			if(current>max)
				max = current;
		}
		return max / conversion;
	}
	
	/**
	 * @returns il tempo nello step più veloce nel formato ISO8601.
	 */
	public String getMinISO() {
		return formatISO8601(getMin());
	}

	/**
	 * @returns il tempo nello step più veloce.
	 */
	public long getMin() {
		return getMin(MILLIS);
	}
	
	/**
	 * @param conversion fattore di conversione.
	 * @returns il tempo nello step più veloce, dopo l'applicazione del fattore di conversione.
	 */
	public long getMin(long conversion) {
		if(steps.size()<=0) 
			return -1;
		long min = 0;
		boolean first = true;
		for(Step s : steps) {
			long current = s.get();
			if(first || current < min) {
				min = current;
				first = false;
			}
		}
		return min / conversion;
	}
	
	/**
	 * <p>
	 * 	Stampa le informazioni generali e del solo step specificato.
	 * </p>
	 * 
	 */
	public String toString(String id) {
		return toString(getStep(id), true);
	}
	
	/**
	 * <p>
	 * 	Stampa tutti i tempi di ogni step indicando i nomi assegnati.
	 * </p>
	 * 
	 */
	@Override
	public String toString() {
		StringBuilder s = new StringBuilder();
		s.append(printName());
		if(steps.size()==1) 
			s.append(toString(steps.get(0), false));
		else for(Step step : steps) {
			s.append("\n");
			s.append(toString(step, false));
		}
		return s.toString();
	}

	

	private String toString(Step step, boolean showName) {
		if(step==null)
			return null;
		StringBuilder s = new StringBuilder();
		if(showName)
			s.append(printName());
		if(step.name!=null) {
			s.append("#");
			s.append(step.name);
			s.append(" ");
		}
		s.append(": ");
		s.append(formatISO8601(step.get()));
		if(step.actions > 1) {
			long avg = step.getAverage();
			if(avg > 0) {
				s.append(" avg (" + step.actions + "): ");
				s.append(formatISO8601(avg));
			}
		}
		return s.toString();
	}
	
	private String printName() {
		StringBuilder s = new StringBuilder("[");
		if(name!=null) {
			s.append(name);
			s.append(":");
		}
		s.append(formatISO8601(life()));
		s.append("] ");
		return s.toString();
	}

	private static String formatISO8601(long millis) {
		long ms = millis % 1000;
		long s = millis /= 1000;
		long sec = s % 60;
		long mm = (s /= 60) % 60;
		long h = (s /= 60);
		if(h>0)
			return (h<10?"0":"")+h+":"+(mm<10?"0":"")+mm+":"+(sec<10?"0":"")+sec+" (HH:mm:ss)";
		else if(mm>0)
			return (mm<10?"0":"")+mm+":"+(sec<10?"0":"")+sec+" (mm:ss)";
		else return sec+"."+(ms<100?"0":"")+(ms<10?"0":"")+ms+" s";
		
	}
	
	private Step getLastActiveStep() {
		Step step = getLastStep();
		if(step != null && step.isActive())
			return step;
		return null;
	}
	
	private Step getLastStep() {
		if(steps.size()==0)
			return null;
		return steps.get(steps.size() - 1);
	}
	
	private Step getStep(String id) {
		if(id != null && !steps.isEmpty()) {
			for(int i=steps.size()-1; i>=0; --i) { // Ricerca a ritroso: restituisce lo step più recente con l'etichetta
				Step step = steps.get(i);
				if(id.equals(step.name))
					return step;
			}
		}
		return null;
	}
	
	
	public void setName(String name) {
		this.name = name;
	}
	
	
	public static final long HOURS = 3600000;
	public static final long MINUTES = 60000;;
	public static final long SECONDS = 1000;;
	public static final long MILLIS = 1;;	

	
}
