package com.evberex.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evberex.app.common.view.OnOffView;

import org.junit.Test;

/** The on/off test screen: its on button with no app store on the device. */
public class TestActivityTest extends AppTestCase {

    @Test
    public void onButtonWithoutAppStoreTurnsSwitchOn() {
        shadowOf(MyApplication.getInstance()).checkActivities(true);
        TestActivity screen = start(TestActivity.class);
        click(screen, R.id.btn_on);
        assertTrue(((OnOffView) screen.findViewById(R.id.onOffView)).isDefOn());
    }
}
