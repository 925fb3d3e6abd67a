/*
 * Collects small helpers for coroutine scopes, cancellation and resumption, argument and null
 * checks, list shortcuts, a shared Firestore instance, and bounded numeric system properties. Most
 * helpers stand alone. The property readers form a chain: getIntProperty and getLongProperty
 * delegate to parseSystemLongProperty, which reads through getSystemProperty. getFirestore uses
 * requireNonNullWithMessage to fail fast when its component is absent.
 */
@file:JvmName("CoroutineUtilsKt")

package app.coroutines

import ac.c1_2
import ac.w0_2
import ac.z0_2
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Collections
import java.util.concurrent.CancellationException

// Wraps the context in a scope, adding a new job when the context has none.
fun createScope(context: lb.f_2): ac.z_2 = (fc.d_2((if (((context as ac.x_2).get(w0_2.b_2.s) == null)) {
  val left = context
  val right = z0_2(null)
  left.plus(right)
} else {
  context
})))
/**
 * An empty vararg gives a fresh empty list; otherwise the elements go through kb.b_2 with true
 * before being copied into the ArrayList.
 */
fun <T> arrayListOf(vararg elements: T): ArrayList<T> = (if ((elements.size == 0)) {
  ArrayList()
} else {
  ArrayList(kb.b_2(elements, true))
})
fun cancelScope(
  expression: ac.z_2,
  reason: CancellationException?,
  flags: Int
) {
  // A scope whose context lacks the job key cannot be cancelled, so error() throws
  // IllegalStateException naming the scope; flags is not read.
  val job: w0_2 = expression.e().get(w0_2.b_2.s)
    ?: error("Scope cannot be cancelled because it does not have a job: " + expression)
  job.V(reason)
}
fun checkArgument(
  expression: Boolean,
  errorMessageTemplate: String,
  vararg errorMessageArgs: Any?
) {
  if (!expression) {
    // The message is formatted only on failure, so passing arguments costs nothing when the check
    // holds.
    throw IllegalArgumentException(
        String.format(
            errorMessageTemplate,
            *errorMessageArgs
        )
    )
  }
}
fun <T> requireSet(
  expression: T?,
  clazz: Class<T>
) {
  if (expression == null) {
    throw IllegalStateException((clazz.canonicalName + " must be set"))
  }
}
/**
 * Returns the same reference when non-null; otherwise the message is turned into a string, so a
 * null message gives "null".
 */
fun <T : Any> requireNonNullWithMessage(
  expression: T?,
  message: Any?
): T {
  if (expression != null) {
    return expression
  } else {
    throw NullPointerException(("$message"))
  }
}
fun coerceIn(
  expression: Int,
  minimumValue: Int,
  maximumValue: Int
): Int {
  // An inverted range is rejected before any comparison; for example, coerceIn(5, 10, 0) throws.
  if ((minimumValue > maximumValue)) {
    throw IllegalArgumentException((((("Cannot coerce value to an empty range: maximum " + maximumValue) + " is less than minimum ") + minimumValue) + "."))
  }
  // For example, coerceIn(15, 0, 10) returns 10, coerceIn(-3, 0, 10) returns 0, and coerceIn(7, 0,
  // 10) returns 7.
  return if ((expression < minimumValue)) {
    minimumValue
  } else {
    if ((expression > maximumValue)) {
      maximumValue
    } else {
      expression
    }
  }
}
fun <T> unwrapComponent(
  expression: Any,
  clazz: Class<T>
): T {
  return if ((expression is wa.a_2)) {
    clazz.cast(expression)
  } else {
    // A wa.a_2 is tested first. A wa.b_2 is unwrapped through e() recursively until a wa.a_2
    // appears; anything else throws.
    if ((expression is wa.b_2)) {
      unwrapComponent(expression.e(), clazz)
    } else {
      throw IllegalStateException(String.format("Given component holder %s does not implement %s or %s", expression.javaClass, wa.a_2::class.java, wa.b_2::class.java))
    }
  }
}
fun getFirestore(
  identifier: a9.a_2
): FirebaseFirestore {
  val app = n6.d_2.c()
  // app.a() runs before the component is read from app.d.
  app.a()
  val component = app.d.a(com.google.firebase.firestore.e_2::class.java)
  requireNonNullWithMessage(component, "Firestore component is not present.")
  // Instances are cached per database id; "(default)" is the default database.
  return synchronized(component) {
    var firestore = component.a.get("(default)")
    if (firestore == null) {
      firestore = FirebaseFirestore.b(component.c, component.b, component.d, component.e, "(default)", component, component.f)
      component.a.put("(default)", firestore)
    }
    firestore
  }
}
/**
 * An empty list gives -1.
 */
