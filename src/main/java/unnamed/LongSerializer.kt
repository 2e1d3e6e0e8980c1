/*
 * Serializes a Long by handing it straight to the encoder's and decoder's own long primitives.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LongSerializer : KSerializer<Long> {
    /**
     * Reusing the built-in descriptor makes formats treat values as plain Long fields.
     */
    override val descriptor: SerialDescriptor =
        Long.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Long) =
        encoder.encodeLong(value)

    override fun deserialize(decoder: Decoder): Long =
        decoder.decodeLong()
}
