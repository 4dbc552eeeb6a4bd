/*
 * Builds a view by reflection from a class name, trying the two standard view constructor shapes
 * in turn and returning null for the usual reflective failures.
 */
package app.inflate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ui.inflate.FallbackViewCreator
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

class ViewInflater : FallbackViewCreator {
    companion object {
        /**
         * Argument types for the one-argument view constructor, used only when the two-argument
         * form is absent.
         */
        private val contextSignature =
            arrayOf<Class<*>>(Context::class.java)
        private val contextAttrsSignature =
            arrayOf<Class<*>>(
                Context::class.java,
                AttributeSet::class.java
            )
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet?
    ): View? {
        try {
            // The name must be a fully qualified class name; a class that is not a View makes
            // asSubclass throw ClassCastException, which the handler below rethrows.
            val clazz = Class.forName(name).asSubclass(View::class.java)

            var constructor: Constructor<out View>
            var args: Array<Any?>

            // Prefers the (Context, AttributeSet) constructor; if the (Context) one is also
            // missing, that second NoSuchMethodException escapes to the outer handler and the
            // result is null.
            try {
                constructor = clazz.getConstructor(*contextAttrsSignature)
                args = arrayOf<Any?>(context, attrs)
            } catch (ne: NoSuchMethodException) {
                constructor = clazz.getConstructor(*contextSignature)
                args = arrayOf(context)
            }

            constructor.isAccessible = true
            return constructor.newInstance(*args)
        } catch (e: Exception) {
            // The five listed reflective exceptions are printed and fall through to null;
            // InvocationTargetException wraps anything thrown inside the view constructor, and
            // every other exception is rethrown.
            if (e is ClassNotFoundException) {
                e.printStackTrace()
            } else if (e is NoSuchMethodException) {
                e.printStackTrace()
            } else if (e is IllegalAccessException) {
                e.printStackTrace()
            } else if (e is InstantiationException) {
                e.printStackTrace()
            } else if (e is InvocationTargetException) {
                e.printStackTrace()
            } else {
                throw e
            }
        }
        return null
    }
}
