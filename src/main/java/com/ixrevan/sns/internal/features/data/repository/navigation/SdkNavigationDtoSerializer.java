/*
 * Reads and writes SdkNavigationDto as three optional, nullable booleans: canGoBack, canGoForward
 * and canSkip, at indices 0, 1 and 2. Because each value is a Boolean rather than a primitive,
 * each one has three states: true, false, or null when the key is missing. deserialize fills the
 * values and a presence mask in one loop, and serialize omits null values under the condition
 * below. The descriptor in the static block is the single source of names and order for every
 * method here.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class SdkNavigationDtoSerializer implements GeneratedSerializer {
    public static final SdkNavigationDtoSerializer INSTANCE = new SdkNavigationDtoSerializer();
    private static final SerialDescriptor descriptor;

    @Override // kotlinx.serialization.KSerializer
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        // The local names run out of order: bool holds index 0, bool3 holds index 1 and bool2
        // holds index 2. The constructor call below passes them back in index order.
        Boolean bool = null;
        boolean z = true;
        // Presence mask built from bits 1, 2 and 4 for indices 0, 1 and 2. Input with canGoBack
        // and canSkip but no canGoForward yields 1 | 4 = 5.
        int i = 0;
        Boolean bool2 = null;
        Boolean bool3 = null;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            // -1 ends decoding; a missing key leaves its Boolean null and its bit clear, so an
            // absent flag is not the same as false.
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex == 0) {
                // The previous value is supplied, so a repeated key is decoded again and the later
                // value replaces the earlier one.
                bool = (Boolean) beginStructure.decodeNullableSerializableElement(descriptor2, 0, BooleanSerializer.INSTANCE, bool);
                i |= 1;
            } else if (decodeElementIndex == 1) {
                bool3 = (Boolean) beginStructure.decodeNullableSerializableElement(descriptor2, 1, BooleanSerializer.INSTANCE, bool3);
                i |= 2;
            } else if (decodeElementIndex == 2) {
                bool2 = (Boolean) beginStructure.decodeNullableSerializableElement(descriptor2, 2, BooleanSerializer.INSTANCE, bool2);
                i |= 4;
            } else {
                // Any index past 2 is not described and raises UnknownFieldException.
                throw new UnknownFieldException(decodeElementIndex);
            }
        }
        beginStructure.endStructure(descriptor2);
        // The arguments follow descriptor order: mask, then canGoBack, canGoForward and canSkip.
        return new SdkNavigationDto(i, bool, bool3, bool2);
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        SdkNavigationDto value = (SdkNavigationDto) obj;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        // A flag is written when it is non-null or beginStructure.n(descriptor2) returns true.
        // When n returns false, a value with only canGoBack = true produces one element.
        if (beginStructure.n(descriptor2) || value.canGoBack != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 0, BooleanSerializer.INSTANCE, value.canGoBack);
        }
        if (beginStructure.n(descriptor2) || value.canGoForward != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 1, BooleanSerializer.INSTANCE, value.canGoForward);
        }
        if (beginStructure.n(descriptor2) || value.canSkip != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 2, BooleanSerializer.INSTANCE, value.canSkip);
        }
        beginStructure.endStructure(descriptor2);
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrevan.sns.internal.features.data.repository.navigation.SdkNavigationDto", INSTANCE, 3);
        // All three elements are optional, which is consistent with deserialize defaulting missing
        // keys to null.
        pluginGeneratedSerialDescriptor.addElement("canGoBack", true);
        pluginGeneratedSerialDescriptor.addElement("canGoForward", true);
        pluginGeneratedSerialDescriptor.addElement("canSkip", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public KSerializer[] childSerializers() {
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        // One nullable boolean serializer per element, in the same order as the descriptor.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(booleanSerializer), BuiltinSerializersKt.getNullable(booleanSerializer), BuiltinSerializersKt.getNullable(booleanSerializer)};
    }
}
