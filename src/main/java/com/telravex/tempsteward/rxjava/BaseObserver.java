/*
 * Adapts an RxJava Observer for ApiService calls. It can show a loading or upload dialog from
 * subscription until completion or error, and it passes each emitted value to onSuccess. On error
 * it turns the Throwable into a message through ErrorHandler.handle. If that message is the
 * not-logged-in text, it opens LoginActivity in a fresh task; otherwise it calls onFailure with
 * the message. Subclasses supply onSuccess and onFailure.
 */
package com.telravex.tempsteward.rxjava;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.telravex.tempsteward.app.MyApplication;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.ui.login.LoginActivity;
import com.telravex.tempsteward.utils.ToastUtils;
import com.telravex.tempsteward.widget.LoadingDialog;
import com.telravex.tempsteward.widget.UploadDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    private static final String TAG = "BaseObserver";

    /**
     * Only the dialog that matches dialogType is created and the other stays null, so every
     * callback checks dialogType before touching either one.
     */
    private UploadDialog uploadDialog;
    private LoadingDialog loadingDialog;

    // 0 不显示加载对话框   1显示加载框   2显示上传加载框
    private int dialogType;
    /**
     * Used to build the dialogs and to launch the login screen; with the no-argument constructor
     * it is the application context.
     */
    private Context mContext;

    /**
     * Valid values of dialogType are 0, 1 and 2; only 1 or 2 create a dialog, and title is used
     * only by the upload dialog when dialogType is 2.
     */
    public BaseObserver(Context mContext, int dialogType, String title) {
        this.mContext = mContext;
        this.dialogType = dialogType;
        if (dialogType == MainConstant.SHOW_LOADING_DIALOG) {
            loadingDialog = new LoadingDialog(mContext);
        } else if (dialogType == MainConstant.SHOW_UPLOAD_DIALOG) {
            uploadDialog = new UploadDialog(mContext, title);
        }
    }



    /**
     * Leaves dialogType at 0, so no dialog is shown; a login expiry is shown through the application context.
     */
    public BaseObserver() {
        mContext = MyApplication.getmContext();
    }

    @Override
    public void onSubscribe(Disposable d) {
        Log.i(TAG, "onSubscribe: request start");
        // The dialog appears at subscription, before the request is sent, and is closed in
        // onComplete or onError.
        if (dialogType == MainConstant.SHOW_LOADING_DIALOG) {
            loadingDialog.show();
        } else if (dialogType == MainConstant.SHOW_UPLOAD_DIALOG) {
            uploadDialog.show();
        }
    }

    @Override
    public void onComplete() {
        Log.i(TAG, "onComplete: ");
        // isShowing avoids dismissing a dialog that is already closed. onSuccess has already run
        // by this point, because onNext comes before onComplete.
        if (dialogType == MainConstant.SHOW_LOADING_DIALOG && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        } else if (dialogType == MainConstant.SHOW_UPLOAD_DIALOG && uploadDialog.isShowing()) {
            uploadDialog.dismiss();
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.i(TAG, "onError: " + e.toString());
        // handle never returns null, so the equals check below cannot throw.
        String message = ErrorHandler.handle(e);
        Log.i(TAG, "onError: " + message);

        if (dialogType == MainConstant.SHOW_LOADING_DIALOG && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        } else if (dialogType == MainConstant.SHOW_UPLOAD_DIALOG && uploadDialog.isShowing()) {
            uploadDialog.dismiss();
        }
        // Only an HTTP 500 whose body's errorMsg is exactly this text produces it. That case
        // redirects to login and skips onFailure.
        if (message.equals("用户未登录")) {
            ToastUtils.showToast(mContext, "账号过期，请重新登录");
            Intent intent = new Intent(mContext, LoginActivity.class);
            //将其他Activity活动栈清空
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // 创建新栈
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starting an activity from an application context requires FLAG_ACTIVITY_NEW_TASK,
            // which is set above.
            mContext.startActivity(intent);
        } else {
            onFailure(message);
        }
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(String message);

}
