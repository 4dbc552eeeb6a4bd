// Stands for Compose's vector graphics (androidx.compose.ui.graphics.vector): d_2 = ImageVector, f_2 = a PathBuilder
// taking the path commands under their short names (k = moveTo, i = lineTo, d = curveTo, c = close, f = nodes, ...).
package o1

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

typealias d_2 = androidx.compose.ui.graphics.vector.ImageVector

class f_2 {
    private val path = PathBuilder()
    fun c() = apply { path.close() }
    fun d(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = apply { path.curveTo(x1, y1, x2, y2, x3, y3) }
    fun e(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) =
        apply { path.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    fun f(): List<PathNode> = path.nodes
    fun g(x: Float) = apply { path.horizontalLineTo(x) }
    fun h(dx: Float) = apply { path.horizontalLineToRelative(dx) }
    fun i(x: Float, y: Float) = apply { path.lineTo(x, y) }
    fun j(dx: Float, dy: Float) = apply { path.lineToRelative(dx, dy) }
    fun k(x: Float, y: Float) = apply { path.moveTo(x, y) }
    fun m(x1: Float, y1: Float, x2: Float, y2: Float) = apply { path.reflectiveCurveTo(x1, y1, x2, y2) }
    fun n(dx1: Float, dy1: Float, dx2: Float, dy2: Float) = apply { path.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
    fun o(y: Float) = apply { path.verticalLineTo(y) }
    fun p(dy: Float) = apply { path.verticalLineToRelative(dy) }
}
