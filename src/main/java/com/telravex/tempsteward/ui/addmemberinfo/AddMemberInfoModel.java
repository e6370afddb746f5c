/*
 * Builds the network calls for the add-member screen. uploadPortrait wraps one file path in a list
 * for HttpUtils.uploadPortrait, and addMemberInfo turns five fields into a JSON request body. Only
 * the upload composes RxSchedulers.applySchedulers; the add request is returned exactly as
 * HttpUtils produces it.
 */
package com.telravex.tempsteward.ui.addmemberinfo;

import com.google.gson.Gson;
import com.telravex.tempsteward.base.BaseModel;
import com.telravex.tempsteward.bean.AddMemberInfoBean;
import com.telravex.tempsteward.bean.UploadImgBean;
import com.telravex.tempsteward.rxjava.RxSchedulers;
import com.telravex.tempsteward.utils.HttpUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AddMemberInfoModel extends BaseModel {

    public Observable<UploadImgBean> uploadPortrait(String path) {
        List<File> files = new ArrayList<>();
        // A one-element list, because HttpUtils.uploadPortrait takes a list of files.
        files.add(new File(path));
        return HttpUtils.uploadPortrait(files)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 添加成员
     */
    public Observable<AddMemberInfoBean> addMemberInfo(String icon, String name, String relation, String sexual, String birthday) {
        Map<String, String> body = new HashMap<>();
        body.put("icon", icon);
        body.put("name", name);
        body.put("relation", relation);
        body.put("sexual", sexual);
        body.put("birthday", birthday);
        // With Gson's default settings, a null map value such as a portrait URL that was never
        // uploaded is left out of the JSON rather than written as null.
        String json = new Gson().toJson(body);
        return HttpUtils.addMemberInfo(RequestBody.create(HttpUtils.MEDIA_TYPE_JSON, json));
    }
}
