// Stands for kotlinx-datetime's serializers (kotlinx.datetime.serializers): b_2 = InstantIso8601Serializer.
package jn

typealias b_2 = kotlinx.datetime.serializers.InstantIso8601Serializer
