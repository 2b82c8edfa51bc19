package com.in05.link.CCTV.plugin;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Device list actions of nativeSDK, as the page calls them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListActionsTest {

    static final String DOOR = "{\"ID\":\"SN1001\",\"NickName\":\"Door\",\"DeviceType\":1,\"User\":\"admin\",\"Password\":\"123456\","
            + "\"Address\":\"192.168.1.20\",\"LocalPort\":30001,\"Channels\":[{\"ID\":1,\"NickName\":\"Gate\"},{\"ID\":2,\"NickName\":\"Yard\"}]}";
    static final String SHOP = "{\"ID\":\"SN2002\",\"NickName\":\"Shop\",\"DeviceType\":2,\"User\":\"admin\",\"Password\":\"654321\","
            + "\"Address\":\"192.168.1.30\",\"LocalPort\":30001,\"Channels\":[{\"ID\":1,\"NickName\":\"Till\"}]}";

    private HtmlPage page;

    @Before
    public void openPage() throws Exception {
        HtmlPage.keepExternalStorage();
        page = HtmlPage.open();
        page.call("initDeviceManager");
    }

    @Test
    public void addListModifyDelete() throws Exception {
        assertEquals(0, page.call("addDevice", DOOR).getInt("value"));
        assertEquals(0, page.call("addDevice", SHOP).getInt("value"));
        assertEquals(3, page.call("addDeviceAgain", DOOR).getInt("value"));
        JSONArray list = new JSONArray(page.call("initDeviceManager").getString("result"));
        assertEquals(2, list.length());
        assertEquals("2", page.call("getLocalDeviceNumber").getString("result"));

        assertEquals(0, page.call("modifyDevice", DOOR.replace("\"Door\"", "\"Front door\"")).getInt("value"));
        assertEquals(0, page.call("deleteDevice", SHOP).getInt("value"));
        list = new JSONArray(page.call("initDeviceManager").getString("result"));
        assertEquals(1, list.length());
        assertEquals("Front door", list.getJSONObject(0).getString("NickName"));
    }
}
