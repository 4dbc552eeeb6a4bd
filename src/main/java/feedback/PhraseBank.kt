/*
 * Picks a random reply phrase from a pool that grows with the number of phrases already handed
 * out. nextPhrase asks buildPhrases for the current pool, draws one entry uniformly and only then
 * bumps the shared pickCount, so each call's tier depends on the picks made before it. The counter
 * lives in the singleton for the whole process, and nothing in this object resets it.
 */
package feedback

import kotlin.random.Random

object PhraseBank {
    /**
     * Counts completed picks. Thresholds compare strictly, so calls 1–6 (pickCount 0..5) see only
     * basic phrases, and the 7th call (pickCount 6) is the first to see medium ones.
     */
    private var pickCount = 0

    /** Базовые фразы (используются всегда) */
    private val basicPhrases = listOf(
        "Я все сбросил!",
        "Хорошо, начнем с чистого листа..",
        "Сброс произведен успешно",
        "Правильно! Зачем это старье, мы за все новое!",
        "Я все сделаль!",
        "Я все сделать правильно!",
        "Начальник, все готово!",
        "Слушаюсь и повинуюсь!",
        "да-да-да-да-да-да-да!",
        "Ехууу"
    )

    /** Расширенные фразы (добавляются, когда выбрано больше 5 фраз) */
    private val mediumPhrases = listOf(
        "Ты сегодня прекрасен(на), для тебя сбросил снова!",
        "Ты точно знаешь чего хочешь - пойдем сначала!",
        "Тут должна быть шутка, но я все забыл, поэтому молча сбросил :(",
        "Опять двадцать пять - сбросил!",
        "Этот сброс будет сниться в лучших моих снах!",
        "Тыкай в меня больше! Мне это нравится)",
        "Много работки подкинули? Я быстренько сбросил, чтобы ты успель попить чайку :)",
        "Опять работа?!",
        "Угу.",
        "Да господин(жа).",
        "Хорошо.",
        "Мне неведом страх",
        "Будет исполнено",
        "Почту за честь",
        "Как прикажите",
        "Хаос сброшен!"
    )

    /** Расширенные фразы (добавляются, когда выбрано больше 15 фраз) */
    private val advancedPhrases = listOf(
        "Неугомонный(ая) сегодня! Но я такой же, так что сбросил!",
        "Ты ж моя прелесть, подкидываешь работу! Но меня это не сломает, я люблю работать!!! Я сбросил",
        "Добро, добро. Боги зрят благосклонно, мир очищается от скверны",
        "Проси больше - получишь что хочешь! но я только сброшу. Это максимум!",
        "Это полный регресс!",
        "Все фигня давай по новой!"
    )

    /** Расширенные фразы (добавляются, когда выбрано больше 25 фраз) */
    private val extraPhrases = listOf(
        "Пора на отдых, ты уже достиг пика!",
        "Ты шо, в меня еще столько не тыкали раз!",
        "Еще раз тыкнешь и \$@#@\$@#\$\$ !!! Конечно покорно еще раз сброшу!",
        "Андроидеры передают привет!"
    )

    /** Собираем фразы по количеству уже выбранных фраз */
    private fun buildPhrases(): List<String> = when {
        // Branches are checked from the highest threshold down, so the first match wins. Pool
        // sizes are 36 here, 32 for >15, 26 for >5 and 10 otherwise.
        pickCount > 25 -> {
            val all = mutableListOf<String>()
            all.addAll(basicPhrases)
            all.addAll(mediumPhrases)
            all.addAll(advancedPhrases)
            all.addAll(extraPhrases)
            all
        }
        pickCount > 15 -> {
            val all = mutableListOf<String>()
            all.addAll(basicPhrases)
            all.addAll(mediumPhrases)
            all.addAll(advancedPhrases)
            all
        }
        // Each tier builds a fresh list, while the else branch returns basicPhrases itself without
        // copying.
        pickCount > 5 -> {
            val all = mutableListOf<String>()
            all.addAll(basicPhrases)
            all.addAll(mediumPhrases)
            all
        }
        else -> basicPhrases
    }

    /** Возвращает случайную фразу из доступных и увеличивает счётчик */
    fun nextPhrase(): String {
        val phrases = buildPhrases()
        // The upper bound is exclusive, so the index runs from 0 to size-1. The pool is never
        // empty because basicPhrases is always included.
        val next = phrases[Random.nextInt(0, phrases.size)]
        // Incrementing after the draw means the call that sees pickCount 5 still uses the basic
        // pool.
        pickCount++
        return next
    }
}
