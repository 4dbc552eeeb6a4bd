/*
 * Two static resource lookups by id: a returns a ColorStateList through ContextCompat, while b
 * loads a Drawable through the AppCompat ResourceManagerInternal singleton, a restricted API whose
 * lint warning the class annotation suppresses.
 */
package j;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;

@SuppressLint("RestrictedAPI")
public final class a_2 {

    public static ColorStateList a(@NonNull Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    public static Drawable b(@NonNull Context context, int drawableId) {
        return ResourceManagerInternal.get().getDrawable(context, drawableId);
    }
}
