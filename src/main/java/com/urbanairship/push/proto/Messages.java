/*
 * Defines the wire messages of a device push protocol, encoded with the protobuf lite runtime:
 * registration envelopes and responses, relier entries, registration requests, device connects,
 * key-value pairs, push notifications and greetings, plus two number-backed enums. Each message is
 * immutable once built and is assembled through its nested Builder. The builder's setters write
 * straight into a private result object, and build or buildPartial hands that object over and then
 * drops its own reference. Parsing follows the same path: every static parseFrom makes a builder,
 * runs the bytes through a tag-dispatch loop in mergeFrom, and finishes with buildParsed, which
 * rejects a message missing a required field. Serialization fills a per-object size cache first,
 * then writes the set fields in field-number order.
 */
package com.urbanairship.push.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

@SuppressWarnings("static-method")
public final class Messages {
    /**
     * Holds only nested types and static hooks; the constructor is private and nothing here calls
     * it, so no instance of the outer class is ever made.
     */
    private Messages() {
    }

    /**
     * Does nothing when called; each message's static initializer calls it so that this outer
     * class is loaded before that message builds its default instance.
     */
    public static void internalForceInit() {
    }

    /**
     * No extensions are declared in this class, so the given registry is left unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Pairs an apid string (field 1) with an opaque registration byte string (field 2). Both are
     * required, so isInitialized, build and every parseFrom overload reject an envelope that lacks
     * either one.
     */
    public static final class RegistrationEnvelope extends GeneratedMessageLite {
        /**
         * Used by Builder.create and Builder.clear to get a fresh, mutable result; initFields has
         * no defaults to set for this type, so the field initializers alone fix the starting
         * state.
         */
        private RegistrationEnvelope() {
            initFields();
        }

        /**
         * Used only for the shared default instance; the static block below calls initFields
         * itself right after this runs.
         */
        private RegistrationEnvelope(boolean noInit) {
        }

        /**
         * Shared instance with no field set. mergeFrom compares against it by identity to skip
         * merging an empty source, and the builder's clear methods copy their reset values from
         * it.
         */
        private static final RegistrationEnvelope defaultInstance;
        public static RegistrationEnvelope getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public RegistrationEnvelope getDefaultInstanceForType() {
            return defaultInstance;
        }

        static {
            // Loads the outer class before the default instance exists; the call has no other
            // effect.
            Messages.internalForceInit();
            // Built through the no-init constructor and then initialized explicitly, so the
            // instance is complete before either getter below can hand it out.
            defaultInstance = new RegistrationEnvelope(true);
            defaultInstance.initFields();
        }

        public static final int APID_FIELD_NUMBER = 1;
        /**
         * Presence is tracked apart from the value, so a field explicitly set to an empty string
         * still counts as present, is serialized and satisfies isInitialized. Only the builder's
         * setApid and clearApid change this flag.
         */
        private boolean hasApid;
        private String apid_ = "";
        public boolean hasApid()
        {
            return hasApid;
        }
        public String getApid()
        {
            return apid_;
        }

        public static final int REGISTRATION_FIELD_NUMBER = 2;
        private boolean hasRegistration;
        /**
         * Starts as ByteString.EMPTY, and the setter refuses null, so getRegistration never
         * returns null even while hasRegistration is false.
         */
        private ByteString registration_ = ByteString.EMPTY;
        public boolean hasRegistration()
        {
            return hasRegistration;
        }
        public ByteString getRegistration()
        {
            return registration_;
        }

        private void initFields() {
        }
        /**
         * Both fields are required; an envelope with only the apid set reports false here, which
         * makes build throw UninitializedMessageException and makes parsing throw
         * InvalidProtocolBufferException.
         */
        @Override
        public final boolean isInitialized() {
            if( !hasApid ) return false;
            if( !hasRegistration ) return false;
            return true;
        }

