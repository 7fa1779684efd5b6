// The empty interface that Gradle's data binding generates for an app; this build has no such step, so it lives here.
package androidx.databinding;

public interface DataBindingComponent {
}
