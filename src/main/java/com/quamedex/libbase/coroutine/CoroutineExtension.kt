/*
 * Coroutine launch helpers for any scope, ViewModels, lifecycle owners and GlobalScope. Each
 * helper wraps the work in coroutineScope so that failures of child coroutines reach a single try
 * block. Each one sends errors to a callback and runs a completion callback in finally. The
 * DSL-based helpers build a RetrofitCoroutineDSL, call apiBlock with the inner scope, and pass
 * errors through AppInternalErrorHandle before failBlock, while cancellation is rethrown.
 */
package com.quamedex.libbase.coroutine

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun CoroutineScope.safetyLaunch(
    context: CoroutineContext = EmptyCoroutineContext,
    onError: ((Throwable) -> Unit)? = null,
    onFinally: (() -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) {
    // onFinally sits outside any try, so an exception it throws is not caught here and fails the
    // launched coroutine.
    launch(context) {
        try {
            // coroutineScope waits for every child that block starts and rethrows a child's
            // failure, so that failure lands in the catch below.
            coroutineScope {
                block()
            }
        } catch (e: Exception) {
            Log.e("CoroutineExtension", "occurs exception in ${Log.getStackTraceString(e)}")
            try {
                // A failure inside onError is printed and dropped, so onFinally still runs.
                onError?.invoke(e)
            }catch (e:Exception){
                e.printStackTrace()
            }
        } finally {
            onFinally?.invoke()
        }
    }
}

/**
 * desc:拓展viewModel
 * @사용법 viewModel.launchUI()
 * @param dsl
 */
fun ViewModel.launchUI(dsl: RetrofitCoroutineDSL.() -> Unit) {
    viewModelScope.launch {
        // The DSL is applied inside the launched coroutine, so dsl runs when the coroutine starts
        // rather than at the call.
        val coroutine = RetrofitCoroutineDSL().apply(dsl)
        try {
            coroutineScope {
                // This event fires before apiBlock starts, and voidEvent in finally pairs with it
                // on success, error or cancellation.
                coroutine.uiChange?.stringEvent?.call()
                coroutine.apiBlock(this) }
        } catch (e: CancellationException) {
            // Rethrowing lets cancellation of the scope propagate instead of being reported
            // through failBlock.
            throw e
        } catch (e: Throwable) {
            AppInternalErrorHandle.handleException(e)
                .let { ex ->
                    Log.e("CoroutineExtension", "",ex)
                    // failBlock receives the handled exception rather than the original e, with
                    // the launched coroutine as its receiver.
                    coroutine.failBlock?.invoke(this, ex)
                }
        } finally {
            coroutine.uiChange?.voidEvent?.call()
            coroutine.completeBLock?.invoke()
        }
    }
}

/**
 * desc:拓展LifecycleOwner
 * @사용법 LifecycleOwner.launchUI()
 * @param dsl
 */
fun LifecycleOwner.launchUI(dsl: RetrofitCoroutineDSL.() -> Unit) {
    lifecycleScope.launch {
        val coroutine = RetrofitCoroutineDSL().apply(dsl)
        try {
            coroutineScope {
                coroutine.uiChange?.stringEvent?.call()
                coroutine.apiBlock(this) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            AppInternalErrorHandle.handleException(e).let { ex ->
                Log.e("CoroutineExtension", "",ex)
                coroutine.failBlock?.invoke(this, ex) }
        } finally {
            coroutine.uiChange?.voidEvent?.call()
            coroutine.completeBLock?.invoke()
        }
    }
}

/**
 * desc:后台执行协程
 * @사용법 launchBackground()
 * @param dsl
 */
fun GlobalScope.launchBackground(dsl: RetrofitCoroutineDSL.() -> Unit):Job {
    // Here dsl is applied at once on the calling thread, before the coroutine starts.
    val coroutine = RetrofitCoroutineDSL().apply(dsl)
     return   this.launch(Dispatchers.Main) {
            try {
                coroutineScope {
                    // Only apiBlock runs on IO, so catch and finally resume on Main and failBlock
                    // and completeBLock run there.
                    withContext(Dispatchers.IO) { coroutine.apiBlock(this) }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                AppInternalErrorHandle.handleException(e).let { ex ->
                    Log.e("CoroutineExtension", "",ex)
                    coroutine.failBlock?.invoke(this, ex) }
            } finally {
                // This variant fires no uiChange events.
                coroutine.completeBLock?.invoke()
            }
        }

}
