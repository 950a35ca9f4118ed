/*
 * Backs the profile-editing screen of a MineInfoView: it uploads an image, loads the current
 * profile and saves edited fields. uploadFile does not use apiServer and posts a multipart form
 * through its own OkHttpClient. It returns the data field of the reply through onUploadSuccess and
 * every failure through onFailure. getUserInfo and updateUserInfo go through apiServer and
 * addDisposable, like the other presenters.
 */
package com.fenravia.gold.m_presenter.me;

import android.app.Activity;
import android.util.Log;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.MineUserInfoBean;
import com.fenravia.gold.m_view.me.MineInfoView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.SPUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MineInfoPresenter extends BasePresenter<MineInfoView> {
    public MineInfoPresenter(MineInfoView baseView) {
        super(baseView);
    }

    /**
     * 文件上传
     */
    public void uploadFile(Activity context, String filePath){
        //构建上传的文件类型
        MediaType type = MediaType.parse("image/*");
        // The FORM type makes the body multipart/form-data, holding the file part followed by two
        // fixed text fields.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(filePath);
        // The file part is named file and carries the file's own name. The file's contents are
        // read when the request is written, so an unreadable path shows up as onFailure rather
        // than as an exception thrown here.
        RequestBody requestBody = builder.addFormDataPart("file", file.getName(), RequestBody.create(type, file))
                .addFormDataPart("companyId","139")
                .addFormDataPart("projectId","202")
                .build();
        // The upload path is appended to the Retrofit base URL by plain concatenation, so the base
        // URL has to end with a slash for the two to join correctly.
        Request request = new Request.Builder().url(com.fenravia.gold.net.ApiRetrofit.getBaseUrl() + "platform-api/api/oss/upload").post(requestBody).build();
        // Each upload builds a new client with OkHttp's default settings, separate from whatever
        // client apiServer uses.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("TAG", "上传失败0----: ");
                // OkHttp runs Callback methods on a background thread, so the view call is posted
                // to the activity's UI thread.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure arrives through onFailure, with the fixed text "上传失败".
                        baseView.onFailure("上传失败");
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so it is read into msg before the status
                // check, and on an error status it is discarded.
                String msg = response.body().string();
                if (!response.isSuccessful()) {
                    // An error status is a failed upload, reported as a network failure is.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                try {

                    JSONObject jsonObject = new JSONObject(msg);
                    // optString gives an empty string when the reply has no data key, and that
                    // empty string still reaches onUploadSuccess.
                    String data = jsonObject.optString("data");
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            baseView.onUploadSuccess(data);
                        }
                    });

                } catch (JSONException e) {
                    // If the body is not valid JSON, the stack trace is printed and the view
                    // gets onFailure.
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }

                Log.d("TAG", "上传成功: "+msg);
            }
        });
    }



    /**
     * 获取我的信息
     */
    public void getUserInfo(String token){
        Map<String,String> map = new HashMap<>();
        map.put("token", token);
        // This is the same request as MePresenter.getUserInfo, with the token sent both as an
        // argument and in the body.
        addDisposable(apiServer.getBaseUserInfo(token,"minProgram",CommUtils.getRequestBody(map)), new BaseObserver<MineUserInfoBean>(baseView) {
            @Override
            protected void onSuccess(MineUserInfoBean baseUserInfoBean, BaseModel<MineUserInfoBean> baseModel) {
                baseView.onGetUserInfoSuccess(baseUserInfoBean);
            }

            @Override
            protected void onError(String s) {
                baseView.onFailure(s);
            }
        });
    }

    /**
     * 修改用户信息
     * @param avatar
     * @param nickname
     * @param gender
     * @param birthday
     */
    public void updateUserInfo(String avatar,String nickname,String gender,String birthday,String province,String city,String area){
        // All twelve keys are always present in the body. Five of them (userLabel, isBingWx,
        // openId, career and signature) are always sent as empty strings.
        Map<String,String> map = new HashMap<>();
        map.put("avatar", avatar);
        map.put("nickname", nickname);
        map.put("gender", gender);
        map.put("birthday", birthday);
        map.put("province", province);
        map.put("city", city);
        map.put("userLabel", "");
        map.put("isBingWx", "");
        map.put("openId", "");
        map.put("area", area);
        map.put("career", "");
        map.put("signature", "");

        addDisposable(apiServer.postUserInfo(SPUtils.getToken(),"minProgram",CommUtils.getRequestBody(map)), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String baseUserInfoBean, BaseModel<String> baseModel) {
                // The server's string result goes to onGetMyInfoSuccess rather than
                // onGetUserInfoSuccess, which keeps a save apart from a load in the view.
                baseView.onGetMyInfoSuccess(baseUserInfoBean);
            }

            @Override
            protected void onError(String s) {
                baseView.onFailure(s);
            }
        });
    }
}
