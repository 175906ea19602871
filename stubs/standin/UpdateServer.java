// Stand-in for the update server (not to be had): on loopback it answers
// /omPlatform/queryPosUpdateUrl from the release it holds and serves that APK with HEAD and Range.
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UpdateServer {
  private static UpdateServer shared;

  /** Every request received, as "METHOD path body". */
  public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
  private final HttpServer server;
  private volatile String versionNo = "";
  private volatile String remark = "";
  private volatile byte[] apk = new byte[0];

  public static synchronized UpdateServer shared() {
    if (shared == null) {
      try {
        shared = new UpdateServer();
      } catch (IOException e) {
        throw new IllegalStateException(e);
      }
    }
    return shared;
  }

  private UpdateServer() throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  public void setRelease(String versionNo, String remark, byte[] apk) {
    this.versionNo = versionNo;
    this.remark = remark;
    this.apk = apk;
  }

  private void handle(HttpExchange ex) throws IOException {
    final String method = ex.getRequestMethod();
    final String path = ex.getRequestURI().getPath();
    final byte[] apk = this.apk;
    requests.add(method + " " + path + " "
        + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    byte[] out = null;
    int code = 404;
    if (method.equals("POST") && path.equals("/omPlatform/queryPosUpdateUrl")) {
      final Map<String, Object> answer = new LinkedHashMap<>();
      answer.put("code", "1");
      answer.put("downloadUrl", baseUrl() + "/apk/ShopCenter_" + versionNo + ".apk");
      answer.put("isMustUpdate", 0);
      answer.put("message", "");
      answer.put("success", true);
      answer.put("updateRemark", remark);
      answer.put("versionNo", versionNo);
      out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
      ex.getResponseHeaders().set("Content-Type", "application/json");
      code = 200;
    } else if (path.equals("/apk/ShopCenter_" + versionNo + ".apk") && apk.length > 0) {
      if (method.equals("HEAD")) {
        ex.getResponseHeaders().set("Content-Length", String.valueOf(apk.length));
        code = 200;
      } else {
        final String range = ex.getRequestHeaders().getFirst("Range");
        final String[] bounds = range.substring("bytes=".length()).split("-");
        final int start = Integer.parseInt(bounds[0]);
        final int end = Math.min(Integer.parseInt(bounds[1]), apk.length - 1);
        out = Arrays.copyOfRange(apk, start, end + 1);
        ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + apk.length);
        code = 206;
      }
    }
    ex.sendResponseHeaders(code, out == null ? -1 : out.length);
    if (out != null) {
      try (OutputStream body = ex.getResponseBody()) {
        body.write(out);
      }
    }
    ex.close();
  }
}
