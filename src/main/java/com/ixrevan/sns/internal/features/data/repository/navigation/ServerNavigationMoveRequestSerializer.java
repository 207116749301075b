/*
 * Reads and writes ServerNavigationMoveRequest as a structure with a single element, version, a
 * nullable string. The descriptor marks version as required rather than optional. serialize
 * therefore writes it on every call, including when it is null. deserialize still finishes without
 * it, leaving the presence mask at 0 and the value null for the constructor.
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

public final class ServerNavigationMoveRequestSerializer implements GeneratedSerializer {
    public static final ServerNavigationMoveRequestSerializer INSTANCE = new ServerNavigationMoveRequestSerializer();
    private static final SerialDescriptor descriptor;

    @Override // kotlinx.serialization.KSerializer
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        boolean z = true;
        // Set to 1 once version is read. If version is absent, the constructor receives 0 together
        // with a null version.
        int i = 0;
        String str = null;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            // -1 ends decoding; any index other than 0 is outside the descriptor.
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex != 0) {
                throw new UnknownFieldException(decodeElementIndex);
            } else {
                // The previous value is passed in, so a repeated version key is decoded again and
                // the later one wins.
                str = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, str);
                i = 1;
            }
        }
        beginStructure.endStructure(descriptor2);
        return new ServerNavigationMoveRequest(i, str);
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        ServerNavigationMoveRequest value = (ServerNavigationMoveRequest) obj;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        // This call has no null or presence check, so a null version is still written out
        // explicitly.
        beginStructure.encodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, value.version);
        beginStructure.endStructure(descriptor2);
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrevan.sns.internal.features.data.repository.navigation.ServerNavigationMoveRequest", INSTANCE, 1);
        // false marks version non-optional even though the value is nullable, which is why
        // serialize never omits it.
        pluginGeneratedSerialDescriptor.addElement("version", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public KSerializer[] childSerializers() {
        // The single entry is the nullable string serializer for version at index 0.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }
}
