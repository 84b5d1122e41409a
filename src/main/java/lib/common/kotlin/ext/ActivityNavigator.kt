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

    val instance: ActivityNavigator
        get() = this

    fun startActivity(context: Context, intent: Intent, target: Class<*>) {
        intent.setClass(context, target)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    fun startActivity(context: Context, target: Class<*>) = startActivity(context, Intent(), target)

    fun start(context: Context, target: Class<*>) = startActivity(context, target)

    fun start(context: Context, intent: Intent, target: Class<*>) = startActivity(context, intent, target)

    fun startWithIntent(context: Context, intent: Intent, target: Class<*>) = startActivity(context, intent, target)

    fun startActivityWithIntent(context: Context, intent: Intent, target: Class<*>) = startActivity(context, intent, target)

    fun startWithExtra(context: Context, key: String, value: String?, target: Class<*>) =
            startActivity(context, Intent().putExtra(key, value), target)

    fun openActivity(context: Context, target: Class<*>) = startActivity(context, target)

    fun navigate(context: Context, target: Class<*>) = startActivity(context, target)

    fun navigate(context: Context, intent: Intent, target: Class<*>) = startActivity(context, intent, target)

    fun navigate(context: Context, key: String, value: String?, target: Class<*>) = startWithExtra(context, key, value, target)

    fun navigate(context: Context, key: String, value: Int, target: Class<*>) =
            startActivity(context, Intent().putExtra(key, value), target)

    fun navigation(context: Context, intent: Intent, target: Class<*>) = startActivity(context, intent, target)

    fun navigation(context: Context, key: String, value: String?, target: Class<*>) = startWithExtra(context, key, value, target)

    fun navigation(context: Context, key: String, value: Boolean, target: Class<*>) =
            startActivity(context, Intent().putExtra(key, value), target)

    /** Opens the dialer with the number filled in; the user places the call. */
    fun dialPhone(context: Context, phone: String?) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    fun dial(context: Context, phone: String?) = dialPhone(context, phone)

    fun callPhone(context: Context, phone: String?) = dialPhone(context, phone)
}
