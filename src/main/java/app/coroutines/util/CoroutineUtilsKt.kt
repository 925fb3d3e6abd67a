/*
 * Small helpers for coroutine launch and context switching, exception reporting, argument and
 * state checks, hash-map sizing, video frame sizes and Android context lookup. launchCoroutine and
 * withContextInternal both merge contexts and then choose a start path. The start paths use
 * createCoroutineUnintercepted and intercepted, and they pair fc.u_2.b with fc.u_2.a around direct
 * runs. handleCoroutineException prefers a context's CoroutineExceptionHandler and otherwise hands
 * the exception to ac.y_2.a.
 */
package app.coroutines.util

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.util.Size
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

fun checkArgument(expression: Boolean) {
    if (!expression) {
        throw IllegalArgumentException()
    }
}

fun checkState(expression: Boolean, errorMessageTemplate: String, vararg errorMessageArgs: Any?) {
    if (!expression) {
        throw IllegalStateException(String.format(errorMessageTemplate, *errorMessageArgs))
    }
}

/**
 * Keys are frame heights, and the widths are not all 16:9; for example, 240 gives 320x240 and 480
 * gives 720x480.
 */
fun sizeForVideoResolution(resolution: Int): Size {
    return when (resolution) {
        144 -> Size(176, 144) // 144p
        180 -> Size(320, 180) // 180p
        240 -> Size(320, 240) // 240p
        360 -> Size(640, 360) // 360p
        480 -> Size(720, 480) // 480p
        720 -> Size(1280, 720) // 720p (HD)
        1080 -> Size(1920, 1080) // 1080p (Full HD)
        1440 -> Size(2560, 1440) // 1440p (QHD)
        2160 -> Size(3840, 2160) // 2160p (4K)
        else -> Size(320, 240) // Default to 240p if resolution is unknown
    }
}

// Capacity for a hash map holding the given number of entries at a load factor of 0.75
fun expandCapacity(oldCapacity: Int): Int {
    // For example, 0 gives 1, 2 gives 3, 3 gives (int)(3 / 0.75 + 1) = 5 and 12 gives 17. A
    // negative input is returned unchanged, and 1073741824 or more gives Int.MAX_VALUE.
    var newCapacity = oldCapacity
    if (newCapacity >= 0) {
        if (newCapacity < 3) {
            newCapacity++
        } else if (newCapacity < 1073741824) {
            newCapacity = (newCapacity / 0.75f + 1.0f).toInt()
        } else {
            newCapacity = Int.MAX_VALUE
        }
    }
    return newCapacity
}

@Suppress("UNCHECKED_CAST")
fun launchCoroutine(
    receiver: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // The context argument overrides matching elements of the scope's context. If the result has
    // no interceptor, Dispatchers.Default is added, and the identity check skips that when the
    // merged context already is Dispatchers.Default.
    var newContext = receiver.coroutineContext.plus(context)
    if (newContext !== Dispatchers.Default && newContext[ContinuationInterceptor] == null) {
        newContext = newContext.plus(Dispatchers.Default)
    }
    // Only the LAZY path passes the block into the coroutine object; every other path starts the
    // block in the when below.
    val coroutine: ac.a_2<Unit> = if (start == CoroutineStart.LAZY)
        ac.d1_2(newContext, block) else
        ac.j1_2(newContext, true)

    when (start) {
        CoroutineStart.DEFAULT -> gc.a_2.a(block, coroutine, coroutine, null, 4)
        CoroutineStart.LAZY -> Unit // started later on demand
        CoroutineStart.ATOMIC -> block.createCoroutineUnintercepted(coroutine, coroutine).intercepted()
            .resumeWith(Result.success(Unit))
        CoroutineStart.UNDISPATCHED -> {
            // Run the block in the current thread until its first suspension
            val value = try {
                val jobContext = coroutine.t
                // fc.u_2.b returns a value that the finally block hands back to fc.u_2.a, so the
                // pairing holds even when the block throws.
                val oldValue = fc.u_2.b(jobContext, null)
                try {
                    (block as Function2<CoroutineScope, Continuation<Unit>, Any?>).invoke(coroutine, coroutine)
                } finally {
                    fc.u_2.a(jobContext, oldValue)
                }
            } catch (e: Throwable) {
                // A block that throws before its first suspension completes the coroutine with
                // that failure, and the coroutine is returned at once.
                coroutine.resumeWith(Result.failure(e))
                return coroutine
            }
            // A block that finished without suspending completes the coroutine with its value; a
            // suspended block completes it later on its own.
            if (value !== COROUTINE_SUSPENDED) {
                (coroutine as Continuation<Any?>).resumeWith(Result.success(value))
            }
        }
    }
    return coroutine
}

fun coroutineToString(continuation: Continuation<*>): String {
    // fc.e_2 instances supply their own text. Any other continuation gets its toString plus an
    // identity hash, or its class name if toString throws.
    if (continuation is fc.e_2) return continuation.toString()
    return try {
        "$continuation@${continuation.hexAddress}"
    } catch (_: Throwable) {
        "${continuation.javaClass.name}@${continuation.hexAddress}"
    }
}

/**
 * This is the identity hash code in hex, not a memory address.
 */
