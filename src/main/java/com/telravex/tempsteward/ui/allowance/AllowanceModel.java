/*
 * Builds the network requests for the allowance screen as Observables without subscribing to them;
 * the presenter subscribes. Most methods return the HttpUtils observable unchanged, but
 * uploadWxAuth first packs the WeChat profile into a JSON body.
 */
package com.telravex.tempsteward.ui.allowance;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BaseModel;
import com.telravex.tempsteward.bean.AllowanceListBean;
import com.telravex.tempsteward.bean.GetAllowanceBean;
import com.telravex.tempsteward.bean.IsAuthorWeiXinBean;
import com.telravex.tempsteward.bean.IsFocusGzhBean;
import com.telravex.tempsteward.bean.WeiXinAuthResponseBean;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class AllowanceModel extends BaseModel {
    public Observable<AllowanceListBean> getAllowanceListData() {
        return HttpUtils.getAllowanceListData();
    }

    public Observable<IsAuthorWeiXinBean> isAuthorWeiXin() {
        return HttpUtils.isAuthorWeiXin();
    }

    public Observable<WeiXinAuthResponseBean> uploadWxAuth(String accessToken, String openId, String unionId,
                                                     String name, String sexual, String icon) {
        // These keys are the field names sent to the server, so they differ from the Umeng keys
        // the activity read (screen_name arrives here as name, gender as sexual, profile_image_url
        // as icon); company is always sent as "2".
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("accessToken",accessToken);
        requestMap.put("openId",openId);
        requestMap.put("unionId",unionId);
        requestMap.put("name",name);
        requestMap.put("sexual",sexual);
        requestMap.put("icon",icon);
        requestMap.put("company","2");
        Gson gson = new Gson();
        String strEntity = gson.toJson(requestMap);
        // Gson turns the map into one flat JSON object, which is sent with the JSON media type
        // defined in HttpUtils.
        RequestBody body = RequestBody.create(HttpUtils.MEDIA_TYPE_JSON, strEntity);
        return HttpUtils.uploadWxAuth(body);
    }

    public Observable<IsFocusGzhBean> isFocusGzh() {
        return HttpUtils.isFocusGzh();
    }

    public Observable<GetAllowanceBean> getAllowance(String bountyId) {
        return HttpUtils.getAllowance(bountyId);
    }
}
