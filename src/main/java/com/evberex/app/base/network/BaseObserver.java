/*
 * Base RxJava observer for the API calls. It can show a modal progress dialog while a request
 * runs, passes non-null results to onBaseNext, and maps failures to AppException before handing
 * them to onBaseError. Subclasses choose the dialog through isNeedProgressDialog; it is shown in
 * onSubscribe and dismissed in onError or onComplete. Result code 500060, in an AppException or in
 * an HTTP error body, instead logs out, posts a logout MessageEvent, opens LoginActivity and
 * finishes the current screen, which requires the Context to be an Activity.
 */
package com.evberex.app.base.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.evberex.app.MyApplication;
import com.evberex.app.R;
import com.evberex.app.base.AppException;
import com.evberex.app.common.MessageEvent;
import com.evberex.app.user.login.view.LoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 请求返回处理类,主要处理请求返回的错误
 */
public abstract class BaseObserver<T> implements Observer<T> {
    private static final String TAG = "BaseObserver";
    private Context mContext;
    /**
     * Created on first show and reused by later shows of this observer.
     */
    private Dialog progressBarDialog;

    public BaseObserver(Context context) {
        this.mContext = context;
    }

    /**
     * Builds a new dialog from the dialog_progressbar layout, stores it in progressBarDialog and
     * returns it; touching outside does not close it.
     */
    public Dialog getProgressBarDialog() {
        progressBarDialog = new Dialog(mContext, R.style.indeterminate_dialog);
        View progressBarView = LayoutInflater.from(mContext).inflate(R.layout.dialog_progressbar, null);
        progressBarDialog.setContentView(progressBarView);
        progressBarDialog.setCanceledOnTouchOutside(false);
        return progressBarDialog;
    }

    /**
     * 显示加载框
     */
    public void showProgressDialog() {
        if (progressBarDialog == null) {
            progressBarDialog = getProgressBarDialog();
        }
        progressBarDialog.show();
    }

    /**
     * 关闭加载框
     */
    public void dismissProgressDialog() {
        if (progressBarDialog != null) {
            progressBarDialog.dismiss();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Called before the request starts, so the dialog stays up for the request's whole
        // duration.
        if (isNeedProgressDialog())
            showProgressDialog();
    }

    @Override
    public void onNext(T t) {
        Log.d(TAG, "http is onNext");
        if (t != null) {
            onBaseNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "http is onError " + e.getMessage());
        // Stays null for failures that no branch maps, and onBaseError then gets the original
        // throwable.
        AppException ex = null;
        // An AppException with any other code passes through as is, without a toast; showing it is
        // left to onBaseError.
        if (e instanceof AppException) {
            ex = (AppException) e;
            //后台登录超时错误码
            if ("500060".equals(ex.errorCode)) {
                // Session expiry: clear the login state, broadcast TAG_LOGOUT, open the login
                // screen and finish this Activity. The early return skips dismissProgressDialog
                // and onBaseError.
                MyApplication.getInstance().logout();
                EventBus.getDefault().post(new MessageEvent(MessageEvent.TAG_LOGOUT));
                ((Activity) mContext).startActivity(new Intent(mContext, LoginActivity.class));
                ((Activity) mContext).finish();
                return;
            }
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            try {
                // string() consumes the error body, so it can be read only once; a null body
                // throws and falls to the generic catch.
                String errorMessage = httpException.response().errorBody().string();
                if (!TextUtils.isEmpty(errorMessage)) {
                    Log.d(TAG, errorMessage);

                    // Expects a JSON object with string fields resultCode and resultMessage, e.g.
                    // {"resultCode":"500060","resultMessage":"..."}; any other shape throws and
                    // falls to the generic catch.
                    JsonObject json = new JsonParser().parse(errorMessage).getAsJsonObject();
                    String errorMsg = json.get("resultMessage").getAsString();
                    String errorCode = json.get("resultCode").getAsString();
                    if ("500060".equals(errorCode)) {
                        //后台直接返回的
                        if (errorMsg != null)
                            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                        MyApplication.getInstance().logout();
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.TAG_LOGOUT));
                        ((Activity) mContext).startActivity(new Intent(mContext, LoginActivity.class));
                        ((Activity) mContext).finish();
                        return;
                    }
                    // The code here is the HTTP status, e.g. "401", not resultCode, while the
                    // message is the server's resultMessage.
                    ex = new AppException(String.valueOf(httpException.code()), AppException.ERROR_TYPE.SERVER, errorMsg);
                } else {
                    String displayMessage = httpException.getMessage();
                    ex = new AppException(String.valueOf(httpException.code()), AppException.ERROR_TYPE.NETWORK, displayMessage);
                }
            } catch (IOException ioException) {
                // A read failure leaves ex null, so onBaseError gets the original HttpException.
                ioException.printStackTrace();
            } catch (Exception x) {
                x.printStackTrace();
                // Other failures, such as a missing field, become a NETWORK AppException whose
                // message is a fixed prefix plus the original exception text.
                ex = new AppException(String.valueOf(httpException.code()), AppException.ERROR_TYPE.NETWORK, "网络错误" + e.getMessage());
            }
        } else if (e instanceof UnknownHostException) {
            Toast.makeText(mContext, "网络连接错误，请检查网络", Toast.LENGTH_SHORT).show();
            ex = new AppException("0", AppException.ERROR_TYPE.NETWORK, "网络连接错误，请检查网络");
        } else if (e instanceof InterruptedIOException) {
            // Covers socket timeouts too, since SocketTimeoutException extends
            // InterruptedIOException.
            Toast.makeText(mContext, "连接超时", Toast.LENGTH_SHORT).show();
            ex = new AppException("0", AppException.ERROR_TYPE.NETWORK, "连接超时");
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            // Gson, org.json and android.net parse errors all map to one APP-type error with code
            // "0".
            Toast.makeText(mContext, "解析错误", Toast.LENGTH_SHORT).show();
            ex = new AppException("0", AppException.ERROR_TYPE.APP, "数据解析错误");
        } else {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        e.printStackTrace();

        if (isNeedProgressDialog())
            dismissProgressDialog();

        onBaseError(ex == null ? e : ex);
    }

    @Override
    public void onComplete() {
        // RxJava ends a stream with either onError or onComplete, never both, so the dialog is
        // dismissed once per request.
        if (isNeedProgressDialog())
            dismissProgressDialog();
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    protected abstract void onBaseNext(T t);

    protected abstract void onBaseError(Throwable e);

    protected abstract String getTitleMsg();

    /**
     * Read in onSubscribe, onError and onComplete; returning different values across those calls
     * can leave a shown dialog undismissed.
     */
    protected abstract boolean isNeedProgressDialog();
}
