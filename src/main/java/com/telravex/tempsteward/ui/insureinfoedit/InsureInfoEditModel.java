/*
 * Supplies the network calls for this screen. bindInsuredPerson sends the caller's JSON string as
 * a request body typed with HttpUtils.MEDIA_TYPE_JSON, and isBindPhone passes the HttpUtils call
 * straight through; callers subscribe to the returned Observable.
 */
package com.telravex.tempsteward.ui.insureinfoedit;

import com.telravex.tempsteward.base.BaseModel;
import com.telravex.tempsteward.bean.BindInsuredPersonBean;
import com.telravex.tempsteward.bean.IsBindPhoneBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class InsureInfoEditModel extends BaseModel {
    public Observable<BindInsuredPersonBean> bindInsuredPerson(String insurePerson) {
        // The string goes into the body as given, with no parsing or checks here.
        RequestBody requestBody = RequestBody.create(HttpUtils.MEDIA_TYPE_JSON,insurePerson);
        return HttpUtils.bindInsuredPerson(requestBody);
    }

    public Observable<IsBindPhoneBean> isBindPhone() {
        return HttpUtils.isBindPhone();
    }
}
