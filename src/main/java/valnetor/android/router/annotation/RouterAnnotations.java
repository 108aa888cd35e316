/*
 * Declares an empty package-private final class with no members.
 */
package valnetor.android.router.annotation;

final class RouterAnnotations {
}
