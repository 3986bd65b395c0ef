/*
 * Exposes a private volatile static flag through a static getter.
 */
package okhttp3;

public abstract class c0_2 {

    private static volatile boolean a;

    public static boolean a() {
        return a;
    }

}
