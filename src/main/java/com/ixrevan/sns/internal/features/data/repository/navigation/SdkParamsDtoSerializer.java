/*
 * Reads and writes SdkParamsDto as four optional, nullable elements: two maps,
 * documentsByCountries and tinCountryInfo, then an EKycConfigDto and a Boolean, passiveLiveness.
 * The two map serializers come from SdkParamsDto.lazySerializers at slots 0 and 1. deserialize,
 * serialize and childSerializers each read from that array, so the serializers are created on
 * first use and shared. The EKycConfigDto element is handled by EKycConfigDtoSerializer.INSTANCE.
 * The descriptor from the static block fixes the names and order that all of these methods index
 * by.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

import com.ixrevan.sns.internal.features.data.model.common.remote.EKycConfigDto;
import com.ixrevan.sns.internal.features.data.model.common.remote.EKycConfigDtoSerializer;

import java.util.Map;

import kotlin.Lazy;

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

public final class SdkParamsDtoSerializer implements GeneratedSerializer {
    public static final SdkParamsDtoSerializer INSTANCE = new SdkParamsDtoSerializer();
    private static final SerialDescriptor descriptor;

    @Override // kotlinx.serialization.KSerializer
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        // Slots 0 and 1 hold the map serializers for elements 0 and 1; getValue() creates each one
        // on first access and returns the same object afterwards.
        Lazy[] lazyArr = SdkParamsDto.lazySerializers;
        boolean z = true;
        // Presence mask with bits 1, 2, 4 and 8 for indices 0 to 3. Input containing
        // documentsByCountries and passiveLiveness only ends with 1 | 8 = 9.
        int i = 0;
        Map map = null;
        Map map2 = null;
        EKycConfigDto eKycConfigDto = null;
        Boolean bool = null;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            // -1 ends decoding; any absent element stays null with its bit clear.
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex == 0) {
                // The current map is passed as the previous value, so a repeated
                // documentsByCountries key is decoded again with the earlier map available to the
                // element serializer.
                map = (Map) beginStructure.decodeNullableSerializableElement(descriptor2, 0, (KSerializer) lazyArr[0].getValue(), map);
                i |= 1;
            } else if (decodeElementIndex == 1) {
                map2 = (Map) beginStructure.decodeNullableSerializableElement(descriptor2, 1, (KSerializer) lazyArr[1].getValue(), map2);
                i |= 2;
            } else if (decodeElementIndex == 2) {
                // The nested config is decoded by its own serializer, which reads its own
                // structure inside this one.
                eKycConfigDto = (EKycConfigDto) beginStructure.decodeNullableSerializableElement(descriptor2, 2, EKycConfigDtoSerializer.INSTANCE, eKycConfigDto);
                i |= 4;
            } else if (decodeElementIndex == 3) {
                bool = (Boolean) beginStructure.decodeNullableSerializableElement(descriptor2, 3, BooleanSerializer.INSTANCE, bool);
                i |= 8;
            } else {
                // Indices above 3 are outside the descriptor and raise UnknownFieldException.
                throw new UnknownFieldException(decodeElementIndex);
            }
        }
        beginStructure.endStructure(descriptor2);
        return new SdkParamsDto(i, map, map2, eKycConfigDto, bool);
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        SdkParamsDto value = (SdkParamsDto) obj;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        Lazy[] lazyArr = SdkParamsDto.lazySerializers;
        // Each element is emitted when its value is non-null or beginStructure.n(descriptor2)
        // returns true. When n returns false, a value with only eKycConfig set writes one element.
        if (beginStructure.n(descriptor2) || value.documentsByCountries != null) {
            // This must be the same lazy slot that deserialize uses for index 0, so that writing
            // and reading agree on the map format.
            beginStructure.encodeNullableSerializableElement(descriptor2, 0, (KSerializer) lazyArr[0].getValue(), value.documentsByCountries);
        }
        if (beginStructure.n(descriptor2) || value.tinCountryInfo != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 1, (KSerializer) lazyArr[1].getValue(), value.tinCountryInfo);
        }
        if (beginStructure.n(descriptor2) || value.eKycConfig != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 2, EKycConfigDtoSerializer.INSTANCE, value.eKycConfig);
        }
        if (beginStructure.n(descriptor2) || value.passiveLiveness != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 3, BooleanSerializer.INSTANCE, value.passiveLiveness);
        }
        beginStructure.endStructure(descriptor2);
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrevan.sns.internal.features.data.repository.navigation.SdkParamsDto", INSTANCE, 4);
        // All four elements are optional, which matches the null starting values in deserialize.
        pluginGeneratedSerialDescriptor.addElement("documentsByCountries", true);
        pluginGeneratedSerialDescriptor.addElement("tinCountryInfo", true);
        pluginGeneratedSerialDescriptor.addElement("eKycConfig", true);
        pluginGeneratedSerialDescriptor.addElement("passiveLiveness", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public KSerializer[] childSerializers() {
        Lazy[] lazyArr = SdkParamsDto.lazySerializers;
        // The entries are in index order. The map serializers are taken from the same lazy slots
        // and wrapped as nullable, like the config and Boolean serializers.
        return new KSerializer[]{BuiltinSerializersKt.getNullable((KSerializer) lazyArr[0].getValue()), BuiltinSerializersKt.getNullable((KSerializer) lazyArr[1].getValue()), BuiltinSerializersKt.getNullable(EKycConfigDtoSerializer.INSTANCE), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
    }
}
