// Stand-in for the old Android support library's Fragment type. arouter-compiler 1.5.2 looks this type up by
// name when it sorts @Route classes into activities, fragments and providers, and fails when it is absent.
// Nothing in the app uses it; the app's fragments are androidx ones.
package android.support.v4.app;

public class Fragment {
}
