/*
 * Declares an empty singleton object that holds no state or behavior.
 */
package valnetor.android.http.http

object HttpSingleton
