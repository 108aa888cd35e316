/*
 * Declares an empty singleton object with no state or members.
 */
package valnetor.android.sdk.lbs.location

object LocationHolder {
}
