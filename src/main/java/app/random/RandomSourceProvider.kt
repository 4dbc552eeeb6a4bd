package app.random

import kotlin.random.Random

/**
 * На API 34 и выше, а также если версию SDK определить не удалось,
 * возвращает [ThreadLocalRandomImpl], иначе — источник базового класса.
 */
open class RandomSourceProvider : hg.a_2() {

  override fun b(): Random {
    // An unknown SDK version counts as new, so it also takes the first branch.
    return if (isSdkNullOrAtLeast(34)) {
      ThreadLocalRandomImpl()
    } else {
      super.b()
    }
  }

  private fun isSdkNullOrAtLeast(version: Int): Boolean {
    val sdkInt = SdkVersion.sdkInt
    return sdkInt == null || sdkInt >= version
  }

  private object SdkVersion {
    // Уровень API, прочитанный через рефлексию; null вне Android или при ошибке
    @JvmField
    val sdkInt: Int? = try {
      // as? yields null if the field is not an Int; catching Throwable covers a missing class.
      Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
    } catch (e: Throwable) {
      null
    }?.takeIf { it > 0 }
  }

}
