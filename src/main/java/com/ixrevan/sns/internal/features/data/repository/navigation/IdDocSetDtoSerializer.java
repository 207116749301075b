/*
 * Reads and writes IdDocSetDto as a structure of three optional, nullable strings: videoRequired,
 * questionnaireDefId and captureMode, at indices 0, 1 and 2. The static block fixes their names,
 * order and optionality in one descriptor. deserialize, serialize and childSerializers all index
 * into that descriptor, so a new element has to be added in all four places under the same index.
 * SdkStepDtoSerializer uses INSTANCE for its nested idDocSet element.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class IdDocSetDtoSerializer implements GeneratedSerializer {
    public static final IdDocSetDtoSerializer INSTANCE = new IdDocSetDtoSerializer();
    private static final SerialDescriptor descriptor;

    @Override // kotlinx.serialization.KSerializer
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        String str = null;
        Object obj = null;
        Object obj2 = null;
        boolean z = true;
        // Presence mask: element 0 sets bit 1, element 1 sets bit 2 and element 2 sets bit 4.
        // Input holding only captureMode ends with i = 4, and input holding all three ends with 7.
        int i = 0;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            // -1 ends the loop; keys missing from the input leave their variable null and their
            // bit clear.
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex == 0) {
                // The previous value is passed in, so a repeated key is decoded again, the later
                // value wins and the bit stays set.
                str = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, str);
                i |= 1;
            } else if (decodeElementIndex == 1) {
                // obj and obj2 are held as Object and cast to String only when the DTO is built.
                obj = beginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, obj);
                i |= 2;
            } else if (decodeElementIndex == 2) {
                obj2 = beginStructure.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, obj2);
                i |= 4;
            } else {
                // Indices outside 0..2 are not in the descriptor, so they fail here instead of
                // being dropped.
                throw new UnknownFieldException(decodeElementIndex);
            }
        }
        beginStructure.endStructure(descriptor2);
        return new IdDocSetDto(i, str, (String) obj, (String) obj2);
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        IdDocSetDto value = (IdDocSetDto) obj;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        // Each element is written when its value is non-null or beginStructure.n(descriptor2)
        // returns true. Otherwise the key is left out, so when n returns false and only
        // captureMode is set, a single element is written.
        if (beginStructure.n(descriptor2) || value.videoRequired != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, value.videoRequired);
        }
        if (beginStructure.n(descriptor2) || value.questionnaireDefId != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, value.questionnaireDefId);
        }
        if (beginStructure.n(descriptor2) || value.captureMode != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, value.captureMode);
        }
        beginStructure.endStructure(descriptor2);
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        // The serial name places IdDocSetDto under SdkStepDto. The three true flags mark every
        // element optional, which matches the null starting values in deserialize.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrevan.sns.internal.features.data.repository.navigation.SdkStepDto.IdDocSetDto", INSTANCE, 3);
        pluginGeneratedSerialDescriptor.addElement("videoRequired", true);
        pluginGeneratedSerialDescriptor.addElement("questionnaireDefId", true);
        pluginGeneratedSerialDescriptor.addElement("captureMode", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // One nullable string serializer per element, in index order.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
    }
}
