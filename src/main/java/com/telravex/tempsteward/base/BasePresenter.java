/*
 * Stores the view and context passed in; mModel stays null until a subclass assigns it.
 */
package com.telravex.tempsteward.base;

import android.content.Context;

public class BasePresenter<M extends BaseModel, V extends BaseView> {

    public M mModel;
    public V mView;
    public Context mContext;

    //此构造函数中绑定view和context
    public BasePresenter(Context context, V view) {
        this.mView = view;
        this.mContext = context;
    }

}
