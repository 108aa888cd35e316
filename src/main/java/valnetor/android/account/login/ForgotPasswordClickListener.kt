/*
 * Positive-button handler for the error dialog that always returns false and does nothing else.
 */
package valnetor.android.account.login

import valnetor.android.widget.iosdialog.IosDialog

object ForgotPasswordClickListener : Function2<IosDialog?, Int?, Boolean> {
    override fun invoke(dialog: IosDialog?, which: Int?): Boolean {
        return false
    }
}
