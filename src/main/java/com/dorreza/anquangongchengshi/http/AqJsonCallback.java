/*
 * Shared OkGo callback that parses a JSON reply into T and rejects replies whose code marks a
 * failure. onStart shows the optional loading dialog and adds the token header and the common
 * params. convertResponse picks the target type and checks the code, and a throw there lands in
 * onError, which shows a toast. onFinish closes the dialog. The Type and Class constructors set no
 * context and no dialog.
 */
package com.dorreza.anquangongchengshi.http;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.dorreza.anquangongchengshi.utils.AqDialogUtils;
import com.dorreza.anquangongchengshi.utils.AqLogUtils;
import com.dorreza.anquangongchengshi.utils.AqMMKVUtils;
import com.dorreza.anquangongchengshi.utils.MetaDataUtils;
import com.dorreza.anquangongchengshi.utils.AqToastUtils;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class AqJsonCallback<T> extends AbsCallback<T> {

    private Type type;
    private Class<T> tClass;

    /**
     * Stays null unless loading was asked for, and onStart and onFinish check for null.
     */
    private AlertDialog loadingDialog;
    private Context context;
    private boolean isShowLoading = false;

    /**
     * This constructor always creates the dialog, so loading is shown.
     */
    public AqJsonCallback(Context context) {
        this.context = context;
        loadingDialog = AqDialogUtils.loadingDialog(context);
    }

    public AqJsonCallback(Context context, boolean isShowLoading) {
        this.context = context;
        this.isShowLoading = isShowLoading;
        if (isShowLoading) {
            loadingDialog = AqDialogUtils.loadingDialog(context);
        }
    }

    /**
     * 使用指定的Type解析返回数据
     */
    public AqJsonCallback(Type type) {
        this.type = type;
    }

    /**
     * 使用指定的Class解析返回数据
     */
    public AqJsonCallback(Class<T> tClass) {
        this.tClass = tClass;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        // A missing body yields null, with no code check.
        if (body == null) return null;
        T data = null;
        Gson gson = new Gson();
        JsonReader jsonReader = new JsonReader(body.charStream());
        // The parsing target is chosen in this order: an explicit Type, then a Class, then the
        // subclass's generic argument.
        if (this.type != null)
            data = gson.fromJson(jsonReader, type);
        else {
            if (this.tClass != null) {
                data = gson.fromJson(jsonReader, tClass);
            } else {
                //未传入Type和Class时，通过泛型参数解析
                Type genType = getClass().getGenericSuperclass();
                // This needs a subclass that fixes T, e.g. new
                // AqJsonCallback<ArticleListBean>(ctx){...}.
                Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
                data = gson.fromJson(jsonReader, type);
            }
        }
        // T must be an AqBaseResponseBean subtype, because the code check reads it through this cast.
        AqBaseResponseBean baseBean = (AqBaseResponseBean) data;
        // Codes 0 and 401 both fail. For example, code 1 returns the data, code 0 throws the
        // server msg, and 401 also logs the user out before throwing.
        if (baseBean.getCode() == 0 || 401 == baseBean.getCode()) {
            if (401 == baseBean.getCode()) {
                //401时退出登录
                AqMMKVUtils.logOut(context, 1);
            }
            throw new IllegalStateException(baseBean.getMsg());
        }
        return data;
    }


    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        // OkGo reports -1 when no HTTP response arrived, as with a connection failure. A reply
        // rejected in convertResponse keeps its status, so its server msg is what the toast shows.
        int code = response.code();
        Throwable exception = response.getException();
        AqLogUtils.e("AqJsonCallback", "onError: code:" + code + "  :错误信息:" + exception.getMessage());
        if (-1 == code) {
            //弹出toast
            AqToastUtils.show(context, "当前网络链接失败，请稍后再试！");
        } else {
            AqToastUtils.show(context, exception.getMessage());
        }
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        if (AqMMKVUtils.isLogin()) {
            request.headers("token", AqMMKVUtils.getLoginData().getToken());
        }
        // appver is fixed to 1.0.1 and ostype is Config's value 2, on every request that uses this
        // callback.
        request.params("appver", "1.0.1");
        request.params("ostype", Config.PARAMS_OS_TYPE);
        request.params("cid", MetaDataUtils.getChannel(context));
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Runs after both success and error, closing the dialog shown in onStart.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
