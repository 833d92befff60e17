/*
 * Property delegates that read launch arguments lazily. Activity versions read the intent extras
 * and Fragment versions read the arguments Bundle. Each argX function wraps a small getter object
 * in lazy, so the value is read on first access and cached after that. Access must therefore wait
 * until the intent or arguments are set, and later changes to them are not seen. A missing key
 * gives 0, false, 0.0 or an empty string, while argBundle can give null.
 */
package com.quamedex.libbase.display

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Int
 */
fun Activity.argInt(key: String): Lazy<Int> = lazy(ArgIntActivityGetter(this, key))
fun Fragment.argInt(key: String): Lazy<Int> = lazy(ArgIntFragmentGetter(this, key))
private class ArgIntActivityGetter(
        private val activity: Activity,
        private val key: String
) : Function0<Int> {
    override fun invoke() = activity.intent.getIntExtra(key, 0)
}

private class ArgIntFragmentGetter(
        private val fragment: Fragment,
        private val key: String
) : Function0<Int> {
    /**
     * A fragment with no arguments Bundle gives 0 through the elvis operator instead of null.
     */
    override fun invoke() = fragment.arguments?.getInt(key, 0) ?: 0
}

/**
 * Boolean
 */
fun Activity.argBoolean(key: String): Lazy<Boolean> = lazy(ArgBooleanActivityGetter(this, key))
fun Fragment.argBoolean(key: String): Lazy<Boolean> = lazy(ArgBooleanFragmentGetter(this, key))
private class ArgBooleanActivityGetter(
        private val activity: Activity,
        private val key: String
) : Function0<Boolean> {
    override fun invoke() = activity.intent.getBooleanExtra(key, false)
}

private class ArgBooleanFragmentGetter(
        private val fragment: Fragment,
        private val key: String
) : Function0<Boolean> {
    override fun invoke() = fragment.arguments?.getBoolean(key, false) ?: false
}

/**
 * String
 */
fun Activity.argString(key: String): Lazy<String> = lazy(ArgStringActivityGetter(this, key))
fun Fragment.argString(key: String): Lazy<String> = lazy(ArgStringFragmentGetter(this, key))
private class ArgStringActivityGetter(
        private val activity: Activity,
        private val key: String
) : Function0<String> {
    override fun invoke(): String {
        val string = activity.intent.getStringExtra(key)
        // getStringExtra returns null for a missing key; null and empty both become the empty
        // string.
        return if (string.isNullOrEmpty()) "" else string
    }
}

private class ArgStringFragmentGetter(
        private val fragment: Fragment,
        private val key: String
) : Function0<String> {
    /**
     * The default argument covers a missing key or a null value, and the elvis covers a fragment
     * with no arguments Bundle.
     */
    override fun invoke() = fragment.arguments?.getString(key, "") ?: ""
}

/**
 * Double
 */
fun Activity.argDouble(key: String): Lazy<Double> = lazy(ArgDoubleActivityGetter(this, key))
fun Fragment.argDouble(key: String): Lazy<Double> = lazy(ArgDoubleFragmentGetter(this, key))
private class ArgDoubleActivityGetter(
        private val activity: Activity,
        private val key: String
) : Function0<Double> {
    override fun invoke(): Double {
        return activity.intent.getDoubleExtra(key, 0.0)
    }
}

private class ArgDoubleFragmentGetter(
        private val fragment: Fragment,
        private val key: String
) : Function0<Double> {
    override fun invoke(): Double {
        return fragment.arguments?.getDouble(key, 0.0) ?: 0.0
    }
}

/**
 * Bundle
 */
fun Activity.argBundle(key: String): Lazy<Bundle?> = lazy(ArgBundleActivityGetter(this, key))
private class ArgBundleActivityGetter(
    private val activity: Activity,
    private val key: String
) : Function0<Bundle?> {
    override fun invoke(): Bundle? {
        // Returns null when the key is absent or holds no Bundle.
        return activity.intent.getBundleExtra(key)
    }
}