val Any.hexAddress: String
    get() = Integer.toHexString(System.identityHashCode(this))

fun CoroutineContext.handleCoroutineException(exception: Throwable) {
    // A present handler takes the exception and ends the call. If the handler itself throws a
    // different exception, that one is wrapped with the original added as suppressed. Without a
    // handler, ac.y_2.a receives the exception directly.
    try {
        get(CoroutineExceptionHandler)?.let {
            it.handleException(this, exception)
            return
        }
    } catch (e: Throwable) {
        var failure = exception
        if (e !== exception) {
            val runtimeException = RuntimeException("Exception while trying to handle coroutine exception", e)
            runtimeException.addSuppressedException(exception)
            failure = runtimeException
        }
        ac.y_2.a(this, failure)
        return
    }
    ac.y_2.a(this, exception)
}

fun Throwable.addSuppressedException(exception: Throwable) {
    // A throwable is never recorded as suppressing itself.
    if (this !== exception) {
        ob.b_2.a.a(this, exception)
    }
}

fun <T> toStateFlow(flow: dc.d_2<T>): dc.h_2<T> {
    return dc.e_2(flow, null)
}

fun assertTrue(condition: Boolean, message: String, vararg args: Any) {
    if (!condition) throw assertionFailed(message, *args)
}

fun assertionFailed(message: String, vararg args: Any): AssertionError {
    throw AssertionError("INTERNAL ASSERTION FAILED: ${message.format(*args)}")
}

fun assertionFailedWithCause(cause: Throwable, message: String, vararg args: Any): AssertionError {
    val failure = AssertionError("INTERNAL ASSERTION FAILED: ${message.format(*args)}")
    // The cause is attached before the error is thrown, so the assertion error reports it.
    failure.initCause(cause)
    throw failure
}

@OptIn(InternalCoroutinesApi::class)
fun <T> withContextInternal(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T,
    continuation: Continuation<T>
): Any? {
    // The new context's elements override those of the caller's context.
    val oldContext = continuation.context
    val newContext = oldContext.plus(context)
    // Fails fast when the job of the new context is no longer active
    val job = newContext[Job]
    if (job != null && !job.isActive) {
        throw job.getCancellationException()
    }
    // The block runs one of three ways. If nothing changed, it runs directly. If only
    // non-interceptor elements changed, it runs directly inside the fc.u_2.b and fc.u_2.a pair. If
    // the interceptor differs, it is started through gc.a_2.a, and the result comes from S().
    return if (newContext === oldContext) {
        fc.q_2(newContext, continuation).run {
            d7.i0_2.o(this, this, block)
        }
    } else if (newContext[ContinuationInterceptor] == oldContext[ContinuationInterceptor]) {
        ac.n1_2(newContext, continuation).run {
            val oldValue = fc.u_2.b(newContext, null)
            try {
                d7.i0_2.o(this, this, block)
            } finally {
                fc.u_2.a(newContext, oldValue)
            }
        }
    } else {
        ac.f0_2(newContext, continuation).apply {
            gc.a_2.a(block, this, this, null, 4)
        }.S()
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.intercepted(): Continuation<T> =
    ((this as? nb.c_2)?.intercepted() ?: this) as Continuation<T>

fun getSimpleClassName(obj: Any): String {
    return obj.javaClass.simpleName
}

/**
 * Finds the application that corresponds to the given context.
 */
fun findApplication(context: Context): Application {
    if (context is Application) {
        return context
    }

    // The code walks the chain of wrapped base contexts. A context that is neither an Application
    // nor a ContextWrapper ends the loop at once and reaches the exception.
    var baseContext: Context? = context
    while (baseContext is ContextWrapper) {
        baseContext = baseContext.baseContext
        if (baseContext is Application) {
            return baseContext
        }
    }

    throw IllegalStateException("Could not find an Application in the given context: $context")
}

@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    val block = this
    // nb.a_2 blocks build their own continuation. Any other block gets a two-step state machine
    // whose base type depends on whether the completion has an empty context.
    if (block is nb.a_2) {
        return block.create(receiver, completion)
    }
    val context = completion.context
    return if (context === EmptyCoroutineContext) {
        object : nb.g_2(completion as Continuation<Any?>) {
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? =
                when (label) {
                    0 -> {
                        // Step 0 rethrows a failed start result, then runs the block. Step 1
                        // returns the value the block resumed with, and any further call raises an
                        // error.
                        label = 1
                        result.getOrThrow()
                        (block as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, this)
                    }
                    1 -> {
                        label = 2
                        result.getOrThrow()
                    }
                    else -> error("This coroutine had already completed")
                }
        }
    } else {
        object : nb.c_2(completion as Continuation<Any?>, context) {
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? =
                when (label) {
                    0 -> {
                        label = 1
                        result.getOrThrow()
                        (block as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, this)
                    }
                    1 -> {
                        label = 2
                        result.getOrThrow()
                    }
                    else -> error("This coroutine had already completed")
                }
        }
    }
}

fun <K, V> Map<out K, V>.toSingletonMap(): Map<K, V> {
    // An empty map throws NoSuchElementException here. A map with several entries keeps only the
    // first one its iterator yields.
    val entry = this.entries.iterator().next()
    return java.util.Collections.singletonMap(entry.key, entry.value)
}
