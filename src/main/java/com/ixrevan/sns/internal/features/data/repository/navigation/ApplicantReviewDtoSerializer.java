/*
 * Converts ApplicantReviewDto to and from a kotlinx.serialization structure that has one optional,
 * nullable string element, levelName. deserialize reads elements until the decoder reports the
 * end, and serialize writes levelName only under the condition shown below. Both work against the
 * single descriptor built in the static block. Callers reach the shared INSTANCE through
 * ApplicantReviewDtoCompanion.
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

public final class ApplicantReviewDtoSerializer implements GeneratedSerializer {
    /**
     * Declared above the static block, so it is already set when it is passed to the descriptor
     * constructor.
     */
    public static final ApplicantReviewDtoSerializer INSTANCE = new ApplicantReviewDtoSerializer();
    private static final SerialDescriptor descriptor;

    @Override // kotlinx.serialization.KSerializer
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        String str = null;
        boolean z = true;
        // Records which elements were read: it stays 0 when levelName is absent and becomes 1 once
        // it is seen, and it is handed to the ApplicantReviewDto constructor together with the
        // value.
        int i = 0;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            // -1 is the decoder's end-of-structure signal; any other index except 0 is not in the
            // descriptor and fails with UnknownFieldException.
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex != 0) {
                throw new UnknownFieldException(decodeElementIndex);
            } else {
                // The current str is passed as the previous value, so a repeated levelName key is
                // decoded again and the last occurrence wins.
                str = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, str);
                i = 1;
            }
        }
        beginStructure.endStructure(descriptor2);
        return new ApplicantReviewDto(i, str);
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        ApplicantReviewDto value = (ApplicantReviewDto) obj;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        // A null levelName is left out unless beginStructure.n(descriptor2) returns true; a
        // non-null value is always written.
        if (beginStructure.n(descriptor2) || value.levelName != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, value.levelName);
        }
        beginStructure.endStructure(descriptor2);
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrevan.sns.internal.features.data.repository.navigation.ApplicantReviewDto", INSTANCE, 1);
        // true marks levelName optional, which matches deserialize accepting input without it and
        // leaving str null.
        pluginGeneratedSerialDescriptor.addElement("levelName", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public KSerializer[] childSerializers() {
        // The order must follow the element indices; the nullable wrapper matches the nullable
        // string element.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }
}
