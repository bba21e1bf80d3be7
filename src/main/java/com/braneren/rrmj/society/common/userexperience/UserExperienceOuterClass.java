package com.braneren.rrmj.society.common.userexperience;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UserExperienceOuterClass {

	private static Descriptors.Descriptor descriptor;
	private static GeneratedMessage.FieldAccessorTable fieldAccessorTable;
	private static Descriptors.FileDescriptor fileDescriptor;

	public static Descriptors.FileDescriptor getDescriptor() {
		return fileDescriptor;
	}

	static {
		// Serialized descriptor of RRUserExperience.proto
		String[] desendStrings = {"\n\u0016RRUserExperience.proto\u001a\u0010RRUserInfo.proto\u001a\u000eRRClient.proto\u001a\u000fRRAppPage.proto\"\u0084\u0001\n\u0010RRUserExperience\u0012\u0014\n\fexperienceId\u0018\u0001 \u0002(\t\u0012\u001d\n\buserInfo\u0018\u0002 \u0002(\u000b2\u000b.RRUserInfo\u0012\u001d\n\nclientInfo\u0018\u0003 \u0001(\u000b2\t.RRClient\u0012\u001c\n\bappPages\u0018\u0004 \u0003(\u000b2\n.RRAppPageB'\n\u0015com.rrmj.proto.domainB\u000eUserExperience"};
		Descriptors.FileDescriptor.InternalDescriptorAssigner desendAssigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			@Override
			public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor) {
				UserExperienceOuterClass.fileDescriptor = fileDescriptor;
				descriptor = UserExperienceOuterClass.getDescriptor().getMessageTypes().get(0);
				fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(descriptor, new String[]{"ExperienceId", "UserInfo", "ClientInfo", "AppPages"});
				return null;
			}
		};
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(desendStrings,
			new Descriptors.FileDescriptor[]{ClientInfoProto.getDescriptor(),
								 DeviceInfoProto.getDescriptor(),
								 AppPageProto.getDescriptor()},
													  desendAssigner);
	}

	public static final class UserExperience extends GeneratedMessage
		implements UserExperienceOrBuilder {

		public static Parser<UserExperience> PARSER = new AbstractParser() {
			@Override
			public final Object parsePartialFrom(CodedInputStream codedinputstream,
												 ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
				return new UserExperience(codedinputstream, extensionregistrylite);
			}
		};

		private static final UserExperience defaultInstance;
		private final UnknownFieldSet unknownFields;
		private byte memoizedIsInitialized;
		private int memoizedSerializedSize;
		private int bitField0;
		private Object experienceId;
		ClientInfoProto.ClientInfoMessage userInfo;
		DeviceInfoProto.DeviceInfoMessage clientInfo;
		private List<AppPageProto.AppPage> appPages;

		private UserExperience(GeneratedMessage.Builder builder) {
			super(builder);
			memoizedIsInitialized = -1;
			memoizedSerializedSize = -1;
			unknownFields = builder.getUnknownFields();
		}

		private UserExperience() {
			memoizedIsInitialized = -1;
			memoizedSerializedSize = -1;
			unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		public static UserExperience getDefaultInstance() {
			return defaultInstance;
		}

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return unknownFields;
		}

		private UserExperience(CodedInputStream codedinputstream,
							   ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
			memoizedIsInitialized = -1;
			memoizedSerializedSize = -1;
			int mutbitField0 = 0;
			UnknownFieldSet.Builder unknownBuilder = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				initFields();
				while (!done) {
					int tag = codedinputstream.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						case 10:
							bitField0 |= 1;
							experienceId = codedinputstream.readBytes();
							break;
						case 18:
							ClientInfoProto.ClientInfoMessage.ClientInfoBuilder clientinfobuider = null;
							if ((bitField0 & 2) == 2) {
								clientinfobuider = ClientInfoProto.ClientInfoMessage.newBuilder(userInfo);
							}
							userInfo = codedinputstream.readMessage(ClientInfoProto.ClientInfoMessage.PARSER, extensionregistrylite);
							if (clientinfobuider != null) {
								clientinfobuider.mergeFrom(userInfo);
								userInfo = (ClientInfoProto.ClientInfoMessage) clientinfobuider.buildPartial();
							}
							bitField0 |= 2;
							break;
						case 26:
							DeviceInfoProto.DeviceInfoMessage.DeviceInfoBuilder clientinfobuilder = null;
							if ((bitField0 & 4) == 4) {
								clientinfobuilder = (DeviceInfoProto.DeviceInfoMessage.DeviceInfoBuilder) clientInfo.toBuilder();
							}
							clientInfo = codedinputstream.readMessage(DeviceInfoProto.DeviceInfoMessage.PARSER, extensionregistrylite);
							if (clientinfobuilder != null) {
								clientinfobuilder.mergeFrom(clientInfo);
								clientInfo = (DeviceInfoProto.DeviceInfoMessage) clientinfobuilder.buildPartial();
							}
							bitField0 |= 4;
							break;
						case 34:
							if ((mutbitField0 & 8) != 8) {
								appPages = new ArrayList();
								mutbitField0 |= 8;
							}
							appPages.add(codedinputstream.readMessage(AppPageProto.AppPage.PARSER, extensionregistrylite));
							break;
						default:
							if (!parseUnknownField(codedinputstream, unknownBuilder, extensionregistrylite, tag)) {
								done = true;
							}
							break;
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
			} finally {
				if ((mutbitField0 & 8) == 8) {
					appPages = Collections.unmodifiableList(appPages);
				}
				unknownFields = unknownBuilder.build();
				makeExtensionsImmutable();
			}
		}

		@Override
		public final Message getDefaultInstanceForType() {
			return defaultInstance;
		}


		@Override
		protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
			return fieldAccessorTable.ensureFieldAccessorsInitialized(UserExperience.class, UserExperienceBuilder.class);
		}

		@Override
		public final Parser<UserExperience> getParserForType() {
			return PARSER;
		}

		public final boolean hasExperienceId() {
			return (bitField0 & 1) == 1;
		}

		private ByteString getExperienceIdBytes() {
			Object obj = experienceId;
			if (obj instanceof String) {
				ByteString byteString = ByteString.copyFromUtf8((String) obj);
				experienceId = byteString;
				return byteString;
			} else {
				return (ByteString) obj;
			}
		}

		public final boolean hasUserInfo() {
			return (bitField0 & 2) == 2;
		}

		public final boolean hasClientInfo() {
			return (bitField0 & 4) == 4;
		}


		public final String getExperienceId() {
			Object obj = experienceId;
			if (obj instanceof String) {
				return (String) obj;
			}
			ByteString bs = (ByteString) obj;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				experienceId = s;
			}
			return s;
		}

		public final ClientInfoProto.ClientInfoMessage getUserInfo() {
			return userInfo;
		}

		public final DeviceInfoProto.DeviceInfoMessage getClientInfo() {
			return clientInfo;
		}

		public final List<AppPageProto.AppPage> getAppPagesList() {
			return appPages;
		}

		public final int getAppPagesCount() {
			return appPages.size();
		}

		public final AppPageProto.AppPage getAppPages(int index) {
			return appPages.get(index);
		}

		private void initFields() {
			experienceId = "";
			userInfo = ClientInfoProto.ClientInfoMessage.getDefaultInstance();
			clientInfo = DeviceInfoProto.DeviceInfoMessage.getDefaultInstance();
			appPages = Collections.emptyList();
		}

		@Override
		public final boolean isInitialized() {
			byte result = memoizedIsInitialized;
			if (result != -1) {
				return result == 1;
			}
			if (!hasExperienceId()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasUserInfo()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!userInfo.isInitialized()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (hasClientInfo() && !clientInfo.isInitialized()) {
				memoizedIsInitialized = 0;
				return false;
			}
			for (int i = 0; i < appPages.size(); i++) {
				if (!appPages.get(i).isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			memoizedIsInitialized = 1;
			return true;
		}

		@Override
		public final void writeTo(CodedOutputStream codedoutputstream) throws IOException {
			getSerializedSize();
			if ((bitField0 & 1) == 1) {
				codedoutputstream.writeBytes(1, getExperienceIdBytes());
			}
			if ((bitField0 & 2) == 2) {
				codedoutputstream.writeMessage(2, userInfo);
			}
			if ((bitField0 & 4) == 4) {
				codedoutputstream.writeMessage(3, clientInfo);
			}
			for (int i = 0; i < appPages.size(); i++) {
				codedoutputstream.writeMessage(4, appPages.get(i));
			}

			getUnknownFields().writeTo(codedoutputstream);
		}

		@Override
		public final int getSerializedSize() {
			int result = memoizedSerializedSize;
			if (result != -1) {
				return result;
			}
			result = 0;
			if ((bitField0 & 1) == 1) {
				result += CodedOutputStream.computeBytesSize(1, getExperienceIdBytes());
			}
			if ((bitField0 & 2) == 2) {
				result += CodedOutputStream.computeMessageSize(2, userInfo);
			}
			if ((bitField0 & 4) == 4) {
				result += CodedOutputStream.computeMessageSize(3, clientInfo);
			}
			for (int i = 0; i < appPages.size(); i++) {
				result += CodedOutputStream.computeMessageSize(4, appPages.get(i));
			}

			result += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = result;
			return result;
		}

		@Override
		protected final Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		public static UserExperienceBuilder newBuilder() {
			return new UserExperienceBuilder();
		}

		@Override
		public final Message.Builder newBuilderForType() {
			return newBuilder();
		}

		@Override
		protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
			return new UserExperienceBuilder(builderParent);
		}


		@Override
		public final Message.Builder toBuilder() {
			return toBuilderImpl();
		}


		private UserExperienceBuilder toBuilderImpl() {
			return (new UserExperienceBuilder()).mergeFromUserExperience(this);
		}

		static {
			defaultInstance = new UserExperience();
			defaultInstance.initFields();
		}

		public static final class UserExperienceBuilder extends GeneratedMessage.Builder<UserExperienceBuilder>
			implements UserExperienceOrBuilder {

			private int bitField0;
			public Object experienceId = "";
			private ClientInfoProto.ClientInfoMessage userInfo = ClientInfoProto.ClientInfoMessage.getDefaultInstance();
			private SingleFieldBuilder<ClientInfoProto.ClientInfoMessage, ClientInfoProto.ClientInfoMessage.ClientInfoBuilder, ClientInfoProto.ClientInfoOrBuilder> userInfoBuilder;
			private DeviceInfoProto.DeviceInfoMessage clientInfo = DeviceInfoProto.DeviceInfoMessage.getDefaultInstance();
			private SingleFieldBuilder<DeviceInfoProto.DeviceInfoMessage, DeviceInfoProto.DeviceInfoMessage.DeviceInfoBuilder, DeviceInfoProto.DeviceInfoOrBuilder> clientInfoBuilder;
			private List<AppPageProto.AppPage> appPages = Collections.emptyList();
			private RepeatedFieldBuilder<AppPageProto.AppPage, AppPageProto.AppPage.Builder, AppPageProto.AppPageOrBuilder> appPagesBuilder;


			@Override
			public final Message buildPartial() {
				return buildPartialImpl();
			}




			@Override
			public final UserExperienceBuilder clear() {
				return resetFields();
			}







			@Override
			public final UserExperienceBuilder clone() {
				return cloneImpl();
			}

			@Override
			public final Message getDefaultInstanceForType() {
				return UserExperience.getDefaultInstance();
			}





			@Override
			public final UserExperienceBuilder mergeFrom(CodedInputStream codedinputstream,
												   ExtensionRegistryLite extensionregistrylite) throws IOException {
				return parseAndMergeFrom(codedinputstream, extensionregistrylite);
			}

			@Override
			public final UserExperienceBuilder mergeFrom(Message message) {
				return mergeFromMessage(message);
			}


			@Override
			protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
				return fieldAccessorTable.ensureFieldAccessorsInitialized(UserExperience.class, UserExperienceBuilder.class);
			}

			private UserExperienceBuilder() {
				maybeForceBuilderInitialization();
			}

			private UserExperienceBuilder(GeneratedMessage.BuilderParent builderparent) {
				super(builderparent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (UserExperience.alwaysUseFieldBuilders) {
					if (userInfoBuilder == null) {
						userInfoBuilder = new SingleFieldBuilder(userInfo, getParentForChildren(), isClean());
						userInfo = null;
					}
					if (clientInfoBuilder == null) {
						clientInfoBuilder = new SingleFieldBuilder(clientInfo, getParentForChildren(), isClean());
						clientInfo = null;
					}
					getAppPagesFieldBuilder();
				}
			}

			private UserExperienceBuilder resetFields() {
				super.clear();
				experienceId = "";
				bitField0 &= -2;
				if (userInfoBuilder == null) {
					userInfo = ClientInfoProto.ClientInfoMessage.getDefaultInstance();
				} else {
					userInfoBuilder.clear();
				}
				bitField0 &= -3;
				if (clientInfoBuilder == null) {
					clientInfo = DeviceInfoProto.DeviceInfoMessage.getDefaultInstance();
				} else {
					clientInfoBuilder.clear();
				}
				bitField0 &= -5;
				if (appPagesBuilder == null) {
					appPages = Collections.emptyList();
					bitField0 &= -9;
				} else {
					appPagesBuilder.clear();
				}
				return this;
			}

			private UserExperienceBuilder cloneImpl() {
				return (new UserExperienceBuilder()).mergeFromUserExperience(buildPartialImpl());
			}

			@Override
			public final Descriptors.Descriptor getDescriptorForType() {
				return descriptor;
			}

			@Override
			public final UserExperience build() {
				UserExperience nUserExperience = buildPartialImpl();
				if (!nUserExperience.isInitialized()) {
					throw newUninitializedMessageException(nUserExperience);
				}
				return nUserExperience;
			}

			private UserExperience buildPartialImpl() {
				UserExperience nUserExperience = new UserExperience(this);
				int from_bitField0 = bitField0;
				int from_to_bitField0 = 0;
				if ((from_bitField0 & 1) == 1) {
					from_to_bitField0 |= 1;
				}
				nUserExperience.experienceId = experienceId;
				if ((from_bitField0 & 2) == 2) {
					from_to_bitField0 |= 2;
				}
				if (userInfoBuilder == null) {
					nUserExperience.userInfo = userInfo;
				} else {
					nUserExperience.userInfo = (ClientInfoProto.ClientInfoMessage) userInfoBuilder.build();
				}
				if ((from_bitField0 & 4) == 4) {
					from_to_bitField0 |= 4;
				}
				if (clientInfoBuilder == null) {
					nUserExperience.clientInfo = clientInfo;
				} else {
					nUserExperience.clientInfo = (DeviceInfoProto.DeviceInfoMessage) clientInfoBuilder.build();
				}
				if (appPagesBuilder == null) {
					if ((bitField0 & 8) == 8) {
						appPages = Collections.unmodifiableList(appPages);
						bitField0 &= -9;
					}
					nUserExperience.appPages = appPages;
				} else {
					nUserExperience.appPages = appPagesBuilder.build();
				}

				nUserExperience.bitField0 = from_to_bitField0;
				onBuilt();
				return nUserExperience;
			}

			private UserExperienceBuilder mergeFromMessage(Message message) {
				if (message instanceof UserExperience) {
					return mergeFromUserExperience((UserExperience) message);
				} else {
					super.mergeFrom(message);
					return this;
				}
			}

			public final UserExperienceBuilder mergeFromUserExperience(UserExperience other) {
				if (other == UserExperience.getDefaultInstance()) {
					return this;
				}
				if (other.hasExperienceId()) {
					bitField0 |= 1;
					experienceId = other.experienceId;
					onChanged();
				}
				if (other.hasUserInfo()) {
					ClientInfoProto.ClientInfoMessage nuserinfo = other.userInfo;
					if (userInfoBuilder == null) {
						if ((bitField0 & 2) == 2 && userInfo != ClientInfoProto.ClientInfoMessage.getDefaultInstance()) {
							userInfo = (ClientInfoProto.ClientInfoMessage) ClientInfoProto.ClientInfoMessage.newBuilder(userInfo).mergeFrom(nuserinfo).buildPartial();
						} else {
							userInfo = nuserinfo;
						}
						onChanged();
					} else {
						userInfoBuilder.mergeFrom(nuserinfo);
					}
					bitField0 |= 2;
				}
				if (other.hasClientInfo()) {
					DeviceInfoProto.DeviceInfoMessage newClientInfo = other.clientInfo;
					if (clientInfoBuilder == null) {
						if ((bitField0 & 4) == 4 && clientInfo != DeviceInfoProto.DeviceInfoMessage.getDefaultInstance()) {
							clientInfo = (DeviceInfoProto.DeviceInfoMessage) DeviceInfoProto.DeviceInfoMessage.newBuilder(clientInfo).mergeFrom(newClientInfo).buildPartial();
						} else {
							clientInfo = newClientInfo;
						}
						onChanged();
					} else {
						clientInfoBuilder.mergeFrom(newClientInfo);
					}
					bitField0 |= 4;
				}
				if (appPagesBuilder == null) {
					if (!other.appPages.isEmpty()) {
						if (appPages.isEmpty()) {
							appPages = other.appPages;
							bitField0 &= -9;
						} else {
							ensureAppPagesIsMutable();
							appPages.addAll(other.appPages);
						}
						onChanged();
					}
				} else {
					if (!other.appPages.isEmpty()) {
						if (appPagesBuilder.isEmpty()) {
							appPagesBuilder.dispose();
							appPagesBuilder = null;
							appPages = other.appPages;
							bitField0 &= -9;
							appPagesBuilder = UserExperience.alwaysUseFieldBuilders ? getAppPagesFieldBuilder() : null;
						} else {
							appPagesBuilder.addAllMessages(other.appPages);
						}
					}
				}
				mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			@Override
			public final boolean isInitialized() {
				if ((bitField0 & 1) == 1) {
					if ((bitField0 & 2) == 2) {
						if (!(userInfoBuilder == null ? userInfo : (ClientInfoProto.ClientInfoMessage) userInfoBuilder.getMessage()).isInitialized()) {
							return false;
						} else if ((bitField0 & 4) == 4 && !(clientInfoBuilder == null ? clientInfo : (DeviceInfoProto.DeviceInfoMessage) clientInfoBuilder.getMessage()).isInitialized()) {
							return false;
						} else {
							for (int i = 0; i < getAppPagesCount(); i++) {
								if (!(appPagesBuilder == null ? (AppPageProto.AppPage) appPages.get(i) : (AppPageProto.AppPage) appPagesBuilder.getMessage(i)).isInitialized()) {
									return false;
								}
							}
							return true;
						}
					} else {
						return false;
					}
				} else {
					return false;
				}
			}

			private UserExperienceBuilder parseAndMergeFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws IOException {
				UserExperience common = null;
				try {
					common = UserExperience.PARSER.parsePartialFrom(codedinputstream, extensionregistrylite);
				} catch (InvalidProtocolBufferException e) {
					common = (UserExperience) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (common != null) {
						mergeFromUserExperience(common);
					}
				}
				return this;
			}

			public final UserExperienceBuilder setExperienceId(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0 |= 1;
				experienceId = value;
				onChanged();
				return this;
			}

			public final UserExperienceBuilder setUserInfo(ClientInfoProto.ClientInfoMessage.ClientInfoBuilder builderForValue) {
				if (userInfoBuilder == null) {
					userInfo = builderForValue.build();
					onChanged();
				} else {
					userInfoBuilder.setMessage(builderForValue.build());
				}
				bitField0 |= 2;
				return this;
			}

			public final UserExperienceBuilder setClientInfo(DeviceInfoProto.DeviceInfoMessage.DeviceInfoBuilder builderForValue) {
				if (clientInfoBuilder == null) {
					clientInfo = builderForValue.build();
					onChanged();
				} else {
					clientInfoBuilder.setMessage(builderForValue.build());
				}
				bitField0 |= 4;
				return this;
			}

			public final boolean hasExperienceId() {
				return (bitField0 & 1) == 1;
			}

			public final String getExperienceId() {
				Object obj = experienceId;
				if (obj instanceof String) {
					return (String) obj;
				}
				String s = ((ByteString) obj).toStringUtf8();
				experienceId = s;
				return s;
			}

			public final UserExperienceBuilder clearExperienceId() {
				bitField0 &= -2;
				experienceId = UserExperience.getDefaultInstance().getExperienceId();
				onChanged();
				return this;
			}

			public final boolean hasUserInfo() {
				return (bitField0 & 2) == 2;
			}

			public final ClientInfoProto.ClientInfoMessage getUserInfo() {
				return userInfoBuilder == null ? userInfo : userInfoBuilder.getMessage();
			}

			public final UserExperienceBuilder setUserInfo(ClientInfoProto.ClientInfoMessage value) {
				if (userInfoBuilder == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					userInfo = value;
					onChanged();
				} else {
					userInfoBuilder.setMessage(value);
				}
				bitField0 |= 2;
				return this;
			}

			public final UserExperienceBuilder clearUserInfo() {
				if (userInfoBuilder == null) {
					userInfo = ClientInfoProto.ClientInfoMessage.getDefaultInstance();
					onChanged();
				} else {
					userInfoBuilder.clear();
				}
				bitField0 &= ~2;
				return this;
			}

			public final ClientInfoProto.ClientInfoMessage.ClientInfoBuilder getUserInfoBuilder() {
				bitField0 |= 2;
				onChanged();
				return getUserInfoFieldBuilder().getBuilder();
			}

			private SingleFieldBuilder<ClientInfoProto.ClientInfoMessage, ClientInfoProto.ClientInfoMessage.ClientInfoBuilder, ClientInfoProto.ClientInfoOrBuilder> getUserInfoFieldBuilder() {
				if (userInfoBuilder == null) {
					userInfoBuilder = new SingleFieldBuilder<>(getUserInfo(), getParentForChildren(), isClean());
					userInfo = null;
				}
				return userInfoBuilder;
			}

			public final boolean hasClientInfo() {
				return (bitField0 & 4) == 4;
			}

			public final DeviceInfoProto.DeviceInfoMessage getClientInfo() {
				return clientInfoBuilder == null ? clientInfo : clientInfoBuilder.getMessage();
			}

			public final UserExperienceBuilder setClientInfo(DeviceInfoProto.DeviceInfoMessage value) {
				if (clientInfoBuilder == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					clientInfo = value;
					onChanged();
				} else {
					clientInfoBuilder.setMessage(value);
				}
				bitField0 |= 4;
				return this;
			}

			public final UserExperienceBuilder clearClientInfo() {
				if (clientInfoBuilder == null) {
					clientInfo = DeviceInfoProto.DeviceInfoMessage.getDefaultInstance();
					onChanged();
				} else {
					clientInfoBuilder.clear();
				}
				bitField0 &= ~4;
				return this;
			}

			public final DeviceInfoProto.DeviceInfoMessage.DeviceInfoBuilder getClientInfoBuilder() {
				bitField0 |= 4;
				onChanged();
				return getClientInfoFieldBuilder().getBuilder();
			}

			private SingleFieldBuilder<DeviceInfoProto.DeviceInfoMessage, DeviceInfoProto.DeviceInfoMessage.DeviceInfoBuilder, DeviceInfoProto.DeviceInfoOrBuilder> getClientInfoFieldBuilder() {
				if (clientInfoBuilder == null) {
					clientInfoBuilder = new SingleFieldBuilder<>(getClientInfo(), getParentForChildren(), isClean());
					clientInfo = null;
				}
				return clientInfoBuilder;
			}

			public final List<AppPageProto.AppPage> getAppPagesList() {
				return appPagesBuilder == null ? Collections.unmodifiableList(appPages) : appPagesBuilder.getMessageList();
			}

			public final AppPageProto.AppPage getAppPages(int index) {
				return appPagesBuilder == null ? appPages.get(index) : appPagesBuilder.getMessage(index);
			}

			public final UserExperienceBuilder setAppPages(int index, AppPageProto.AppPage value) {
				if (appPagesBuilder == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureAppPagesIsMutable();
					appPages.set(index, value);
					onChanged();
				} else {
					appPagesBuilder.setMessage(index, value);
				}
				return this;
			}

			public final UserExperienceBuilder addAppPages(AppPageProto.AppPage value) {
				if (appPagesBuilder == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureAppPagesIsMutable();
					appPages.add(value);
					onChanged();
				} else {
					appPagesBuilder.addMessage(value);
				}
				return this;
			}

			private void ensureAppPagesIsMutable() {
				if ((bitField0 & 8) != 8) {
					appPages = new ArrayList(appPages);
					bitField0 |= 8;
				}
			}

			public final int getAppPagesCount() {
				return appPagesBuilder == null ? appPages.size() : appPagesBuilder.getCount();
			}

			public final UserExperienceBuilder addAppPages(AppPageProto.AppPage.Builder builderForValue) {
				if (appPagesBuilder == null) {
					ensureAppPagesIsMutable();
					appPages.add(builderForValue.build());
					onChanged();
				} else {
					appPagesBuilder.addMessage(builderForValue.build());
				}
				return this;
			}

			public final UserExperienceBuilder clearAppPages() {
				if (appPagesBuilder == null) {
					appPages = Collections.emptyList();
					bitField0 &= -9;
					onChanged();
				} else {
					appPagesBuilder.clear();
				}
				return this;
			}

			public final AppPageProto.AppPage.Builder getAppPagesBuilder(int index) {
				return (AppPageProto.AppPage.Builder) getAppPagesFieldBuilder().getBuilder(index);
			}

			private RepeatedFieldBuilder<AppPageProto.AppPage, AppPageProto.AppPage.Builder, AppPageProto.AppPageOrBuilder> getAppPagesFieldBuilder() {
				if (appPagesBuilder == null) {
					appPagesBuilder = new RepeatedFieldBuilder(appPages, (bitField0 & 8) == 8, getParentForChildren(), isClean());
					appPages = null;
				}
				return appPagesBuilder;
			}

		}

	}

	public static interface UserExperienceOrBuilder extends MessageOrBuilder {

	}

}
