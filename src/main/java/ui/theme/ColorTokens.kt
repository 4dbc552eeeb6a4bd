/*
 * Gives each colour role a value from an l_2 call, and other tokens reach these roles through c_2.
 * Several roles use the same l_2 call, for example OnSurface and SurfaceVariant both use G().
 * Editing one call therefore changes every role built from it.
 */
package ui.theme

import ui.theme.l_2

object ColorTokens {
    val Primary = l_2.p()
    val OnPrimary = l_2.c()
    val PrimaryContainer = l_2.d()
    val OnPrimaryContainer = l_2.m()
    val Secondary = l_2.y()
    val OnSecondary = l_2.h()
    val SecondaryContainer = l_2.f()
    val OnSecondaryContainer = l_2.b()
    val Tertiary = l_2.a()
    val OnTertiary = l_2.v()
    val TertiaryContainer = l_2.u()
    val OnTertiaryContainer = l_2.u()
    val Error = l_2.w()
    val OnError = l_2.B()
    val ErrorContainer = l_2.A()
    val OnErrorContainer = l_2.A()
    val SurfaceDim = l_2.C()
    val Background = l_2.f()
    val OnBackground = l_2.q()
    val Surface = l_2.H()
    val OnSurface = l_2.G()
    val SurfaceVariant = l_2.G()
    val OnSurfaceVariant = l_2.I()
    val Outline = l_2.r()
    val OutlineVariant = l_2.s()
    val InverseSurface = l_2.x()
    val InverseOnSurface = l_2.z()
    val InversePrimary = l_2.z()
    val Scrim = l_2.y()
    val SurfaceBright = l_2.e()
    val SurfaceContainerLowest = l_2.D()
    val SurfaceContainerLow = l_2.F()
    val SurfaceContainer = l_2.F()
    val SurfaceContainerHigh = l_2.E()
    val SurfaceContainerHighest = l_2.p()
    val Shadow = l_2.o()
    val Disabled = l_2.l()
    val DisabledContainer = l_2.k()
    val OnDisabled = l_2.j()
    val OnDisabledContainer = l_2.n()
    val Hover = l_2.g()
    val Focus = l_2.i()
    /**
     * Reads InverseSurface, which is declared earlier and so is already set when this line runs
     * during object initialisation.
     */
    val InverseSurfaceVariant = InverseSurface
    val Pressed = l_2.t()
    val Focused = l_2.J()
    val OnFocused = l_2.L()
    val OnPressed = l_2.L()
    val OnDragged = l_2.K()
}
