/*
 * Drives the upgrade flow end to end under Robolectric. A shared update server serves a release,
 * AppHost runs the app, and Dart channel calls start the version check and the APK download.
 * Results come back as recorded dart events, which the tests await or read by position.
 */
package com.cylatia.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.cylatia.control.bean.CheckVersionResult;
import com.google.gson.Gson;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.Random;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import run.AppHost;
import standin.UpdateServer;

/** The version check and the APK download with install, through the app. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeAppTest {
  private final UpdateServer server = UpdateServer.shared();

  @Test
  public void checkVersionSendsIdsAndBringsAnswerToDart() throws Exception {
    server.setRelease("1.3.0", "New release", new byte[] {1});
    final AppHost host = AppHost.start(false);
    // Cleared after start, so only the requests made by the calls below are counted.
    server.requests.clear();
    host.call("check_version_method", Map.of("groupId", "", "orgId", "7"));
    host.call("check_version_method", Map.of("groupId", "3", "orgId", "7"));
    final String event = host.await("dart notifyCheckVersion ");
    // Two calls yield one request, the one with groupId 3. orgId goes out as shopId, along with
    // the client type and the app's version.
    assertEquals(1, server.requests.size());
    assertEquals("POST /omPlatform/queryPosUpdateUrl {\"clientType\":\"121\",\"versionNo\":\"1.2.1\","
        + "\"groupId\":\"3\",\"shopId\":\"7\"}", server.requests.get(0));
    // The event text after its prefix is the JSON answer; it is parsed back to check the remark
    // and the download URL the server built.
    final CheckVersionResult result = new Gson().fromJson(
        event.substring("dart notifyCheckVersion ".length()), CheckVersionResult.class);
    assertEquals("New release", result.getUpdateRemark());
    assertEquals(server.baseUrl() + "/apk/ShopCenter_1.3.0.apk", result.getDownloadUrl());
    host.destroy();
  }

  @Test
  public void downloadApkWritesSegmentsInstallsAndReportsFailure() throws Exception {
    // Longer than the 5 MB segment, so it comes in two Range requests.
    final byte[] apk = new byte[5 * 1024 * 1024 + 1000];
    new Random(5).nextBytes(apk);
    server.setRelease("1.3.0", "", apk);
    final AppHost host = AppHost.start(false);
    server.requests.clear();
    final String url = server.baseUrl() + "/apk/ShopCenter_1.3.0.apk";
    host.call("download_apk_method", Map.of("downloadUrl", url, "versionNo", "1.3.0"));
    // Polls for up to 400 × 50 ms = 20 s, idling the main looper on each turn so posted progress
    // events are delivered.
    for (int i = 0; i < 400 && !host.activity.downloadJob.isCompleted(); i++) {
      Thread.sleep(50);
      host.idle();
    }
    host.idle();
    // Progress runs from 0 to 100, and the last event is -1.
    assertEquals("dart notifyDownloadProgress 0", host.events.get(0));
    assertEquals("dart notifyDownloadProgress 100", host.events.get(host.events.size() - 2));
    assertEquals("dart notifyDownloadProgress -1", host.events.get(host.events.size() - 1));
    // Three requests in all; the third is a GET of the APK path.
    assertEquals(3, server.requests.size());
    assertTrue(server.requests.get(2).startsWith("GET /apk/ShopCenter_1.3.0.apk"));
    final File file = new File(host.activity.getExternalCacheDir(), "apk/ShopCenter_1.3.0.apk");
    assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    // Installation is requested through an ACTION_VIEW intent on a content URI for the saved file.
    final Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, install.getAction());
    assertEquals("content://com.weltanix.kaci.diancaibao.pos.fileProvider/apk/ShopCenter_1.3.0.apk",
        install.getData().toString());
    // A download from a URL the server lacks must end with progress -2.
    host.call("download_apk_method", Map.of("downloadUrl", url + ".gone", "versionNo", "1.3.1"));
    assertEquals("dart notifyDownloadProgress -2", host.await("dart notifyDownloadProgress -2"));
    host.destroy();
  }
}
