/*
 * Checks the generated protobuf classes in Messages from four sides. Every message type must write
 * and parse back to the same bytes, and length-delimited messages must read back one after another
 * from a single stream. Missing required fields must be rejected both when building and when
 * parsing. Enums must map wire numbers to constants in both directions. roundTrip is the shared
 * helper; it reaches each class's static parseFrom by reflection, so one method serves every
 * message type.
 */
package com.urbanairship.push.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.UninitializedMessageException;
import com.urbanairship.push.proto.Messages.AirshipMethod;
import com.urbanairship.push.proto.Messages.DeviceConnect;
import com.urbanairship.push.proto.Messages.Hello;
import com.urbanairship.push.proto.Messages.KeyValue;
import com.urbanairship.push.proto.Messages.OS;
import com.urbanairship.push.proto.Messages.PushNotification;
import com.urbanairship.push.proto.Messages.Register;
import com.urbanairship.push.proto.Messages.RegistrationEnvelope;
import com.urbanairship.push.proto.Messages.RegistrationResponse;
import com.urbanairship.push.proto.Messages.Relier;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class MessagesTest {
	/**
	 * A complete relier with both package and app key set, reused wherever a valid nested relier
	 * is needed.
	 */
	private static final Relier RELIER = Relier.newBuilder().setPackage("com.garsario").setAppKey("key").build();

	/** Parses the message's bytes with its class's parseFrom and checks the copy writes the same bytes. */
	private static <T extends MessageLite> T roundTrip(T message) throws Exception {
		byte[] bytes = message.toByteArray();
		@SuppressWarnings("unchecked")
		T copy = (T) message.getClass().getMethod("parseFrom", byte[].class).invoke(null, (Object) bytes);
		// Comparing the re-serialized bytes checks every field at once, not only the ones asserted
		// below.
		assertArrayEquals(bytes, copy.toByteArray());
		return copy;
	}

	@Test
	public void everyMessageWritesAndParsesBack() throws Exception {
		Register register = roundTrip(Register.newBuilder().setApid("apid-1").setOs(OS.ANDROID).setOsVersion("15")
				.setUaVersion("1.0").setSecret("s").addReliers(RELIER).build());
		assertEquals("apid-1", register.getApid());
		assertEquals("key", register.getReliers(0).getAppKey());

		RegistrationEnvelope envelope = roundTrip(RegistrationEnvelope.newBuilder().setApid("apid-1")
				.setRegistration(register.toByteString()).build());
		// The envelope carries the registration only as raw bytes, so it has to be parsed again to
		// reach the secret.
		assertEquals("s", Register.parseFrom(envelope.getRegistration()).getSecret());

		RegistrationResponse response = roundTrip(RegistrationResponse.newBuilder().addValidReliers(RELIER)
				.addInvalidReliers(Relier.newBuilder().setPackage("other").setAppKey("k2")).build());
		assertEquals("other", response.getInvalidReliers(0).getPackage());

		PushNotification push = roundTrip(PushNotification.newBuilder().setMessageId("m1").setMessage("Hi")
				.setPackageName("com.garsario").addMap(KeyValue.newBuilder().setKey("a").setValue("b")).build());
		assertEquals("b", push.getMap(0).getValue());
		// payload was never set, so the copy must still report it absent after the round trip.
		assertFalse(push.hasPayload());

		assertEquals("d1", roundTrip(DeviceConnect.newBuilder().setDeviceId("d1").build()).getDeviceId());
		assertEquals("hello", roundTrip(Hello.newBuilder().setMessage("hello").build()).getMessage());
	}

	@Test
	public void delimitedMessagesFollowEachOther() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// writeDelimitedTo puts a length prefix before each message, which is how
		// parseDelimitedFrom knows where "one" ends and "two" begins.
		Hello.newBuilder().setMessage("one").build().writeDelimitedTo(out);
		Hello.newBuilder().setMessage("two").build().writeDelimitedTo(out);
		ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
		assertEquals("one", Hello.parseDelimitedFrom(in).getMessage());
		assertEquals("two", Hello.parseDelimitedFrom(in).getMessage());
		// Once the stream is used up, parseDelimitedFrom returns null instead of throwing.
		assertNull(Hello.parseDelimitedFrom(in));
	}

	@Test
	public void requiredFieldsAreChecked() throws Exception {
		try {
			// Every field but secret is set here, so build must throw.
			Register.newBuilder().setApid("a").setOs(OS.ANDROID).setOsVersion("15").setUaVersion("1").build();
			fail("secret missing");
		} catch (UninitializedMessageException expected) {
		}
		// buildPartial lets the incomplete relier through, so the failure has to come from
		// Register.build checking its nested messages as well.
		try {
			// a relier without its app key
			Register.newBuilder().setApid("a").setOs(OS.ANDROID).setOsVersion("15").setUaVersion("1").setSecret("s")
					.addReliers(Relier.newBuilder().setPackage("p").buildPartial()).build();
			fail("relier incomplete");
		} catch (UninitializedMessageException expected) {
		}
		// buildPartial allows the envelope to be serialized without its registration; parseFrom
		// must then refuse those bytes.
		byte[] partial = RegistrationEnvelope.newBuilder().setApid("a").buildPartial().toByteArray();
		try {
			RegistrationEnvelope.parseFrom(partial);
			fail("registration missing");
		} catch (InvalidProtocolBufferException expected) {
		}
		try {
			// Arbitrary text must not parse into an empty KeyValue; the test fails if parseFrom
			// accepts it.
			KeyValue.parseFrom(ByteString.copyFromUtf8("garbage"));
			fail("not a message");
		} catch (InvalidProtocolBufferException expected) {
		}
	}

	@Test
	public void enumsMapTheirNumbersBothWays() {
		// valueOf(int) looks a constant up by its wire number, so every constant must come back
		// from its own number.
		for (AirshipMethod method : AirshipMethod.values())
			assertEquals(method, AirshipMethod.valueOf(method.getNumber()));
		assertEquals(4, AirshipMethod.HELLO.getNumber());
		// A number with no constant gives null rather than an exception, as 5 does here and 1 does
		// for OS below.
		assertNull(AirshipMethod.valueOf(5));
		assertEquals(OS.ANDROID, OS.valueOf(0));
		assertNull(OS.valueOf(1));
		// The generated value map must give the same number-to-constant lookup as valueOf.
		assertEquals(AirshipMethod.ECHO, AirshipMethod.internalGetValueMap().findValueByNumber(3));
	}
}
