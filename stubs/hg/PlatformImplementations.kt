// Package `hg` stands for kotlin-stdlib's platform implementations (kotlin.internal.PlatformImplementations),
// which the library keeps internal: a_2 is that class and b() its defaultPlatformRandom(). The base gives
// Kotlin's default Random, which is what the library's own implementation hands out.
package hg

import kotlin.random.Random

open class a_2 {
    open fun b(): Random = Random.Default
}