fun <T> lastIndex(expression: List<T>): Int = expression.size - 1
/**
 * True exactly for 1 and 2, false for every other value.
 */
fun isPendingState(expression: Int): Boolean = ((expression == 1) || (expression == 2))
fun <T> singletonList(element: T): List<T> = Collections.singletonList(element)
fun <T> List<T>.optimizeReadOnlyList(): List<T> {
  return if (this.size == 0) {
    // Empty lists map to the shared kb.k_2.s, one-element lists to an immutable singleton, and
    // longer lists are returned as they are.
    kb.k_2.s as List<T>
  } else {
    if ((this.size == 1)) {
      singletonList(this[0])
    } else {
      this
    }
  }
}
// Resumes the delegate with the task's result; in undispatched mode the
// continuation's thread context is set up around the resume and restored after it.
fun <T> dispatchResume(
  expression: ac.g0_2<in T>,
  delegate: lb.d_2<in T>,
  undispatched: Boolean
) {
  val `protected`: Any? = expression.j()
  val exception: Throwable? = expression.e(`protected`)
  // A non-null exception is passed to m6.b_2.d to build the result; otherwise the result comes
  // from expression.h on the same state read once by j().
  val result: Any? = if ((exception != null)) {
    m6.b_2.d(exception)
  } else {
    expression.h(`protected`)
  }

  if (undispatched) {
    val continuation = delegate as fc.e_2<T>
    val inner = continuation.w
    val countOrElement = continuation.y
    val context = inner.context
    val oldValue = fc.u_2.b(context, countOrElement)
    // fc.u_2.b returns the previous thread-context value; only when it differs from fc.u_2.a_5 is
    // ac.v_2.a asked for a completion object.
    val undispatchedCompletion = if (oldValue !== fc.u_2.a_5) {
      ac.v_2.a(inner, context, oldValue)
    } else {
      null
    }
    try {
      continuation.w.resumeWith(result)
    } finally {
      // The old value is restored in finally, even if resumeWith throws, unless a completion
      // exists and its S() returns false.
      if (undispatchedCompletion == null || undispatchedCompletion.S()) {
        fc.u_2.a(context, oldValue)
      }
    }
  } else {
    delegate.resumeWith(result)
  }
}
fun <T, R> runUndispatched(
  expression: fc.q_2<T>,
  receiver: R,
  block: rb.p_2<in R, in lb.d_2<T>, Any?>
): Any? {
  var result: Any?
  try {
    result = (block as rb.p_2<R, lb.d_2<T>, Any?>).invoke(receiver, expression)
  } catch (e: Throwable) {
    // A throwing block is not rethrown here; it is wrapped in ac.s_2 and handled like any other
    // result by C below.
    result = (ac.s_2(e, false, 2))
  }

  var outcome: Any? = mb.a_2.COROUTINE_SUSPENDED
  // A suspended block returns COROUTINE_SUSPENDED directly. Otherwise C turns the result into a
  // state: c1_2.b also yields COROUTINE_SUSPENDED, an ac.s_2 rethrows its stored throwable, and
  // anything else is unwrapped through c1_2.a.
  if ((result !== outcome)) {
    val state = expression.C(result)
    if ((state !== c1_2.b)) {
      if ((state is ac.s_2)) {
        throw state.a
      } else {
        outcome = c1_2.a(state)
      }
    }
  }
  return outcome
}
/**
 * Reads the system property [name] as a decimal long with an optional leading sign.
 * Returns [defaultValue] when the property is not set and fails with [IllegalStateException]
 * when the value cannot be parsed or lies outside [minValue]..[maxValue].
 */
