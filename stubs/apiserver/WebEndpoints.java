// Stand-in for the app's HTTP API server (not in the sources; no host is named anywhere):
// the pages the app opens in its web page screen (StringUtil/AppConfig's USER_POLICY_URL and
// PRIVACY_URL, on this server). Plain HTML documents whose <title> names them; no token needed.
//   GET /agreement/user     -> the user agreement
//   GET /agreement/privacy  -> the privacy policy
package apiserver;

import java.nio.charset.StandardCharsets;

public class WebEndpoints {
    static void register(ApiServer s) {
        s.route("GET", "/agreement/user", false, r -> page("用户协议",
                "使用本应用即表示你同意遵守平台规则：如实填写资料，文明交流，不发布违法或骚扰信息。"));
        s.route("GET", "/agreement/privacy", false, r -> page("隐私政策",
                "我们只收集提供服务所需的信息（手机号、资料、位置），不会出售你的个人信息；你可以随时在设置中注销账号。"));
    }

    static ApiServer.Bytes page(String title, String text) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
        return new ApiServer.Bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
