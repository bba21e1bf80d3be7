package com.braneren.rrmj.society.common.userexperience;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public final class ActionTypeProto {
    private static Descriptors.FileDescriptor descriptor;

    public enum ActionType implements ProtocolMessageEnum {
        RR_LAUNCH(0, 0),
        RR_EXIT(1, 1),
        RR_BACKGROUD(2, 2),
        RR_ACTIVE(3, 3),
        RR_PAGE_INIT(4, 4),
        RR_PAGE_REFRESH(5, 5),
        RR_CLICK(6, 6),
        RR_SCROLL(7, 7);
        
        private static Internal.EnumLiteMap<ActionType> internalValueMap = new Internal.EnumLiteMap<ActionType>() {
            @Override
            public final ActionType findValueByNumber(int i) {
                return ActionType.forNumber(i);
            }
        };
        private static final ActionType[] VALUES = values();
        private final int index;
        private final int number;

        @Override
        public final int getNumber() {
            return this.number;
        }

        public static ActionType forNumber(int i) {
            switch (i) {
                case 0:
                    return RR_LAUNCH;
                case 1:
                    return RR_EXIT;
                case 2:
                    return RR_BACKGROUD;
                case 3:
                    return RR_ACTIVE;
                case 4:
                    return RR_PAGE_INIT;
                case 5:
                    return RR_PAGE_REFRESH;
                case 6:
                    return RR_CLICK;
                case 7:
                    return RR_SCROLL;
                default:
                    return null;
            }
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(this.index);
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        private static Descriptors.EnumDescriptor getDescriptor() {
            return ActionTypeProto.getDescriptor().getEnumTypes().get(0);
        }

        // Looked up by reflection when a message with an ActionType field is read or checked.
        public static ActionType valueOf(Descriptors.EnumValueDescriptor desc) {
            return VALUES[desc.getIndex()];
        }

        ActionType(int i, int i2) {
            this.index = i;
            this.number = i2;
        }
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0012RRActionType.proto*\u008f\u0001\n\fRRActionType\u0012\r\n\tRR_LAUNCH\u0010\u0000\u0012\u000b\n\u0007RR_EXIT\u0010\u0001\u0012\u0010\n\fRR_BACKGROUD\u0010\u0002\u0012\r\n\tRR_ACTIVE\u0010\u0003\u0012\u0010\n\fRR_PAGE_INIT\u0010\u0004\u0012\u0013\n\u000fRR_PAGE_REFRESH\u0010\u0005\u0012\f\n\bRR_CLICK\u0010\u0006\u0012\r\n\tRR_SCROLL\u0010\u0007B#\n\u0015com.rrmj.proto.domainB\nActionType"}, new Descriptors.FileDescriptor[0], new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor) {
                ActionTypeProto.descriptor = fileDescriptor;
                return null;
            }
        });
    }
}
