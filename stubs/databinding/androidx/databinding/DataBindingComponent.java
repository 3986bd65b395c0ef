// Stand-in for the data-binding DataBindingComponent (generated per app by the data-binding compiler, not served).
// The tree's layouts use only static binding adapters, so the component carries no adapter instances.
package androidx.databinding;

public interface DataBindingComponent {
}
