// Stand-in for the support library's Fragment: arouter-compiler 1.5.2 looks this type up by name
// (on Gradle builds jetifier renames it to the AndroidX one). Nothing in the app uses it.
package android.support.v4.app;

public class Fragment {}
