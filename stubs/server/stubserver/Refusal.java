// Server replacement: a business error of the app's server, answered as ReturnCode <code> with the
// ReturnMessage of that code (seed "Texts") and, for some codes, a string Data.
package stubserver;

public class Refusal extends RuntimeException {
    /** Login expired: no access code, or an unknown one. */
    public static final int LOGIN_EXPIRED = 1047;
    /** Third-party account with no phone bound; Data = its Sid. */
    public static final int OFFLINE = 1096;
    /** No account for the phone on binding; Data = the Sid to register with. */
    public static final int FORBIDDEN = 1097;

    public final int code;
    public final String data;

    public Refusal(int code) {
        this(code, null);
    }

    public Refusal(int code, String data) {
        super("ReturnCode " + code);
        this.code = code;
        this.data = data;
    }
}
