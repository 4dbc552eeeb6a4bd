/*
 * Reflection helpers that look up, call and assign members while swallowing access and invocation
 * failures instead of throwing.
 */
package app.inflate

import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

private const val TAG = "ReflectionUtils"

/**
 * Searches only public methods, inherited ones included, and matches by name alone, so among
 * overloads whichever comes first in the returned array wins; null when none match.
 */
fun Class<*>.findMethod(methodName: String): Method? {
    for (method in methods) {
        if (method.name == methodName) {
            method.isAccessible = true
            return method
        }
    }

    return null
}

/**
 * Does nothing on a null method, discards any return value, and turns access or target exceptions
 * into a silent return.
 */
fun Method?.invokeMethod(target: Any, vararg args: Any) {
    if (null == this) {
        return
    }

    try {
        this.invoke(target, *args)
    } catch (e: IllegalAccessException) {
        return
    } catch (e: InvocationTargetException) {
        return
    }
}

fun Field.setFieldValue(obj: Any, value: Any) {
    try {
        set(obj, value)
    } catch (e: IllegalAccessException) {
        return
    }
}
