package com.telravex.tempsteward.ui.basesms;

import android.text.TextUtils;

import java.util.List;

public class BaseSMS {

    /**
     * Builds "head:" followed by the account and the added users, joined with "、". A null or empty
     * list adds nothing; an empty account makes the first user follow the colon directly, e.g.
     * "A:" + [x, y] gives "A:x、y".
     */
    public static String getDescribe(String head, String account, List<String> addUsers) {
        StringBuilder plan = new StringBuilder();
        plan.append(head + ":");
        if (!TextUtils.isEmpty(account)) {
            plan.append(account);
        }
        if (addUsers != null && addUsers.size() > 0) {
            for (int i = 0; i < addUsers.size(); i++) {
                // The first user needs a separator only when an account was already appended.
                if (i == 0) {
                    if (TextUtils.isEmpty(account)) {
                        plan.append(addUsers.get(i));
                    } else {
                        plan.append("、" + addUsers.get(i));
                    }
                } else {
                    plan.append("、" + addUsers.get(i));
                }
            }
        }
        return plan.toString();
    }
}
