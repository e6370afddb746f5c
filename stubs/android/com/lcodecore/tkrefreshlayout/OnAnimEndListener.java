// Stand-in for TwinklingRefreshLayout's callback a header calls when its finish animation ends.
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}
