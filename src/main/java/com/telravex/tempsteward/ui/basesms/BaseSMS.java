/*
 * Builds a one-line summary: head, a colon, then the account if it is not empty and each entry of
 * addUsers, joined by the ideographic comma 、. For example head "A", account "x" and users [y, z]
 * give "A:x、y、z", while an empty account with [y] gives "A:y".
 */
package com.telravex.tempsteward.ui.basesms;

import android.text.TextUtils;

import java.util.List;

public class BaseSMS {

    public static String getDescribe(String head, String account, List<String> addUsers) {
        StringBuilder describe = new StringBuilder();
        describe.append(head + ":");
        if (!TextUtils.isEmpty(account)) {
            describe.append(account);
        }
        if (addUsers != null && addUsers.size() > 0) {
            for (int i = 0; i < addUsers.size(); i++) {
                if (i == 0) {
                    if (TextUtils.isEmpty(account)) {
                        describe.append(addUsers.get(i));
                    } else {
                        describe.append("、" + addUsers.get(i));
                    }
                } else {
                    describe.append("、" + addUsers.get(i));
                }
            }
        }
        return describe.toString();
    }
}
