package com.fenravia.gold.stub;

import com.fenravia.gold.m_model.BaseUserInfoBean;
import com.fenravia.gold.m_model.BindPhoneBean;
import com.fenravia.gold.m_model.MineUserInfoBean;
import com.fenravia.gold.m_model.wxbean.WXLoginResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Backend stand-in: the SMS code and sign-in service and the user profile. postRegCaptcha makes a
 * 6-digit code and prints it to the log instead of sending it; code login, WeChat login and phone
 * binding sign users in with a token; the profile is read and updated by that token; the avatar
 * upload keeps the file in memory and serves it back from this server.
 */
final class AccountRoutes {

    private static final String UPLOAD_PATH = "/platform-api/api/oss/upload";
    private static final String FILE_PATH = "/platform-api/api/oss/file/";

    private AccountRoutes() {
    }

    static void register(Backend backend) {
        State state = backend.state;
        for (JsonElement e : ContentRoutes.list(state.seed, "users")) {
            State.User user = ContentRoutes.convert(e, State.User.class);
            state.users.put(user.phone, user);
        }
        Random random = new Random();
        // WeChat sign-ins still waiting for a phone, by the uuid handed to the app: the WeChat profile.
        Map<String, JsonObject> pendingWeChat = new HashMap<>();
        // Uploaded files by their name in the URL.
        Map<String, byte[]> files = new HashMap<>();

        backend.route("POST", "/platform-api/api/sys/base/regCaptcha", req -> {
            String phone = required(req, "mobiles", "请输入手机号");
            String code = String.format("%06d", random.nextInt(1000000));
            state.smsCodes.put(phone, code);
            System.out.println("[sms] code for " + phone + " (type " + req.param("type") + "): " + code);
            return "验证码已发送";
        });

        backend.route("POST", "/platform-api/api/sys/base/app/code/login", req -> {
            String phone = required(req, "phone", "请输入手机号");
            checkCode(state, phone, req.param("code"));
            State.User user = userOf(state, phone);
            signIn(state, user);
            return ContentRoutes.convert(profile(user), BaseUserInfoBean.class);
        });

        backend.route("POST", "/platform-api/api/sys/base/info",
                req -> ContentRoutes.convert(profile(state.requireUser(req)), MineUserInfoBean.class));

        backend.route("POST", "/platform-api/api/sys/user/update", req -> {
            State.User user = state.requireUser(req);
            // Keys the presenter leaves null are not sent at all; those fields stay as they are.
            JsonObject body = req.json();
            user.avatar = valueOr(body, "avatar", user.avatar);
            user.nickname = valueOr(body, "nickname", user.nickname);
            user.sex = valueOr(body, "gender", user.sex);
            user.birthday = valueOr(body, "birthday", user.birthday);
            user.province = valueOr(body, "province", user.province);
            user.city = valueOr(body, "city", user.city);
            return "保存成功";
        });

        backend.route("POST", UPLOAD_PATH, req -> {
            byte[][] file = filePart(req);
            if (file == null) {
                throw new Backend.ApiError("请选择要上传的文件");
            }
            String original = new String(file[0], StandardCharsets.UTF_8);
            String name = state.nextId() + (original.lastIndexOf('.') >= 0 ? original.substring(original.lastIndexOf('.')) : "");
            files.put(name, file[1]);
            return backend.baseUrl() + FILE_PATH.substring(1) + name;
        });

        backend.route("GET", FILE_PATH + "{name}", req -> {
            byte[] bytes = files.get(req.pathParams.get("name"));
            if (bytes == null) {
                throw new Backend.ApiError("文件不存在");
            }
            return bytes;
        });

        backend.route("POST", "/platform-api/api/sys/base/appWechatLogin", req -> {
            String openId = required(req, "openid", "微信授权失败");
            WXLoginResult result = new WXLoginResult();
            State.User known = ContentRoutes.first(state.users.values(), u -> openId.equals(u.openId));
            if (known != null) {
                signIn(state, known);
                result.setToken(known.token);
                result.setBindedPhone(true);
                return result;
            }
            String uuid = UUID.randomUUID().toString();
            pendingWeChat.put(uuid, req.json());
            result.setUuid(uuid);
            result.setBindedPhone(false);
            return result;
        });

        backend.route("POST", "/platform-api/api/sys/base/appBindPhone", req -> {
            String phone = required(req, "mobile", "请输入手机号");
            JsonObject weChat = req.param("uuid") == null ? null : pendingWeChat.get(req.param("uuid"));
            if (weChat == null) {
                throw new Backend.ApiError("微信授权已失效，请重新登录");
            }
            checkCode(state, phone, req.param("code"));
            pendingWeChat.remove(req.param("uuid"));
            State.User user = userOf(state, phone);
            user.openId = ContentRoutes.str(weChat, "openid");
            if (MoneyRoutes.empty(user.avatar)) {
                user.avatar = ContentRoutes.str(weChat, "headimgurl");
            }
            if (!MoneyRoutes.empty(ContentRoutes.str(weChat, "nickname")) && defaultNickname(phone).equals(user.nickname)) {
                user.nickname = ContentRoutes.str(weChat, "nickname");
            }
            signIn(state, user);
            return ContentRoutes.convert(profile(user), BindPhoneBean.class);
        });
    }

