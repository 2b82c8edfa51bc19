package com.in05.link.CCTV.utils;

/*
 * Stand-in for the device SDK's native talk-back calls declared on AudioRecordUtils (no .so
 * exists). Registered as a Robolectric shadow. The stand-in camera takes the talk-back; as the
 * real SDK does, it reports the microphone level through MainActivity.upDataAudioDB on the main
 * looper: "0" (no sound reaches it) when talk-back opens, "" (which hides the level) when it closes.
 */

import com.in05.link.CCTV.activity.MainActivity;
import com.in05.link.CCTV.nativeFuntion.SdkStandIn;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashSet;
import java.util.Set;

@Implements(AudioRecordUtils.class)
public class ShadowAudioRecordUtils {

    private static final Set<String> talking = new HashSet<>();

    private static void audioLevel(final String level) {
        SdkStandIn.post(new Runnable() {
            @Override
            public void run() {
                MainActivity main = SdkStandIn.mainActivity();
                if (main != null) main.upDataAudioDB(level);
            }
        });
    }

    @Implementation
    protected void openTalkBack(String thingId, int thingChannel) {
        synchronized (talking) {
            talking.add(SdkStandIn.key(thingId, thingChannel));
        }
        audioLevel("0");
    }

    @Implementation
    protected void closeTalkBack(String thingId, int thingChannel) {
        synchronized (talking) {
            talking.remove(SdkStandIn.key(thingId, thingChannel));
        }
        audioLevel("");
    }
}
