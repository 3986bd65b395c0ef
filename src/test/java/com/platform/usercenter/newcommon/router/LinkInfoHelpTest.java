/*
 * Checks how getLinkInfoFromAccount picks one link from a LinkDataAccount, judged against the apps
 * that Robolectric's package manager reports as installed. An app at versionCode 300 is installed,
 * and three cases follow. In the first, the leading app link asks for a newer version. In the
 * second, the app is absent. In the third, the app is still absent and the download URL is not a
 * link.
 */
package com.platform.usercenter.newcommon.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.platform.usercenter.proxy.entity.LinkDataAccount;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Which way a server link opens on this device: an app link needs the app in that version, else the next way, else the download. */
@RunWith(RobolectricTestRunner.class)
public class LinkInfoHelpTest {

    private static LinkDataAccount.LinkDetail detail(String type, String url, String pkg, String version) {
        LinkDataAccount.LinkDetail d = new LinkDataAccount.LinkDetail();
        d.linkType = type;
        d.linkUrl = url;
        d.packageName = pkg;
        d.appVersion = version;
        return d;
    }

    @Test
    public void appLinksNeedTheAppInTheAskedVersion() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.health";
        info.versionCode = 300;
        shadowOf(context.getPackageManager()).installPackage(info);

        LinkDataAccount data = new LinkDataAccount();
        data.downloadUrl = "https://download.example/app";
        data.linkDetail = Arrays.asList(
                detail("NATIVE", "health://new", "com.example.health", "400"),
                detail("NATIVE", "health://home", "com.example.health", "200"),
                detail("WEBVIEW", "https://web.example/h5", null, null));
        assertEquals("health://home", LinkInfoHelp.getLinkInfoFromAccount(context, data).linkUrl);

        // No app link can open and there is no other kind, so the result falls back to a DOWNLOAD
        // link built from downloadUrl.
        data.linkDetail = Arrays.asList(detail("NATIVE", "other://x", "com.example.missing", null));
        LinkInfo download = LinkInfoHelp.getLinkInfoFromAccount(context, data);
        assertEquals("DOWNLOAD", download.linkType);
        assertEquals("https://download.example/app", download.linkUrl);

        // A download URL that is not a link leaves nothing to open, so the method returns null.
        data.downloadUrl = "not a link";
        assertNull(LinkInfoHelp.getLinkInfoFromAccount(context, data));
    }
}