    /**
     * Accepts only the last code issued for the phone, once: it is used up by a match. A missing or
     * wrong code is refused with the message the app shows.
     */
    static void checkCode(State state, String phone, String code) throws Backend.ApiError {
        if (MoneyRoutes.empty(code)) {
            throw new Backend.ApiError("请输入验证码");
        }
        if (!code.equals(state.smsCodes.get(phone))) {
            throw new Backend.ApiError("验证码错误");
        }
        state.smsCodes.remove(phone);
    }

    /** The user with the phone, created on first sign-in. */
    private static State.User userOf(State state, String phone) {
        State.User user = state.users.get(phone);
        if (user == null) {
            user = new State.User();
            user.id = state.nextId();
            user.phone = phone;
            user.nickname = defaultNickname(phone);
            state.users.put(phone, user);
        }
        return user;
    }

    private static String defaultNickname(String phone) {
        return "用户" + phone.substring(Math.max(0, phone.length() - 4));
    }

    /** Gives the user a new token; the previous one stops working. */
    private static void signIn(State state, State.User user) {
        if (user.token != null) {
            state.tokens.remove(user.token);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        state.tokens.put(user.token, user);
    }

    /**
     * The user under the field names of the login, profile and phone-binding beans; each bean
     * takes the fields it has. sex and gender: 1 male, 2 female, 0 unknown.
     */
    private static JsonObject profile(State.User user) {
        int gender = "1".equals(user.sex) ? 1 : "2".equals(user.sex) ? 2 : 0;
        JsonObject o = new JsonObject();
        o.addProperty("userId", user.id);
        o.addProperty("token", user.token);
        o.addProperty("username", user.nickname);
        o.addProperty("nickname", user.nickname);
        o.addProperty("mobile", user.phone);
        o.addProperty("avatar", user.avatar);
        o.addProperty("sex", gender);
        o.addProperty("gender", gender);
        o.addProperty("birthday", user.birthday);
        o.addProperty("province", user.province);
        o.addProperty("city", user.city);
        return o;
    }

    private static String required(Backend.Request req, String key, String message) throws Backend.ApiError {
        String value = req.param(key);
        if (MoneyRoutes.empty(value)) {
            throw new Backend.ApiError(message);
        }
        return value.trim();
    }

    private static String valueOr(JsonObject body, String key, String current) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : current;
    }

    /**
     * The part named "file" of a multipart/form-data body: {file name (UTF-8 bytes), content}, or
     * null when there is none.
     */
    private static byte[][] filePart(Backend.Request req) {
        String contentType = req.header("content-type");
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        byte[] delimiter = ("--" + contentType.substring(b + 9).replace("\"", "").trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = req.body;
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersFrom = start + delimiter.length;
            int next = indexOf(body, delimiter, headersFrom);
            int dataFrom = indexOf(body, headerEnd, headersFrom);
            if (next < 0 || dataFrom < 0 || dataFrom > next) {
                return null;
            }
            String headers = new String(body, headersFrom, dataFrom - headersFrom, StandardCharsets.UTF_8);
            if (headers.contains("name=\"file\"")) {
                int f = headers.indexOf("filename=\"");
                String fileName = f < 0 ? "" : headers.substring(f + 10, headers.indexOf('"', f + 10));
                byte[] data = new byte[Math.max(0, next - 2 - (dataFrom + 4))];
                System.arraycopy(body, dataFrom + 4, data, 0, data.length);
                return new byte[][]{fileName.getBytes(StandardCharsets.UTF_8), data};
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
