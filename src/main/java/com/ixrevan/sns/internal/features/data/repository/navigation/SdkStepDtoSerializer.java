/*
 * Reads and writes SdkStepDto as four elements. stepType is a required, non-null string;
 * idDocSetType is an optional string; restriction is an optional RestrictionDto; and idDocSet is
 * an optional nested IdDocSetDto. The nested types are delegated to
 * RestrictionDtoSerializer.INSTANCE and IdDocSetDtoSerializer.INSTANCE, which read and write their
 * own inner structures. Both directions use the descriptor from the static block, where only
 * stepType is marked non-optional.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

import com.ixrevan.sns.internal.features.data.model.common.remote.response.RestrictionDtoSerializer;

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

public final class SdkStepDtoSerializer implements GeneratedSerializer {
    public static final SdkStepDtoSerializer INSTANCE = new SdkStepDtoSerializer();
    private static final SerialDescriptor descriptor;

    @Override // kotlinx.serialization.KSerializer
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        String str = null;
        boolean z = true;
        // Presence mask with bits 1, 2, 4 and 8 for indices 0 to 3. A step carrying stepType and
        // idDocSet yields 1 | 8 = 9. If stepType is missing, bit 1 stays clear and str stays null.
        int i = 0;
        com.ixrevan.sns.internal.features.data.model.common.remote.response.RestrictionDto restrictionDto = null;
        IdDocSetDto idDocSetDto = null;
        Object obj = null;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            // -1 ends decoding; the loop itself does not check that the required stepType was
            // present.
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex == 0) {
                // stepType uses the plain string decoder with no nullable wrapper, because the
                // element is non-null.
                str = beginStructure.decodeStringElement(descriptor2, 0);
                i |= 1;
            } else if (decodeElementIndex == 1) {
                // idDocSetType is held as Object and cast to String when the DTO is built.
                obj = beginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, obj);
                i |= 2;
            } else if (decodeElementIndex == 2) {
                restrictionDto = (com.ixrevan.sns.internal.features.data.model.common.remote.response.RestrictionDto) beginStructure.decodeNullableSerializableElement(descriptor2, 2, RestrictionDtoSerializer.INSTANCE, restrictionDto);
                i |= 4;
            } else if (decodeElementIndex == 3) {
                // The nested IdDocSetDto is decoded by IdDocSetDtoSerializer inside this
                // structure.
                idDocSetDto = (IdDocSetDto) beginStructure.decodeNullableSerializableElement(descriptor2, 3, IdDocSetDtoSerializer.INSTANCE, idDocSetDto);
                i |= 8;
            } else {
                // Indices beyond 3 are not described and fail with UnknownFieldException.
                throw new UnknownFieldException(decodeElementIndex);
            }
        }
        beginStructure.endStructure(descriptor2);
        return new SdkStepDto(i, str, (String) obj, restrictionDto, idDocSetDto);
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        SdkStepDto value = (SdkStepDto) obj;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        // stepType is written on every call with no null check, as the required first element.
        beginStructure.encodeStringElement(descriptor2, 0, value.stepType);
        // The optional elements are written only when non-null or when
        // beginStructure.n(descriptor2) returns true. When n returns false, a step with only
        // stepType set produces just that one element.
        if (beginStructure.n(descriptor2) || value.idDocSetType != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, value.idDocSetType);
        }
        if (beginStructure.n(descriptor2) || value.restriction != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 2, RestrictionDtoSerializer.INSTANCE, value.restriction);
        }
        if (beginStructure.n(descriptor2) || value.idDocSet != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 3, IdDocSetDtoSerializer.INSTANCE, value.idDocSet);
        }
        beginStructure.endStructure(descriptor2);
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrevan.sns.internal.features.data.repository.navigation.SdkStepDto", INSTANCE, 4);
        // false marks stepType as required; the other three are optional and default to null in
        // deserialize.
        pluginGeneratedSerialDescriptor.addElement("stepType", false);
        pluginGeneratedSerialDescriptor.addElement("idDocSetType", true);
        pluginGeneratedSerialDescriptor.addElement("restriction", true);
        pluginGeneratedSerialDescriptor.addElement("idDocSet", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Index order must match the descriptor; stepType gets the bare string serializer and the
        // others get nullable wrappers.
        return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(RestrictionDtoSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IdDocSetDtoSerializer.INSTANCE)};
    }
}
