package com.braneren.rrmj.society.common.userexperience;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppPageProto {
    private static Descriptors.Descriptor descriptor;
    private static GeneratedMessage.FieldAccessorTable fieldAccessorTable;
    private static Descriptors.FileDescriptor fileDescriptor;

    public interface AppPageOrBuilder extends MessageOrBuilder {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    static {
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u000fRRAppPage.proto\u001a\u0012RRUserAction.proto\";\n\tRRAppPage\u0012\u000e\n\u0006pageId\u0018\u0001 \u0002(\t\u0012\u001e\n\u0007actions\u0018\u0002 \u0003(\u000b2\r.RRUserActionB \n\u0015com.rrmj.proto.domainB\u0007AppPage"}, new Descriptors.FileDescriptor[]{UserActionProto.getDescriptor()}, new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor file) {
                AppPageProto.fileDescriptor = file;
                AppPageProto.descriptor = AppPageProto.getDescriptor().getMessageTypes().get(0);
                AppPageProto.fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(AppPageProto.descriptor, new String[]{"PageId", "Actions"});
                return null;
            }
        });
    }

    public static final class AppPage extends GeneratedMessage implements AppPageOrBuilder {
        private List<UserActionProto.UserAction> actions_;
        private int bitField0_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private Object pageId_;
        private final UnknownFieldSet unknownFields;
        public static Parser<AppPage> PARSER = new AbstractParser<AppPage>() {
            @Override
            public final AppPage parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new AppPage(codedInputStream, extensionRegistryLite);
            }
        };
        private static final AppPage defaultInstance = new AppPage();

        static {
            defaultInstance.initFields();
        }

        @Override
        public final Message getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final Message.Builder newBuilderForType() {
            return new Builder();
        }

        @Override
        protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        @Override
        public final Message.Builder toBuilder() {
            return new Builder().mergeFromAppPage(this);
        }

        private AppPage(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private AppPage() {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static AppPage getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private AppPage(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            int i = 0;
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            initFields();
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            int i2 = 0;
            try {
                while (i2 == 0) {
                    int readTag = codedInputStream.readTag();
                    // tag 10: pageId (field 1), tag 18: actions (field 2)
                    switch (readTag) {
                        case 0:
                            i2 = 1;
                            break;
                        case 10:
                            this.bitField0_ |= 1;
                            this.pageId_ = codedInputStream.readBytes();
                            break;
                        case 18:
                            if ((i & 2) != 2) {
                                this.actions_ = new ArrayList<>();
                                i |= 2;
                            }
                            this.actions_.add(codedInputStream.readMessage(UserActionProto.UserAction.PARSER, extensionRegistryLite));
                            break;
                        default:
                            i2 = !parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag) ? 1 : 0;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            } finally {
                if ((i & 2) == 2) {
                    this.actions_ = Collections.unmodifiableList(this.actions_);
                }
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
            }
        }

        @Override
        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return AppPageProto.fieldAccessorTable.ensureFieldAccessorsInitialized(AppPage.class, Builder.class);
        }

        @Override
        public final Parser<AppPage> getParserForType() {
            return PARSER;
        }

        public final boolean hasPageId() {
            return (this.bitField0_ & 1) == 1;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public final String getPageId() {
            Object obj = this.pageId_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString bs = (ByteString) obj;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.pageId_ = s;
            }
            return s;
        }

        public final List<UserActionProto.UserAction> getActionsList() {
            return this.actions_;
        }

        public final int getActionsCount() {
            return this.actions_.size();
        }

        public final UserActionProto.UserAction getActions(int index) {
            return this.actions_.get(index);
        }

        private ByteString getPageIdBytes() {
            Object obj = this.pageId_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.pageId_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        private void initFields() {
            this.pageId_ = "";
            this.actions_ = Collections.emptyList();
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b != -1) {
                return b == 1;
            } else if (!hasPageId()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else {
                for (int i = 0; i < this.actions_.size(); i++) {
                    if (!this.actions_.get(i).isInitialized()) {
                        this.memoizedIsInitialized = (byte) 0;
                        return false;
                    }
                }
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
        }

        @Override
        public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeBytes(1, getPageIdBytes());
            }
            for (int i = 0; i < this.actions_.size(); i++) {
                codedOutputStream.writeMessage(2, this.actions_.get(i));
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public final int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            int computeBytesSize = (this.bitField0_ & 1) == 1 ? 0 + CodedOutputStream.computeBytesSize(1, getPageIdBytes()) : 0;
            while (true) {
                int i3 = computeBytesSize;
                if (i2 >= this.actions_.size()) {
                    int serializedSize = i3 + getUnknownFields().getSerializedSize();
                    this.memoizedSerializedSize = serializedSize;
                    return serializedSize;
                }
                computeBytesSize = CodedOutputStream.computeMessageSize(2, this.actions_.get(i2)) + i3;
                i2++;
            }
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements AppPageOrBuilder {
            private RepeatedFieldBuilder<UserActionProto.UserAction, UserActionProto.UserAction.Builder, UserActionProto.UserActionOrBuilder> actionsBuilder_;
            private List<UserActionProto.UserAction> actions_;
            private int bitField0_;
            private Object pageId_;

            @Override
            public final Message buildPartial() {
                return buildPartialMessage();
            }

            @Override
            public final Builder clone() {
                return new Builder().mergeFromAppPage(buildPartialMessage());
            }

            @Override
            public final Message getDefaultInstanceForType() {
                return AppPage.getDefaultInstance();
            }

            @Override
            public final Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return mergeFromStream(codedInputStream, extensionRegistryLite);
            }

            @Override
            public final Builder mergeFrom(Message message) {
                return mergeFromMessage(message);
            }

            @Override
            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return AppPageProto.fieldAccessorTable.ensureFieldAccessorsInitialized(AppPage.class, Builder.class);
            }

            private Builder() {
                this.pageId_ = "";
                this.actions_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent builderParent) {
                super(builderParent);
                this.pageId_ = "";
                this.actions_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (AppPage.alwaysUseFieldBuilders) {
                    getActionsFieldBuilder();
                }
            }

            @Override
            public final Builder clear() {
                super.clear();
                this.pageId_ = "";
                this.bitField0_ &= -2;
                if (this.actionsBuilder_ == null) {
                    this.actions_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                } else {
                    this.actionsBuilder_.clear();
                }
                return this;
            }

            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return AppPageProto.descriptor;
            }

            @Override
            public final AppPage build() {
                AppPage buildPartialMessage = buildPartialMessage();
                if (buildPartialMessage.isInitialized()) {
                    return buildPartialMessage;
                }
                throw newUninitializedMessageException(buildPartialMessage);
            }

            private AppPage buildPartialMessage() {
                AppPage appPage = new AppPage(this);
                int i = this.bitField0_;
                int i2 = (i & 1) != 1 ? 0 : 1;
                appPage.pageId_ = this.pageId_;
                if (this.actionsBuilder_ == null) {
                    if ((this.bitField0_ & 2) == 2) {
                        this.actions_ = Collections.unmodifiableList(this.actions_);
                        this.bitField0_ &= -3;
                    }
                    appPage.actions_ = this.actions_;
                } else {
                    appPage.actions_ = this.actionsBuilder_.build();
                }
                appPage.bitField0_ = i2;
                onBuilt();
                return appPage;
            }

            private Builder mergeFromMessage(Message message) {
                if (message instanceof AppPage) {
                    return mergeFromAppPage((AppPage) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public final Builder mergeFromAppPage(AppPage appPage) {
                if (appPage == AppPage.getDefaultInstance()) {
                    return this;
                }
                if (appPage.hasPageId()) {
                    this.bitField0_ |= 1;
                    this.pageId_ = appPage.pageId_;
                    onChanged();
                }
                if (this.actionsBuilder_ == null) {
                    if (!appPage.actions_.isEmpty()) {
                        if (this.actions_.isEmpty()) {
                            this.actions_ = appPage.actions_;
                            this.bitField0_ &= -3;
                        } else {
                            if ((this.bitField0_ & 2) != 2) {
                                this.actions_ = new ArrayList<>(this.actions_);
                                this.bitField0_ |= 2;
                            }
                            this.actions_.addAll(appPage.actions_);
                        }
                        onChanged();
                    }
                } else if (!appPage.actions_.isEmpty()) {
                    if (this.actionsBuilder_.isEmpty()) {
                        this.actionsBuilder_.dispose();
                        this.actionsBuilder_ = null;
                        this.actions_ = appPage.actions_;
                        this.bitField0_ &= -3;
                        this.actionsBuilder_ = AppPage.alwaysUseFieldBuilders ? getActionsFieldBuilder() : null;
                    } else {
                        this.actionsBuilder_.addAllMessages(appPage.actions_);
                    }
                }
                mergeUnknownFields(appPage.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if ((this.bitField0_ & 1) == 1) {
                    for (int i = 0; i < getActionsCount(); i++) {
                        if (!(this.actionsBuilder_ == null ? this.actions_.get(i) : this.actionsBuilder_.getMessage(i)).isInitialized()) {
                            return false;
                        }
                    }
                    return true;
                }
                return false;
            }

            private Builder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                AppPage appPage = null;
                try {
                    try {
                        AppPage parsePartialFrom = AppPage.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                        if (parsePartialFrom != null) {
                            mergeFromAppPage(parsePartialFrom);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        appPage = (AppPage) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    if (appPage != null) {
                        mergeFromAppPage(appPage);
                    }
                    throw th;
                }
            }

            public final boolean hasPageId() {
                return (this.bitField0_ & 1) == 1;
            }

            public final String getPageId() {
                Object obj = this.pageId_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String s = ((ByteString) obj).toStringUtf8();
                this.pageId_ = s;
                return s;
            }

            public final Builder setPageId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.pageId_ = value;
                onChanged();
                return this;
            }

            public final Builder clearPageId() {
                this.bitField0_ &= -2;
                this.pageId_ = AppPage.getDefaultInstance().getPageId();
                onChanged();
                return this;
            }

            private void ensureActionsIsMutable() {
                if ((this.bitField0_ & 2) != 2) {
                    this.actions_ = new ArrayList<>(this.actions_);
                    this.bitField0_ |= 2;
                }
            }

            public final List<UserActionProto.UserAction> getActionsList() {
                return this.actionsBuilder_ == null ? Collections.unmodifiableList(this.actions_) : this.actionsBuilder_.getMessageList();
            }

            public final UserActionProto.UserAction getActions(int index) {
                return this.actionsBuilder_ == null ? this.actions_.get(index) : this.actionsBuilder_.getMessage(index);
            }

            public final Builder setActions(int index, UserActionProto.UserAction value) {
                if (this.actionsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureActionsIsMutable();
                    this.actions_.set(index, value);
                    onChanged();
                } else {
                    this.actionsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public final Builder addActions(UserActionProto.UserAction value) {
                if (this.actionsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureActionsIsMutable();
                    this.actions_.add(value);
                    onChanged();
                } else {
                    this.actionsBuilder_.addMessage(value);
                }
                return this;
            }

            public final UserActionProto.UserAction.Builder getActionsBuilder(int index) {
                return getActionsFieldBuilder().getBuilder(index);
            }

            public final Builder clearActions() {
                if (this.actionsBuilder_ == null) {
                    this.actions_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                    onChanged();
                } else {
                    this.actionsBuilder_.clear();
                }
                return this;
            }

            public final int getActionsCount() {
                return this.actionsBuilder_ == null ? this.actions_.size() : this.actionsBuilder_.getCount();
            }

            private RepeatedFieldBuilder<UserActionProto.UserAction, UserActionProto.UserAction.Builder, UserActionProto.UserActionOrBuilder> getActionsFieldBuilder() {
                if (this.actionsBuilder_ == null) {
                    this.actionsBuilder_ = new RepeatedFieldBuilder<>(this.actions_, (this.bitField0_ & 2) == 2, getParentForChildren(), isClean());
                    this.actions_ = null;
                }
                return this.actionsBuilder_;
            }
        }
    }
}
