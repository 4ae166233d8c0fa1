package it.zalrotia.mylib.bean;

/**
 * Movement types of the reader situation. The code sent by the server is the constant's name.
 */
public class MovementType {

    public enum TYPE {
        /** Interlibrary loan. */
        ILL("ILL"),
        /** Loan requests within the system / the library. */
        RPS("RPS"),
        RPL("RPL"),
        /** Document delivery requests within the system / the library. */
        RDS("RDS"),
        RDL("RDL"),
        /** Digital loan. */
        PB("PB"),
        /** Reservations (external, internal, generic). */
        RPE("RPE"),
        RPI("RPI"),
        PRE("PRE");

        public final String cd;

        TYPE(String cd) {
            this.cd = cd;
        }
    }
}
