/*
 * Handles UnlockRoute, which has one boolean element, isEntryGate, at index 0. The static
 * initializer builds the shared instance and its descriptor. decode reads indices until -1 and
 * records in a bit mask whether the field arrived; encode always writes the flag at index 0.
 */
package unnamed;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class UnlockRouteSerializer implements SerializerBase {

public static final UnlockRouteSerializer INSTANCE;
private static final SerialDescriptor descriptor;

static {
UnlockRouteSerializer serializer = new UnlockRouteSerializer();
INSTANCE = serializer;
PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("app.norverio.UnlockRoute", serializer, 1);
generatedDescriptor.addElement("isEntryGate", true);
descriptor = generatedDescriptor;
}

@Override
public Object decode(Record decoder) {
SerialDescriptor descriptor = UnlockRouteSerializer.descriptor;
ValueAccessor reader = decoder.beginRead(descriptor);
boolean reading = true;
int seenMask = 0;
// If index 0 never arrives, seenMask stays 0 and isEntryGate stays false; both go to UnlockRoute.
boolean isEntryGate = false;

int index;
while (reading) {
index = reader.readCount(descriptor);
// -1 ends the structure; any index other than 0 throws UnknownFieldException.
if (index != -1) {
if (index != 0) {
throw new UnknownFieldException(index);
}

// A repeated index 0 overwrites the earlier value; bit 0 of seenMask marks the field as present.
isEntryGate = reader.readBoolean(descriptor, 0);
seenMask = 1;
} else {
reading = false;
}
}

reader.endRead(descriptor);
return new UnlockRoute(seenMask, isEntryGate);
}

@Override
public Deserializer[] childSerializers() {
Deserializer[] serializers = new Deserializer[] {BooleanValueSerializer.INSTANCE};
return serializers;
}

@Override
public void encode(SerialEncoder encoder, Object value) {
UnlockRoute self = (UnlockRoute) value;
SerialDescriptor descriptor = UnlockRouteSerializer.descriptor;
boolean isEntryGate = self.isEntryGate;
encoder.e(descriptor, 0);
encoder.a(isEntryGate);
}

@Override
public SerialDescriptor getDescriptor() {
return descriptor;
}
}