fun parseSystemLongProperty(
  name: String,
  defaultValue: Long,
  minValue: Long,
  maxValue: Long
): Long {
  val value = getSystemProperty(name)
  if ((value != null)) {
    i9.t_2.b(10)
    val radix = 10
    val length = value.length
    val res: Long? = run parse@{
      if ((length == 0)) {
        return@parse null
      }
      val start: Int
      val isNegative: Boolean
      // Digits are built up as a negative number so the check below can compare against limit; a
      // leading '-' lowers limit to Long.MIN_VALUE.
      var limit = -9223372036854775807L
      val firstChar = value[0]
      if ((firstChar < '0')) {
        // A lone sign with no digits, or any other leading character below '0', fails the parse.
        if ((length == 1)) {
          return@parse null
        }
        start = 1
        when (firstChar) {
          '-'  -> {
            isNegative = true
            limit = Long.MIN_VALUE
          }
          '+'  -> isNegative = false
          else -> return@parse null
        }
      } else {
        start = 0
        isNegative = false
      }
      val limitForMaxRadix = -256204778801521550L
      var limitBeforeMul = limitForMaxRadix
      var result = 0L
      var i = start
      while ((i < length)) {
        val digit = Character.digit(value[i].code, radix)
        if ((digit < 0)) {
          return@parse null
        }
        // The cheaper threshold is tried first; once result falls below it, it is replaced by
        // limit / radix and checked again, and a second drop below fails.
        if ((result < limitBeforeMul)) {
          if ((limitBeforeMul == limitForMaxRadix)) {
            limitBeforeMul = (limit / radix)

            if ((result < limitBeforeMul)) {
              return@parse null
            }

          } else {
            return@parse null
          }
        }
        result = (result * radix)

        // Overflow is caught before subtracting the digit. For example, "-42" builds 0 → -4 → -42
        // and is returned as is, while "+42" builds the same value and is negated to 42.
        if ((result < (limit + digit))) {
          return@parse null
        }

        result = (result - digit)
        i++
      }
      if (isNegative) {
        result
      } else {
        -result
      }
    }

    // Empty, sign-only, non-digit or overflowing text ends here with IllegalStateException.
    if ((res == null)) {
      error((("System property '" + name) + "' has unrecognized value '") + (value + "'"))
    }

    val l = res
    if ((((minValue > l) || (l > maxValue)))) {
      error((((((((("System property '" + name) + "' should be in range ") + minValue) + "..") + maxValue) + ", but is '") + l) + "'"))
    }

    return l
  } else {
    return defaultValue
  }
}

fun getSystemProperty(name: String): String? {
  return try {
    System.getProperty(name)
  } catch (e: SecurityException) {
    null
  }

}
fun getIntProperty(name: String, defaultValue: Int, minValue: Int=1, maxValue: Int=Int.MAX_VALUE): Int {
  // The range check uses Int bounds, so the long result always fits and toInt() never truncates.
  return parseSystemLongProperty(name, defaultValue.toLong(), minValue.toLong(), maxValue.toLong()).toInt()
}
fun getLongProperty(name: String, defaultValue: Long, minValue: Long=1L, maxValue: Long=Long.MAX_VALUE): Long {
  return parseSystemLongProperty(name, defaultValue, minValue, maxValue)
}
fun throwIndexOverflow() {
  throw ArithmeticException("Index overflow has happened.")
}
