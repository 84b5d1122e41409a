package lib.common.kotlin.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Starts screens and the phone dialer. Every form sets the target class on the intent (a new one or
 * the given one, whose action, extras and flags are kept) and starts it; a context that is not an
 * Activity starts it in a new task.
 */
object ActivityNavigator {

    fun startActivity(context: Context, intent: Intent, target: Class<*>) {
        intent.setClass(context, target)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    fun startActivity(context: Context, target: Class<*>) = startActivity(context, Intent(), target)

    fun startActivity(context: Context, key: String, value: String?, target: Class<*>) =
            startActivity(context, Intent().putExtra(key, value), target)

    fun startActivity(context: Context, key: String, value: Int, target: Class<*>) =
            startActivity(context, Intent().putExtra(key, value), target)

    fun startActivity(context: Context, key: String, value: Boolean, target: Class<*>) =
            startActivity(context, Intent().putExtra(key, value), target)

    /** Opens the dialer with the number filled in; the user places the call. */
    fun dialPhone(context: Context, phone: String?) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
