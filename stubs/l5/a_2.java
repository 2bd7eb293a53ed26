// Stand-in for the Google Mobile Ads AdError (no ad SDK here).
package l5;

public class a_2 {
    public final int code;
    public final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
