/*
 * Version-two event record: a click id, creation time in milliseconds, client version, ip as a
 * number and user id, optionally with a single item and extra map or a list of ActionItem. Every
 * constructor chains to ActionEventV2(String), which fills the shared fields. The two static
 * helpers convert between a dotted IPv4 string and its unsigned 32-bit value.
 */
package com.braneren.rrmj.society.common.statistics.bean;

import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.old.ChannelUtil;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;

public class ActionEventV2 implements IActionEvent {

    private static final String TAG = ActionEventV2.class.getSimpleName();

    private String clickId;
    private String timestamp;
    private String version;
    private String ip;
    private String userId;
    private List<ActionItem> items;
    private String item;
    private Map<String, String> ext;


    public ActionEventV2(String clickId) {
        this.clickId = clickId;
        this.timestamp = String.valueOf(System.currentTimeMillis());
        this.version = ChannelUtil.getClientVersion(CApplication.getContext());


        if (!StringUtils.isEmpty(CApplication.ip)) {
            try {
                int indexOf = CApplication.ip.indexOf("[");
                int indexOf1 = CApplication.ip.indexOf("]");
                String ipStr = CApplication.ip.substring(indexOf + 1, indexOf1);
                // The bracketed text is stored as its decimal 32-bit value; a parse failure or an
                // empty ip stores "0".
                this.ip = String.valueOf(convertIpStringToLong(ipStr));
            } catch (Exception e) {
                e.printStackTrace();
                this.ip = "0";
            }
        } else {
            this.ip = "0";
        }
        this.userId = String.valueOf(UserConfig.getInstance().getId());
    }

    public ActionEventV2(String clickId, String item) {
        this(clickId);
        this.item = item;
    }

    public ActionEventV2(String clickId, String item, Map<String, String> extra) {
        this(clickId, item);
        this.ext = extra;
    }

    public ActionEventV2(String clickId, List<ActionItem> items) {
        this(clickId);
        this.items = items;
    }

    public static long convertIpStringToLong(String ipStr) {
        long ipLong = 0;
        if (ipStr != null && !ipStr.isEmpty()) {
            try {
                byte[] bytes = InetAddress.getByName(ipStr).getAddress();
                // Only the top byte is widened to long before shifting, since 0xFF << 24 as an int
                // would be negative; for example, a first byte of -64 is masked to 192 and lands
                // in bits 24 to 31, keeping the result positive.
                ipLong = ((long) (bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16)
                        | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
            } catch (Exception ignored) {
            }
        }
        // An empty string, or one that makes the lookup throw, returns 0.
        return ipLong;
    }


    public static String convertIpLongToString(long ipLong) {
        String ipStr = "";
        try {
            // Each mask isolates one byte, so bits above 32 are ignored; getByAddress then formats
            // the four bytes, and any exception returns an empty string.
            int b1 = (int) ((ipLong & 0xff000000l) >> 24);
            int b2 = (int) ((ipLong & 0x00ff0000l) >> 16);
            int b3 = (int) ((ipLong & 0x0000ff00l) >> 8);
            int b4 = (int) (ipLong & 0x000000ffl);
            InetAddress inetAddress = InetAddress.getByAddress(new byte[]{(byte) b1, (byte) b2, (byte) b3, (byte) b4});
            ipStr = inetAddress.getHostAddress();
        } catch (Exception ignored) {
        }
        return ipStr;
    }
}