        /**
         * Calls getSerializedSize first so the size cache is filled before any bytes are written,
         * then writes each field only when its presence flag is set, in field-number order: apid
         * under tag 10, registration under tag 18.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (hasApid()) {
                output.writeString(1, getApid());
            }
            if (hasRegistration()) {
                output.writeBytes(2, getRegistration());
            }
        }

        /**
         * Holds -1 until the first getSerializedSize call, then the computed byte count. Nothing
         * resets it, so the value stays correct only because a built message is no longer written
         * to; the builder drops its reference in buildPartial.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (hasApid()) {
                size += CodedOutputStream.computeStringSize(1, getApid());
            }
            if (hasRegistration()) {
                size += CodedOutputStream.computeBytesSize(2, getRegistration());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload makes a fresh Builder, merges the whole input and finishes with
         * buildParsed, so an envelope missing apid or registration surfaces as
         * InvalidProtocolBufferException instead of UninitializedMessageException.
         */
        public static RegistrationEnvelope parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        /**
         * The registry reaches the tag loop below, which hands it to parseUnknownField for tags
         * this type does not know; no extension fields are declared here.
         */
        public static RegistrationEnvelope parseFrom(ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static RegistrationEnvelope parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static RegistrationEnvelope parseFrom(byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        /**
         * Reads the stream to its end, so bytes of a following message would be merged into this
         * one; streams holding several messages should use parseDelimitedFrom.
         */
        public static RegistrationEnvelope parseFrom(InputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static RegistrationEnvelope parseFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }
        /**
         * Reads a varint length prefix and then only that many bytes. When the stream has already
         * ended, mergeDelimitedFrom returns false and this returns null instead of an empty
         * envelope, so callers can read in a loop until null.
         */
        public static RegistrationEnvelope parseDelimitedFrom(InputStream input)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static RegistrationEnvelope parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        /**
         * Consumes the coded stream until readTag yields 0, then validates required fields before
         * returning.
         */
        public static RegistrationEnvelope parseFrom(CodedInputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static RegistrationEnvelope parseFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Each call gives an independent builder with its own fresh result; builders never share
         * state.
         */
        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Copies every field that prototype has set into a new builder; prototype itself is not
         * modified.
         */
        public static Builder newBuilder(RegistrationEnvelope prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        /**
         * Edits made through the returned builder go into a separate object; this instance stays
         * unchanged.
         */
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Mutable, single-use assembler. Setters write into result, and buildPartial passes that
         * object to the caller and nulls the field, after which clear throws IllegalStateException
         * and getters and setters throw NullPointerException.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                  RegistrationEnvelope, Builder> {
            /**
             * Owned by this builder until build; null afterwards, which is how clear, build and
             * buildPartial detect reuse.
             */
            private RegistrationEnvelope result;

            private Builder() {}

            /**
             * The only place a Builder receives its result: the private constructor leaves result
             * null, so every builder must come through here.
             */
            private static Builder create() {
                Builder builder = new Builder();
                builder.result = new RegistrationEnvelope();
                return builder;
            }

            @Override
            protected RegistrationEnvelope internalGetResult() {
                return result;
            }

            @Override
            public Builder clear() {
                if (result == null) {
                    throw new IllegalStateException(
                    "Cannot call clear() after build().");
                }
                result = new RegistrationEnvelope();
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(result);
            }

            @Override
            public RegistrationEnvelope getDefaultInstanceForType() {
                return RegistrationEnvelope.getDefaultInstance();
            }

            @Override
            public boolean isInitialized() {
                return result.isInitialized();
            }
            @Override
            public RegistrationEnvelope build() {
                if (result != null && !isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return buildPartial();
            }

            /**
             * Parse-path variant of build: the same required-field check, but the failure is
             * converted to InvalidProtocolBufferException so the parse methods report it through
             * the exception they declare.
             */
            private RegistrationEnvelope buildParsed()
                    throws InvalidProtocolBufferException {
                if (!isInitialized()) {
                    throw newUninitializedMessageException(
                        result).asInvalidProtocolBufferException();
                }
                return buildPartial();
            }

            @Override
            public RegistrationEnvelope buildPartial() {
                if (result == null) {
                    throw new IllegalStateException(
                            "build() has already been called on this Builder.");
                }
                RegistrationEnvelope returnMe = result;
                result = null;
                return returnMe;
            }

            @Override
            public Builder mergeFrom(RegistrationEnvelope other) {
                if (other == RegistrationEnvelope.getDefaultInstance()) return this;
                if (other.hasApid()) {
                    setApid(other.getApid());
                }
                if (other.hasRegistration()) {
                    setRegistration(other.getRegistration());
                }
                return this;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                int tag = 0;
                while ((tag = input.readTag()) != 0) {
                    switch (tag) {
                    // Unknown tags are skipped through the library; when it reports that parsing
                    // should stop, as it does for an end-group tag, the method returns with the
                    // fields read so far.
                    default: {
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10:
                    {
                        setApid(input.readString());
                        break;
                    }
                    case 18:
                    {
                        setRegistration(input.readBytes());
                        break;
                    }
                    }
                }
                return this;
            }


            /**
             * These builder accessors read straight from result, so after build they throw
             * NullPointerException.
             */
            public boolean hasApid() {
                return result.hasApid();
            }
            public String getApid() {
                return result.getApid();
            }
            /**
             * Rejects null up front so the message never holds a null apid. The presence flag is
             * set together with the value, so the field is serialized and counts toward
             * isInitialized.
             */
            public Builder setApid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasApid = true;
                result.apid_ = value;
                return this;
            }
            /**
             * Drops presence and restores the default instance's value, so the field is neither
             * serialized nor counted as present by isInitialized.
             */
            public Builder clearApid() {
                result.hasApid = false;
                result.apid_ = RegistrationEnvelope.getDefaultInstance().getApid();
                return this;
            }

            public boolean hasRegistration() {
                return result.hasRegistration();
            }
            public ByteString getRegistration() {
                return result.getRegistration();
            }
            /**
             * Stores the given ByteString without copying it; a ByteString cannot be altered after
             * creation, so the caller's later use of it cannot change this message.
             */
            public Builder setRegistration(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasRegistration = true;
                result.registration_ = value;
                return this;
            }
            /**
             * Presence goes back to false, so a later build fails until setRegistration is called
             * again.
             */
            public Builder clearRegistration() {
                result.hasRegistration = false;
                result.registration_ = RegistrationEnvelope.getDefaultInstance().getRegistration();
                return this;
            }

        }
    }

    /**
     * Carries two repeated lists of Relier entries, valid ones in field 1 and invalid ones in
     * field 2. Neither list is required, but every entry in either list must carry its own
     * required fields for the response to count as initialized.
     */
    public static final class RegistrationResponse extends GeneratedMessageLite {
        private RegistrationResponse() {
            initFields();
        }

        /**
         * Used only for the default instance; both lists stay the shared empty list on it.
         */
        private RegistrationResponse(boolean noInit) {
        }

        /**
         * Default response with both lists empty; mergeFrom returns at once when given this exact
         * object.
         */
        private static final RegistrationResponse defaultInstance;
        public static RegistrationResponse getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public RegistrationResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        static {
            Messages.internalForceInit();
            defaultInstance = new RegistrationResponse(true);
            defaultInstance.initFields();
        }

        public static final int VALID_RELIERS_FIELD_NUMBER = 1;
        /**
         * Starts as the shared immutable empty list. The builder swaps in an ArrayList on the
         * first add and wraps it unmodifiable at build time, so the list a built message returns
         * cannot be changed.
         */
        private java.util.List<Relier> validReliers_ =
            java.util.Collections.emptyList();
        /**
         * Returns the stored list itself, not a copy; on a built message it is either the shared
         * empty list or an unmodifiable wrapper, so callers cannot add to it.
         */
        public java.util.List<Relier> getValidReliersList() {
            return validReliers_;
        }
        public int getValidReliersCount() {
            return validReliers_.size();
        }
        /**
         * The index must be in 0 to count minus 1; otherwise the list throws
         * IndexOutOfBoundsException, including every index on an empty response.
         */
        public Relier getValidReliers(int index) {
            return validReliers_.get(index);
        }

        public static final int INVALID_RELIERS_FIELD_NUMBER = 2;
        /**
         * Kept separate from the valid list and never merged with it; each list keeps its own
         * order and serializes under its own tag.
         */
        private java.util.List<Relier> invalidReliers_ =
            java.util.Collections.emptyList();
        public java.util.List<Relier> getInvalidReliersList() {
            return invalidReliers_;
        }
        public int getInvalidReliersCount() {
            return invalidReliers_.size();
        }
        public Relier getInvalidReliers(int index) {
            return invalidReliers_.get(index);
        }

        private void initFields() {
        }
        @Override
        public final boolean isInitialized() {
            for (Relier element : getValidReliersList()) {
                if (!element.isInitialized()) return false;
            }
            for (Relier element : getInvalidReliersList()) {
                if (!element.isInitialized()) return false;
            }
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            for (Relier element : getValidReliersList()) {
                output.writeMessage(1, element);
            }
            for (Relier element : getInvalidReliersList()) {
                output.writeMessage(2, element);
            }
        }

        /**
         * Computed once for the whole response, including nested sizes; the nested Relier objects
         * cache their own sizes too.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            for (Relier element : getValidReliersList()) {
                size += CodedOutputStream
                .computeMessageSize(1, element);
            }
            for (Relier element : getInvalidReliersList()) {
                size += CodedOutputStream
                .computeMessageSize(2, element);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * All overloads share the parse-and-validate path. A response whose nested Relier lacks a
         * required field fails here, because nested entries are only checked when the whole
         * response is validated.
         */
        public static RegistrationResponse parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static RegistrationResponse parseFrom(ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static RegistrationResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static RegistrationResponse parseFrom(byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static RegistrationResponse parseFrom(InputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static RegistrationResponse parseFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }
        /**
         * Returns null when the stream has already ended before any length prefix, so a reader can
         * stop there.
         */
        public static RegistrationResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static RegistrationResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static RegistrationResponse parseFrom(CodedInputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static RegistrationResponse parseFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Starts with both lists empty and shared, costing no allocation until the first add.
         */
        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * The prototype's entries are copied into new ArrayLists owned by the new builder, so that
         * builder never writes into the prototype's unmodifiable lists.
         */
        public static Builder newBuilder(RegistrationResponse prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        /**
         * The returned builder gets its own list copies; adding to it leaves this response's lists
         * as they are.
         */
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Single-use builder. Besides holding result, it makes both lists unmodifiable at the
         * moment it hands result over.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                  RegistrationResponse, Builder> {
            /**
             * Null after build; list operations on the builder read result, so they fail once it
             * is gone.
             */
            private RegistrationResponse result;

            private Builder() {}

            /**
             * Pairs a new builder with a fresh response whose lists are the shared empty list.
             */
            private static Builder create() {
                Builder builder = new Builder();
                builder.result = new RegistrationResponse();
                return builder;
            }

            @Override
            protected RegistrationResponse internalGetResult() {
                return result;
            }

            @Override
            public Builder clear() {
                if (result == null) {
                    throw new IllegalStateException(
                    "Cannot call clear() after build().");
                }
                result = new RegistrationResponse();
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(result);
            }

            @Override
            public RegistrationResponse getDefaultInstanceForType() {
                return RegistrationResponse.getDefaultInstance();
            }

            @Override
            public boolean isInitialized() {
                return result.isInitialized();
            }
            @Override
            public RegistrationResponse build() {
                if (result != null && !isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return buildPartial();
            }

            private RegistrationResponse buildParsed()
                    throws InvalidProtocolBufferException {
                if (!isInitialized()) {
                    throw newUninitializedMessageException(
                        result).asInvalidProtocolBufferException();
                }
                return buildPartial();
            }

            @Override
            public RegistrationResponse buildPartial() {
                if (result == null) {
                    throw new IllegalStateException(
                            "build() has already been called on this Builder.");
                }
                if (result.validReliers_ != java.util.Collections.EMPTY_LIST) {
                    result.validReliers_ =
                        java.util.Collections.unmodifiableList(result.validReliers_);
                }
                if (result.invalidReliers_ != java.util.Collections.EMPTY_LIST) {
                    result.invalidReliers_ =
                        java.util.Collections.unmodifiableList(result.invalidReliers_);
                }
                RegistrationResponse returnMe = result;
                result = null;
                return returnMe;
            }

            @Override
            public Builder mergeFrom(RegistrationResponse other) {
                if (other == RegistrationResponse.getDefaultInstance()) return this;
                if (!other.validReliers_.isEmpty()) {
                    if (result.validReliers_.isEmpty()) {
                        result.validReliers_ = new java.util.ArrayList<Relier>();
                    }
                    result.validReliers_.addAll(other.validReliers_);
                }
                if (!other.invalidReliers_.isEmpty()) {
                    if (result.invalidReliers_.isEmpty()) {
                        result.invalidReliers_ = new java.util.ArrayList<Relier>();
                    }
                    result.invalidReliers_.addAll(other.invalidReliers_);
                }
                return this;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                int tag = 0;
                while ((tag = input.readTag()) != 0) {
                    switch (tag) {
                    default: {
                        // Unrecognized tags are skipped without ending the loop unless the library
                        // signals a stop.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10:
                    {
                        // The sub-builder reads only the bytes its length prefix allows and is
                        // finished with buildPartial, so a Relier missing a required field is
                        // accepted here and rejected only later by the outer isInitialized check.
                        Relier.Builder subBuilder = Relier.newBuilder();
                        input.readMessage(subBuilder, extensionRegistry);
                        addValidReliers(subBuilder.buildPartial());
                        break;
                    }
                    case 18:
                    {
                        Relier.Builder subBuilder = Relier.newBuilder();
                        input.readMessage(subBuilder, extensionRegistry);
                        addInvalidReliers(subBuilder.buildPartial());
                        break;
                    }
                    }
                }
                return this;
            }


            /**
             * Wraps the list held right now. Because the first add replaces the shared empty list
             * with a new ArrayList, a view taken before that add stays empty, while one taken
             * afterwards follows later additions.
             */
            public java.util.List<Relier> getValidReliersList() {
                return java.util.Collections.unmodifiableList(result.validReliers_);
            }
            /**
             * Reads the count from result, so it always matches the list that build will freeze.
             */
            public int getValidReliersCount() {
                return result.getValidReliersCount();
            }
            public Relier getValidReliers(int index) {
                return result.getValidReliers(index);
            }
            /**
             * Replaces an existing entry; the index must point at an element already added,
             * because set cannot grow the list.
             */
            public Builder setValidReliers(int index, Relier value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.validReliers_.set(index, value);
                return this;
            }
            /**
             * Calls build on the given builder, so that builder is consumed and its required-field
             * check applies; a builder already built throws IllegalStateException.
             */
            public Builder setValidReliers(int index, Relier.Builder builderForValue) {
                result.validReliers_.set(index, builderForValue.build());
                return this;
            }
            /**
             * A null element is refused before the list is touched; the isEmpty test moves from
             * the shared empty list to a private ArrayList on first use.
             */
            public Builder addValidReliers(Relier value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                if (result.validReliers_.isEmpty()) {
                    result.validReliers_ = new java.util.ArrayList<Relier>();
                }
                result.validReliers_.add(value);
                return this;
            }
            /**
             * Same as the overload above, but the element comes from builderForValue.build(),
             * which throws if the Relier lacks its package or app key.
             */
            public Builder addValidReliers(Relier.Builder builderForValue) {
                if (result.validReliers_.isEmpty()) {
                    result.validReliers_ = new java.util.ArrayList<Relier>();
                }
                result.validReliers_.add(builderForValue.build());
                return this;
            }
            /**
             * Ensures a mutable list exists, then appends every value in iteration order through
             * the base class helper.
             */
            public Builder addAllValidReliers(
                    Iterable<? extends Relier> values) {
                if (result.validReliers_.isEmpty()) {
                    result.validReliers_ = new java.util.ArrayList<Relier>();
                }
                super.addAll(values, result.validReliers_);
                return this;
            }
            /**
             * Restores the shared empty list rather than emptying the ArrayList, so views already
             * taken through getValidReliersList keep their old content.
             */
            public Builder clearValidReliers() {
                result.validReliers_ = java.util.Collections.emptyList();
                return this;
            }

            /**
             * As with the valid list, the view follows whichever list object result holds when the
             * view is taken.
             */
            public java.util.List<Relier> getInvalidReliersList() {
                return java.util.Collections.unmodifiableList(result.invalidReliers_);
            }
            public int getInvalidReliersCount() {
                return result.getInvalidReliersCount();
            }
            public Relier getInvalidReliers(int index) {
                return result.getInvalidReliers(index);
            }
            /**
             * Like its valid-list twin, this only overwrites a position that already exists.
             */
            public Builder setInvalidReliers(int index, Relier value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.invalidReliers_.set(index, value);
                return this;
            }
            public Builder setInvalidReliers(int index, Relier.Builder builderForValue) {
                result.invalidReliers_.set(index, builderForValue.build());
                return this;
            }
            /**
             * Invalid entries are still Relier objects and are checked for completeness by
             * isInitialized just like valid ones.
             */
            public Builder addInvalidReliers(Relier value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                if (result.invalidReliers_.isEmpty()) {
                    result.invalidReliers_ = new java.util.ArrayList<Relier>();
                }
                result.invalidReliers_.add(value);
                return this;
            }
            public Builder addInvalidReliers(Relier.Builder builderForValue) {
                if (result.invalidReliers_.isEmpty()) {
                    result.invalidReliers_ = new java.util.ArrayList<Relier>();
                }
                result.invalidReliers_.add(builderForValue.build());
                return this;
            }
            /**
             * Values are appended after any entries already present; an empty iterable still
             * switches the list to a new ArrayList.
             */
            public Builder addAllInvalidReliers(
                    Iterable<? extends Relier> values) {
                if (result.invalidReliers_.isEmpty()) {
                    result.invalidReliers_ = new java.util.ArrayList<Relier>();
                }
                super.addAll(values, result.invalidReliers_);
                return this;
            }
            /**
             * Only the invalid list is reset; the valid list is left as it is.
             */
            public Builder clearInvalidReliers() {
                result.invalidReliers_ = java.util.Collections.emptyList();
                return this;
            }
        }
    }

    /**
     * Operating-system codes used by Register's os field; ANDROID, number 0, is the only constant
     * and also serves as that field's default.
     */
    public enum OS implements Internal.EnumLite {
        ANDROID(0, 0),
        ;

        /**
         * Position of the constant in declaration order, passed alongside the wire number in the
         * constructor.
         */
        private final int index;
        private final int value;
        @Override
        public final int getNumber() { return value; }

        /**
         * Maps a wire number back to a constant, returning null instead of throwing for any number
         * but 0; Register's parser relies on that null to ignore unknown values.
         */
        public static OS valueOf(int value) {
            switch (value) {
                case 0: return ANDROID;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<OS>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Adapter through which the library can resolve numbers; it simply defers to valueOf, so
         * unknown numbers map to null here as well.
         */
        private static Internal.EnumLiteMap<OS>
        internalValueMap =
        new Internal.EnumLiteMap<OS>() {
            @Override
            public OS findValueByNumber(int number) {
                return OS.valueOf(number);
            }
        };

        OS(int index, int value) {
            this.index = index;
            this.value = value;
        }
    }

    /**
     * Numbers five operation kinds 0 through 4; for each constant the declaration index and the
     * wire value are equal.
     */
    public enum AirshipMethod implements Internal.EnumLite {
        REGISTER(0, 0),
        DEVICE_CONNECT(1, 1),
        PUSH_NOTIFICATION(2, 2),
        ECHO(3, 3),
        HELLO(4, 4),
        ;

        private final int index;
        private final int value;
        @Override
        public final int getNumber() { return value; }

        /**
         * Any number outside 0 to 4 yields null, for example valueOf(5), so callers must check the
         * result before using it.
         */
        public static AirshipMethod valueOf(int value) {
            switch (value) {
                case 0: return REGISTER;
                case 1: return DEVICE_CONNECT;
                case 2: return PUSH_NOTIFICATION;
                case 3: return ECHO;
                case 4: return HELLO;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<AirshipMethod>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Resolves numbers through valueOf, sharing its null result for unknown numbers.
         */
        private static Internal.EnumLiteMap<AirshipMethod>
        internalValueMap =
        new Internal.EnumLiteMap<AirshipMethod>() {
            @Override
            public AirshipMethod findValueByNumber(int number) {
                return AirshipMethod.valueOf(number);
            }
        };

        AirshipMethod(int index, int value) {
            this.index = index;
            this.value = value;
        }
    }

    /**
     * Names an application by its package and app key, both required strings; it appears as list
     * entries inside RegistrationResponse and Register.
     */
    public static final class Relier extends GeneratedMessageLite {
        private Relier() {
            initFields();
        }

        private Relier(boolean noInit) {
        }

        /**
         * Relier with neither field set; clearPackage and clearAppKey copy their reset values from
         * it.
         */
        private static final Relier defaultInstance;
        public static Relier getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Relier getDefaultInstanceForType() {
            return defaultInstance;
        }

        static {
            // Loads the outer class first; the static block then finishes the default instance
            // before any getter can return it.
            Messages.internalForceInit();
            defaultInstance = new Relier(true);
            defaultInstance.initFields();
        }

        public static final int PACKAGE_FIELD_NUMBER = 1;
        /**
         * Set only through the builder; parsing a tag-10 field sets it through setPackage.
         */
        private boolean hasPackage;
        private String package_ = "";
        public boolean hasPackage()
        {
            return hasPackage;
        }
        public String getPackage()
        {
            return package_;
        }

        public static final int APP_KEY_FIELD_NUMBER = 2;
        /**
         * Required alongside the package; an app key set to an empty string still counts as
         * present.
         */
        private boolean hasAppKey;
        private String appKey_ = "";
        public boolean hasAppKey()
        {
            return hasAppKey;
        }
        public String getAppKey()
        {
            return appKey_;
        }

        private void initFields() {
        }
        @Override
        public final boolean isInitialized() {
            if( !hasPackage ) return false;
            if( !hasAppKey ) return false;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (hasPackage()) {
                output.writeString(1, getPackage());
            }
            if (hasAppKey()) {
                output.writeString(2, getAppKey());
            }
        }

        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (hasPackage()) {
                size += CodedOutputStream.computeStringSize(1, getPackage());
            }
            if (hasAppKey()) {
                size += CodedOutputStream.computeStringSize(2, getAppKey());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * A standalone Relier is validated on its own here, unlike entries parsed inside another
         * message, which are checked only together with their parent.
         */
        public static Relier parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static Relier parseFrom(ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static Relier parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static Relier parseFrom(byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static Relier parseFrom(InputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static Relier parseFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }
        /**
         * Returns null at the end of the stream; otherwise reads one length-prefixed Relier and
         * validates it.
         */
        public static Relier parseDelimitedFrom(InputStream input)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static Relier parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static Relier parseFrom(CodedInputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static Relier parseFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Copies package and app key from prototype only when each is set there.
         */
        public static Builder newBuilder(Relier prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Single-use builder for Relier; after build its result is null and the accessors below
         * throw NullPointerException.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                  Relier, Builder> {
            private Relier result;

            private Builder() {}

            private static Builder create() {
                Builder builder = new Builder();
                builder.result = new Relier();
                return builder;
            }

            @Override
            protected Relier internalGetResult() {
                return result;
            }

            @Override
            public Builder clear() {
                if (result == null) {
                    throw new IllegalStateException(
                    "Cannot call clear() after build().");
                }
                result = new Relier();
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(result);
            }

            @Override
            public Relier getDefaultInstanceForType() {
                return Relier.getDefaultInstance();
            }

            @Override
            public boolean isInitialized() {
                return result.isInitialized();
            }
            @Override
            public Relier build() {
                if (result != null && !isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return buildPartial();
            }

            private Relier buildParsed()
                    throws InvalidProtocolBufferException {
                if (!isInitialized()) {
                    throw newUninitializedMessageException(
                        result).asInvalidProtocolBufferException();
                }
                return buildPartial();
            }

            @Override
            public Relier buildPartial() {
                if (result == null) {
                    throw new IllegalStateException(
                            "build() has already been called on this Builder.");
                }
                Relier returnMe = result;
                result = null;
                return returnMe;
            }

            @Override
            public Builder mergeFrom(Relier other) {
                if (other == Relier.getDefaultInstance()) return this;
                if (other.hasPackage()) {
                    setPackage(other.getPackage());
                }
                if (other.hasAppKey()) {
                    setAppKey(other.getAppKey());
                }
                return this;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                int tag = 0;
                while ((tag = input.readTag()) != 0) {
                    switch (tag) {
                    default: {
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10:
                    {
                        setPackage(input.readString());
                        break;
                    }
                    case 18:
                    {
                        setAppKey(input.readString());
                        break;
                    }
                    }
                }
                return this;
            }


            public boolean hasPackage() {
                return result.hasPackage();
            }
            public String getPackage() {
                return result.getPackage();
            }
            /**
             * Null is refused, so a built Relier never holds a null package.
             */
            public Builder setPackage(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasPackage = true;
                result.package_ = value;
                return this;
            }
            /**
             * Resets presence so a later build fails until the package is set again.
             */
            public Builder clearPackage() {
                result.hasPackage = false;
                result.package_ = Relier.getDefaultInstance().getPackage();
                return this;
            }

            public boolean hasAppKey() {
                return result.hasAppKey();
            }
            public String getAppKey() {
                return result.getAppKey();
            }
            /**
             * Null is refused, so a built Relier never holds a null app key.
             */
            public Builder setAppKey(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasAppKey = true;
                result.appKey_ = value;
                return this;
            }
            /**
             * Restores the default instance's value and drops presence, which makes the entry
             * incomplete again.
             */
            public Builder clearAppKey() {
                result.hasAppKey = false;
                result.appKey_ = Relier.getDefaultInstance().getAppKey();
                return this;
            }
        }
    }

    /**
     * Registration request: fields 1 to 5 (apid, os, osVersion, uaVersion, secret) are all
     * required, and field 6 is a repeated list of Relier entries, each of which must itself be
     * complete.
     */
    public static final class Register extends GeneratedMessageLite {
        private Register() {
            initFields();
        }

        private Register(boolean noInit) {
        }

        /**
         * Default request whose os is ANDROID but not marked present.
         */
        private static final Register defaultInstance;
        public static Register getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Register getDefaultInstanceForType() {
            return defaultInstance;
        }

        static {
            // Loads the outer class; initFields on the next lines gives the default instance its
            // ANDROID os.
            Messages.internalForceInit();
            defaultInstance = new Register(true);
            defaultInstance.initFields();
        }

        public static final int APID_FIELD_NUMBER = 1;
        private boolean hasApid;
        private String apid_ = "";
        public boolean hasApid()
        {
            return hasApid;
        }
        public String getApid()
        {
            return apid_;
        }

        public static final int OS_FIELD_NUMBER = 2;
        private boolean hasOs;
        /**
         * Holds ANDROID from initFields even while hasOs is false, and setOs refuses null, so
         * getOs never returns null.
         */
        private OS os_;
        public boolean hasOs()
        {
            return hasOs;
        }
        public OS getOs()
        {
            return os_;
        }

        public static final int OS_VERSION_FIELD_NUMBER = 3;
        private boolean hasOsVersion;
        private String osVersion_ = "";
        public boolean hasOsVersion()
        {
            return hasOsVersion;
        }
        public String getOsVersion()
        {
            return osVersion_;
        }

        public static final int UA_VERSION_FIELD_NUMBER = 4;
        private boolean hasUaVersion;
        private String uaVersion_ = "";
        public boolean hasUaVersion()
        {
            return hasUaVersion;
        }
        public String getUaVersion()
        {
            return uaVersion_;
        }

        public static final int SECRET_FIELD_NUMBER = 5;
        private boolean hasSecret;
        /**
         * Stored and written unchanged under tag 42; this class does no transformation of its own
         * on it.
         */
        private String secret_ = "";
        public boolean hasSecret()
        {
            return hasSecret;
        }
        public String getSecret()
        {
            return secret_;
        }

        public static final int RELIERS_FIELD_NUMBER = 6;
        /**
         * Shared empty list until the builder's first add; frozen unmodifiable by buildPartial.
         */
        private java.util.List<Relier> reliers_ =
            java.util.Collections.emptyList();
        public java.util.List<Relier> getReliersList() {
            return reliers_;
        }
        public int getReliersCount() {
            return reliers_.size();
        }
        public Relier getReliers(int index) {
            return reliers_.get(index);
        }

        /**
         * Sets the os default. The regular constructor calls this directly and the default
         * instance gets it from the static block, so every instance starts with ANDROID.
         */
        private void initFields() {
            os_ = OS.ANDROID;
        }
        @Override
        public final boolean isInitialized() {
            if( !hasApid ) return false;
            if( !hasOs ) return false;
            if( !hasOsVersion ) return false;
            if( !hasUaVersion ) return false;
            if( !hasSecret ) return false;
            for (Relier element : getReliersList()) {
                if (!element.isInitialized()) return false;
            }
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (hasApid()) {
                output.writeString(1, getApid());
            }
            if (hasOs()) {
                output.writeEnum(2, getOs().getNumber());
            }
            if (hasOsVersion()) {
                output.writeString(3, getOsVersion());
            }
            if (hasUaVersion()) {
                output.writeString(4, getUaVersion());
            }
            if (hasSecret()) {
                output.writeString(5, getSecret());
            }
            for (Relier element : getReliersList()) {
                output.writeMessage(6, element);
            }
        }

        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (hasApid()) {
                size += CodedOutputStream.computeStringSize(1, getApid());
            }
            if (hasOs()) {
                size += CodedOutputStream
                .computeEnumSize(2, getOs().getNumber());
            }
            if (hasOsVersion()) {
                size += CodedOutputStream.computeStringSize(3, getOsVersion());
            }
            if (hasUaVersion()) {
                size += CodedOutputStream.computeStringSize(4, getUaVersion());
            }
            if (hasSecret()) {
                size += CodedOutputStream.computeStringSize(5, getSecret());
            }
            for (Relier element : getReliersList()) {
                size += CodedOutputStream
                .computeMessageSize(6, element);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Fails with InvalidProtocolBufferException if any of the five required fields is absent,
         * including an os field dropped because its number was unknown.
         */
        public static Register parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static Register parseFrom(ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static Register parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static Register parseFrom(byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static Register parseFrom(InputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static Register parseFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }
        /**
         * Returns null at the end of the stream; a request read after a length prefix goes through
         * the same required-field check as the other parse methods.
         */
        public static Register parseDelimitedFrom(InputStream input)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static Register parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static Register parseFrom(CodedInputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static Register parseFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Copies set singular fields and appends the prototype's reliers into a new ArrayList
         * owned by the new builder.
         */
        public static Builder newBuilder(Register prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Besides the singular setters, this builder owns the reliers list and freezes it in
         * buildPartial.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                  Register, Builder> {
            private Register result;

            private Builder() {}

            private static Builder create() {
                Builder builder = new Builder();
                builder.result = new Register();
                return builder;
            }

            @Override
            protected Register internalGetResult() {
                return result;
            }

            @Override
            public Builder clear() {
                if (result == null) {
                    throw new IllegalStateException(
                    "Cannot call clear() after build().");
                }
                result = new Register();
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(result);
            }

            @Override
            public Register getDefaultInstanceForType() {
                return Register.getDefaultInstance();
            }

            @Override
            public boolean isInitialized() {
                return result.isInitialized();
            }
            @Override
            public Register build() {
                if (result != null && !isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return buildPartial();
            }

            private Register buildParsed()
                    throws InvalidProtocolBufferException {
                if (!isInitialized()) {
                    throw newUninitializedMessageException(
                        result).asInvalidProtocolBufferException();
                }
                return buildPartial();
            }

            @Override
            public Register buildPartial() {
                if (result == null) {
                    throw new IllegalStateException(
                            "build() has already been called on this Builder.");
                }
                if (result.reliers_ != java.util.Collections.EMPTY_LIST) {
                    result.reliers_ =
                        java.util.Collections.unmodifiableList(result.reliers_);
                }
                Register returnMe = result;
                result = null;
                return returnMe;
            }

            @Override
            public Builder mergeFrom(Register other) {
                if (other == Register.getDefaultInstance()) return this;
                if (other.hasApid()) {
                    setApid(other.getApid());
                }
                if (other.hasOs()) {
                    setOs(other.getOs());
                }
                if (other.hasOsVersion()) {
                    setOsVersion(other.getOsVersion());
                }
                if (other.hasUaVersion()) {
                    setUaVersion(other.getUaVersion());
                }
                if (other.hasSecret()) {
                    setSecret(other.getSecret());
                }
                if (!other.reliers_.isEmpty()) {
                    if (result.reliers_.isEmpty()) {
                        result.reliers_ = new java.util.ArrayList<Relier>();
                    }
                    result.reliers_.addAll(other.reliers_);
                }
                return this;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                int tag = 0;
                while ((tag = input.readTag()) != 0) {
                    switch (tag) {
                    default: {
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10:
                    {
                        setApid(input.readString());
                        break;
                    }
                    case 16:
                    {
                        // valueOf returns null for numbers other than 0; such a value is dropped
                        // and hasOs keeps whatever it had, so input whose only os value is 5
                        // leaves os unset and buildParsed then rejects the message.
                        OS value = OS.valueOf(input.readEnum());
                        if (value != null) {
                            setOs(value);
                        }
                        break;
                    }
                    case 26:
                    {
                        setOsVersion(input.readString());
                        break;
                    }
                    case 34:
                    {
                        setUaVersion(input.readString());
                        break;
                    }
                    case 42:
                    {
                        setSecret(input.readString());
                        break;
                    }
                    case 50:
                    {
                        // The embedded Relier is finished with buildPartial, so its completeness
                        // is checked only later through the parent's isInitialized.
                        Relier.Builder subBuilder = Relier.newBuilder();
                        input.readMessage(subBuilder, extensionRegistry);
                        addReliers(subBuilder.buildPartial());
                        break;
                    }
                    }
                }
                return this;
            }


            public boolean hasApid() {
                return result.hasApid();
            }
            public String getApid() {
                return result.getApid();
            }
            /**
             * Null is refused; the value is stored as given and serialized under tag 10.
             */
            public Builder setApid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasApid = true;
                result.apid_ = value;
                return this;
            }
            public Builder clearApid() {
                result.hasApid = false;
                result.apid_ = Register.getDefaultInstance().getApid();
                return this;
            }

            public boolean hasOs() {
                return result.hasOs();
            }
            public OS getOs() {
                return result.getOs();
            }
            /**
             * Null is refused here as well, so os always names a constant.
             */
            public Builder setOs(OS value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasOs = true;
                result.os_ = value;
                return this;
            }
            /**
             * Restores ANDROID directly instead of reading the default instance; both give the
             * same constant that initFields sets.
             */
            public Builder clearOs() {
                result.hasOs = false;
                result.os_ = OS.ANDROID;
                return this;
            }

            public boolean hasOsVersion() {
                return result.hasOsVersion();
            }
            public String getOsVersion() {
                return result.getOsVersion();
            }
            /**
             * Null is refused; the version text is stored as given, with no format check.
             */
            public Builder setOsVersion(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasOsVersion = true;
                result.osVersion_ = value;
                return this;
            }
            public Builder clearOsVersion() {
                result.hasOsVersion = false;
                result.osVersion_ = Register.getDefaultInstance().getOsVersion();
                return this;
            }

            public boolean hasUaVersion() {
                return result.hasUaVersion();
            }
            public String getUaVersion() {
                return result.getUaVersion();
            }
            /**
             * Null is refused; any string is accepted, with no format check.
             */
            public Builder setUaVersion(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasUaVersion = true;
                result.uaVersion_ = value;
                return this;
            }
            public Builder clearUaVersion() {
                result.hasUaVersion = false;
                result.uaVersion_ = Register.getDefaultInstance().getUaVersion();
                return this;
            }

            public boolean hasSecret() {
                return result.hasSecret();
            }
            public String getSecret() {
                return result.getSecret();
            }
            /**
             * Null is refused; the string is kept and later written exactly as given.
             */
            public Builder setSecret(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasSecret = true;
                result.secret_ = value;
                return this;
            }
            public Builder clearSecret() {
                result.hasSecret = false;
                result.secret_ = Register.getDefaultInstance().getSecret();
                return this;
            }

            /**
             * A view of the list held at call time; after the first add replaces the empty list,
             * an earlier view does not see new entries.
             */
            public java.util.List<Relier> getReliersList() {
                return java.util.Collections.unmodifiableList(result.reliers_);
            }
            public int getReliersCount() {
                return result.getReliersCount();
            }
            public Relier getReliers(int index) {
                return result.getReliers(index);
            }
            /**
             * Overwrites an existing position only; the index must be below getReliersCount.
             */
            public Builder setReliers(int index, Relier value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.reliers_.set(index, value);
                return this;
            }
            /**
             * Builds the given Relier builder on the spot, consuming it and applying its
             * required-field check.
             */
            public Builder setReliers(int index, Relier.Builder builderForValue) {
                result.reliers_.set(index, builderForValue.build());
                return this;
            }
            /**
             * Null is refused; on first use the shared empty list is swapped for a private
             * ArrayList.
             */
            public Builder addReliers(Relier value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                if (result.reliers_.isEmpty()) {
                    result.reliers_ = new java.util.ArrayList<Relier>();
                }
                result.reliers_.add(value);
                return this;
            }
            /**
             * The list may be switched to a new ArrayList before builderForValue.build() runs, so
             * the add can fail after the list was swapped.
             */
            public Builder addReliers(Relier.Builder builderForValue) {
                if (result.reliers_.isEmpty()) {
                    result.reliers_ = new java.util.ArrayList<Relier>();
                }
                result.reliers_.add(builderForValue.build());
                return this;
            }
            /**
             * Appends in iteration order after any existing entries.
             */
            public Builder addAllReliers(
                    Iterable<? extends Relier> values) {
                if (result.reliers_.isEmpty()) {
                    result.reliers_ = new java.util.ArrayList<Relier>();
                }
                super.addAll(values, result.reliers_);
                return this;
            }
            /**
             * Puts back the shared empty list, so buildPartial leaves it as is.
             */
            public Builder clearReliers() {
                result.reliers_ = java.util.Collections.emptyList();
                return this;
            }
        }
    }

    /**
     * Carries one required string, the device id, as field 1.
     */
    public static final class DeviceConnect extends GeneratedMessageLite {
        private DeviceConnect() {
            initFields();
        }

        private DeviceConnect(boolean noInit) {
        }

        /**
         * Default whose device id is absent; mergeFrom treats this exact object as having nothing
         * to merge.
         */
        private static final DeviceConnect defaultInstance;
        public static DeviceConnect getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public DeviceConnect getDefaultInstanceForType() {
            return defaultInstance;
        }

        static {
            // Loads the outer class before the default instance is built.
            Messages.internalForceInit();
            defaultInstance = new DeviceConnect(true);
            defaultInstance.initFields();
        }

        public static final int DEVICE_ID_FIELD_NUMBER = 1;
        /**
         * The only presence flag in this message, and the only thing isInitialized checks.
         */
        private boolean hasDeviceId;
        private String deviceId_ = "";
        public boolean hasDeviceId()
        {
            return hasDeviceId;
        }
        public String getDeviceId()
        {
            return deviceId_;
        }

        private void initFields() {
        }
        @Override
        public final boolean isInitialized() {
            if( !hasDeviceId ) return false;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (hasDeviceId()) {
                output.writeString(1, getDeviceId());
            }
        }

        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (hasDeviceId()) {
                size += CodedOutputStream.computeStringSize(1, getDeviceId());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Input without a tag-10 field fails with InvalidProtocolBufferException, because the id
         * is required.
         */
        public static DeviceConnect parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static DeviceConnect parseFrom(ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static DeviceConnect parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static DeviceConnect parseFrom(byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static DeviceConnect parseFrom(InputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static DeviceConnect parseFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }
        /**
         * Returns null at the end of the stream instead of an empty message.
         */
        public static DeviceConnect parseDelimitedFrom(InputStream input)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static DeviceConnect parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static DeviceConnect parseFrom(CodedInputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static DeviceConnect parseFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(DeviceConnect prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Single-use builder holding one string field; after build its accessors throw
         * NullPointerException.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                  DeviceConnect, Builder> {
            private DeviceConnect result;

            private Builder() {}

            private static Builder create() {
                Builder builder = new Builder();
                builder.result = new DeviceConnect();
                return builder;
            }

            @Override
            protected DeviceConnect internalGetResult() {
                return result;
            }

            @Override
            public Builder clear() {
                if (result == null) {
                    throw new IllegalStateException(
                    "Cannot call clear() after build().");
                }
                result = new DeviceConnect();
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(result);
            }

            @Override
            public DeviceConnect getDefaultInstanceForType() {
                return DeviceConnect.getDefaultInstance();
            }

            @Override
            public boolean isInitialized() {
                return result.isInitialized();
            }
            @Override
            public DeviceConnect build() {
                if (result != null && !isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return buildPartial();
            }

            private DeviceConnect buildParsed()
                    throws InvalidProtocolBufferException {
                if (!isInitialized()) {
                    throw newUninitializedMessageException(
                        result).asInvalidProtocolBufferException();
                }
                return buildPartial();
            }

            @Override
            public DeviceConnect buildPartial() {
                if (result == null) {
                    throw new IllegalStateException(
                            "build() has already been called on this Builder.");
                }
                DeviceConnect returnMe = result;
                result = null;
                return returnMe;
            }

            @Override
            public Builder mergeFrom(DeviceConnect other) {
                if (other == DeviceConnect.getDefaultInstance()) return this;
                if (other.hasDeviceId()) {
                    setDeviceId(other.getDeviceId());
                }
                return this;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                int tag = 0;
                while ((tag = input.readTag()) != 0) {
                    switch (tag) {
                    default: {
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10:
                    {
                        setDeviceId(input.readString());
                        break;
                    }
                    }
                }
                return this;
            }


            public boolean hasDeviceId() {
                return result.hasDeviceId();
            }
            public String getDeviceId() {
                return result.getDeviceId();
            }
            /**
             * Null is refused, so a built message never holds a null id.
             */
            public Builder setDeviceId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasDeviceId = true;
                result.deviceId_ = value;
                return this;
            }
            /**
             * Clears presence, so the next build fails until an id is set again.
             */
            public Builder clearDeviceId() {
                result.hasDeviceId = false;
                result.deviceId_ = DeviceConnect.getDefaultInstance().getDeviceId();
                return this;
            }
        }
    }

    /**
     * A key and a value string, both required; PushNotification holds a list of these in field 5.
     */
    public static final class KeyValue extends GeneratedMessageLite {
        private KeyValue() {
            initFields();
        }

        private KeyValue(boolean noInit) {
        }

        /**
         * Default pair with neither field set; the clear methods copy their values from it.
         */
        private static final KeyValue defaultInstance;
        public static KeyValue getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public KeyValue getDefaultInstanceForType() {
            return defaultInstance;
        }

        static {
            // Loads the outer class before the default instance is built.
            Messages.internalForceInit();
            defaultInstance = new KeyValue(true);
            defaultInstance.initFields();
        }

        public static final int KEY_FIELD_NUMBER = 1;
        private boolean hasKey;
        private String key_ = "";
        public boolean hasKey()
        {
            return hasKey;
        }
        public String getKey()
        {
            return key_;
        }

        public static final int VALUE_FIELD_NUMBER = 2;
        private boolean hasValue;
        /**
         * Independent of the key's presence flag; each side must be set on its own.
         */
        private String value_ = "";
        public boolean hasValue()
        {
            return hasValue;
        }
        public String getValue()
        {
            return value_;
        }

        private void initFields() {
        }
        @Override
        public final boolean isInitialized() {
            if( !hasKey ) return false;
            if( !hasValue ) return false;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (hasKey()) {
                output.writeString(1, getKey());
            }
            if (hasValue()) {
                output.writeString(2, getValue());
            }
        }

        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (hasKey()) {
                size += CodedOutputStream.computeStringSize(1, getKey());
            }
            if (hasValue()) {
                size += CodedOutputStream.computeStringSize(2, getValue());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * A pair parsed on its own is validated here; pairs inside a notification are validated
         * with their parent instead.
         */
        public static KeyValue parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static KeyValue parseFrom(ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static KeyValue parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static KeyValue parseFrom(byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static KeyValue parseFrom(InputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static KeyValue parseFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }
        /**
         * Returns null at the end of the stream; otherwise parses one length-prefixed pair.
         */
        public static KeyValue parseDelimitedFrom(InputStream input)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static KeyValue parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static KeyValue parseFrom(CodedInputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static KeyValue parseFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(KeyValue prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Single-use builder for a pair; after build its accessors throw NullPointerException.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                  KeyValue, Builder> {
            private KeyValue result;

            private Builder() {}

            private static Builder create() {
                Builder builder = new Builder();
                builder.result = new KeyValue();
                return builder;
            }

            @Override
            protected KeyValue internalGetResult() {
                return result;
            }

            @Override
            public Builder clear() {
                if (result == null) {
                    throw new IllegalStateException(
                    "Cannot call clear() after build().");
                }
                result = new KeyValue();
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(result);
            }

            @Override
            public KeyValue getDefaultInstanceForType() {
                return KeyValue.getDefaultInstance();
            }

            @Override
            public boolean isInitialized() {
                return result.isInitialized();
            }
            @Override
            public KeyValue build() {
                if (result != null && !isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return buildPartial();
            }

            private KeyValue buildParsed()
                    throws InvalidProtocolBufferException {
                if (!isInitialized()) {
                    throw newUninitializedMessageException(
                        result).asInvalidProtocolBufferException();
                }
                return buildPartial();
            }

            @Override
            public KeyValue buildPartial() {
                if (result == null) {
                    throw new IllegalStateException(
                            "build() has already been called on this Builder.");
                }
                KeyValue returnMe = result;
                result = null;
                return returnMe;
            }

            @Override
            public Builder mergeFrom(KeyValue other) {
                if (other == KeyValue.getDefaultInstance()) return this;
                if (other.hasKey()) {
                    setKey(other.getKey());
                }
                if (other.hasValue()) {
                    setValue(other.getValue());
                }
                return this;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                int tag = 0;
                while ((tag = input.readTag()) != 0) {
                    switch (tag) {
                    default: {
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10:
                    {
                        setKey(input.readString());
                        break;
                    }
                    case 18:
                    {
                        setValue(input.readString());
                        break;
                    }
                    }
                }
                return this;
            }


            public boolean hasKey() {
                return result.hasKey();
            }
            public String getKey() {
                return result.getKey();
            }
            /**
             * Null is refused; any string, including one already used as a key in another pair, is
             * accepted.
             */
            public Builder setKey(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasKey = true;
                result.key_ = value;
                return this;
            }
            public Builder clearKey() {
                result.hasKey = false;
                result.key_ = KeyValue.getDefaultInstance().getKey();
                return this;
            }

            public boolean hasValue() {
                return result.hasValue();
            }
            public String getValue() {
                return result.getValue();
            }
            /**
             * Null is refused; the value is stored exactly as given.
             */
            public Builder setValue(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasValue = true;
                result.value_ = value;
                return this;
            }
            public Builder clearValue() {
                result.hasValue = false;
                result.value_ = KeyValue.getDefaultInstance().getValue();
                return this;
            }
        }
    }

    /**
     * Notification with messageId, message and packageName required, payload optional, and a
     * repeated list of KeyValue pairs. The pairs stay a list in insertion order, so duplicate keys
     * are kept as separate entries.
     */
    public static final class PushNotification extends GeneratedMessageLite {
        private PushNotification() {
            initFields();
        }

        private PushNotification(boolean noInit) {
        }

        /**
         * Default notification with no field set and an empty pair list.
         */
        private static final PushNotification defaultInstance;
        public static PushNotification getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public PushNotification getDefaultInstanceForType() {
            return defaultInstance;
        }

        static {
            // Loads the outer class before building the default instance.
            Messages.internalForceInit();
            defaultInstance = new PushNotification(true);
            defaultInstance.initFields();
        }

        public static final int MESSAGE_ID_FIELD_NUMBER = 1;
        private boolean hasMessageId;
        private String messageId_ = "";
        public boolean hasMessageId()
        {
            return hasMessageId;
        }
        public String getMessageId()
        {
            return messageId_;
        }

        public static final int MESSAGE_FIELD_NUMBER = 2;
        private boolean hasMessage;
        private String message_ = "";
        public boolean hasMessage()
        {
            return hasMessage;
        }
        public String getMessage()
        {
            return message_;
        }

        public static final int PACKAGE_NAME_FIELD_NUMBER = 3;
        private boolean hasPackageName;
        private String packageName_ = "";
        public boolean hasPackageName()
        {
            return hasPackageName;
        }
        public String getPackageName()
        {
            return packageName_;
        }

        public static final int PAYLOAD_FIELD_NUMBER = 4;
        /**
         * Payload is the one optional singular field: isInitialized ignores it and writeTo skips
         * it when unset.
         */
        private boolean hasPayload;
        private String payload_ = "";
        public boolean hasPayload()
        {
            return hasPayload;
        }
        public String getPayload()
        {
            return payload_;
        }

        public static final int MAP_FIELD_NUMBER = 5;
        /**
         * A list rather than a lookup table: getMap takes a position, not a key, and looking up a
         * key means scanning the entries.
         */
        private java.util.List<KeyValue> map_ =
            java.util.Collections.emptyList();
        public java.util.List<KeyValue> getMapList() {
            return map_;
        }
        public int getMapCount() {
            return map_.size();
        }
        public KeyValue getMap(int index) {
            return map_.get(index);
        }

        private void initFields() {
        }
        @Override
        public final boolean isInitialized() {
            if( !hasMessageId ) return false;
            if( !hasMessage ) return false;
            if( !hasPackageName ) return false;
            for (KeyValue element : getMapList()) {
                if (!element.isInitialized()) return false;
            }
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (hasMessageId()) {
                output.writeString(1, getMessageId());
            }
            if (hasMessage()) {
                output.writeString(2, getMessage());
            }
            if (hasPackageName()) {
                output.writeString(3, getPackageName());
            }
            if (hasPayload()) {
                output.writeString(4, getPayload());
            }
            for (KeyValue element : getMapList()) {
                output.writeMessage(5, element);
            }
        }

        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (hasMessageId()) {
                size += CodedOutputStream.computeStringSize(1, getMessageId());
            }
            if (hasMessage()) {
                size += CodedOutputStream.computeStringSize(2, getMessage());
            }
            if (hasPackageName()) {
                size += CodedOutputStream.computeStringSize(3, getPackageName());
            }
            if (hasPayload()) {
                size += CodedOutputStream.computeStringSize(4, getPayload());
            }
            for (KeyValue element : getMapList()) {
                size += CodedOutputStream
                .computeMessageSize(5, element);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Fails when any of the three required strings is missing or any pair is incomplete; a
         * missing payload does not fail.
         */
        public static PushNotification parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static PushNotification parseFrom(ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static PushNotification parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static PushNotification parseFrom(byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static PushNotification parseFrom(InputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static PushNotification parseFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }
        /**
         * Returns null at the end of the stream; otherwise reads one length-prefixed notification.
         */
        public static PushNotification parseDelimitedFrom(InputStream input)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static PushNotification parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static PushNotification parseFrom(CodedInputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static PushNotification parseFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Copies set strings and appends the prototype's pairs into a list owned by the new
         * builder.
         */
        public static Builder newBuilder(PushNotification prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Single-use builder; it freezes the pair list when handing over the result.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                  PushNotification, Builder> {
            private PushNotification result;

            private Builder() {}

            private static Builder create() {
                Builder builder = new Builder();
                builder.result = new PushNotification();
                return builder;
            }

            @Override
            protected PushNotification internalGetResult() {
                return result;
            }

            @Override
            public Builder clear() {
                if (result == null) {
                    throw new IllegalStateException(
                    "Cannot call clear() after build().");
                }
                result = new PushNotification();
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(result);
            }

            @Override
            public PushNotification getDefaultInstanceForType() {
                return PushNotification.getDefaultInstance();
            }

            @Override
            public boolean isInitialized() {
                return result.isInitialized();
            }
            @Override
            public PushNotification build() {
                if (result != null && !isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return buildPartial();
            }

            private PushNotification buildParsed()
                    throws InvalidProtocolBufferException {
                if (!isInitialized()) {
                    throw newUninitializedMessageException(
                        result).asInvalidProtocolBufferException();
                }
                return buildPartial();
            }

            @Override
            public PushNotification buildPartial() {
                if (result == null) {
                    throw new IllegalStateException(
                            "build() has already been called on this Builder.");
                }
                if (result.map_ != java.util.Collections.EMPTY_LIST) {
                    result.map_ =
                        java.util.Collections.unmodifiableList(result.map_);
                }
                PushNotification returnMe = result;
                result = null;
                return returnMe;
            }

            @Override
            public Builder mergeFrom(PushNotification other) {
                if (other == PushNotification.getDefaultInstance()) return this;
                if (other.hasMessageId()) {
                    setMessageId(other.getMessageId());
                }
                if (other.hasMessage()) {
                    setMessage(other.getMessage());
                }
                if (other.hasPackageName()) {
                    setPackageName(other.getPackageName());
                }
                if (other.hasPayload()) {
                    setPayload(other.getPayload());
                }
                if (!other.map_.isEmpty()) {
                    if (result.map_.isEmpty()) {
                        result.map_ = new java.util.ArrayList<KeyValue>();
                    }
                    result.map_.addAll(other.map_);
                }
                return this;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                int tag = 0;
                while ((tag = input.readTag()) != 0) {
                    switch (tag) {
                    default: {
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10:
                    {
                        setMessageId(input.readString());
                        break;
                    }
                    case 18:
                    {
                        setMessage(input.readString());
                        break;
                    }
                    case 26:
                    {
                        setPackageName(input.readString());
                        break;
                    }
                    case 34:
                    {
                        setPayload(input.readString());
                        break;
                    }
                    case 42:
                    {
                        // Each pair is read from its own length-limited segment, finished without
                        // validation, and appended in stream order.
                        KeyValue.Builder subBuilder = KeyValue.newBuilder();
                        input.readMessage(subBuilder, extensionRegistry);
                        addMap(subBuilder.buildPartial());
                        break;
                    }
                    }
                }
                return this;
            }


            public boolean hasMessageId() {
                return result.hasMessageId();
            }
            public String getMessageId() {
                return result.getMessageId();
            }
            /**
             * Null is refused; the id is stored exactly as given.
             */
            public Builder setMessageId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasMessageId = true;
                result.messageId_ = value;
                return this;
            }
            public Builder clearMessageId() {
                result.hasMessageId = false;
                result.messageId_ = PushNotification.getDefaultInstance().getMessageId();
                return this;
            }

            public boolean hasMessage() {
                return result.hasMessage();
            }
            public String getMessage() {
                return result.getMessage();
            }
            /**
             * Null is refused; the message text is stored exactly as given.
             */
            public Builder setMessage(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasMessage = true;
                result.message_ = value;
                return this;
            }
            public Builder clearMessage() {
                result.hasMessage = false;
                result.message_ = PushNotification.getDefaultInstance().getMessage();
                return this;
            }

            public boolean hasPackageName() {
                return result.hasPackageName();
            }
            public String getPackageName() {
                return result.getPackageName();
            }
            /**
             * Null is refused; no format check is made on the name.
             */
            public Builder setPackageName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasPackageName = true;
                result.packageName_ = value;
                return this;
            }
            public Builder clearPackageName() {
                result.hasPackageName = false;
                result.packageName_ = PushNotification.getDefaultInstance().getPackageName();
                return this;
            }

            public boolean hasPayload() {
                return result.hasPayload();
            }
            public String getPayload() {
                return result.getPayload();
            }
            /**
             * Null is refused; setting a payload never affects isInitialized, since it is
             * optional.
             */
            public Builder setPayload(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasPayload = true;
                result.payload_ = value;
                return this;
            }
            /**
             * Only removes the payload from serialization; the notification stays initialized if
             * the required fields are set.
             */
            public Builder clearPayload() {
                result.hasPayload = false;
                result.payload_ = PushNotification.getDefaultInstance().getPayload();
                return this;
            }

            /**
             * A view of the list held at call time; a view taken before the first addMap stays
             * empty.
             */
            public java.util.List<KeyValue> getMapList() {
                return java.util.Collections.unmodifiableList(result.map_);
            }
            public int getMapCount() {
                return result.getMapCount();
            }
            public KeyValue getMap(int index) {
                return result.getMap(index);
            }
            /**
             * Overwrites an existing position; the index must be below getMapCount.
             */
            public Builder setMap(int index, KeyValue value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.map_.set(index, value);
                return this;
            }
            /**
             * Consumes the given builder by building it, so an incomplete pair throws here.
             */
            public Builder setMap(int index, KeyValue.Builder builderForValue) {
                result.map_.set(index, builderForValue.build());
                return this;
            }
            /**
             * Null is refused; duplicate keys are not detected.
             */
            public Builder addMap(KeyValue value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                if (result.map_.isEmpty()) {
                    result.map_ = new java.util.ArrayList<KeyValue>();
                }
                result.map_.add(value);
                return this;
            }
            /**
             * The list may already be swapped for a new ArrayList when builderForValue.build()
             * throws.
             */
            public Builder addMap(KeyValue.Builder builderForValue) {
                if (result.map_.isEmpty()) {
                    result.map_ = new java.util.ArrayList<KeyValue>();
                }
                result.map_.add(builderForValue.build());
                return this;
            }
            /**
             * Appends pairs in iteration order after existing ones.
             */
            public Builder addAllMap(
                    Iterable<? extends KeyValue> values) {
                if (result.map_.isEmpty()) {
                    result.map_ = new java.util.ArrayList<KeyValue>();
                }
                super.addAll(values, result.map_);
                return this;
            }
            /**
             * Restores the shared empty list; views taken earlier keep the old pairs.
             */
            public Builder clearMap() {
                result.map_ = java.util.Collections.emptyList();
                return this;
            }
        }
    }

    /**
     * Carries one required string, message, as field 1.
     */
    public static final class Hello extends GeneratedMessageLite {
        private Hello() {
            initFields();
        }

        private Hello(boolean noInit) {
        }

        /**
         * Default greeting with no message; clearMessage copies its reset value from it.
         */
        private static final Hello defaultInstance;
        public static Hello getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Hello getDefaultInstanceForType() {
            return defaultInstance;
        }

        static {
            // Loads the outer class before the default instance is built.
            Messages.internalForceInit();
            defaultInstance = new Hello(true);
            defaultInstance.initFields();
        }

        public static final int MESSAGE_FIELD_NUMBER = 1;
        private boolean hasMessage;
        private String message_ = "";
        public boolean hasMessage()
        {
            return hasMessage;
        }
        public String getMessage()
        {
            return message_;
        }

        private void initFields() {
        }
        @Override
        public final boolean isInitialized() {
            if( !hasMessage ) return false;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (hasMessage()) {
                output.writeString(1, getMessage());
            }
        }

        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (hasMessage()) {
                size += CodedOutputStream.computeStringSize(1, getMessage());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Input without a tag-10 field fails with InvalidProtocolBufferException.
         */
        public static Hello parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static Hello parseFrom(ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static Hello parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static Hello parseFrom(byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static Hello parseFrom(InputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static Hello parseFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }
        /**
         * Returns null at the end of the stream instead of an empty greeting.
         */
        public static Hello parseDelimitedFrom(InputStream input)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static Hello parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static Hello parseFrom(CodedInputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static Hello parseFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(Hello prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Single-use builder; after build its accessors throw NullPointerException.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                  Hello, Builder> {
            private Hello result;

            private Builder() {}

            private static Builder create() {
                Builder builder = new Builder();
                builder.result = new Hello();
                return builder;
            }

            @Override
            protected Hello internalGetResult() {
                return result;
            }

            @Override
            public Builder clear() {
                if (result == null) {
                    throw new IllegalStateException(
                    "Cannot call clear() after build().");
                }
                result = new Hello();
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(result);
            }

            @Override
            public Hello getDefaultInstanceForType() {
                return Hello.getDefaultInstance();
            }

            @Override
            public boolean isInitialized() {
                return result.isInitialized();
            }
            @Override
            public Hello build() {
                if (result != null && !isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return buildPartial();
            }

            private Hello buildParsed()
                    throws InvalidProtocolBufferException {
                if (!isInitialized()) {
                    throw newUninitializedMessageException(
                        result).asInvalidProtocolBufferException();
                }
                return buildPartial();
            }

            @Override
            public Hello buildPartial() {
                if (result == null) {
                    throw new IllegalStateException(
                            "build() has already been called on this Builder.");
                }
                Hello returnMe = result;
                result = null;
                return returnMe;
            }

            @Override
            public Builder mergeFrom(Hello other) {
                if (other == Hello.getDefaultInstance()) return this;
                if (other.hasMessage()) {
                    setMessage(other.getMessage());
                }
                return this;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                int tag = 0;
                while ((tag = input.readTag()) != 0) {
                    switch (tag) {
                    default: {
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10:
                    {
                        setMessage(input.readString());
                        break;
                    }
                    }
                }
                return this;
            }


            public boolean hasMessage() {
                return result.hasMessage();
            }
            public String getMessage() {
                return result.getMessage();
            }
            /**
             * Null is refused, so a built greeting never holds a null message.
             */
            public Builder setMessage(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasMessage = true;
                result.message_ = value;
                return this;
            }
            /**
             * Drops presence, so build fails until a message is set again.
             */
            public Builder clearMessage() {
                result.hasMessage = false;
                result.message_ = Hello.getDefaultInstance().getMessage();
                return this;
            }
        }
    }

}
