package com.braneren.rrmj.society.common.userexperience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.UninitializedMessageException;

import org.junit.Test;

/** The user-experience messages go over the wire as protobuf bytes and come back unchanged. */
public class ExperienceProtoTest {

    @Test
    public void clientAndDeviceInfoRoundTrip() throws Exception {
        ClientInfoProto.ClientInfoMessage user = ClientInfoProto.ClientInfoMessage.newBuilder()
                .setUserId(42).setImei("imei is null").setClientText("null").build();
        ClientInfoProto.ClientInfoMessage userBack = ClientInfoProto.ClientInfoMessage.parseFrom(user.toByteArray());
        assertEquals(42, userBack.getUserId());
        assertEquals("imei is null", userBack.getImei());

        DeviceInfoProto.DeviceInfoMessage device = DeviceInfoProto.DeviceInfoMessage.newBuilder()
                .setOsName("Android").setOsVersion("15").setPhoneModel("robolectric").build();
        DeviceInfoProto.DeviceInfoMessage deviceBack = DeviceInfoProto.DeviceInfoMessage.parseFrom(device.toByteArray());
        assertEquals(device, deviceBack);
        assertFalse(deviceBack.hasPackageName());
    }

    @Test
    public void actionEventRoundTrip() throws Exception {
        ActionEventProto.ActionEventEntry entry = ActionEventProto.ActionEventEntry.newBuilder()
                .setId(2000003L).setParam("USK").build();
        assertEquals(entry, ActionEventProto.ActionEventEntry.parseFrom(entry.toByteArray()));
    }

    @Test(expected = UninitializedMessageException.class)
    public void userActionNeedsItsType() {
        UserActionProto.UserAction.newBuilder().setActionTime(1L).build();
    }

    @Test
    public void userActionRoundTrip() throws Exception {
        UserActionProto.UserAction action = UserActionProto.UserAction.newBuilder()
                .setActionType(ActionTypeProto.ActionType.RR_PAGE_REFRESH).setActionTime(5L).build();
        assertEquals(ActionTypeProto.ActionType.RR_PAGE_REFRESH,
                UserActionProto.UserAction.parseFrom(action.toByteArray()).getActionType());
    }

    @Test
    public void experienceListRoundTrip() throws Exception {
        UserExperienceOuterClass.UserExperience.UserExperienceBuilder experience = UserExperienceOuterClass.UserExperience.newBuilder()
                .setExperienceId("e-1")
                .setUserInfo(ClientInfoProto.ClientInfoMessage.newBuilder().setUserId(7))
                .setClientInfo(DeviceInfoProto.DeviceInfoMessage.newBuilder().setOsName("Android"));
        AppPageProto.AppPage.Builder page = AppPageProto.AppPage.newBuilder().setPageId("ListVideoFragment")
                .addActions(UserActionProto.UserAction.newBuilder().setActionType(ActionTypeProto.ActionType.RR_PAGE_INIT).build());
        experience.addAppPages(page);
        ExperienceListProto.ExperienceListMessage.ExperienceListBuilder list = ExperienceListProto.ExperienceListMessage.newBuilder();
        list.addUserExperiences(experience);
        list.addUserExperiences(experience);
        ExperienceListProto.ExperienceListMessage back = ExperienceListProto.ExperienceListMessage.parseFrom(list.build().toByteArray());
        assertEquals(2, back.getUserExperiencesCount());
        assertEquals(list.build(), back);
        assertEquals("ListVideoFragment", back.getUserExperiences(1).getAppPages(0).getPageId());
        assertEquals(1, experience.getAppPagesBuilder(0).getActionsCount());
        experience.getAppPagesBuilder(0).clearActions();
        assertEquals(0, experience.getAppPagesBuilder(0).getActionsCount());
        assertTrue(list.toString().contains("experienceId: \"e-1\""));
        list.clearUserExperiences();
        assertEquals(0, list.getUserExperiencesCount());
    }
}
