// Stands in for the old support-library Fragment, which ARouter's route compiler (arouter-compiler
// 1.5.2) looks up by name when it starts; without it the compiler fails. Nothing extends it.
package android.support.v4.app;

public class Fragment {
}
