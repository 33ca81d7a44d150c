/*
 * Checks MyApplication's session store under Robolectric without a backend. Values saved through
 * its save methods are read back, and logout clears the user, the token and the session id. JSON
 * written straight into the preferences under its keys is parsed on read, and malformed JSON reads
 * as null.
 */
package com.evberex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evberex.app.base.network.response.TokenInfo;
import com.evberex.app.base.utils.SharedPreferencesManager;
import com.evberex.app.common.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * MyApplication's session store: what is saved is read back, bad stored values read as none,
 * and logout clears the session.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionStoreTest {

    @Test
    public void savedSessionIsReadBackAndLogoutClearsIt() {
        MyApplication app = MyApplication.getInstance();
        // Robolectric gives each test a new application and empty preferences, so nothing is
        // stored at the start.
        assertNull(app.getUserInfo());
        assertNull(app.getAccessToken());

        TokenInfo token = new TokenInfo();
        token.token = "t1";
        // refreshExpire is a long; 99L checks that it survives the round trip through storage.
        token.refreshExpire = 99L;
        app.saveAccessToken(token);
        UserInfo user = new UserInfo();
        user.setUserName("张三");
        app.saveUserInfo(user);
        app.saveSessionId("s1");
        assertEquals("t1", app.getAccessToken().token);
        assertEquals(99L, app.getAccessToken().refreshExpire);
        assertEquals("张三", app.getUserInfo().getUserName());

        app.logout();
        assertNull(app.getUserInfo());
        assertNull(app.getAccessToken());
        // After logout the session id reads as an empty string, not as null.
        assertEquals("", app.getSessionId());
    }

    @Test
    public void storedValuesAreReadFromStorageAndMalformedOnesAsNone() {
        MyApplication app = MyApplication.getInstance();
        SharedPreferencesManager spm = new SharedPreferencesManager(app);
        // The JSON is written under the raw keys and the save methods are skipped, so the getters
        // are shown to parse whatever storage holds.
        spm.saveString("userinfo", "{\"userName\":\"李四\",\"approveStatus\":2}");
        assertEquals("李四", app.getUserInfo().getUserName());
        assertEquals(Integer.valueOf(2), app.getUserInfo().getApproveStatus());

        // Both this truncated object and the truncated array below read as null instead of
        // throwing.
        spm.saveString("KEY_ACCESS_TOKEN", "{\"token\":");
        assertNull(app.getAccessToken());
        app.logout();
        spm.saveString("userinfo", "[1,");
        assertNull(app.getUserInfo());
    }
}
