package ancillary4

import aggregate.ValueObject
import java.io.Serializable
import ru.zenvinex.core.main.model.Price

/**
 * Предложение сервиса
 *
 * @property id идентификатор
 * @property token токен
 * @property price цена
 * @property group тип продукта
 * @property subgroup категория продукта
 */
sealed class ProductOffer protected constructor(
    val id: OfferId,
    val token: Token,
    val price: Price,
    val group: ProductType,
    val subgroup: ProductSubgroup,
) : ValueObject, Serializable {

    // subgroup as CharSequence: a String here would share the JVM signature of the primary constructor.
    protected constructor(id: OfferId, token: String, price: Price, group: ProductType, subgroup: CharSequence) :
        this(id, Token(token), price, group, ProductSubgroup(subgroup.toString()))

    /**
     * Фабрика идентификаторов
     */
    protected companion object {
        /**
         * Создание идентификатора по токену
         *
         * @param token токен предложения
         */
        fun createId(token: Token): OfferId {
            // Every offer built through this factory gets a TokenOfferId, so two offers with the
            // same token get equal ids.
            return TokenOfferId(token)
        }

        fun of(token: String): OfferId = createId(Token(token))

        private class TokenOfferId(value: Token) : OfferId(value)
    }

    /**
     * Идентификатор предложения сервиса
     *
     * @property token токен
     */
    open class OfferId(
        private val token: Token,
    ) : ValueObject, Serializable {
        // CharSequence: a String here would share the JVM signature of the Token constructor.
        constructor(token: CharSequence) : this(Token(token.toString()))

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Exact class match: a plain OfferId and a TokenOfferId with the same token are not equal.
            if (javaClass != other?.javaClass) return false

            other as OfferId

            if (token != other.token) return false

            return true
        }

        override fun hashCode(): Int {
            return token.hashCode()
        }

        override fun toString(): String {
            return "Id(token=$token)"
        }
    }

    /**
     * Токен предложения
     */
    @JvmInline
    value class Token(
        val value: String,
    ) : ValueObject, Serializable

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ProductOffer

        // Only the id, hence the token, decides equality; price, group and subgroup are ignored,
        // and offers of different subclasses never match.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "ProductOffer(id=$id, group=$group, subgroup=$subgroup)"
    }
}
