package lib.common.kotlin.ext

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A value kept in the app's SharedPreferences under key, read on every get. Supports String, Int,
 * Long, Boolean, Float and Double (kept as the bits of a Long). The preferences are opened on first
 * use, so an activity can create it in a field initialiser.
 */
class PreferenceDelegate<T>(private val context: Context, private val key: String, private val default: T) :
        ReadWriteProperty<Any?, T> {

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(preferences) {
        when (default) {
            is String -> getString(key, default)
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is Boolean -> getBoolean(key, default)
            is Float -> getFloat(key, default)
            is Double -> Double.fromBits(getLong(key, default.toRawBits()))
            else -> throw IllegalArgumentException("Unsupported preference type: $key")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = set(value)

    fun set(value: T) {
        val editor = preferences.edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Double -> editor.putLong(key, value.toRawBits())
            else -> throw IllegalArgumentException("Unsupported preference type: $key")
        }
        editor.apply()
    }
}
